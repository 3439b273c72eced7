/*
 * Implements SdkCallback by passing every call unchanged to the SdkCore singleton. It holds no
 * state and adds no checks, so null arguments and any required order of calls are left to SdkCore
 * and the caller.
 */
package app.callback;

import android.app.Activity;
import android.content.Context;

import app.union.init.SdkCore;
import app.push.control.JsCallback;
import app.push.control.ConnectionState;
import app.push.control.LoginRequest;
import app.push.control.PayCallback;
import app.push.control.StatusListener;

public class SdkDelegate implements SdkCallback {
    @Override
    public void init(Context context, String str, boolean z, ConnectionState connectionState) {
        // The singleton is fetched again on every call instead of being cached in a field.
        SdkCore.getInstance().init(context, str, z, connectionState);
    }

    @Override
    public void login(Activity activity) {
        SdkCore.getInstance().login(activity);
    }

    @Override
    public void openPanel(Activity activity, JsCallback jsCallback) {
        SdkCore.getInstance().openPanel(activity, jsCallback);
    }

    @Override
    public void pay(Activity activity, LoginRequest loginRequest, PayCallback payCallback) {
        SdkCore.getInstance().pay(activity, loginRequest, payCallback);
    }

    @Override
    public void showExitDialog(Activity activity, StatusListener statusListener) {
        SdkCore.getInstance().showExitDialog(activity, statusListener);
    }
}
