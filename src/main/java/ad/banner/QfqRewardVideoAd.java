/*
 * Plays a rewarded video through the openadsdk SDK. It uses an ad already held by VideoAdManager
 * when one is available; otherwise it requests a new one under the base class's timeout. load is
 * the entry point: it checks the SDK manager, builds the report, and then either shows at once or
 * waits for the load callback. showRewardVideo attaches interaction and download listeners that
 * report events and pass them on to the caller, and then starts playback on the UI thread. The
 * inherited countdown is cancelled when the ad shows, closes, fails to play or fails to load, and
 * closing the ad requests the next ad for the slot.
 */
package ad.banner;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import ad.sdk.FullScreenAd;
import app.ads.callback.RewardVideoListener;
import app.device.AdActivityTracker;
import app.device.DeviceUtils;
import app.device.VideoAdManager;
import app.adsdk.init.AdSdkInitializer;
import app.sdk.ad.data.bean.AdConfig;
import app.sdk.ad.data.bean.AdConfig2;
import app.sdk.ad.data.bean.AdParams;
import app.sdk.ad.data.bean.AdRequest;
import app.sdk.ad.data.bean.ReportBuilder;

public class QfqRewardVideoAd extends BaseSplashAd implements FullScreenAd {

    /**
     * Set by load, either from VideoAdManager or from the load callback; showRewardVideo uses it
     * without a null check, so it must be set before that call.
     */
    public TTRewardVideoAd rewardVideoAd;
    /**
     * packageName, appName and packageInfo are filled lazily by the resolve methods on the first
     * download event and reused after that.
     */
    public String packageName = null;
    public String appName = null;
    public PackageInfo packageInfo = null;
    /**
     * Created only when the tips option is on; otherwise it stays null, and every use below checks
     * for null.
     */
    public AdActivityTracker tipsView;


    public QfqRewardVideoAd(AdRequest slotInfo, AdParams setting, String posId, Activity context) {
        // Passes true where QfqSplashAd passes false to the same base constructor.
        super(slotInfo, setting, posId, context, true);
    }

    /**
     * The listeners are attached before the show call at the end, so every callback from that show
     * reaches them.
     */
    public final void showRewardVideo(@NonNull final FullScreenAdListener listener) {
        final AdConfig2.AdConfigModel cfg = AdSdkInitializer.getInstance().getAdConfig();
        if (cfg != null) {
            AdConfig config = cfg.getTemplate();
            // The tips tracker is attached only when the template's value is exactly "1"; a
            // missing config or template leaves it off.
            if (config != null && "1".equals(config.getShowRewardVideoTips())) {
                tipsView = new AdActivityTracker();
                tipsView.attach(getActivity());
            }
        }
        // 设置广告的交互监听回调
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
                //视频开始播放
                reportEvent("QFQRewardVideoAd", "onAdShow", "");
                // The start of playback is passed to the caller as onAdCached(null), and the
                // countdown is cancelled because the ad has now appeared.
                listener.onAdCached(null);
                if (backup != null) backup.cancel();
                applyMode(getAdSlot().getChannel(), 4);
                if (tipsView != null) tipsView.onResume();
            }

            @Override
            public void onAdVideoBarClick() {
                reportEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                listener.onAdVideoBarClick();
            }

            @Override
            public void onAdClose() {
                if (backup != null) backup.cancel();
                //视频广告关闭回调
                reportEvent("QFQRewardVideoAd", "onAdClose", "");
                // Closing is passed to the caller as onAdLoaded(null), so the caller's callback
                // names do not match the SDK's.
                listener.onAdLoaded(null);

                // Requests the next ad for this slot with no callback, so a later load can take it
                // from VideoAdManager instead of waiting.
                VideoAdManager.getInstance().loadAdIfValid(slotInfo, getAdSlot(), 4, null);
                if (tipsView != null) tipsView.onPageHide();
            }

