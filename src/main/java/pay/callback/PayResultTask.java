/*
 * Runnable posted by PayCallback: it wraps the received payInfo in an Order via OrderBuilder and
 * reports success, cancel or failure to the SdkCore singleton.
 */
package pay.callback;

import app.push.control.Order;
import app.push.control.Order.OrderBuilder;
import app.union.init.SdkCore;

public class PayResultTask implements Runnable {

    public final String payResult;
    public final boolean useSdk;
    public final String resultCode;

    public PayResultTask(PayCallback callback, String payInfo, boolean success, String code) {
        payResult = payInfo;
        useSdk = success;
        resultCode = code;
    }

    @Override
    public void run() {
        OrderBuilder builder = new OrderBuilder();
        builder.setPayInfo(this.payResult);
        Order product = builder.build();

        isEnabled();

        // The remote success flag decides first. Only when it is false is resultCode checked:
        // "6001" is reported as a cancel, and anything else, including null, is reported as a
        // failure that carries that code.
        if (this.useSdk) {
            SdkCore.getInstance().onPaySuccess(product, false);
        } else {
            if ("6001".equals(this.resultCode)) {
                SdkCore.getInstance().onPayCancel(product, false, false);
            } else {
                tag(573724075);
                SdkCore.getInstance().onPayFailed(product, this.resultCode, false);
            }
        }
    }

    public static boolean isEnabled() {
        return false;
    }

    public static String tag(int seed) {
        return "xpttwps";
    }
}
