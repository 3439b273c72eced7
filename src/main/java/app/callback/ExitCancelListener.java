/*
 * Handles the exit dialog's negative button. It closes the dialog and calls the listener's
 * onConnected, the counterpart of the onDisconnected call made on confirm.
 */
package app.callback;

import android.content.DialogInterface;

import app.push.control.StatusListener;

public class ExitCancelListener implements DialogInterface.OnClickListener {

    public final StatusListener callback;

    public ExitCancelListener(GameSdkCallback owner, StatusListener listener) {
        this.callback = listener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        this.callback.onConnected();
    }
}
