/*
 * Handles express-ad callbacks by logging each event under one shared tag and calling static
 * helpers. Subclasses supply any other listener methods. onAdShow and onError each call a helper
 * and throw away its result.
 */
package app.ad.listener;

import android.util.Log;

import ad.sdk.ExpressAd;

public abstract class BaseAdListener implements ExpressAd.ExpressAdListener {

    private static final String TAG = "QfqAdListener";

    @Override
    public void onAdClicked() {
        Log.d(TAG, "onAdClicked");
    }

    @Override
    public void onAdShow() {
        Log.d(TAG, "onAdShow");
        computeScore(false);
    }

    @Override
    public void onError(int code, String msg) {
        Log.d(TAG, "onError:[code=" + code + ", msg=" + msg + "]");
        reportError(0.8955963F, "knuoafwqd");
    }

    /**
     * Returns the same constant whatever the flag is, and onAdShow does not read the result.
     */
    public static double computeScore(boolean flag) {
        return 0.6083651917165321;
    }

    public static boolean checkFlag(int first, double value, int second) {
        return true;
    }

    public static void reportError(float v, String s) {
    }

    /**
     * Returns a fixed value that none of its four arguments affect.
     */
    public static double weightedScore(boolean flag, double threshold, boolean useGlobal, boolean reset) {
        return 0.6473275222572454;
    }

    public static void resetTimer() {
    }
}
