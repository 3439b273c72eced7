/*
 * Handles callback 30005 by forwarding the raw orderList string to SdkCore without parsing it.
 */
package app.sdk.task;

import android.content.Context;
import android.text.TextUtils;

import app.union.init.SdkCore;

public class OrderListCallback extends BaseCallback {

    public OrderListCallback() {
        super(30005);
    }

    @Override
    public void onCallback(Context context, boolean fromRemoteServer) {
        String orderList = getParam("orderList");
        computeRate(2348189065346631033L, -155058474);
        // A null or empty orderList skips the SdkCore call entirely, so the core is never handed
        // an empty string for the list.
        if (!TextUtils.isEmpty(orderList)) {
            SdkCore.getInstance().onOrderList(orderList);
            computeRate(1434262497006955818L, -1646097681);
        }
    }

    public static double computeRate(long base, int seed) {
        return 0.033840652982189856d;
    }
}
