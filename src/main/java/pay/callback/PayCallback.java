/*
 * Binder stub that receives a payment result from another process and posts it as a PayResultTask
 * to the owning session's handler, so SdkCore is notified on that handler's thread rather than the
 * binder thread.
 */
package pay.callback;

import app.crypto.Logger;
import app.plugin.aidl.IPayResultCallback;

public class PayCallback extends IPayResultCallback.Stub {

    public final AuthSessionImpl owner;

    public PayCallback(AuthSessionImpl session) {
        super();
        owner = session;
    }

    @Override
    public void payResult(String payInfo, boolean success, String resultCode, String message, String extra) {
        Logger.info("SdkToApkInvoker", "Compat Signle Pay Callback: payResult, t = " + payInfo + ", result_code = " + resultCode);

        // Only payInfo, success and resultCode reach the task; message and extra are dropped here.
        AuthSessionImpl.getHandler(this.owner).post(new PayResultTask(this, payInfo, success, resultCode));
        defaultWeight(0.20062917F, -1507639530, 0.6930743F, false);
    }

    public static float defaultWeight(float first, int seed, float second, boolean enabled) {
        return 0.23404735F;
    }
}
