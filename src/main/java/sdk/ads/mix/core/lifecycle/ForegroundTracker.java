package sdk.ads.mix.core.lifecycle;

import android.app.Activity;
import android.app.Application;

import app.core.main.callback.ActivityCallbacks;

/**
 * 前后台跟踪：按已启动的 Activity 个数判断应用是否在前台。
 */
public class ForegroundTracker extends ActivityCallbacks {
    private static final ForegroundTracker INSTANCE = new ForegroundTracker();
    private boolean registered;
    public int startedCount;

    public static ForegroundTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        if (!registered) {
            registered = true;
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }
}
