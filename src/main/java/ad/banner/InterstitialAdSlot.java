/*
 * Loads and shows full-screen interstitial ads through GMMediationAdSdk behind the app's FeedAd
 * interface, using an AdCacheManager of type 3 for queueing. Both initialize and
 * show(parentLayout, ...) wait for the mediation config: if it has not loaded, they register a
 * one-shot callback that unregisters itself and then queues the slot. load(callback) builds a
 * GMInterstitialFullAd and reports success only once the ad is cached and ready. show(ad,
 * listener) attaches a new event listener and shows the ad on the activity. Show and click events
 * update adReport, record to AdRiskTracker under type 2 and reach the caller's FeedAdListener.
 */
package ad.banner;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import ad.sdk.AdInitializer;
import ad.sdk.FeedAd;
import app.ad.track.AdRiskTracker;
import app.ads.callback.OperationCallback;
import app.sdk.ad.data.bean.AdParams;
import app.sdk.ad.data.bean.AdRequest;
import app.sdk.ad.data.bean.ReportBuilder;
import app.adsdk.init.AdSdkInitializer;
import app.device.DeviceUtils;

public class InterstitialAdSlot extends BaseSplashAd implements FeedAd, AdInitializer, AdCacheManager.AdDelegate<GMInterstitialFullAd, FeedAd.FeedAdListener> {

    public AdCacheManager<GMInterstitialFullAd, FeedAdListener> loader;

    /**
     * The report and the loader use type 3, while the risk tracker below uses 2. A null ad id is
     * passed to the loader as an empty string.
     */
    public InterstitialAdSlot(AdRequest adRequest, AdParams adParams, Activity activity) {
        super(adRequest, adParams, activity, false);
        adReport = ReportBuilder.create(adRequest, 3, getAdSlot());
        String adId = getAdSlot().getAdId();
        loader = new AdCacheManager<>(getAdSlot().getChannel(), 3,
                adId == null ? "" : adId);
    }

    public final GMAdSlotInterstitialFull buildAdSlot() {
        GMAdSlotInterstitialFull.Builder adSlotBuilder = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .setVolume(0.5f)
                .setOrientation(1)
                .setBidNotify(true)
                .setUserID(AdSdkInitializer.getInstance().getUserAgent());
        // The download type is 0 when the ad pop-confirm config is 0, and 1 for any other value; a
        // config of 2, for example, gives 1.
        int confirmType = AdSdkInitializer.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1;
        return adSlotBuilder.setDownloadType(confirmType).build();
    }

