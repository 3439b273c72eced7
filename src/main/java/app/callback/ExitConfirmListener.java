/*
 * Handles the exit dialog's confirm button. It closes the dialog, calls the listener's
 * onDisconnected and resets PayManager. It then reports the time elapsed since
 * GameSdkCallback.init, reading the owner's context and start time through the static getters.
 */
package app.callback;

import android.content.DialogInterface;

import app.pay.session.PayManager;
import app.push.control.StatusListener;
import app.report.ReportHelper;

import java.util.HashMap;

public class ExitConfirmListener implements DialogInterface.OnClickListener {

    public final StatusListener callback;
    public final GameSdkCallback owner;

    public ExitConfirmListener(GameSdkCallback owner, StatusListener listener) {
        this.owner = owner;
        this.callback = listener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        this.callback.onDisconnected();
        PayManager.getInstance().reset();
        // Example: init at 1,000,000 ms and confirm at 1,060,000 ms gives 60000.
        long duration = System.currentTimeMillis() - GameSdkCallback.getStartTime(this.owner);
        HashMap<String, String> params = new HashMap<>();
        // Unlike the init report, startTime here holds the exit moment.
        params.put("startTime", String.valueOf(System.currentTimeMillis()));
        params.put("key", "109");
        params.put("value", String.valueOf(duration));
        ReportHelper.fillParams(params, GameSdkCallback.getContext(this.owner), 1,
                GameSdkCallback.getContext(this.owner).getPackageName(), null);
    }
}
