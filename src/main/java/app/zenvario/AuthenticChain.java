/*
 * Runs an anti-addiction check as a chain of interceptors that share one context. create adds the
 * parameter, version and game-pay checks in that order. Each interceptor either calls proceed to
 * hand control to the next one or stops the chain. The chain carries the caller's activity,
 * credentials and AuthSession callback, and index is the shared cursor that picks the next
 * interceptor. Once the cursor passes the last entry, proceed reports success to the callback.
 */
package app.zenvario;

import android.app.Activity;

import app.authentic.interceptor.AuthInterceptor;
import app.authentic.interceptor.GamePayInterceptor;
import app.authentic.interceptor.ParamsInterceptor;
import app.authentic.interceptor.VersionInterceptor;
import app.push.control.AuthSession;

import java.util.ArrayList;
import java.util.List;

/**
 * zenvario information controller
 */
public class AuthenticChain implements AuthInterceptor.Chain {

    // zenvario result callback
    public AuthSession callback;

    // activity
    public Activity activity;

    public String key;

    public String appId;

    public String openId;

    public String token;

    // Interceptor List
    public List interceptors;

    // index of the next interceptor to run
    public int index;

    public AuthenticChain(AuthSession callback, Activity activity, String key, String appId, String openId, String token) {
        // The list starts empty, so a chain built with this constructor alone reports success on
        // its first proceed call; only create adds interceptors.
        interceptors = new ArrayList();
        index = 0;
        this.callback = callback;
        this.activity = activity;
        this.key = key;
        this.appId = appId;
        this.openId = openId;
        this.token = token;
    }

    /**
     *  AuthenticChain create
     */
    public static AuthenticChain create(AuthSession callback, Activity activity, String key, String appId, String openId, String token) {
        AuthenticChain authPayChain = new AuthenticChain(callback, activity, key, appId, openId, token);

        // params interceptor
        authPayChain.interceptors.add(new ParamsInterceptor());

        // Version interceptor
        authPayChain.interceptors.add(new VersionInterceptor());

        // Game Pay interceptor
        authPayChain.interceptors.add(new GamePayInterceptor());

        return authPayChain;
    }

    /**
     * Runs the next interceptor, or reports success once all of them have passed
     */
    @Override
    public void proceed() {
        // With three interceptors, proceed runs them at index 0, 1 and 2, and the fourth call, at
        // index 3, reports success.
        if (index == interceptors.size()) {
            callback.onAuthPassed();
            return;
        }
        // The index moves forward before intercept runs because interceptors call proceed from
        // inside intercept, and that call must pick the next entry.
        AuthInterceptor interceptor = (AuthInterceptor)interceptors.get(index++);
        interceptor.intercept(this);
    }

    public String getOpenId() {
        return openId;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getKey() {
        return key;
    }

    public AuthSession getCallback() {
        return callback;
    }

    public String getAppId() {
        return appId;
    }

    public String getToken() {
        return token;
    }

}
