/* Stand-in for the vch.qqf.common library's QfqFunctionUtil (outside library, not in the tree):
 * throttling, so an action runs at most once per time window under one key (a name or a view). */
package vch.qqf.common.utils;

import android.os.SystemClock;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class QfqFunctionUtil {

    /** Window of setClickEvent: taps on one view closer together than this are dropped. */
    private static final long CLICK_INTERVAL = 500L;

    private static final Map<String, Long> lastRun = new HashMap<>();

    public static void setClickEvent(View view, Runnable action) {
        view.setOnClickListener(v -> throttle(v, action, CLICK_INTERVAL));
    }

    public static void throttle(View view, Runnable action, long interval) {
        throttle("view@" + System.identityHashCode(view), action, interval);
    }

    /** Runs action now unless an action under the same key ran less than interval ms ago. */
    public static void throttle(String key, Runnable action, long interval) {
        long now = SystemClock.elapsedRealtime();
        synchronized (lastRun) {
            Long last = lastRun.get(key);
            if (last != null && now - last < interval) {
                return;
            }
            lastRun.put(key, now);
        }
        action.run();
    }
}
