/*
 * Branches on the query result: zero moves the chain on, -500 opens a jump page, and any other
 * code goes to the chain's failure callback.
 */
package app.authentic.interceptor;

import android.app.Activity;

import app.zenvario.AuthenticChain;
import app.authentic.callback.AuthCallback;
import app.crypto.UrlUtils;
import app.sdk.task.JumpUtils;

import java.util.HashMap;

/**
 * Handles the result of the authentic query sent by GamePayInterceptor
 */
public class GamePayCallback implements AuthCallback {

    public final AuthenticChain chain;

    public GamePayCallback(GamePayInterceptor interceptor, AuthenticChain chain) {
        this.chain = chain;
    }

    @Override
    public void onResult(int result) {
        if (result == 0) {
            // GamePayInterceptor is the last entry, so this proceed reaches the end of the list
            // and calls onAuthPassed.
            chain.proceed();
        } else if (result == -500) {
            // This branch calls neither proceed nor onAuthFailed, so the session callback hears
            // nothing from it.
            Activity activity = chain.getActivity();
            String jumpUrl = "appunion://union.example/openjump";
            HashMap<String, String> maps = new HashMap<String, String>();
            maps.put("j_type", String.valueOf(1002));
            maps.put("type", "2");
            JumpUtils.jump(activity, UrlUtils.appendParams(jumpUrl, maps), activity.getPackageName(), maps);
        } else {
            chain.getCallback().onAuthFailed(result);
        }
    }
}
