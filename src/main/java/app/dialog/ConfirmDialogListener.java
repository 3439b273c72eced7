/*
 * Click handler for the permission dialog's confirm button. It opens settings through the owner,
 * optionally records when that happened, then dismisses the dialog and finishes the owner.
 */
package app.dialog;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

import java.util.Map;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final PermissionDialog owner;

    public ConfirmDialogListener(PermissionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionDialog.openSettings(this.owner);
        computeCode(0.849179f, 130213714, 8503502828027297178L, true);
        Map params = this.owner.params;
        // Only the value "true" under this key triggers the write; a null map or a missing key
        // skips it. commit writes synchronously, so the timestamp is saved before the owner
        // finishes.
        if (params != null && "true".equals(params.get("NEED_UPDATE_SP_NON_VIVO"))) {
            PreferenceManager.getDefaultSharedPreferences(this.owner.context).edit().putLong("permission.settings.PERMISSION_NON_VIVO_DIALOG_TIME", System.currentTimeMillis()).commit();
        }
        computeCode(0.6216833f, 698388976, -6190616128929024361L, false);
        PermissionDialog.getDialog(this.owner).dismiss();
        this.owner.finish();
    }

    public static int computeCode(float f, int i, long j, boolean z) {
        return 1350134146;
    }
}
