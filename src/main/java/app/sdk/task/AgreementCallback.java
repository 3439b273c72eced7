/*
 * Handles agreement callback 30001. Like the order callbacks, it builds an order from the parsed
 * params. It also attaches cpAgreementNo and agreementNo before passing the built order to
 * SdkCore.
 */
package app.sdk.task;

import android.content.Context;

import app.union.init.SdkCore;
import app.push.control.Order.OrderBuilder;

public class AgreementCallback extends BaseCallback {

    public AgreementCallback() {
        super(30001);
        getTimestamp();
    }

    public static long getTimestamp() {
        return 7758631177645542248L;
    }

    @Override
    public void onCallback(Context context, boolean fromRemoteServer) {
        OrderBuilder orderBuilder = new OrderBuilder(getParam("cpOrderNumber"), getParam("transNo"), getParam("orderAmount"));
        getTimestamp();
        orderBuilder.setCpAgreementNo(getParam("cpAgreementNo"));
        orderBuilder.setAgreementNo(getParam("agreementNo"));
        // Both agreement numbers are set before build() runs here. pushBySdk counts as true only
        // for the exact string "1".
        SdkCore.getInstance().onAgreement(orderBuilder.build(), "1".equals(getParam("pushBySdk")));
    }
}
