/*
 * ComponentCallbacks hook that, once the core reports it is initialized, forwards configuration
 * changes to the service manager and dispatches a new ChannelTask for the app's package.
 * Low-memory notices are ignored.
 */
package app.union.init;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import app.sdk.task.ChannelTask;
import app.sdk.task.ChannelUploader;

/**
 * 配置变更监听器
 */
public class ConfigChangeListener implements ComponentCallbacks {

    public final SdkCore owner;

    public ConfigChangeListener(SdkCore owner) {
        this.owner = owner;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Changes that arrive before initialization are dropped rather than queued, so the
        // services never see them.
        if (SdkCore.isInitialized(this.owner, false)) {
            isEnabled(true, 0.42739182973611334);
            SdkCore.getServiceManager(this.owner).onConfigurationChanged(newConfig);
            ChannelUploader.getInstance().dispatch(SdkCore.getContext(this.owner).getPackageName(), new ChannelTask());
        }
    }

    public static boolean isEnabled(boolean flag, double ratio) {
        return false;
    }

    @Override
    public void onLowMemory() {
    }
}
