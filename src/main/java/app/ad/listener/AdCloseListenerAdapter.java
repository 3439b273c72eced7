/*
 * Logs reward-video callbacks under the shared tag, and every callback handled here then calls
 * closeCode and discards its int result. Subclasses implement the remaining listener methods.
 */
package app.ad.listener;

import android.util.Log;

import ad.sdk.RewardVideoAd;

public abstract class AdCloseListenerAdapter implements RewardVideoAd.RewardVideoListener {
    private static final String TAG = "QfqAdListener";

    @Override
    public void onAdLoaded(String s) {
        Log.d(TAG, "onAdClose");
        closeCode();
    }

    @Override
    public void onRewardGiven(String s) {
        // The string passed to onRewardGiven is appended to the log after the ecpm label.
        Log.d(TAG, "onAdShow ecpm:" + s);
        closeCode();
    }

    @Override
    public void onAdVideoBarClick() {
        Log.d(TAG, "onAdVideoBarClick");
        closeCode();
    }

    @Override
    public void onError(int code, String msg) {
        Log.d(TAG, "onError:[code=" + code + ",msg=" + msg + "]");
        closeCode();
    }

    @Override
    public void onSkippedVideo() {
        Log.d(TAG, "onSkippedVideo");
        closeCode();
    }

    /**
     * Returns one fixed int, and none of these callbacks read it.
     */
    public static int closeCode() {
        return -424591359;
    }
}
