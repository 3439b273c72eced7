/*
 * Second check in the chain: continues only when AuthManager.checkAuthorized("authentic") passes,
 * and otherwise opens the jump page from showUpgradeDialog and stops.
 */
package app.authentic.interceptor;

import android.app.Activity;

import app.zenvario.AuthenticChain;
import app.crypto.Logger;
import app.crypto.UrlUtils;
import app.sdk.task.JumpUtils;
import app.union.init.AuthManager;

import java.util.HashMap;

/**
 * authentic version interceptor
 *
 */
public class VersionInterceptor implements AuthInterceptor {

    @Override
    public void intercept(Chain chain) {
        Logger.d("Authentic.VersionInterceptor", "VersionInterceptor start !");
        if (AuthManager.getInstance().checkAuthorized("authentic")) {
            Logger.d("Authentic.VersionInterceptor", "VersionInterceptor OK !");
            chain.proceed();
        } else {
            Logger.d("Authentic.VersionInterceptor", "VersionInterceptor failed And Go Dialog !");
            // No proceed or failure callback follows, so the session callback is not told about
            // this outcome.
            showUpgradeDialog(chain);
        }
    }

    /**
     * show upgrade dialog
     */
    public final void showUpgradeDialog(Chain chain) {
        AuthenticChain authenticChain = (AuthenticChain) chain;
        Activity activity = authenticChain.getActivity();

        String jumpUrl = "appunion://union.example/openjump";
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("j_type", String.valueOf(1002));
        // This uses the same jump target and j_type as the -500 case in GamePayCallback; only type
        // "1" here against "2" there tells the two apart.
        maps.put("type", "1");
        JumpUtils.jump(activity, UrlUtils.appendParams(jumpUrl, maps), activity.getPackageName(), maps);
    }
}
