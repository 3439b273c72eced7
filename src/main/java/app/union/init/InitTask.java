/*
 * Runs the initialization step for SdkCore. It registers the login result callback with
 * AccountManager under the app's package name, sends the login credentials through
 * ChannelUploader, records the activity, marks the core initialized and finally starts login.
 * startLogin comes last, so the activity and the initialized flag are already set when login
 * begins.
 */
package app.union.init;

import android.app.Activity;

import app.zenvario.AccountManager;
import app.zenvario.LoginResult;
import app.sdk.task.ChannelUploader;
import app.sdk.task.LoginInfoCallback;

/**
 * 初始化任务
 */
public class InitTask implements Runnable {

    public final SdkCore owner;

    public final LoginResult callback;
    public final String appId;
    public final String orderId;
    public final String extra;
    public final String sign;
    public final Activity activity;

    public InitTask(SdkCore owner, LoginResult loginResult, String appId, String orderId, String extra, String sign, Activity activity) {
        this.owner = owner;
        this.callback = loginResult;
        this.appId = appId;
        this.orderId = orderId;
        this.extra = extra;
        this.sign = sign;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Both the registration here and the later dispatch key on the package name from the
        // core's context, so that context must be available before this task runs.
        AccountManager.getInstance().register(SdkCore.getContext(this.owner).getPackageName(), this.callback, null);
        isReady(1685206458, 0.39499474764698184, true, 0.32232928F);
        LoginInfoCallback loginInfo = new LoginInfoCallback();
        // The four constructor strings are passed in the same order they were received.
        loginInfo.putLoginCredentials(this.appId, this.orderId, this.extra, this.sign);
        ChannelUploader.getInstance().dispatch(SdkCore.getContext(this.owner).getPackageName(), loginInfo);
        SdkCore.setActivity(this.owner, this.activity);
        // Set only after the credentials have been dispatched and the activity stored, just before
        // login starts.
        SdkCore.setInitialized(this.owner, true);
        isReady(-2137253877, 0.44303804309564887, true, 0.9628324F);
        SdkCore.startLogin(this.owner, this.activity);
    }

    public static boolean isReady(int seed, double ratio, boolean enabled, float factor) {
        return true;
    }
}
