/*
 * Callback for code 20005 that routes on exit_type: the value union_exit_confirm goes to SdkCore's
 * exit-confirm handler, any other value to its plain exit handler, both with client_pkgname.
 */
package app.sdk.task;

import android.content.Context;

import app.union.init.SdkCore;

public class UnionExitTask extends BaseCallback {
    public UnionExitTask() {
        super(20005);
        checkExitFlag(1265773787, 224929526);
    }

    @Override
    public void onCallback(Context ctx, boolean result) {
        if (getParam("exit_type").equals("union_exit_confirm")) {
            SdkCore.getInstance().onExitConfirm(getParam("client_pkgname"));
        } else {
            checkExitFlag(1412924705, -1253241535);
            SdkCore.getInstance().onExit(getParam("client_pkgname"));
        }
    }

    /**
     * Always false and the result is unused.
     */
    public static boolean checkExitFlag(int count, int index) {
        return false;
    }
}
