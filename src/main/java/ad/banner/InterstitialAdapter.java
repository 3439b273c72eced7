/*
 * Loads and shows interstitial ads through the ATInterstitial API and passes their display, click,
 * close and error events to a RewardVideoListener and to the risk tracker. Each call to show
 * starts a countdown and enqueues this adapter on an AdCacheManager. The queue calls back fetchAd,
 * which loads a new ATInterstitial into a field, and showAd, which swaps in the display listener
 * from createListener and plays the ad. updatePlatform rewrites the shared adReport with channel
 * and eCPM data, but only while its platform is still "top_un". The countdown is stopped through
 * cancelPendingAd when an ad is handed over or a load or display fails.
 */
package ad.banner;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;

import ad.sdk.AdInitializer;
import ad.sdk.RewardVideoAd;
import app.ad.track.AdRiskTracker;
import app.ads.callback.OperationCallback;
import app.device.AdSelector;
import app.device.DeviceUtils;
import app.device.LogUtil;

import app.sdk.ad.data.bean.AdRequest;
import app.sdk.ad.data.bean.AdParams;
import app.sdk.ad.data.bean.ReportBuilder;

/**
 * 插屏广告适配器（AnyThink/TopOn）
 * <p>
 * 负责加载、展示插屏广告，并通过 ATAdInfo 适配不同渠道的广告信息。
 */
public class InterstitialAdapter extends BaseSplashAd implements RewardVideoAd, AdInitializer, AdCacheManager.AdDelegate<ATInterstitial, RewardVideoAd.RewardVideoListener> {

    /**
     * Holds the instance from the latest fetchAd and is replaced on each fetch. The load callback
     * reads this field rather than a local variable.
     */
    public ATInterstitial interstitialAd;
    /**
     * Queue keyed by channel, the value 5 and the ad id, with an empty string when the id is null.
     * This adapter acts as its delegate.
     */
    public AdCacheManager loader;

    public InterstitialAdapter(AdRequest slot, AdParams params, String adCode, Activity activity) {
        super(slot, params, adCode, activity, true);
        this.adReport = ReportBuilder.create(slot, 5, getAdSlot());
        this.loader = new AdCacheManager<>(getAdSlot().getChannel(), 5, getAdSlot().getAdId() == null ? "" : getAdSlot().getAdId());
    }

    /** 根据 ATAdInfo 更新渠道标识和 eCPM 等上报信息（仅当渠道为 "top_un" 时生效） */
    public final void updatePlatform(ATAdInfo adInfo) {
        if (adInfo == null) return;
        // Only a report whose platform is still "top_un" is rewritten. Once a non-blank channel
        // name has been set, later calls, such as the click after a show, change nothing. A blank
        // channel name leaves "top_un" in place, so the next call tries again.
        if (this.adReport != null && "top_un".equals(this.adReport.getPlatform())) {
            String platform = DeviceUtils.getChannelName(adInfo.getNetworkFirmId());
            if (!DeviceUtils.isBlank(platform)) {
                this.adReport.platform(platform);
            }
            // String.valueOf turns the eCPM into text. For example, 12.5 becomes "12.5".
            String ecpm = String.valueOf(adInfo.getEcpm());
            this.adReport.codeId(adInfo.getNetworkPlacementId()).ecpm(ecpm).extValue("top_un");
        }
    }

    @Override
    public void initialize(@NonNull OperationCallback callback) {
        // Enqueues directly with no SDK-config wait.
        loader.enqueueAdListener(this, callback);
    }

    @Override
    public void load(RewardVideoAd.RewardVideoListener listener) {
        // load passes preloadOnly false, so loading always stops the loader's current work first.
        show(listener, false);
    }

    @Override
    public void show(RewardVideoAd.RewardVideoListener listener, boolean preloadOnly) {
        scheduleTimeout();
        if (!preloadOnly) {
            loader.stop();
        }
        loader.enqueue(InterstitialAdapter.this, listener);
    }

    @Override
    public void show(ATInterstitial ad, RewardVideoAd.RewardVideoListener listener) {
        // The countdown stops as soon as an ad arrives. Setting the display listener replaces the
        // load listener from fetchAd on this instance, and an unready ad goes to handleError with
        // code 12500.
        cancelPendingAd();
        if (ad != null && ad.isAdReady()) {
            ad.setAdListener(createListener(listener));
            ad.show(getActivity());
        } else {
            error(12500, "ATInterstitial is not isReady", listener);
        }
    }

