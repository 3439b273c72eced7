/*
 * When SdkCore is not mid-initialization, attaches the activity, result callback and pay callback
 * to it, then notifies it of the activity.
 */
package app.union.init;

import android.app.Activity;

import app.push.control.PayCallback;
import app.push.control.ResultCallback;

public class ActivityResumeTask implements Runnable {

    public final Activity activity;
    public final PayCallback listener;
    public final SdkCore manager;
    public ResultCallback callback;

    public ActivityResumeTask(SdkCore manager, ResultCallback callback, PayCallback listener, Activity activity) {
        this.manager = manager;
        this.callback = callback;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (SdkCore.isInitializing(manager)) {
            SdkCore.setStatus(manager, -1);
            callback.onResult(String.valueOf(SdkCore.getErrorCode()));
            return;
        }
        // Unlike ActivityInitTask, the normal path leaves SdkCore's status unchanged.
        SdkCore.bindActivity(manager, activity);
        SdkCore.bindCallback(manager, callback);
        SdkCore.bindPayCallback(manager, listener);
        SdkCore.notifyActivity(manager, activity);
    }
}
