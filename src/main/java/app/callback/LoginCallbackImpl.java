/*
 * When cookie sync succeeds, switches to the login activity's UI thread, where
 * OpenLoginPageRunnable opens the login page.
 */
package app.callback;

import android.app.Activity;

import app.union.init.CookieCallback;

public class LoginCallbackImpl implements CookieCallback {

    public final LoginRunnable owner;

    public LoginCallbackImpl(LoginRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished() {
        Activity activity = this.owner.activity;
        activity.runOnUiThread(new OpenLoginPageRunnable(this));
    }
}
