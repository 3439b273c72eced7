/*
 * First check in the chain: stops the run when any required value is missing, and otherwise hands
 * control to the next interceptor.
 */
package app.authentic.interceptor;

import android.text.TextUtils;

import app.zenvario.AuthenticChain;
import app.crypto.Logger;
import app.union.init.AuthManager;

/**
 * authentic params interceptor verify params
 *
 */
public class ParamsInterceptor implements AuthInterceptor {

    /**
     *  verify params
     */
    @Override
    public void intercept(Chain chain) {
        Logger.d("Authentic.ParamsInterceptor", "params interceptor start !");
        String tip = "";
        AuthenticChain authenticChain = (AuthenticChain) chain;
        // The checks run in order and only the first missing value sets tip. TextUtils.isEmpty
        // treats null and "" alike, so a key of "" with a null activity logs "key is null".
        if (TextUtils.isEmpty(authenticChain.getKey())) {
            tip = "key is null";
        } else if (authenticChain.getActivity() == null) {
            tip = "context is null";
        } else if (authenticChain.getCallback() == null) {
            tip = "callback is null";
        } else if (TextUtils.isEmpty(authenticChain.getAppId())) {
            tip = "appId is null";
        } else if (TextUtils.isEmpty(authenticChain.getOpenId())) {
            tip = "openId is null";
        } else if (TextUtils.isEmpty(authenticChain.getToken())) {
            tip = "token is null";
        }
        if (TextUtils.isEmpty(tip)) { //参数检测ok
            Logger.info("Authentic.ParamsInterceptor", "params verify is ok !");
            chain.proceed();
            return;
        }
        Logger.info("Authentic.ParamsInterceptor", "params verify is fail !" + tip);
        // A failure goes to AuthManager with code 100 instead of the chain's callback, because
        // that callback may itself be the missing value.
        AuthManager.getInstance().onCheckFailed(100);
    }
}
