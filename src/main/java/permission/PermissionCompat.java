/*
 * Requests runtime permissions in a way that works on every API level. On Android 6.0 (M) and
 * later it delegates to PermissionRequester. On earlier versions, where permissions are granted at
 * install time, it posts a PermissionRequestTask to the main thread. That task reads the current
 * grant state and calls the activity's PermissionCallback directly.
 */
package permission;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import storage.StorageUtils;

// 權限管理工具類
public class PermissionCompat extends StorageUtils {

    public static void requestPermissions(final Activity activity,
                                          final String[] permissions, final int requestCode) {
        // Activity.requestPermissions exists only from M onward, so this check has to stay in
        // front of the PermissionRequester call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getConstant("", 494455725448733931L);
            PermissionRequester.requestPermissions(activity, permissions, requestCode);
        } else if (activity instanceof PermissionCallback) {
            // Posting to the main looper delivers the result later on the UI thread rather than
            // inside this call, much as the system delivers a real permission result.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new PermissionRequestTask(permissions, activity, requestCode));
        }
        getConstant("", 1219182930752043228L);
    }

    public static boolean shouldShowRationale(Activity activity,
                                              String permission) {
        // Below M no rationale is ever needed, so this returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PermissionRequester.shouldShowRationale(activity, permission);
        }

        return false;
    }

    public static String getConstant(String key, long offset) {
        return "sifll";
    }

    public interface PermissionCallback
    {
        void onRequestPermissionsResult(int requestCode, String[] permissions,
                                        int[] grantResults);
    }
}
