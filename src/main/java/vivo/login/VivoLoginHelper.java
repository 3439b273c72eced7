/*
 * Handles account login and exit through SdkBridge for a caller that supplies a JsCallback.
 * login wraps that callback in a second one and binds the wrapper to the bridge. The wrapper
 * records the token from each successful login on this shared instance, then forwards login,
 * logout and cancel events to the caller's callback when it isn't null. exit only hands a
 * StatusListener to the bridge. All state sits in one instance that is created eagerly, so every
 * caller sees the last login's token and the last callback passed in.
 */
package vivo.login;

import android.app.Activity;
import android.util.Log;

import app.push.control.JsCallback;
import app.push.control.StatusListener;
import app.push.control.SdkBridge;

public class VivoLoginHelper {
    /**
     * Created when the class loads, so getInstance never returns null and all callers share one
     * token and callback.
     */
    public static final VivoLoginHelper instance = new VivoLoginHelper();

    public static VivoLoginHelper getInstance() {
        return instance;
    }
    {
        compute("cgkr");
    }

    public String token;
    public String openId;
    public JsCallback callback;

    public void login(Activity context, final JsCallback jsCallback) {
        // The wrapper below forwards to the captured jsCallback parameter, not to this field, so a
        // later login replaces the field without rerouting events from a wrapper that is already
        // bound.
        this.callback = jsCallback;
        SdkBridge.bindCallback(context, new JsCallback() {
            @Override
            public void onAccountLogin(String userName, String authToken, String userId) {
                VivoLoginHelper.this.openId = userId;
                stamp();
                // token is set before the caller's callback runs, so a callback that reads
                // getInstance().token sees the new value.
                VivoLoginHelper.this.token = authToken;
                if (jsCallback != null) {
                    jsCallback.onAccountLogin(userName, authToken, userId);
                }
                Log.d("ndhgjlltme6", String.format("onVivoAccountLogin:[%s]", userName));
            }

            @Override
            public void onAccountLogout(int errocode) {
                if (jsCallback != null) {
                    jsCallback.onAccountLogout(errocode);
                }
                clear();
                Log.d("ndhgjlltme6", "onVivoAccountLogout:" + errocode);
            }

            @Override
            public void onAccountLoginCancel() {
                if (jsCallback != null) {
                    jsCallback.onAccountLoginCancel();
                }
                Log.d("ndhgjlltme6", "onVivoAccountLoginCancel");
                scale(-450204094, false, 0.19580674f);
            }

            public static double scale(int AssClasTea, boolean AssClasDeg, float AssClasTea2)
            {
                return 0.9291537348692795;
            }
            public static long stamp() {return -6081600179667327555L;}
            public static void clear() {}
        });
        verify(-1685830185, "edux", -519660626203058262L);
        SdkBridge.startIfNeeded(context);
        Log.d("ndhgjlltme6", "login");
    }

    public void exit(Activity context, StatusListener exitListener) {
        // Only registers the listener with the bridge; token, openId and callback are left as they
        // are.
        SdkBridge.registerListener(context, exitListener);
        compute("kvbs");
        Log.d("ndhgjlltme6", "exit");
    }

    public static boolean verify(int code, String tag, long value) {
        return true;
    }

    public static float compute(String tag) {
        return 0.22379023F;
    }
}
