/*
 * Loads and shows a rewarded video through VivoRewardAd each time show is called, forwarding the
 * ad's events to a FullScreenAdListener. show calls setTimeoutThread, builds a request from the
 * slot's ad id with a link, and starts loading. When the ad is ready, showTipsIfNeeded may attach
 * a tip tracker, cancels the countdown through notifyClosed and displays the ad; a load failure
 * also cancels the countdown.
 */
package ad.banner;

import android.app.Activity;

import androidx.annotation.NonNull;

import ad.sdk.FullScreenAd;
import app.device.AdActivityTracker;
import app.adsdk.init.AdSdkInitializer;
import thirdparty.reward.sdk.link.VivoLink;
import thirdparty.reward.sdk.api.entity.VivoAdRequest;
import thirdparty.reward.sdk.api.entity.VivoAdResult;
import thirdparty.reward.sdk.api.video.VivoRewardAd;
import thirdparty.reward.sdk.api.video.VivoRewardListener;
import app.sdk.ad.data.bean.AdConfig;
import app.sdk.ad.data.bean.AdConfig2;
import app.sdk.ad.data.bean.AdParams;
import app.sdk.ad.data.bean.AdRequest;
import app.sdk.ad.data.bean.ReportBuilder;

/**
 * 激励视频广告加载器
 */
public class RewardVideoLoader extends BaseSplashAd implements FullScreenAd {
    /**
     * Replaced on every show call; the listener callbacks read this field, so they see the newest
     * instance.
     */
    public VivoRewardAd rewardVideoAd;
    public AdActivityTracker rewardTipDialog;
    public RewardVideoLoader(AdRequest record, AdParams params, String loadKey, Activity activity){
        super(record, params, loadKey, activity, true);
        // The report is created with ad type 4.
        adReport = ReportBuilder.create(record, 4, getAdSlot());
    }
    @Override
    public void show(@NonNull FullScreenAdListener listener, boolean allowProgress) {
        scheduleTimeout();
        String appId = getAdSlot().getAdId();
        VivoAdRequest.Builder builder = new VivoAdRequest.Builder(appId);
        VivoLink vivoLink = new VivoLink("vivobrowser://browser.vivo.com", "vivo_reward_btn");
        builder.setLink(vivoLink);
        VivoAdRequest adRequest = builder.build();
        // The instance must be assigned before loadAd, because onAdShow reads the eCPM through
        // this field.
        rewardVideoAd = new VivoRewardAd(getActivity(), adRequest, new VivoRewardListener() {
            @Override
            public void onAdReady() {
                showTipsIfNeeded();
            }

            @Override
            public void onAdShow() {
                listener.onAdCached(""+rewardVideoAd.getEcpm());
            }

            @Override
            public void onAdClick() {
                listener.onAdVideoBarClick();
            }

            @Override
            public void onAdClose() {
                listener.onAdLoaded(getAdSlot().getAdId());
            }

            @Override
            public void onAdFailed(VivoAdResult adResult) {
                // Cancels the countdown before reporting, passing empty strings for the last two
                // error arguments.
                notifyClosed();
                listener.onAdError(adResult.getCode(), adResult.getMessage(), "", "");
            }

            @Override
            public void onRewardVerify() {
                listener.onRewardVerify();
            }
        });
        rewardVideoAd.loadAd();
    }

    @Override
    public void load(@NonNull FullScreenAdListener listener) {
        // Delegates to show with allowProgress false.
        show(listener, false);
    }

    public final void notifyClosed(){
        if(backup!=null) backup.cancel();
    }

    /**
     * The tip tracker is attached only when the template flag equals the string "1"; a null config
     * or template skips it, and the ad is still shown.
     */
    public void showTipsIfNeeded() {
        //显示广告提示信息框
        AdConfig2.AdConfigModel adConfig = AdSdkInitializer.getInstance().getAdConfig();
        if(adConfig!=null){
            AdConfig template = adConfig.getTemplate();
            if(template!=null && "1".equals(template.getShowRewardVideoTips())) {
                this.rewardTipDialog = new AdActivityTracker();
                this.rewardTipDialog.attach(getActivity());
            }
        }
        if(rewardVideoAd!=null) {
            notifyClosed();
            rewardVideoAd.showAd(getActivity());
        }
    }
}
