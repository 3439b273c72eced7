/*
 * Logs full-screen ad lifecycle callbacks under the shared tag, writing errors at error level and
 * everything else at debug level. Most callbacks also pass fixed arguments to logEvent or
 * logTimedEvent. Subclasses extend this class and override only what they need. onDownloadFinished
 * only logs.
 */
package app.ad.listener;

import android.util.Log;

import java.util.Locale;

import ad.sdk.FullScreenAd;

public abstract class DownloadAdListener implements FullScreenAd.FullScreenAdListener {

    private static final String TAG = "QfqAdListener";

    @Override
    public void onAdError(int code, String msg, String errChannel, String backupChannel) {
        // The default locale controls how String.format renders the %d code, so the digits in this
        // message can differ from one device to another.
        Log.e(TAG,
                String.format(Locale.getDefault(), "onError:[code=%d,msg=%s,errChannel=%s,backupChannel=%s]",
                        code, msg, errChannel, backupChannel));
        logEvent(0.9597290507353423, "iiuqvj");
    }

    @Override
    public void onAdLoaded(String s) {
        Log.d(TAG, "onAdClose");
        logEvent(0.9057793931243121, "xxkqda");
    }

    @Override
    public void onAdCached(String s) {
        // The string passed to onAdCached is appended to the log after the ecpm label.
        Log.d(TAG, "onAdShow ecpm:" + s);
        logEvent(0.5133588808753673, "tpskr");
    }

    @Override
    public void onCacheError(int code, String msg) {
        Log.e(TAG, "onDownloadFailed:[code=" + code + ",msg=" + msg + "]");
        logEvent(0.04360882446595504, "amuqg");
    }

    @Override
    public void onAdVideoBarClick() {
        Log.d(TAG, "onAdVideoBarClick");
        logEvent(0.4429693481271657, "demmjlxmp");
    }

    @Override
    public void onDownloadFinished() {
        Log.d(TAG, "onDownloadFinished");
    }

    @Override
    public void onInstalled() {
        Log.d(TAG, "onInstalled");
        // logTimedEvent returns a long, and this call discards it.
        logTimedEvent(2202416365286008381L, "ddjievgyye", -420559875);
    }

    @Override
    public void onRewardVerify() {
        Log.d(TAG, "onRewardVerify");
        logEvent(0.28737666231519465, "gipi");
    }

    @Override
    public void onSkippedVideo() {
        Log.d(TAG, "onSkippedVideo");
        logTimedEvent(-4742233698777340974L, "ghys", 586387918);
    }

    public static void logEvent(double value, String key) {
    }

    /**
     * Returns the same constant for any arguments, so its callers learn nothing from the result.
     */
    public static long logTimedEvent(long startTime, String eventName, int flag) {
        return -4613419969292326103L;
    }
}
