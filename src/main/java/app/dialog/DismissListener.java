/*
 * Handles the cancel button of the go-to-settings variant: it may record when the dialog was
 * dismissed, then closes the dialog and finishes the screen.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class DismissListener implements DialogInterface.OnClickListener {
    private final PermissionDialog owner;

    DismissListener(PermissionDialog permissionDialog) {
        this.owner = permissionDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The time is only saved when the NEED_UPDATE_SP_NON_VIVO parameter is exactly "true";
        // null params skip it.
        if (null != owner.params && "true".equals(owner.params.get("NEED_UPDATE_SP_NON_VIVO"))) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(owner.activity);
            preferences.edit().putLong("permission.settings.PERMISSION_NON_VIVO_DIALOG_TIME", System.currentTimeMillis()).commit();
        }
        PermissionDialog.getDialog(owner).dismiss();
        owner.finish();
    }
}
