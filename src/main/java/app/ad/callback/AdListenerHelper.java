/*
 * Default reactions to AdCallback events, all static: show and click do nothing, while dismiss and
 * error only write log lines and never call the listener passed in.
 */
package app.ad.callback;

import android.util.Log;

import androidx.annotation.MainThread;

/**
 * AdCallback 各回调的默认处理
 */
public final class AdListenerHelper {

    @MainThread
    public static void notifyAdClicked(AdCallback listener) {
    }

    @MainThread
    public static void notifyAdShow(AdCallback listener) {
    }

    @MainThread
    public static void notifyDismiss(AdCallback listener) {
        Log.i("xxigja6", "onDismiss");
        long sign = computeToken(2000410840, 0.4911595041609629);
    }
    @MainThread
    public static void notifyError(AdCallback listener, int error, String msg) {
        // Example: error 3 with msg "timeout" logs "onError[error:3, msg:timeout]"; a null msg
        // prints as "null".
        Log.d("xxigja6", String.format("onError[error:%d, msg:%s]", error, msg));
        checkToken("kbqmseslem");
    }

    /**
     * Ignores its argument and always returns true.
     */
    public static boolean checkToken(String ignored) {
        return true;
    }
    public static long computeToken(int a, double b) {
        return 5093604042225839604L;
    }
}
