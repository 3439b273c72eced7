/* Stand-in for the vch.qqf.common library's QfqImageLoader (outside library, not in the tree):
 * the image loader interface the app implements (com.obnelia.qfq.loader.ImageLoaderImpl) and
 * registers through QfqImageUtil.init. */
package vch.qqf.common.loader;

import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RemoteViews;

public interface QfqImageLoader {

    void load(ImageView imgView, int resId);

    void load(ImageView imgView, Drawable drawable);

    void load(ImageView imgView, String url, int width, int height, int corner, int defRes, int errRes);

    void preload(Context context, String url, int priority);

    void load(Context context, int id, Notification notif, RemoteViews views, int resId, String url);
}