    @Override
    public void initialize(@NonNull OperationCallback callback) {
        if (!GMMediationAdSdk.configLoadSuccess()) {
            // The callback unregisters itself before queueing, so a later config load cannot queue
            // the slot again. The return keeps the direct path from queueing it a second time.
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loader.enqueueAdListener(InterstitialAdSlot.this, callback);
                }
            });
            return;
        }
        loader.enqueueAdListener(this, callback);
    }

    /**
     * The listener closes over one ad and one caller listener, so each show gets its own. Its show
     * and click handlers read getShowEcpm from that ad.
     */
    public final GMInterstitialFullAdListener createAdListener(GMInterstitialFullAd gmAd, FeedAdListener listener) {
        return new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                String originalChannel = null;
                String requestId = null;
                String ecpm = null;
                // Without eCPM info, the channel, request id and eCPM stay null and are passed as
                // null to resolveRequestId and the tracker.
                GMAdEcpmInfo gmAdEcpmInfo = gmAd.getShowEcpm();
                if (gmAdEcpmInfo != null) {
                    originalChannel = DeviceUtils.normalizeChannel(gmAdEcpmInfo.getAdNetworkPlatformName(), gmAdEcpmInfo.getCustomAdNetworkPlatformName());
                    // A blank channel leaves the report's platform and code id as they were, but
                    // the request id and pre-eCPM are still taken.
                    if (!DeviceUtils.isBlank(originalChannel)) {
                        adReport.platform(originalChannel)
                                .codeId(gmAdEcpmInfo.getAdNetworkRitId())
                                .extValue("csj_un");
                    }
                    requestId = gmAdEcpmInfo.getRequestId();
                    ecpm = gmAdEcpmInfo.getPreEcpm();
                    adReport.ecpm(ecpm);
                }
                String realRequestId = resolveRequestId(originalChannel, requestId);
                AdRiskTracker.getInstance().recordDisplay(realRequestId, 2, ecpm, originalChannel);
                reportAdEvent("QFQInteractionAd", "onAdShow", "", realRequestId);
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onInterstitialFullClick() {
                reportEvent("QFQInteractionAd", "onAdClicked", "");
                String originalChannel = null;
                String requestId = null;
                GMAdEcpmInfo gmAdEcpmInfo = gmAd.getShowEcpm();
                if (gmAdEcpmInfo != null) {
                    originalChannel = DeviceUtils.normalizeChannel(gmAdEcpmInfo.getAdNetworkPlatformName(), gmAdEcpmInfo.getCustomAdNetworkPlatformName());
                    requestId = gmAdEcpmInfo.getRequestId();
                }
                String realRequestId = resolveRequestId(originalChannel, requestId);
                AdRiskTracker.getInstance().recordClick(realRequestId, 2, originalChannel);
                // A click also notifies AdSdkInitializer with the channel and type 3. This happens
                // after tracking and before the caller's onAdClicked.
                AdSdkInitializer.getInstance().onAdTrigger(originalChannel, 3);
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialFullClosed() {
                // The ad is destroyed before the caller hears onDismiss, which ends this ad
                // object's use.
                if (gmAd != null) {
                    gmAd.destroy();
                }
                if (listener != null) {
                    listener.onDismiss();
                }
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onInterstitialFullShowFail(@NonNull AdError adError) {
                // For example, code 4001 with message m gives "onInterstitialShowFail,4001,m",
                // which is reported as error 11300.
                String errorMsg = String.format("onInterstitialShowFail,%d,%s", adError.code, adError.message);
                error(11300, errorMsg, listener);
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {
                error(11300, "onVideoError", listener);
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {
            }

        };
    }

    @Override
    public void error(int errorCode, String message, FeedAdListener listener) {
        reportEvent("QFQInteractionAd", "onError", message);
        if (listener != null) {
            listener.onError(11300, message);
        }
    }

    @Override
    public void load(AdCacheManager.AdLoadCallback<GMInterstitialFullAd> callback) {
        // Without an activity, no ad is created and the callback gets 11300 at once.
        if (getActivity() == null) {
            if (callback != null) {
                callback.onError2(11300, "activity is null");
            }
            return;
        }

        GMInterstitialFullAd ad = new GMInterstitialFullAd(getActivity(), getAdSlot().getAdId());
        ad.loadAd(buildAdSlot(), new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                if (callback != null) {
                    String errorMsg = String.format("onInterstitialLoadFail,%d,%s", adError.code, adError.message);
                    callback.onError2(11300, errorMsg);
                }
            }

            @Override
            public void onInterstitialFullAdLoad() {

            }

            @Override
            public void onInterstitialFullCached() {
                // Even after caching, an ad that is not ready is reported as error 11300.
                if (ad != null && ad.isReady()) {
                    if (callback != null) {
                        callback.onSuccess2(getAdSlot().getAdId(), ad);
                    }
                } else {
                    if (callback != null) {
                        callback.onError2(11300, "QFQInteractionAd Not Ready Error");
                    }
                }
            }
        });
    }

    @Override
    public void show(GMInterstitialFullAd interstitialAd, FeedAdListener listener) {
        // A new listener is set before each showAd, so events reach this call's listener; a null
        // or unready ad gives error 11300 instead.
        if (interstitialAd != null && interstitialAd.isReady()) {
            GMInterstitialFullAdListener gmInterstitialAdListener = createAdListener(interstitialAd, listener);
            interstitialAd.setAdInterstitialFullListener(gmInterstitialAdListener);
            interstitialAd.showAd(getActivity());
        } else {
            error(11300, "TTInterstitialAd is not isReady", listener);
        }
    }

    @Override
    public void show(ViewGroup parentLayout, @NonNull FeedAdListener listener) {
        // Works like initialize: queueing waits for the mediation config, and otherwise the slot
        // is queued with this listener at once.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loader.enqueue(InterstitialAdSlot.this, listener);
                }
            });
            return;
        }
        loader.enqueue(this, listener);
    }
}
