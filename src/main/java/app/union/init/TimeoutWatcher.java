/*
 * Runs CheckTimeoutTask for the core once the login time-out has passed after init.
 */
package app.union.init;

import android.os.Handler;
import android.os.Looper;

public class TimeoutWatcher {

    public static final long TIMEOUT_MILLIS = 5000L;

    public final SdkCore core;

    public TimeoutWatcher(SdkCore core) {
        this.core = core;
    }

    public void start() {
        new Handler(Looper.getMainLooper()).postDelayed(new CheckTimeoutTask(this), TIMEOUT_MILLIS);
    }
}
