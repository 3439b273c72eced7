/*
 * Loads and plays full-screen video ads through the mediation SDK, and turns the SDK's callbacks
 * into report events, risk-tracker records and calls on the caller's RewardVideoListener. Calls to
 * initialize, load or show wait until the SDK config has loaded, then hand this adapter to the
 * AdCacheManager queue. The queue uses fetchAd to build and load a GMFullVideoAd and showAd to
 * play it. showAd attaches a new listener from createAdListener. All of these share the countdown
 * started in show, which cancelPendingAd stops on display, load failure or error, and the adReport
 * builder that the show callback fills in.
 */
package ad.banner;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import ad.sdk.AdInitializer;
import ad.sdk.RewardVideoAd;
import app.ad.track.AdRiskTracker;
import app.ads.callback.OperationCallback;
import app.adsdk.init.AdSdkInitializer;
import app.device.AdSelector;
import app.device.DeviceUtils;

import app.sdk.ad.data.bean.AdRequest;
import app.sdk.ad.data.bean.AdParams;
import app.sdk.ad.data.bean.ReportBuilder;

/**
 * 全屏视频广告适配器
 * <p>
 * 负责加载、缓存、展示全屏视频广告，并上报广告生命周期事件（展示、点击、关闭等）。
 */
public class FullVideoAdapter extends BaseSplashAd implements RewardVideoAd, AdInitializer, AdCacheManager.AdDelegate<GMFullVideoAd, RewardVideoAd.RewardVideoListener> {

    /**
     * Queue keyed by the slot's channel, the value 5 and the ad id. A null ad id becomes an empty
     * key. This adapter is passed to it as the delegate that supplies fetchAd and showAd.
     */
    public AdCacheManager loader;

    public FullVideoAdapter(AdRequest slot, AdParams params, String adCode, Activity activity) {
        super(slot, params, adCode, activity, true);
        // getAdSlot() is read only after super has run, so the report builder and the loader key
        // both depend on the slot the base constructor set up.
        this.adReport = ReportBuilder.create(slot, 5, getAdSlot());
        this.loader = new AdCacheManager<>(getAdSlot().getChannel(), 5, getAdSlot().getAdId() == null ? "" : getAdSlot().getAdId());
    }