            @Override
            public void onVideoComplete() {
                //视频播放完毕时的回调
                reportEvent("QFQRewardVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onVideoError() {
                //播放错误时的回调
                if (backup != null) backup.cancel();
                // The ad was filled but failed to play; this is reported with code 2400, and the
                // tips tracker is destroyed.
                reportEvent("QFQRewardVideoAd", "onError", "填充成功，展示失败");
                listener.onAdError(2400, "填充成功，展示失败", getAdSlot().getChannel(), getPosId());
                if (tipsView != null) tipsView.onPageDestroy();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode,
                                       String errorMsg) {
                reportEvent("QFQRewardVideoAd", "onRewardVerify", rewardName);

                // Only a verified reward calls onRewardVerify; a failed check is only reported,
                // and errorCode and errorMsg are dropped.
                if (rewardVerify) {
                    listener.onRewardVerify();
                }
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
            }

            @Override
            public void onSkippedVideo() {
                reportEvent("QFQRewardVideoAd", "onSkippedVideo", "");
                listener.onSkippedVideo();
                if (tipsView != null) tipsView.onDetach();
            }
        });


        // 设置sdk和app下载的监听回调(Set the listener callback of sdk and app download)
        rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }


            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                // A download failure reaches the caller as a cache error with code 2400.
                reportEvent("QFQRewardVideoAd", "onDownloadFailed", String.format("%s,%s", fileName, appName));
                listener.onCacheError(2400, "应用下载异常");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                // The detail string is file,package,app; for example, a.apk with unreadable
                // archive info and an SDK app name of Shop gives "a.apk,-,Shop".
                reportEvent("QFQRewardVideoAd", "onDownloadFinished", String.format("%s,%s,%s", fileName, resolvePackageName(fileName), resolveAppName(fileName, appName)));
                listener.onDownloadFinished();
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                reportEvent("QFQRewardVideoAd", "onInstalled", String.format("%s,%s,%s", fileName, resolvePackageName(fileName), resolveAppName(fileName, appName)));
                listener.onInstalled();
            }

        });

        //展示广告
        getActivity().runOnUiThread(() -> rewardVideoAd.showRewardVideoAd(getActivity()));
    }

    @Override
    public void show(@NonNull FullScreenAdListener listener, boolean shk) {
        // Showing always goes through load, which uses an ad from VideoAdManager when one is
        // available.
        load(listener);
    }

    @Override
    public void load(@NonNull FullScreenAdListener listener) {
        // Without the SDK manager, this fails with code 2400 before any report is created.
        if (AdSdkInitializer.getInstance().getTtAdManager() == null) {
            listener.onAdError(2400, "sdk is uninitialized", getAdSlot().getChannel(), getPosId());
            return;
        }

        adReport = ReportBuilder.create(slotInfo, 4, getAdSlot());
        // Tries the ad held for this slot by VideoAdManager first.
        rewardVideoAd = VideoAdManager.getInstance().popRewardAd(getAdSlot());
        if (rewardVideoAd == null) {
            // The timeout starts only when a new request is needed; an ad already held is shown
            // without one.
            scheduleTimeout();
            VideoAdManager.getInstance().loadAdIfValid(slotInfo, getAdSlot(), 4, new RewardVideoListener() {
                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    rewardVideoAd = ad;
                    showRewardVideo(listener);
                }

                @Override
                public void onRewardVideoError(int code, String msg) {
                    // A load failure cancels the timeout and reaches the caller with code 2400 and
                    // the SDK's message.
                    if (backup != null) backup.cancel();
                    reportEvent("QFQRewardVideoAd", "onError", msg);
                    listener.onAdError(2400, msg, getAdSlot().getChannel(), getPosId());
                }
            });
        } else {
            showRewardVideo(listener);
        }
    }


    /**
     * Returns the stored name if it is set. Otherwise it reads the name from the downloaded
     * archive and falls back to "-" when none is found, so later calls skip the lookup. An
     * exception leaves the field as it was.
     */
    public final String resolvePackageName(String fileName) {
        try {
            if (!DeviceUtils.isBlank(packageName)) return packageName;
            if (packageInfo == null)
                packageInfo = DeviceUtils.getArchivePackageInfo(AdSdkInitializer.getInstance().getContext(), fileName);
            packageName = packageInfo != null ? packageInfo.packageName : null;
            if (DeviceUtils.isBlank(packageName)) packageName = "-";
        } catch (Exception e) {
        }
        return packageName;
    }

    /**
     * Prefers the label of the archive's application, then the SDK-supplied def. The first
     * non-blank result is kept for later calls, and any exception replaces it with def.
     */
    public final String resolveAppName(String fileName, String def) {
        try {
            if (DeviceUtils.isBlank(appName)) {
                if (packageInfo == null)
                    packageInfo = DeviceUtils.getArchivePackageInfo(AdSdkInitializer.getInstance().getContext(), fileName);

                if (packageInfo != null) {
                    PackageManager pm = AdSdkInitializer.getInstance().getContext().getPackageManager();
                    appName = String.valueOf(pm.getApplicationLabel(packageInfo.applicationInfo));
                }
                if (DeviceUtils.isBlank(appName)) appName = def;
            }
        } catch (Exception e) {
            appName = def;
        }
        return appName;
    }
}
