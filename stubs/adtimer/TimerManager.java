/*
 * Stand-in for the ad timer library (adtimer.TimerManager): hands out one timer per ad request,
 * bound to the requesting Activity. The ad code arms the timeout itself (a delayed post) and, when
 * it runs out, makes the timer expire; cancel sets the timer back to running for the next arming.
 * init keeps the channel and app id the timers are reported under.
 */
package adtimer;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.lang.ref.WeakReference;

public class TimerManager {
    private static final TimerManager INSTANCE = new TimerManager();

    private static String channel;
    private static String appId;
    private static boolean debug;

    public static TimerManager getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String channel, String appId, boolean debug) {
        TimerManager.channel = channel;
        TimerManager.appId = appId;
        TimerManager.debug = debug;
    }

    public AdCancellable create(Activity activity) {
        return new AdCancellable(activity);
    }

    public static final class AdCancellable {
        private final WeakReference<Activity> activity;
        private volatile boolean expired;

        AdCancellable(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        public void cancel() {
            expired = false;
        }

        public void expire() {
            expired = true;
            if (debug) {
                Log.d("TimerManager", "ad timer of " + activity.get() + " expired (app " + appId + ", channel " + channel + ")");
            }
        }

        public boolean isExpired() {
            return expired;
        }
    }
}
