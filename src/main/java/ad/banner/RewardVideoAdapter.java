/*
 * Shows a rewarded video from an ad aggregation SDK through the FullScreenAd interface. Show
 * requests go to an AdCacheManager keyed by channel, type 4 and ad id. This adapter is the
 * delegate that loads an ATRewardVideoAd and later shows it. The load listener only reports load
 * success or failure. Before showing, that listener is replaced by one that fills the shared
 * adReport, records display and click in AdRiskTracker, counts the video and forwards events to
 * the caller's FullScreenAdListener. When the config asks for tips, an AdActivityTracker is
 * attached to the activity and told about play start, failure and close.
 */
package ad.banner;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;

import java.util.HashMap;
import java.util.Map;

import ad.sdk.AdInitializer;
import ad.sdk.FullScreenAd;
import app.ads.callback.OperationCallback;
import app.device.AdActivityTracker;
import app.device.AdSelector;
import app.device.DeviceUtils;
import app.device.LogUtil;
import app.adsdk.init.AdSdkInitializer;
import app.ad.track.AdRiskTracker;

import app.sdk.ad.data.bean.AdConfig;
import app.sdk.ad.data.bean.AdConfig2;
import app.sdk.ad.data.bean.AdParams;
import app.sdk.ad.data.bean.AdRequest;
import app.sdk.ad.data.bean.ReportBuilder;

