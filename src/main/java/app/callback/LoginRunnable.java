/*
 * Runs on WorkThread for GameSdkCallback.login. It syncs shared cookies through CookieShareManager
 * using the owner's context, and passes a LoginCallbackImpl that later reads the activity stored
 * here.
 */
package app.callback;

import android.app.Activity;

import app.union.init.CookieShareManager;

public class LoginRunnable implements Runnable {

    public final Activity activity;
    public final GameSdkCallback owner;

    public LoginRunnable(GameSdkCallback parent, Activity activity) {
        this.owner = parent;
        this.activity = activity;
    }

    @Override
    public void run() {
        CookieShareManager.init(GameSdkCallback.getContext(this.owner))
                .syncShareCookie(new LoginCallbackImpl(this));
    }
}
