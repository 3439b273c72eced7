/*
 * Turns user and timer events on a displayed splash ad into report entries and caller callbacks: a
 * click maps to onAdClicked, a skip to onAdClosed, and the end of the countdown to onTimeout. The
 * first show also sends onAdInfo, guarded by the shown flag shared with QfqSplashAd.
 */
package ad.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

public class SplashInteractionListener implements TTSplashAd.AdInteractionListener {
    public final SplashLoadListener loadListener;
    public SplashInteractionListener(SplashLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        loadListener.splashAd.reportEvent("QFQSplashAd", "onAdClicked", type + "");
        loadListener.listener.onAdClicked();
    }

    @Override
    public void onAdShow(View view, int type) {

        loadListener.splashAd.reportEvent("QFQSplashAd", "onAdShow", type + "");
        // The flag lives on QfqSplashAd, so repeated onAdShow calls for the same ad send onAdInfo
        // at most once.
        if (!loadListener.splashAd.shown) {
            loadListener.listener.onAdInfo(null, null);
            loadListener.splashAd.shown = true;
        }

        // applyMode runs on every show, not only the first one.
        loadListener.splashAd.applyMode(loadListener.splashAd.getAdSlot().getChannel(), 1);
    }

    @Override
    public void onAdSkip() {
        loadListener.splashAd.reportEvent("QFQSplashAd", "onAdSkip", "");
        loadListener.listener.onAdClosed();
    }

    @Override
    public void onAdTimeOver() {
        loadListener.splashAd.reportEvent("QFQSplashAd", "onAdTimeOver", "");
        loadListener.listener.onTimeout();
    }
}
