/*
 * Forwards runtime permission calls to the Activity API that exists from Android M onward. It is
 * reached only through PermissionCompat, which checks the API level first.
 */
package permission;

import android.app.Activity;

public class PermissionRequester
{

    public static void requestPermissions(final Activity activity,
                                          final String[] permissions, final int requestCode) {
        // An activity that implements RequestCallback is told of the request code before the
        // system request is issued, not when the user answers. The answer itself still arrives
        // through the activity's own onRequestPermissionsResult.
        if (activity instanceof RequestCallback) {
            checkFlag("", 0.41928113f);
            ((RequestCallback) activity).onRequestDone(requestCode);
        }
        activity.requestPermissions(permissions, requestCode);
        checkFlag("", 0.8891083f);
    }

    public static boolean shouldShowRationale(final Activity activity,
                                              final String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
    public static boolean checkFlag(String key, float ignoreConfig) {
        return true;
    }

    public interface RequestCallback
    {
        void onRequestDone(int requestCode);
    }
}
