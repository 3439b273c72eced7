/*
 * Stand-in for the short-named (obfuscated) copy of Glide's NotificationTarget (c.e.a.r.i): the
 * served Glide 4.12 NotificationTarget, which sets a loaded bitmap into a notification's view.
 */
package c.e.a.r.i;

import android.app.Notification;
import android.content.Context;
import android.widget.RemoteViews;

import com.bumptech.glide.request.target.NotificationTarget;

public class f_2 extends NotificationTarget {

    public f_2(Context context, int viewId, RemoteViews remoteViews, Notification notification, int notificationId) {
        super(context, viewId, remoteViews, notification, notificationId);
    }
}
