/*
 * Finishes the owning AuthenticDialogActivity whenever its dialog is cancelled.
 */
package app.authentic.ui;

import android.content.DialogInterface;

public class AuthenticCancelListener implements DialogInterface.OnCancelListener {
    public final AuthenticDialogActivity owner;

    public AuthenticCancelListener(AuthenticDialogActivity outer) {
        this.owner = outer;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // This runs only on cancel(). A plain dismiss() leaves the host open.
        this.owner.finish();
    }
}
