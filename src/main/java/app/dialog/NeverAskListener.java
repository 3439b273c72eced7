/*
 * Handles the cancel button of the permission-request variant: it stores false under the
 * permission-state key, closes the dialog and finishes the screen.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class NeverAskListener implements DialogInterface.OnClickListener {
    private final PermissionDialog owner;

    NeverAskListener(PermissionDialog permissionDialog) {
        this.owner = permissionDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(owner.activity);
        // commit writes synchronously, so the flag is saved before finish runs.
        preferences.edit().putBoolean("permission.settings.PERMISSION_NON_VIVO_PERMISSION_STATE", false).commit();
        PermissionDialog.getDialog(owner).dismiss();
        owner.finish();
    }
}
