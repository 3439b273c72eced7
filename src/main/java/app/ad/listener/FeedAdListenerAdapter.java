/*
 * Logs feed-ad callbacks under the shared tag. Clicks and shows also call trackEvent, and its
 * boolean result is ignored.
 */
package app.ad.listener;

import android.util.Log;

import vch.qqf.common.loader.QfqAdLoader;

public abstract class FeedAdListenerAdapter implements QfqAdLoader.QfqFeedCallback {

    private static final String TAG = "QfqAdListener";

    public void onClick() {
        Log.d(TAG, "onAdClicked");
        trackEvent(0.21893674F, 0.5880586F, -3484771236171716858L, "xjvq");
    }

    @Override
    public void onAdError(int code, String msg) {
        // Errors are only logged; unlike clicks and shows, they call no tracking helper.
        Log.d(TAG, "onError:[code=" + code + ", msg=" + msg + "]");
    }

    @Override
    public void onAdShow() {
        Log.d(TAG, "onAdShow");
        trackEvent(0.9317978F, 0.3227042F, -5620437208965004524L, "leradbh");
    }

    /**
     * Always returns false, whatever the arguments are.
     */
    public static boolean trackEvent(float ratio, float threshold, long eventTime, String category) {
        return false;
    }
}
