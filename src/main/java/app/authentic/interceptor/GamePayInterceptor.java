/*
 * Last check in the chain: sends the chain's credentials as a QueryAuthenticRequest and leaves it
 * to GamePayCallback to continue or fail the chain.
 */
package app.authentic.interceptor;

import app.zenvario.AuthenticChain;
import app.authentic.query.QueryAuthenticRequest;
import app.crypto.Logger;
import app.union.init.SdkCore;

import java.util.HashMap;

/**
 * authentic game pay interceptor
 *
 */
public class GamePayInterceptor implements AuthInterceptor {

    @Override
    public void intercept(Chain chain) {
        Logger.d("Authentic.GamePayInterceptor", "GamePayInterceptor start !");
        AuthenticChain authenticChain = (AuthenticChain) chain;
        // The package name identifies the caller to SdkCore.sendRequest, and ParamsInterceptor has
        // already rejected a null activity.
        String packageName = authenticChain.getActivity().getPackageName();
        QueryAuthenticRequest client = new QueryAuthenticRequest();
        HashMap params = new HashMap();
        params.put("key", authenticChain.getKey());
        params.put("appId", authenticChain.getAppId());
        params.put("openId", authenticChain.getOpenId());
        params.put("token", authenticChain.getToken());
        client.query(params);
        // intercept returns without calling proceed; the chain resumes only when the callback gets
        // a result.
        SdkCore.getInstance().sendRequest(client, new GamePayCallback(this, authenticChain), packageName);
    }

}