    @Override
    public void initialize(@NonNull OperationCallback callback) {
        // When the SDK config has not loaded yet, the work is deferred to a config callback. That
        // callback unregisters itself first, so a later config reload does not enqueue the same
        // listener again.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loader.enqueueAdListener(FullVideoAdapter.this, callback);
                }
            });
        } else {
            loader.enqueueAdListener(FullVideoAdapter.this, callback);
        }
    }

    @Override
    public void load(@NonNull RewardVideoAd.RewardVideoListener listener) {
        // Preloading goes through show with preloadOnly true, so queued work is never stopped by a
        // preload.
        show(listener, true);
    }

    @Override
    public void show(@NonNull RewardVideoAd.RewardVideoListener listener, boolean preloadOnly) {
        // The countdown starts before anything is queued, so it also covers any wait for the
        // config. Unless preloadOnly, both branches call loader.stop() before enqueueing.
        scheduleTimeout();
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    if (!preloadOnly) {
                        loader.stop();
                    }
                    loader.enqueue(FullVideoAdapter.this, listener);
                }
            });
        } else {
            if (!preloadOnly) {
                // A real show stops the loader's current work before this adapter is enqueued
                // again.
                loader.stop();
            }
            loader.enqueue(FullVideoAdapter.this, listener);
        }
    }

    @Override
    public void show(GMFullVideoAd videoAd, RewardVideoAd.RewardVideoListener listener) {
        // The countdown is stopped as soon as the queue hands over an ad, whether or not that ad
        // can play. A null or unready ad is routed into handleError with code 11500.
        cancelPendingAd();
        if (videoAd != null && videoAd.isReady()) {
            videoAd.setFullVideoAdListener(createAdListener(videoAd, listener));
            videoAd.showFullAd(getActivity());
        } else {
            error(11500, "TTFullVideoAd is not isReady", listener);
        }
    }

    @Override
    public void load(AdCacheManager.AdLoadCallback<GMFullVideoAd> callback) {
        // Each fetch builds a new GMFullVideoAd, so an instance is never reloaded.
        GMFullVideoAd videoAd = new GMFullVideoAd(getActivity(), getAdSlot().getAdId());
        String userId = AdSdkInitializer.getInstance().getUserAgent();
        // Options traced: when getAdPopConfirm() is 0 the download type is 0, otherwise 1. When
        // the slot orientation is 0 the SDK orientation is 1, and any other value gives 2. The
        // user id comes from getUserAgent() on the SDK initializer.
        GMAdSlotFullVideo slot = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID(userId)
                .setDownloadType(AdSdkInitializer.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1)
                .setBidNotify(true)
                .setOrientation(this.slotInfo.getOrientation() != 0 ? 2 : 1)
                .build();
        videoAd.loadAd(slot, new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoLoadFail(AdError adError) {
                // A failed load stops the countdown before the queue is told. For example, code
                // 40001 with message "no fill" is reported as "onFullVideoLoadFail,40001,no fill".
                cancelPendingAd();
                if (callback != null) {
                    callback.onError2(adError.code, String.format("onFullVideoLoadFail,%d,%s", adError.code, adError.message));
                }
            }

            @Override
            public void onFullVideoAdLoad() {
                // 广告加载成功，等待 onFullVideoCached 后才取出
            }

            @Override
            public void onFullVideoCached() {
                // Success is reported only from onFullVideoCached, not onFullVideoAdLoad, so the
                // queue receives an ad whose video is already cached.
                if (callback != null) {
                    callback.onSuccess2(getAdSlot().getAdId(), videoAd);
                }
            }
        });
    }

    public final void cancelPendingAd() {
        // countdown may never have been started, so the null check keeps this callable from any
        // load or error path.
        if (backup != null) {
            backup.cancel();
        }
    }

    public final GMFullVideoAdListener createAdListener(GMFullVideoAd videoAd, RewardVideoAd.RewardVideoListener listener) {
        // Each shown ad gets its own listener, which closes over that ad and the caller's
        // listener. Every event is reported first and then forwarded.
        return new GMFullVideoAdListener() {

            @Override
            public void onFullVideoAdShow() {
                GMAdEcpmInfo adInfo = videoAd.getShowEcpm();
                String platform = null;
                String showId = null;
                String ecpm = null;
                // getShowEcpm() can return null. In that case platform, showId and ecpm stay null,
                // but the display is still recorded and reported. The report's platform and codeId
                // change only when the normalized platform is non-blank. When the info exists, its
                // pre-eCPM is always written to the report.
                if (adInfo != null) {
                    showId = adInfo.getRequestId();
                    platform = DeviceUtils.normalizeChannel(
                            adInfo.getAdNetworkPlatformName(),
                            adInfo.getCustomAdNetworkPlatformName()
                    );
                    if (!DeviceUtils.isBlank(platform)) {
                        adReport.platform(platform).codeId(adInfo.getAdNetworkRitId()).extValue("csj_un");
                    }
                    ecpm = adInfo.getPreEcpm();
                    adReport.ecpm(ecpm);
                }
                {
                    String reqId = resolveRequestId(platform, showId);
                    AdRiskTracker.getInstance().recordDisplay(reqId, 1, ecpm, platform);
                    reportAdEvent("QFQFullScreenVideoAd", "onAdShow", "", reqId);
                }
                // The video counter is raised on every display. The reward is signalled here
                // through onRewardGiven with the eCPM string, which is null when no show info was
                // available.
                AdSelector.increaseVideoCount(5);
                if (listener != null) {
                    listener.onRewardGiven(ecpm);
                }
            }

            @Override
            public void onFullVideoAdShowFail(AdError adError) {
                String msg = String.format("onFullVideoAdShowFail,%d,%s", adError.code, adError.message);
                error(11500, msg, listener);
            }

            @Override
            public void onFullVideoAdClick() {
                // The click event is reported before the ids are resolved. onAdTrigger receives
                // the platform, which may be null, together with the value 5.
                reportEvent("QFQFullScreenVideoAd", "onAdVideoBarClick", "");
                GMAdEcpmInfo adInfo = videoAd.getShowEcpm();
                String platform = null;
                String showId = null;
                if (adInfo != null) {
                    showId = adInfo.getRequestId();
                    platform = DeviceUtils.normalizeChannel(
                            adInfo.getAdNetworkPlatformName(),
                            adInfo.getCustomAdNetworkPlatformName()
                    );
                }
                String reqId = resolveRequestId(platform, showId);
                AdRiskTracker.getInstance().recordClick(reqId, 1, platform);
                AdSdkInitializer.getInstance().onAdTrigger(platform, 5);
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }

            @Override
            public void onFullVideoAdClosed() {
                reportEvent("QFQFullScreenVideoAd", "onAdClose", "");
                // The close is reported, the network rit id is read and the ad is destroyed. The
                // network rit id is then passed to the caller through onAdLoaded.
                String ritId = videoAd.getAdNetworkRitId();
                videoAd.destroy();
                if (listener != null) {
                    listener.onAdLoaded(ritId);
                }
            }

            @Override
            public void onVideoComplete() {
                reportEvent("QFQFullScreenVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onVideoError() {
                // Playback errors share the show-failure path, so the caller sees both as onError.
                error(11500, "video error", listener);
            }

            @Override
            public void onSkippedVideo() {
                reportEvent("QFQFullScreenVideoAd", "onSkippedVideo", "");
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {
            }
        };
    }

    @Override
    public void error(int errorCode, String errorMsg, RewardVideoAd.RewardVideoListener listener) {
        reportEvent("QFQFullScreenVideoAd", "onError", errorMsg);
        cancelPendingAd();
        if (listener != null) {
            listener.onError(11500, errorMsg);
        }
    }
}
