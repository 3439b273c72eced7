/*
 * Handles order result callback 30003. It builds an order from cpOrderNumber, transNo and
 * orderAmount, then hands it to SdkCore with the raw resultCode string and a pushBySdk flag.
 */
package app.sdk.task;

import android.content.Context;

import app.union.init.SdkCore;
import app.push.control.Order.OrderBuilder;

public class OrderResultCallback extends BaseCallback {

    public OrderResultCallback() {
        super(30003);
        isReady();
    }

    public static boolean isReady() {
        return true;
    }

    @Override
    public void onCallback(Context context, boolean fromRemoteServer) {
        OrderBuilder orderBuilder = new OrderBuilder(getParam("cpOrderNumber"), getParam("transNo"), getParam("orderAmount"));
        computeFee(-243869729, -4879690233343425322L, true);
        // resultCode is passed on unparsed. pushBySdk is true only when its value equals "1".
        SdkCore.getInstance().onOrderResult(orderBuilder.build(), getParam("resultCode"), "1".equals(getParam("pushBySdk")));
    }

    public static double computeFee(int seed, long salt, boolean enabled) {
        return 0.7117045258945398d;
    }
}
