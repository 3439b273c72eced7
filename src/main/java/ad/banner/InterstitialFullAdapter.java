/*
 * Shows a mediation SDK interstitial full-screen ad through the BannerAd interface. Show and
 * initialize requests go to an AdCacheManager keyed by channel, type 7 and ad id. This adapter is
 * the delegate passed with each request: load fetches a GMInterstitialFullAd and reports success
 * only once it is cached and ready, and showAd attaches a listener and displays it. Both entry
 * points wait for the mediation SDK config if it has not loaded yet. The show listener fills the
 * shared adReport, records display and click in AdRiskTracker and forwards events to the caller's
 * BannerAdListener, while every error goes through notifyError.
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
import ad.sdk.BannerAd;
import app.ads.callback.OperationCallback;
import app.device.DeviceUtils;
import app.adsdk.init.AdSdkInitializer;
import app.ad.track.AdRiskTracker;

import app.sdk.ad.data.bean.AdParams;
import app.sdk.ad.data.bean.AdRequest;
import app.sdk.ad.data.bean.ReportBuilder;

public class InterstitialFullAdapter extends BaseSplashAd implements BannerAd, AdInitializer,
        AdCacheManager.AdDelegate<GMInterstitialFullAd, BannerAd.BannerAdListener> {

    /**
     * Cache manager built in the constructor; every show and initialize request is queued on it
     * with this adapter as the delegate.
     */
    public AdCacheManager loader;

    public InterstitialFullAdapter(AdRequest adRequest, AdParams adInfo, String posId, Activity activity) {
        super(adRequest, adInfo, posId, activity, true);
        // adReport is inherited; the show listener later fills in platform, code id and ecpm on
        // it.
        adReport = ReportBuilder.create(adRequest, 7, getAdSlot());
        String channel = getAdSlot().getChannel();
        String adId = getAdSlot().getAdId();
        // A null ad id becomes the empty string so the cache manager always gets a non-null key,
        // but the slot still holds null and load passes that value to the SDK.
        if (adId == null) {
            adId = "";
        }
        loader = new AdCacheManager<>(channel, 7, adId);
    }

    // 通过GMInterstitialFullAd加载全屏广告
    @Override
    public void load(final AdCacheManager.AdLoadCallback<GMInterstitialFullAd> adLoadCallback) {
        // Without an activity the SDK ad cannot be built, so failure is reported at once with code
        // 11600 and no request is made.
        if (getActivity() == null) {
            if (adLoadCallback != null) {
                adLoadCallback.onError2(11600, "activity is null");
            }
            return;
        }
        final GMInterstitialFullAd fullAd = new GMInterstitialFullAd(getActivity(), getAdSlot().getAdId());
        GMAdSlotInterstitialFull adSlot = buildAdSlot();
        fullAd.loadAd(adSlot, new GMInterstitialFullAdLoadCallback() {
            // Nothing happens on the raw load event; success is signalled only from
            // onInterstitialFullCached, so the callback gets an ad whose media is cached.
            @Override
            public void onInterstitialFullAdLoad() {
            }

            @Override
            public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                if (adLoadCallback != null) {
                    // The SDK code and message are folded into the text: code 5 with message "x"
                    // gives "onInterstitialLoadFail,5,x", while the outer code stays 11600.
                    String errMsg = String.format("onInterstitialLoadFail,%d,%s", adError.code, adError.message);
                    adLoadCallback.onError2(11600, errMsg);
                }
            }

            @Override
            public void onInterstitialFullCached() {
                // A cached ad that still reports not ready is turned into a load error instead of
                // being handed on.
                if (null != fullAd && fullAd.isReady()) {
                    if (adLoadCallback != null) {
                        adLoadCallback.onSuccess2(getAdSlot().getAdId(), fullAd);
                    }
                } else {
                    if (adLoadCallback != null) {
                        adLoadCallback.onError2(11600, "QFQInteractionAd Not Ready Error");
                    }
                }
            }
        });
    }

    // 创建穿山甲广告
    public final GMAdSlotInterstitialFull buildAdSlot() {
        // Fixed slot settings are a 600x600 image size, half volume, orientation 1 and bid notify
        // on, and the user id is the initializer's user agent value.
        GMAdSlotInterstitialFull.Builder builder = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .setVolume(0.5f)
                .setOrientation(1)
                .setBidNotify(true)
                .setUserID(AdSdkInitializer.getInstance().getUserAgent());
        // Download type is 0 only when the config's pop-confirm value is 0; any other value, for
        // example 2, gives 1.
        builder.setDownloadType(AdSdkInitializer.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1);
        return builder.build();
    }

    @Override
    public void initialize(@NonNull final OperationCallback operationCallback) {
        // If the mediation config has not loaded, queuing waits for the config callback; otherwise
        // the request is queued right away.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            // SDK配置加载成功后再处理
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // 需要移除该监听，否则会出现多次回调
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    // The callback unregisters itself before queuing, so a later config load
                    // cannot queue the same request again.
                    loader.enqueueAdListener(InterstitialFullAdapter.this, operationCallback);
                }
            });
        } else {
            loader.enqueueAdListener(this, operationCallback);
        }
    }

    // 展示广告
    @Override
    public void show(GMInterstitialFullAd fullAd, BannerAd.BannerAdListener bannerAdListener) {
        // The listener is attached before showAd so that show, click and close events are caught;
        // a null or unready ad goes to notifyError instead.
        if (null != fullAd && fullAd.isReady()) {
            fullAd.setAdInterstitialFullListener(createAdListener(fullAd, bannerAdListener));
            fullAd.showAd(getActivity());
        } else {
            error(11600, "TTInterstitialAd is not isReady", bannerAdListener);
        }
    }

    @Override
    public void show(final ViewGroup container, @NonNull final BannerAd.BannerAdListener listener) {
        // scheduleTimeout is called before the possible config wait, so it starts even when
        // queuing is deferred.
        scheduleTimeout();

        if (!GMMediationAdSdk.configLoadSuccess()) {
            // SDK配置加载成功后再处理
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // 需要移除该监听，否则会出现多次回调
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loader.enqueue(InterstitialFullAdapter.this, listener);
                }
            });
        } else {
            loader.enqueue(this, listener);
        }
    }

    public final GMInterstitialFullAdListener createAdListener(final GMInterstitialFullAd fullAd, final BannerAdListener listener) {
        return new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                // The countdown is cancelled as soon as the ad is shown.
                releaseAd();
                GMAdEcpmInfo ecpmInfo = fullAd.getShowEcpm();
                String platform = null;
                String displayAdId = null;
                String ecpmStr = null;
                if (ecpmInfo != null) {
                    // The platform is normalized from the network and custom network names.
                    // Platform, code id and ext value are written only when the result is not
                    // blank, but ecpm is written whenever ecpm info exists.
                    platform = DeviceUtils.normalizeChannel(ecpmInfo.getAdNetworkPlatformName(), ecpmInfo.getCustomAdNetworkPlatformName());
                    if (!DeviceUtils.isBlank(platform)) {
                        adReport.platform(platform)
                                .codeId(ecpmInfo.getAdNetworkRitId())
                                .extValue("csj_un");
                    }
                    // 上报ecpm
                    ecpmStr = ecpmInfo.getPreEcpm();
                    adReport.ecpm(ecpmStr);
                    displayAdId = ecpmInfo.getRequestId();
                }

                // The tracking id comes from platform and request id, and both are null when the
                // SDK returns no ecpm info.
                String adId = resolveRequestId(platform, displayAdId);
                AdRiskTracker.getInstance().recordDisplay(adId, 2, ecpmStr, platform);
                // 上报广告展示数据
                reportAdEvent("QFQInteractionFullAd", "onAdShow", "", adId);

                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onInterstitialFullShowFail(@NonNull AdError adError) {
                String errMsg = String.format("onInterstitialFullShowFail,%d,%s", adError.code, adError.message);
                error(11600, errMsg, listener);
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onInterstitialFullClick() {
                // The click is reported before the ecpm lookup, so it is sent even when ecpm info
                // is missing.
                reportEvent("QFQInteractionFullAd", "onAdClicked", "");
                GMAdEcpmInfo ecpmInfo = fullAd.getShowEcpm();
                String platform = null;
                String requestId = null;
                if (ecpmInfo != null) {
                    platform = DeviceUtils.normalizeChannel(ecpmInfo.getAdNetworkPlatformName(), ecpmInfo.getCustomAdNetworkPlatformName());
                    requestId = ecpmInfo.getRequestId();
                }

                String adId = resolveRequestId(platform, requestId);
                AdRiskTracker.getInstance().recordClick(adId, 4, platform);
                // onAdTrigger receives the platform and the same type value 7 that this adapter
                // uses for its report and cache manager.
                AdSdkInitializer.getInstance().onAdTrigger(platform, 7);
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialFullClosed() {
                // The ad is destroyed on close, so a later show needs a newly loaded ad.
                if (null != fullAd) {
                    fullAd.destroy();
                }
                if (listener != null) {
                    listener.onDismiss();
                }
            }

            @Override
            public void onVideoError() {
                error(11600, "onVideoError", listener);
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {

            }
        };
    }


    /**
     * Cancels the inherited countdown if one is set; called when the ad shows and on every error.
     */
    public final void releaseAd() {
        if (backup != null) {
            backup.cancel();
        }
    }

    @Override
    public void error(final int ret, final String errMsg, BannerAd.BannerAdListener bannerAdListener) {
        // The countdown is cancelled before reporting, and the listener receives code 11600, the
        // message, the slot channel and the position id.
        releaseAd();
        reportEvent("QFQInteractionFullAd", "onError", errMsg);

        if (bannerAdListener != null) {
            bannerAdListener.onAdError(11600, errMsg, getAdSlot().getChannel(), getPosId());
        }
    }
}
