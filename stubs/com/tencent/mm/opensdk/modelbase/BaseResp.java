/*
 * Stand-in for the WeChat OpenSDK's BaseResp (com.tencent.mm.opensdk): WeChat's answer to a
 * request. It travels to the app's WXEntryActivity as Intent extras (toBundle), and
 * IWXAPI.handleIntent reads it back (fromBundle) before handing it to onResp.
 */
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
    public static final String KEY_TYPE = "wxapi_resp_type";

    public int errCode;
    public String errStr;
    public String transaction;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putInt("wxapi_resp_err_code", errCode);
        bundle.putString("wxapi_resp_err_str", errStr);
        bundle.putString("wxapi_resp_transaction", transaction);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("wxapi_resp_err_code");
        errStr = bundle.getString("wxapi_resp_err_str");
        transaction = bundle.getString("wxapi_resp_transaction");
    }
}
