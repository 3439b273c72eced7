/*
 * Handles the permission-request button: it stores false under the permission-state key, closes
 * the dialog and asks PermissionUtil to check or request the permissions.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.channel.PermissionUtil;

class RequestPermissionListener implements DialogInterface.OnClickListener {
    private final PermissionDialog owner;

    RequestPermissionListener(PermissionDialog permissionDialog) {
        this.owner = permissionDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(owner.activity);
        sp.edit().putBoolean("permission.settings.PERMISSION_NON_VIVO_PERMISSION_STATE", false).commit();
        PermissionDialog.getDialog(owner).dismiss();
        // 9527 must match the code that PermissionDialog.onRequestPermissionsResult checks, since
        // that is what finishes the screen when a system prompt is shown.
        int checkResult = PermissionUtil.checkPermissions(9527, owner.activity, PermissionUtil.PERMISSIONS);
        // Only results 1 and 0 finish here; any other result leaves the screen open until the
        // permission result arrives.
        if (checkResult == 1 || checkResult == 0) {
            owner.finish();
        }
    }
}
