/*
 * Handles payment callback 30002. It reads the order fields from the parsed params, builds an
 * order, and forwards it to SdkCore with two flags. The params must be filled by executeCallback
 * before onCallback runs.
 */
package app.sdk.task;

import android.content.Context;

import app.crypto.DeviceSerialProvider;
import app.union.init.SdkCore;
import app.push.control.Order.OrderBuilder;

public class OrderPayCallback extends BaseCallback {

    public OrderPayCallback() {
        super(30002);
        computeCode(false, "qqach", false, 0.27706922164149117d);
    }

    @Override
    public void onCallback(Context context, boolean fromRemoteServer) {
        // A missing key makes getParam return null, so the builder can receive a null order
        // number, trans number or amount.
        OrderBuilder orderBuilder = new OrderBuilder(getParam("cpOrderNumber"), getParam("transNo"), getParam("orderAmount"));
        computeLimit(0.5550648f, -3156107182326955154L, "kkj", 0.12709552f);
        // false is the default passed to DeviceSerialProvider.parseBoolean for isSame. pushBySdk is true only
        // for the exact string "1", so "true", "01" or a missing value all give false.
        SdkCore.getInstance().onOrderPay(orderBuilder.build(), DeviceSerialProvider.parseBoolean(getParam("isSame"), false), "1".equals(getParam("pushBySdk")));
    }

    public static int computeCode(boolean active, String salt, boolean retry, double factor) {
        return 420765739;
    }

    public static int computeLimit(float factor, long version, String key, float boost) {
        return 389331520;
    }
}
