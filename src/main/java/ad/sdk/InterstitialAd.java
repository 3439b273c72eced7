/*
 * Interstitial ad with a load step whose callback has only onLoaded, so load reports no failure.
 * Errors, clicks and results arrive through the listener given to show.
 */
package ad.sdk;

import androidx.annotation.MainThread;

// 插屏广告
public interface InterstitialAd {
    void load(LoadCallback listener);

    void show(InterstitialAdListener listener);

    //回调监听器
    interface InterstitialAdListener {
        /**
         * Generic in T, so the result's type is fixed at the call site, not by the interface.
         */
        @MainThread
        <T> void onAdResult(T s);

        @MainThread
        void onAdClicked();

        @MainThread
        void onError(int errCode, String msg);

    }

    interface LoadCallback {
        void onLoaded();
    }

}
