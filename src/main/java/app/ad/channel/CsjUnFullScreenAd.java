/*
 * Shows a rewarded full-screen video of the mediation SDK (channel "csj_un") through the
 * FullScreenAd interface, as RewardVideoAdapter does for top_un. Show requests go to an
 * AdCacheManager keyed by channel, type 4 and ad id, once the SDK config has loaded; this adapter
 * is the delegate that loads a GMFullVideoAd and later shows it with a listener that fills the
 * report, records display and click in AdRiskTracker, counts the video and passes the events on
 * to the caller's FullScreenAdListener.
 */
package app.ad.channel;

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

import ad.banner.AdCacheManager;
import ad.banner.BaseSplashAd;
import ad.sdk.AdInitializer;
import ad.sdk.FullScreenAd;
import app.ad.track.AdRiskTracker;
import app.ads.callback.OperationCallback;
import app.adsdk.init.AdSdkInitializer;
import app.device.AdSelector;
import app.device.DeviceUtils;
import app.sdk.ad.data.bean.AdParams;
import app.sdk.ad.data.bean.AdRequest;
import app.sdk.ad.data.bean.ReportBuilder;

public class CsjUnFullScreenAd extends BaseSplashAd implements FullScreenAd, AdInitializer,
        AdCacheManager.AdDelegate<GMFullVideoAd, FullScreenAd.FullScreenAdListener> {

    public AdCacheManager loader;

    public CsjUnFullScreenAd(AdRequest adRequest, AdParams adInfo, String posId, Activity activity) {
        super(adRequest, adInfo, posId, activity, true);
        adReport = ReportBuilder.create(adRequest, 4, getAdSlot());
        loader = new AdCacheManager<>(getAdSlot().getChannel(), 4, getAdSlot().getAdId() == null ? "" : getAdSlot().getAdId());
    }

    @Override
    public void initialize(@NonNull OperationCallback callback) {
        whenConfigLoaded(() -> loader.enqueueAdListener(this, callback));
    }

    @Override
    public void load(@NonNull FullScreenAdListener listener) {
        show(listener, false);
    }

    @Override
    public void show(@NonNull FullScreenAdListener listener, boolean fromCache) {
        scheduleTimeout();
        if (!fromCache) {
            loader.stop();
        }
        whenConfigLoaded(() -> loader.enqueue(this, listener));
    }

    /** Runs the work now when the SDK config has loaded, else once it has. */
    public final void whenConfigLoaded(Runnable work) {
        if (GMMediationAdSdk.configLoadSuccess()) {
            work.run();
            return;
        }
        GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
            @Override
            public void configLoad() {
                GMMediationAdSdk.unregisterConfigCallback(this);
                work.run();
            }
        });
    }

    @Override
    public void load(AdCacheManager.AdLoadCallback<GMFullVideoAd> callback) {
        GMFullVideoAd videoAd = new GMFullVideoAd(getActivity(), getAdSlot().getAdId());
        GMAdSlotFullVideo slot = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID(AdSdkInitializer.getInstance().getUserAgent())
                .setDownloadType(AdSdkInitializer.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1)
                .setBidNotify(true)
                .setOrientation(slotInfo.getOrientation() != 0 ? 2 : 1)
                .build();
        videoAd.loadAd(slot, new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoLoadFail(AdError adError) {
                releaseAd();
                if (callback != null) {
                    callback.onError2(adError.code, String.format("onFullVideoLoadFail,%d,%s", adError.code, adError.message));
                }
            }

            @Override
            public void onFullVideoAdLoad() {
            }

            @Override
            public void onFullVideoCached() {
                if (callback != null) {
                    callback.onSuccess2(getAdSlot().getAdId(), videoAd);
                }
            }
        });
    }

    @Override
    public void show(GMFullVideoAd videoAd, FullScreenAdListener listener) {
        releaseAd();
        if (videoAd != null && videoAd.isReady()) {
            videoAd.setFullVideoAdListener(createAdListener(videoAd, listener));
            videoAd.showFullAd(getActivity());
        } else {
            error(11400, "GMFullVideoAd is not isReady", listener);
        }
    }

    public final GMFullVideoAdListener createAdListener(GMFullVideoAd videoAd, FullScreenAdListener listener) {
        return new GMFullVideoAdListener() {
            @Override
            public void onFullVideoAdShow() {
                GMAdEcpmInfo info = videoAd.getShowEcpm();
                String platform = null;
                String showId = null;
                String ecpm = null;
                if (info != null) {
                    showId = info.getRequestId();
                    platform = DeviceUtils.normalizeChannel(info.getAdNetworkPlatformName(), info.getCustomAdNetworkPlatformName());
                    if (!DeviceUtils.isBlank(platform)) {
                        adReport.platform(platform).codeId(info.getAdNetworkRitId()).extValue("csj_un");
                    }
                    ecpm = info.getPreEcpm();
                    adReport.ecpm(ecpm);
                }
                String reqId = resolveRequestId(platform, showId);
                AdRiskTracker.getInstance().recordDisplay(reqId, 0, ecpm, platform);
                reportAdEvent("QFQRewardVideoAd", "onAdShow", "", reqId);
                AdSelector.increaseVideoCount(4);
                if (listener != null) {
                    listener.onAdCached(ecpm);
                }
            }

            @Override
            public void onFullVideoAdShowFail(AdError adError) {
                error(11400, String.format("onFullVideoAdShowFail,%d,%s", adError.code, adError.message), listener);
            }

            @Override
            public void onFullVideoAdClick() {
                reportEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                GMAdEcpmInfo info = videoAd.getShowEcpm();
                String platform = info == null ? null
                        : DeviceUtils.normalizeChannel(info.getAdNetworkPlatformName(), info.getCustomAdNetworkPlatformName());
                AdRiskTracker.getInstance().recordClick(resolveRequestId(platform, info == null ? null : info.getRequestId()), 0, platform);
                AdSdkInitializer.getInstance().onAdTrigger(platform, 4);
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
            }

            @Override
            public void onFullVideoAdClosed() {
                releaseAd();
                reportEvent("QFQRewardVideoAd", "onAdClose", "");
                String ritId = videoAd.getAdNetworkRitId();
                videoAd.destroy();
                if (listener != null) {
                    listener.onAdLoaded(ritId);
                }
            }

            @Override
            public void onVideoComplete() {
                reportEvent("QFQRewardVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onVideoError() {
                error(11400, "video error", listener);
            }

            @Override
            public void onSkippedVideo() {
                reportEvent("QFQRewardVideoAd", "onSkippedVideo", "");
                if (listener != null) {
                    listener.onSkippedVideo();
                }
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {
                reportEvent("QFQRewardVideoAd", "onRewardVerify", "");
                if (listener != null) {
                    listener.onRewardVerify();
                }
            }
        };
    }

    public final void releaseAd() {
        if (backup != null) {
            backup.cancel();
        }
    }

    @Override
    public void error(int code, String errMsg, FullScreenAdListener listener) {
        reportEvent("QFQRewardVideoAd", "onError", errMsg);
        releaseAd();
        if (listener != null) {
            listener.onAdError(code, errMsg, getAdSlot().getChannel(), getPosId());
        }
    }
}