    @Override
    public void load(AdCacheManager.AdLoadCallback<ATInterstitial> callback) {
        // The new instance is stored and its listener attached before load(), so load callbacks
        // can find both.
        interstitialAd = new ATInterstitial(getActivity(), getAdSlot().getAdId());
        interstitialAd.setAdListener(new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // Readiness is checked again after the load callback. A loaded but unready ad is
                // reported to the queue as error 12300.
                if (interstitialAd != null && interstitialAd.isAdReady()) {
                    if (callback != null) {
                        callback.onSuccess2(getAdSlot().getAdId(), interstitialAd);
                    }
                } else {
                    if (callback != null) {
                        callback.onError2(12300, "QFQInteractionAd Not Ready Error");
                    }
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // A failed load stops the countdown. The message looks like
                // "errCode:2001,errMsg:<full error info>", built from the ad error.
                cancelPendingAd();
                if (callback != null) {
                    callback.onError2(12300, String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo()));
                }
            }

            @Override public void onInterstitialAdShow(ATAdInfo atAdInfo) {}
            @Override public void onInterstitialAdClicked(ATAdInfo atAdInfo) {}
            @Override public void onInterstitialAdClose(ATAdInfo atAdInfo) {}
            @Override public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {}
            @Override public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {}
            @Override public void onInterstitialAdVideoError(AdError adError) {}
            @Override public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {}
            @Override public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {}
        });
        interstitialAd.load();
    }

    public final void cancelPendingAd() {
        if (backup != null) {
            backup.cancel();
        }
    }

    public final ATInterstitialExListener createListener(RewardVideoAd.RewardVideoListener listener) {
        // Display-time listener. The load callbacks here only log or do nothing, because loading
        // was already handled by the listener from fetchAd.
        return new ATInterstitialExListener() {
            @Override public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {}

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {}

            @Override
            public void onInterstitialAdLoaded() {
                LogUtil.logInfo("InteractionAd_TAG", "onInterstitialAdLoaded");
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                LogUtil.logInfo("QfqAdInfo", "fullscreen:" + atAdInfo.toString());
                LogUtil.logInfo("QfqAdInfo", "fullscreen adcode:" + slotInfo.getAdCode() + " code:" + getAdSlot().getAdId());
                // The platform used for tracking comes straight from the channel name, even when
                // it is blank. updatePlatform separately decides whether the report itself
                // changes.
                String showId = atAdInfo.getShowId();
                String ecpm = String.valueOf(atAdInfo.getEcpm());
                String platform = DeviceUtils.getChannelName(atAdInfo.getNetworkFirmId());
                updatePlatform(atAdInfo);
                {
                    String reqId = resolveRequestId(platform, showId);
                    AdRiskTracker.getInstance().recordDisplay(reqId, 1, ecpm, platform);
                    reportAdEvent("QFQFullScreenVideoAd", "onAdShow", "", reqId);
                }
                // Each display raises the video counter and sends the eCPM text to onRewardGiven.
                AdSelector.increaseVideoCount(5);
                if (listener != null) {
                    listener.onRewardGiven(String.valueOf(atAdInfo.getEcpm()));
                }
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                // updatePlatform runs first so the click event carries the channel. The listener
                // is notified before the risk tracker records the click.
                updatePlatform(atAdInfo);
                reportEvent("QFQFullScreenVideoAd", "onAdClicked", "");
                if (listener != null) {
                    listener.onAdVideoBarClick();
                }
                String showId = atAdInfo.getShowId();
                String platform = DeviceUtils.getChannelName(atAdInfo.getNetworkFirmId());
                String reqId = resolveRequestId(platform, showId);
                AdRiskTracker.getInstance().recordClick(reqId, 1, platform);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                // The close is passed to the caller as onAdLoaded with the slot's ad id. No close
                // event is reported and the instance is not released here.
                if (listener != null) {
                    listener.onAdLoaded(getAdSlot().getAdId());
                }
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {}

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {}

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                // The error is logged and then sent to handleError, which reports it and notifies
                // the listener.
                String msg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                LogUtil.logInfo("QfqAdInfo", "msg:" + msg);
                error(12500, msg, listener);
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {}
        };
    }

    @Override
    public void error(int errorCode, String errorMsg, RewardVideoAd.RewardVideoListener listener) {
        reportEvent("QFQFullScreenVideoAd", "onError", errorMsg);
        cancelPendingAd();
        if (listener != null) {
            listener.onError(12500, errorMsg);
        }
    }
}
