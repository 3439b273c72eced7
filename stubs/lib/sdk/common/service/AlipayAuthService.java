/*
 * Stand-in for the host SDK's auth service (lib.sdk.common.service, the AuthService that
 * WithdrawBindActivity imported; the app reaches it as app.service2.AuthService2). The real one
 * hands the account to Alipay (request type 2) or WeChat for authorization, a sign-in service that
 * can't be had here: a request answers as the user authorized, on the main looper, through the
 * callback the app passes.
 */
package lib.sdk.common.service;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.service2.AuthService2;
import app.service2.AuthServiceHelper;

public class AlipayAuthService implements AuthService2 {

    @Override
    public String getName() {
        return AuthServiceHelper.getServiceKey(this);
    }

    @Override
    public void requestAuth(Activity activity, int requestType, AuthCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(true, ""));
    }
}
