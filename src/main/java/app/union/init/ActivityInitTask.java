/*
 * When SdkCore is not mid-initialization, sets its status to 5 and attaches the activity, config
 * and listener before notifying it of the activity.
 */
package app.union.init;

import android.app.Activity;

import app.push.control.ConnectConfig;
import app.push.control.ConnectListener;

public class ActivityInitTask implements Runnable {

    public final Activity activity;
    public final ConnectListener listener;
    public ConnectConfig config;
    public final SdkCore manager;

    public ActivityInitTask(SdkCore manager, ConnectConfig config, ConnectListener listener, Activity activity) {
        this.manager = manager;
        this.config = config;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (SdkCore.isInitializing(manager)) {
            SdkCore.setStatus(manager, -1);
            config.apply();
            return;
        }

        // Status 5 is set before the bindings, and notifyActivity runs only after all of them.
        SdkCore.setStatus(manager, 5);
        SdkCore.bindActivity(manager, activity);
        SdkCore.bindConfig(manager, config);

        SdkCore.bindListener(manager, listener);
        SdkCore.notifyActivity(manager, activity);
    }
}
