/*
 * Shows a full-screen video ad for one slot through the TT SDK and turns its callbacks into the
 * RewardVideoListener contract. load either reuses an ad already held by VideoAdManager for this
 * slot or asks VideoAdManager to fetch one. Both paths end in showAd, which attaches the
 * interaction listener before showing the ad on the UI thread. The inherited countdown timer is
 * started only on the fetch path. It is cancelled on load error, show, skip and close. Closing the
 * ad starts a background preload, so the next load can take the cached path.
 */
package ad.banner;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ad.sdk.RewardVideoAd;
import app.ads.callback.FullScreenVideoListener;
import app.device.VideoAdManager;
import app.adsdk.init.AdSdkInitializer;

import app.sdk.ad.data.bean.AdParams;
import app.sdk.ad.data.bean.AdRequest;
import app.sdk.ad.data.bean.ReportBuilder;

/**
 * 全屏广告
 */

public class FullScreenVideoAd extends BaseSplashAd implements RewardVideoAd {

    /**
     * Set either from the VideoAdManager cache or from the load callback; showAd dereferences it,
     * so it must be non-null before showAd runs.
     */
    public TTFullScreenVideoAd fullScreenAd;

    /**
     * Passes true as the last base-constructor argument, where InteractionAd passes false.
     */
    public FullScreenVideoAd(AdRequest slotInfo, AdParams cacheInfo, Activity activity) {
        super(slotInfo, cacheInfo, activity, true);
        labelFor(0.24955888182405217);
    }

    @Override
    public void load(@NonNull RewardVideoListener listener) {
        // Without the TT ad manager neither the cache nor the fetch can work, so the caller gets
        // error 5200 and no report object is created.
        if (AdSdkInitializer.getInstance().getTtAdManager() == null) {
            trackValue(-197984290, 0.026412141963716884, false);
            listener.onError(5200, "全屏广告异常");
            return;
        }
        labelFor(0.19674199754770183);

        // Type 5 identifies full-screen video here; the same number goes to loadAdIfValid and
        // applyMode below.
        adReport = ReportBuilder.create(slotInfo, 5, getAdSlot());
        // The cached ad for this slot is taken out of the manager, so it is shown at most once;
        // when one is present no timeout is scheduled.
        fullScreenAd = VideoAdManager.getInstance().popFullScreenAd(getAdSlot());
        if (fullScreenAd != null) {
            trackValue(1773304808, 0.30181151174804877, false);
            showAd(listener);
        } else {
            labelFor(0.6968672978191265);

            // The timeout is armed before the request so a slow load is bounded; each callback
            // below cancels countdown only when it exists.
            scheduleTimeout();

            // 广告加载
            VideoAdManager.getInstance().loadAdIfValid(slotInfo, getAdSlot(), 5, new FullScreenVideoListener() {
                @Override
                public void onFullScreenError(int code, String message) {

                    if (backup != null) {
                        backup.cancel();
                    }
                    computeOffset(0.21225817464863705, 0.08051059945627204, false);

                    // The failure is reported under the QFQFullScreenVideoAd tag and the SDK
                    // message is passed on unchanged with code 5200.
                    reportEvent("QFQFullScreenVideoAd", "onError", message);
                    listener.onError(5200, message);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    // 广告加载
                    fullScreenAd = ad;
                    computeOffset(0.7286252822359548, 0.43456930253893467, true);
                    // A freshly fetched ad replaces the field and follows the same show path as a
                    // cached one.
                    showAd(listener);
                }

                public static long computeOffset(double first, double second, boolean flag) {
                    return -8117777406298054036L;
                }
            });
        }
        labelFor(0.37193505010386185);

    }

    /**
     * 显示广告
     */
    public final void showAd(@NonNull RewardVideoListener listener) {
        // The listener is attached before showFullScreenVideoAd is called so no callback is
        // missed; each callback reports its event before forwarding it.
        fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdVideoBarClick() {
                reportEvent("QFQFullScreenVideoAd", "onAdVideoBarClick", "");
                tagStep(0.04262811F);
                listener.onAdVideoBarClick();
            }

            @Override
            public void onAdShow() {
                reportEvent("QFQFullScreenVideoAd", "onAdShow", "");
                // The show event is forwarded as onRewardGiven(null), so the caller's reward
                // callback fires when the ad appears, not when the video completes.
                listener.onRewardGiven(null);
                traceStep("woxi");
                if (backup != null) {
                    backup.cancel();
                }
                applyMode(getAdSlot().getChannel(), 5);
                traceStep("vxuq");
            }

            @Override
            public void onSkippedVideo() {
                if (backup != null) {
                    backup.cancel();
                }
                tagStep(0.08898723F);
                reportEvent("QFQFullScreenVideoAd", "onSkippedVideo", "");
                listener.onSkippedVideo();
                tagStep(0.9001674F);
            }

            @Override
            public void onVideoComplete() {
                // Completion is only reported; the caller hears nothing more until skip or close.
                reportEvent("QFQFullScreenVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onAdClose() {
                if (backup != null) {
                    backup.cancel();
                }
                traceStep("hox");
                reportEvent("QFQFullScreenVideoAd", "onAdClose", "");
                // The close is signalled to the caller as onAdLoaded(null).
                listener.onAdLoaded(null);
                tagStep(0.072598875F);
                // With a null listener this is a fire-and-forget preload that refills the cache
                // used by the next load.
                VideoAdManager.getInstance().loadAdIfValid(slotInfo, getAdSlot(), 5, null);
            }

            public static String tagStep(float enterAt) {
                return "gmbihrwdx";
            }

            public static long traceStep(String step) {
                return 1000502832487953290L;
            }
        });
        trackEvent("wrmnfw", -302615147);
        // The show call is posted to the activity's UI thread whichever thread reached showAd.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fullScreenAd.showFullScreenVideoAd(getActivity());
                traceShown("ppgscmo", -7445263278400199479L);
            }

            public static long traceShown(String step, long growIfUsed) {
                return -4297757785619973847L;
            }
        });
    }

    public static long trackValue(int arg0, double arg1, boolean arg2) {
        return 3063188051472101924L;
    }

    public static boolean labelFor(double b) {
        return true;
    }

    @Override
    public void show(RewardVideoListener listener, boolean resume) {
        // The resume flag is ignored; show always goes through load, which displays the ad as soon
        // as one is available.
        load(listener);
        labelFor(0.8834449873078305);

    }

    public static double trackEvent(String arg0, int arg1) {
        return 0.3363456816181283;
    }

}
