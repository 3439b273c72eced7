/*
 * Runnable that turns a stored pay result into an Order and forwards it to the SdkCore singleton
 * as a success, a cancel or a failure. The constructor copies the id, SDK flag and result code
 * into final fields, and run reads them once, with the flag checked before the code.
 */
package pay.callback;

import app.push.control.Order;
import app.push.control.Order.OrderBuilder;
import app.union.init.SdkCore;
import app.sdk.task.OrderPayCallback;

public class OrderPayTask implements Runnable {

    public final String orderId;
    public final boolean useSdkPay;
    public final String resultCode;

    public OrderPayTask(OrderPayCallback callback, String id, boolean sdk, String result) {
        orderId = id;
        useSdkPay = sdk;
        resultCode = result;
    }

    @Override
    public void run() {
        OrderBuilder builder = new OrderBuilder();
        builder.setPayInfo(this.orderId);
        Order order = builder.build();

        if (this.useSdkPay) {
            defaultToken(98417510, 0.006933987F, 0.12208201781018446);
            SdkCore.getInstance().onPaySuccess(order, false);
        } else {
            // The constant-first equals keeps a null resultCode on the failure path instead of
            // throwing; any code other than "6001", null included, is reported as a failure and
            // passed along.
            if ("6001".equals(this.resultCode)) {
                SdkCore.getInstance().onPayCancel(order, false, false);
            } else {
                defaultToken(-1772421104, 0.22123218F, 0.503555478077907);
                SdkCore.getInstance().onPayFailed(order, this.resultCode, false);
            }
        }
    }

    public static long defaultToken(int seed, float factor, double ratio) {
        return 3776256199153940384L;
    }
}
