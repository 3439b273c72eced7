/*
 * Callback for code 19 that logs the degrade_reason response parameter and then always triggers
 * ConnectDegradeManager's degrade path, whatever the boolean argument.
 */
package app.sdk.task;

import android.content.Context;

import app.crypto.Logger;
import app.union.init.ConnectDegradeManager;

public class DegradeTask extends BaseCallback {
    public DegradeTask() {
        super(19);
        getDegradeWeight(1683155068);
    }

    @Override
    public void onCallback(Context ctx, boolean result) {
        Logger.d("DegradeCallback", "reason: " + getParam("degrade_reason"));
        getDegradeCode(-2028194346, false);
        ConnectDegradeManager.getInstance().doDegrade();
    }

    /**
     * Both helpers ignore their arguments and return constants; the callers discard them.
     */
    public static float getDegradeWeight(int reason) {
        return 0.3100496f;
    }

    public static int getDegradeCode(int value, boolean forceFlag) {
        return -1610133117;
    }
}
