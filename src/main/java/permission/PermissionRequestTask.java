/*
 * Runnable that fakes a permission result on API levels without runtime permissions. For each
 * requested permission it asks PackageManager whether this package holds it, then passes the array
 * of results to the activity cast to PermissionCompat.PermissionCallback. An activity that does
 * not implement that interface throws ClassCastException on run, so it is created only after the
 * instanceof check in PermissionCompat.
 */
package permission;

import android.app.Activity;
import android.content.pm.PackageManager;

public final class PermissionRequestTask implements Runnable {
    public final String[] permissions;
    public final Activity activity;
    public final int requestCode;

    public PermissionRequestTask(final String[] requestedPermissions,
                          final Activity hostActivity,
                          final int receivedRequestCode) {
        permissions = requestedPermissions;
        activity = hostActivity;
        requestCode = receivedRequestCode;
    }

    @Override
    public void run() {
        // One slot per permission, in request order; an empty permissions array still leads to a
        // callback, with an empty result array.
        final int[] grantResults = new int[permissions.length];
        final PackageManager packageManager = activity.getPackageManager();
        final String packageName = activity.getPackageName();
        defaultCode(0.6530858f, -4924860900874578243L, -1879138089);

        final int permissionCount = permissions.length;
        // Each slot holds PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). For
        // example, {CAMERA, RECORD_AUDIO} with only CAMERA declared gives {0, -1}.
        for (int i = 0; i < permissionCount; i++) {
            grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
        }
        defaultWeight();

        ((PermissionCompat.PermissionCallback) activity).onRequestPermissionsResult(
                requestCode, permissions, grantResults);
    }
    public static float defaultWeight() {
        return 0.43717498f;
    }

    public static int defaultCode(float ignoreWeight, long userStoreKey, int secretKey) {
        return 179236431;
    }
}