public class RewardVideoAdapter extends BaseSplashAd implements FullScreenAd, AdInitializer,
        AdCacheManager.AdDelegate<ATRewardVideoAd, FullScreenAd.FullScreenAdListener> {

    /**
     * Cache manager built in the constructor; show requests are queued on it with this adapter as
     * the delegate.
     */
    public AdCacheManager loader;
    public static final String TAG = "i";
    /**
     * Created and attached in showAd only when the template's showRewardVideoTips is "1"; the
     * listener null-checks it because it may never be set.
     */
    public AdActivityTracker tipsHelper;

    public RewardVideoAdapter(AdRequest adRequest, AdParams adInfo, String posId, Activity activity) {
        super(adRequest, adInfo, posId, activity, true);
        // adReport is inherited; reportAdInfo later rewrites its platform, code id, ecpm and ext
        // value.
        adReport = ReportBuilder.create(adRequest, 4, getAdSlot());
        String channel = getAdSlot().getChannel();
        String adId = getAdSlot().getAdId();
        // A null ad id becomes the empty string so the cache manager always gets a non-null key.
        if (adId == null) {
            adId = "";
        }
        loader = new AdCacheManager<>(channel, 4, adId);
    }

    @Override
    public void initialize(@NonNull OperationCallback operationCallback) {
        // Unlike the interstitial adapter, initialization is queued at once without waiting for
        // any SDK config.
        loader.enqueueAdListener(this, operationCallback);
    }

    @Override
    public void load(final AdCacheManager.AdLoadCallback callback) {
        ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(getActivity(), getAdSlot().getAdId());
        // Only the loaded and failed events matter here; playback events are left empty because
        // showAd installs its own listener before showing.
        rewardVideoAd.setAdListener(new ATRewardVideoExListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // 广告加载完成
                if (callback != null) {
                    // Success passes the slot's ad id and the ad object, and unlike failure it
                    // leaves the countdown running.
                    callback.onSuccess2(getAdSlot().getAdId(), rewardVideoAd);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError error) {
                // The countdown is cancelled on load failure even when no callback was given.
                releaseAd();
                if (callback != null) {
                    // 广告加载失败
                    String errMsg = String.format("errCode:%s,errMsg:%s", error.getCode(), error.getFullErrorInfo());
                    callback.onError2(12400, errMsg);
                    LogUtil.logInfo("QfqAdInfo", "onRewardedVideoAdFailed:"+ errMsg);
                    LogUtil.logInfo(TAG, "onRewardedVideoAdFailed callback is not null");
                } else {
                    LogUtil.logInfo(TAG, "onRewardedVideoAdFailed callback is null");
                }
            }

            @Override
            public void onAgainReward(ATAdInfo atAdInfo) {
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError error, ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError error, ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
            }
        });
        // 加载广告
        Map<String, Object> object = new HashMap<String, Object>();
        // The initializer's user agent value is sent as user_id in the local extras, set before
        // load so that the request carries it.
        object.put("user_id", AdSdkInitializer.getInstance().getUserAgent());
        rewardVideoAd.setLocalExtra(object);
        rewardVideoAd.load();
    }

    @Override
    public void show(@NonNull final FullScreenAdListener listener, boolean fromCache) {
        // A fresh show (fromCache false) calls loader.stop() before queuing, while a cached show
        // is queued straight onto the existing loader.
        scheduleTimeout();
        if (!fromCache) {
            loader.stop();
        }
        loader.enqueue(this, listener);
    }

    @Override
    public void load(@NonNull final FullScreenAdListener listener) {
        // load is a fresh show and behaves the same as show(listener, false).
        show(listener, false);
    }

    @Override
    public void show(final ATRewardVideoAd rewardVideoAd, final FullScreenAdListener listener) {
        AdConfig2.AdConfigModel adConfigModel = AdSdkInitializer.getInstance().getAdConfig();
        if (adConfigModel != null) {
            AdConfig topbuzzAdConfig = adConfigModel.getTemplate();
            // The tips tracker needs a non-null config, a non-null template and a
            // showRewardVideoTips value of exactly "1".
            if (topbuzzAdConfig != null && "1".equals(topbuzzAdConfig.getShowRewardVideoTips())) {
                tipsHelper = new AdActivityTracker();
                tipsHelper.attach(getActivity());
            }
        }
        // 表示广告资源可用，可以直接show广告
        if (rewardVideoAd != null && rewardVideoAd.checkAdStatus().isReady()) {
            releaseAd();
            rewardVideoAd.setAdListener(createVideoListener(listener));
            rewardVideoAd.show(getActivity());
        } else {
            error(12400, "TopOnRewardAd is not isReady", listener);
        }
    }

    public final ATRewardVideoExListener createVideoListener(final FullScreenAdListener listener) {
        return new ATRewardVideoExListener() {
            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                // Play start counts as the display. It fills adReport through reportAdInfo,
                // derives the tracking id from the channel name and show id, records the display
                // and increments AdSelector's video count.
                LogUtil.logInfo("QfqAdInfo", "reward:"+ atAdInfo.toString());
                String adId = atAdInfo.getShowId();
                String ecpm = String.valueOf(atAdInfo.getEcpm());
                int channelId = atAdInfo.getNetworkFirmId();
                // The network firm id is mapped to a channel name through DeviceUtils, the same
                // mapping used by reportAdInfo and the click handler.
                String platform = DeviceUtils.getChannelName(channelId);
                reportAdInfo(atAdInfo);
                adId = resolveRequestId(platform, adId);
                AdRiskTracker.getInstance().recordDisplay(adId, 0, ecpm, platform);
                reportAdEvent("QFQRewardVideoAd", "onAdShow", "", adId);
                AdSelector.increaseVideoCount(4);
                if (listener != null) {
                    // The ecpm is passed as text; an ecpm of 12.5 arrives as "12.5".
                    listener.onAdCached(String.valueOf(atAdInfo.getEcpm()));
                    LogUtil.logInfo(TAG, "onRewardedVideoAdPlayStart listener is not null");
                } else {
                    LogUtil.logInfo(TAG, "onRewardedVideoAdPlayStart listener is null");
                }
                releaseAd();
                // The tips tracker resumes once playback has started.
                if (tipsHelper != null) {
                    tipsHelper.onResume();
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                LogUtil.logInfo(TAG, "onRewardedVideoAdPlayEnd");

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError error, ATAdInfo atAdInfo) {
                // Playback failure goes through notifyError with code 12400, and the tips tracker
                // is then destroyed.
                String errMsg = String.format("errCode:%s,errMsg:%s", error.getCode(), error.getFullErrorInfo());
                error(12400, errMsg, listener);
                if (tipsHelper != null) {
                    tipsHelper.onPageDestroy();
                }
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                // Close cancels the countdown and reports onAdClose. It then passes the network
                // placement id to listener.onAdLoaded and hides the tips tracker.
                releaseAd();
                reportEvent("QFQRewardVideoAd", "onAdClose", "");
                if (listener != null) {
                    listener.onAdLoaded(atAdInfo.getNetworkPlacementId());
                    LogUtil.logInfo(TAG, "onRewardedVideoAdClosed listener is not null");
                } else {
                    LogUtil.logInfo(TAG, "onRewardedVideoAdClosed listener is null");
                }
                if (tipsHelper != null) {
                    tipsHelper.onPageHide();
                }
            }

            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError error, ATAdInfo atAdInfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo atAdInfo) {

            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
            }

            @Override
            public void onAgainReward(ATAdInfo atAdInfo) {

            }

            // Load failure is not handled here because this listener is installed only once the ad
            // is ready.
            @Override
            public void onRewardedVideoAdFailed(AdError error) {
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                // reportAdInfo runs first so the report holds the network data before the click
                // event is reported.
                reportAdInfo(atAdInfo);
                reportEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                if (listener != null) {
                    listener.onAdVideoBarClick();
                    LogUtil.logInfo(TAG, "onRewardedVideoAdPlayClicked listener is not null");
                } else {
                    LogUtil.logInfo(TAG, "onRewardedVideoAdPlayClicked listener is null");
                }

                String adId = atAdInfo.getShowId();
                int channelId = atAdInfo.getNetworkFirmId();
                String platform = DeviceUtils.getChannelName(channelId);
                // The click is recorded in AdRiskTracker under the same kind of id as the display:
                // the channel name combined with the show id.
                adId = resolveRequestId(platform, adId);
                AdRiskTracker.getInstance().recordClick(adId, 0, platform);
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }
        };
    }

    /**
     * Null info is ignored. The report is rewritten only while its platform is still "top_un".
     * Once a non-blank channel name replaces it, later calls change nothing, but a blank name
     * keeps "top_un", so the next call refreshes code id, ecpm and ext value again.
     */
    public final void reportAdInfo(ATAdInfo atAdInfo) {
        if (atAdInfo == null) {
            return;
        }
        if (adReport != null) {
            if ("top_un".equals(adReport.getPlatform())) {
                int seedId = atAdInfo.getNetworkFirmId();
                String name = DeviceUtils.getChannelName(seedId);
                if (!DeviceUtils.isBlank(name)) {
                    adReport.platform(name);
                }
                String ecpm = String.valueOf(atAdInfo.getEcpm());
                adReport.codeId(atAdInfo.getNetworkPlacementId())
                        .ecpm(ecpm)
                        .extValue("top_un");
            }
        }
    }

    /**
     * Cancels the inherited countdown if one is set; called on show, play start, close, load
     * failure and errors.
     */
    public final void releaseAd() {
        if (backup != null) {
            backup.cancel();
        }
    }

    @Override
    public void error(final int ret, final String errMsg, FullScreenAdListener fullScreenAdListener) {
        // The error is reported before the countdown is cancelled, and the listener receives code
        // 12400, the message, the slot channel and the position id.
        reportEvent("QFQRewardVideoAd", "onError", errMsg);

        releaseAd();
        if (fullScreenAdListener != null) {
            fullScreenAdListener.onAdError(12400, errMsg, getAdSlot().getChannel(), getPosId());
        }
    }
}
