/*
 * Notification permission of the app: whether its notifications are on (the check
 * ResidentNotification makes), and asking for them by opening the app's notification settings.
 */
package sdk.core.impl.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.notification.ResidentNotification;

public class NotificationHelper {

    public static boolean isEnabled(Context context) {
        return ResidentNotification.getInstance().isEnabled(context);
    }

    public static void requestPermission(Activity activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        }
        activity.startActivity(intent);
    }
}
