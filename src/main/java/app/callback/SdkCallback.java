/*
 * Declares the game-facing SDK operations. SdkDelegate implements them by forwarding to SdkCore,
 * and GameSdkCallback implements them itself.
 */
package app.callback;

import android.app.Activity;
import android.content.Context;

import app.push.control.JsCallback;
import app.push.control.ConnectionState;
import app.push.control.LoginRequest;
import app.push.control.PayCallback;
import app.push.control.StatusListener;

public interface SdkCallback {
    void init(Context context, String str, boolean z, ConnectionState connectionState);

    void login(Activity activity);

    void openPanel(Activity activity, JsCallback jsCallback);

    void pay(Activity activity, LoginRequest loginRequest, PayCallback payCallback);

    void showExitDialog(Activity activity, StatusListener statusListener);
}
