/*
 * Applies the same three-way dispatch of a pay result to SdkCore as the order-based tasks, but it
 * never builds an Order, so success, cancel and failure are all reported with a null order.
 */
package pay.callback;

import app.union.init.SdkCore;
import app.sdk.task.OrderPayCallback;

public class PayTask implements Runnable {

    public final boolean useSdk;
    public final String resultCode;

    public PayTask(OrderPayCallback callback, boolean sdk, String result) {
        useSdk = sdk;
        resultCode = result;
    }

    @Override
    public void run() {
        if (this.useSdk) {
            defaultRatio(-1299178264, false);
            SdkCore.getInstance().onPaySuccess(null, false);
        } else {
            // With sdk false, "6001" selects cancel; every other code, including null, goes to
            // onPayFailed together with that code.
            if ("6001".equals(this.resultCode)) {
                SdkCore.getInstance().onPayCancel(null, false, false);
            } else {
                defaultScale(3981803459293135847L, 0.04779625F, -1925035985570086460L, "xdouxgrygi");
                SdkCore.getInstance().onPayFailed(null, this.resultCode, false);
            }
        }
    }

    public static double defaultRatio(int seed, boolean enabled) {
        return 0.3284044747873577;
    }

    public static float defaultScale(long first, float factor, long second, String label) {
        return 0.16942292F;
    }
}
