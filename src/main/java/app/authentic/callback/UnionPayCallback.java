/*
 * Turns the reply parameters of command 50203 into a LoginRequest and hands it to
 * SdkCore.onPayInfoReady.
 */
package app.authentic.callback;

import android.content.Context;
import android.text.TextUtils;

import app.crypto.Logger;
import app.push.control.LoginRequest;
import app.sdk.task.BaseCallback;
import app.union.init.SdkCore;

/**
 * <p/>
 * union payment order info callback
 * <p/>
 */
public class UnionPayCallback extends BaseCallback {

    public UnionPayCallback() {
        super(50203);
    }

    /**
     * Payment Order Query Result
     */
    @Override
    public void onCallback(Context context, boolean result) {
        // PayInfo Ready

        LoginRequest payInfo = buildPayInfo();

        // The boolean result is never checked, so a null request reaches onPayInfoReady whenever
        // buildPayInfo rejects the reply.
        SdkCore.getInstance().onPayInfoReady(payInfo);

    }

    public final LoginRequest buildPayInfo() {
        String retCode = getParam("resultCode");
        Logger.d("authentic.UnionRemotePayGameOrderInfoCallback", "createPayInfo retCode = " + retCode);
        // TextUtils.equals accepts null, so a missing resultCode is treated like any non-zero code
        // and yields null.
        if (!TextUtils.equals(retCode, "0")) {
            return null;
        }
        LoginRequest.Builder b = new LoginRequest.Builder();
        b.setAppId(getParam("appId"));
        b.setCpOrderNumber(getParam("cpOrderNumber"));
        b.setProductName(getParam("productName"));
        b.setProductDesc(getParam("productDesc"));
        b.setOrderAmount(getParam("orderAmount"));
        b.setSignature(getParam("vivoSignature"));
        b.setExtUid(getParam("extuid"));
        b.setNotifyUrl(getParam("notifyUrl"));
        b.setExpireTime(getParam("expireTime"));
        // subPkgName is a fixed constant and is not read from the reply, while payOperationType is
        // copied from the reply as an extra.
        b.addExtra("subPkgName", "com.example.game");
        b.addExtra("payOperationType", getParam("payOperationType"));
        b.setExtInfo(getParam("extInfo"));
        return b.build();
    }
}
