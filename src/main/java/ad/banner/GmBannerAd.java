/*
 * Loads a banner through the mediation SDK and puts its view into the container stored by show.
 * show needs the initializer's TT ad manager, keeps the container, and waits through
 * loadWhenConfigReady until the SDK configuration is available. loadBanner then creates a fresh
 * GMBannerAd, attaches show, click and failure handlers, and loads it. The report built in the
 * constructor is filled in at show time with the serving network's platform, code id and eCPM.
 * Failures are recorded through reportEvent and passed to the NativeAdListener with fixed codes.
 */
package ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

import ad.sdk.NativeAd2;
import app.adsdk.init.AdSdkInitializer;
import app.device.DeviceUtils;
import app.sdk.ad.data.bean.AdParams;
import app.sdk.ad.data.bean.AdRequest;
import app.sdk.ad.data.bean.ReportBuilder;

public class GmBannerAd extends BaseSplashAd implements NativeAd2
{
    public ViewGroup container;
    public GMBannerAd bannerAd;
    private GMSettingConfigCallback configCallback;

    public GmBannerAd(AdRequest request, AdParams initParam, Activity activity)
    {
        super(request, initParam, activity, false);
        this.adReport = ReportBuilder.create(request, 2, this.getAdSlot());
    }

    // The mediation SDK can only load once its configuration is available.
    public final void loadWhenConfigReady(final NativeAdListener listener)
    {
        if (GMMediationAdSdk.configLoadSuccess())
        {
            this.loadBanner(listener);
        } else
        {
            // Until configLoad fires, the request waits in this callback, which then starts
            // loadBanner with the same listener.
            this.configCallback = new GMSettingConfigCallback() {
                @Override
                public void configLoad()
                {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    if (GmBannerAd.this.configCallback == this)
                    {
                        GmBannerAd.this.configCallback = null;
                    }
                    GmBannerAd.this.loadBanner(listener);
                }
            };
            GMMediationAdSdk.registerConfigCallback(this.configCallback);
        }
    }

    public final void loadBanner(final NativeAdListener listener)
    {
        // Each load creates a new banner object and replaces the field, so destroy reaches only
        // the latest one.
        this.bannerAd = new GMBannerAd(this.getActivity(), this.getAdSlot().getAdId());

        // The size, refresh and close-button settings are fixed, and bid notification is turned
        // on.
        GMAdSlotBanner slot = new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                .setImageAdSize(600, 90)
                .setRefreshTime(30)
                .setAllowShowCloseBtn(true)
                .setBidNotify(true)
                .build();

        this.bannerAd.setAdBannerListener(new GMBannerAdListener()
        {
            @Override
            public void onAdOpened()
            {
            }

            @Override
            public void onAdClosed()
            {
            }

            @Override
            public void onAdLeftApplication()
            {
            }

            @Override
            public void onAdShow()
            {
                // getShowEcpm describes the network that actually served the shown ad.
                GMAdEcpmInfo ecpmInfo = bannerAd.getShowEcpm();
                String adUnitId = null;
                if (ecpmInfo != null)
                {
                    String channel = DeviceUtils.normalizeChannel(ecpmInfo.getAdNetworkPlatformName(),
                            ecpmInfo.getCustomAdNetworkPlatformName());
                    // A blank normalized channel leaves the report's platform and code id as they
                    // were.
                    if (!DeviceUtils.isBlank(channel))
                    {
                        adReport.platform(channel)
                                .codeId(ecpmInfo.getAdNetworkRitId()).extValue("csj_un");
                    }
                    // The request id is passed on as the ad unit id; without eCPM info it stays
                    // null and no eCPM is recorded.
                    adUnitId = ecpmInfo.getRequestId();
                    adReport.ecpm(ecpmInfo.getPreEcpm());
                }
                GmBannerAd.this.reportAdEvent("QFQBannerAd", "onAdShow", "", adUnitId);
                listener.onAdShow();
            }

            @Override
            public void onAdClicked()
            {
                GmBannerAd.this.reportEvent("QFQBannerAd", "onAdClicked", "");
                GMAdEcpmInfo ecpmInfo = bannerAd.getShowEcpm();
                if (ecpmInfo != null)
                {
                    String channel = DeviceUtils.normalizeChannel(ecpmInfo.getAdNetworkPlatformName(),
                            ecpmInfo.getCustomAdNetworkPlatformName());
                    // Unlike onAdShow, the initializer is notified here even when the channel is
                    // blank.
                    AdSdkInitializer.getInstance().onAdTrigger(channel, 2);
                }
                listener.onAdClicked();
            }

            @Override
            public void onAdShowFail(@NonNull AdError adError)
            {
                GmBannerAd.this.reportEvent("QFQBannerAd", "onRenderFail", adError.message);
                // A show failure is recorded under onRenderFail and sent on with code 11200, while
                // load failures use 2200.
                listener.onError(11200, "banner广告异常");
            }
        });

        this.bannerAd.loadAd(slot, new GMBannerAdLoadCallback()
        {
            @Override
            public void onAdLoaded()
            {
                // A missing container or banner view counts as a failure; the return after addView
                // skips the error path.
                if (container != null)
                {
                    container.removeAllViews();
                    View view = bannerAd.getBannerView();
                    if (view != null)
                    {
                        container.addView(view);
                        return;
                    }
                }

                GmBannerAd.this.reportEvent("QFQBannerAd", "onRenderFail", "banner广告异常");
                listener.onError(2200, "banner广告异常");
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdError adError)
            {
                GmBannerAd.this.reportEvent("QFQBannerAd", "onRenderFail", "banner广告异常");
                // The SDK's own error message is not passed on, and the listener gets a fixed
                // message instead.
                listener.onError(2200, "banner广告异常");
            }
        });
    }

    @Override
    public void destroy()
    {
        if (this.configCallback != null)
        {
            GMMediationAdSdk.unregisterConfigCallback(this.configCallback);
            this.configCallback = null;
        }
        if (this.bannerAd != null)
        {
            this.bannerAd.destroy();
        }
    }

    @Override
    public void show(ViewGroup container, NativeAdListener listener)
    {
        if (AdSdkInitializer.getInstance().getTtAdManager() == null)
        {
            listener.onError(11200, "banner广告异常");
            return;
        }

        // The container is stored before loading because onAdLoaded reads this field, not the
        // parameter.
        this.container = container;
        this.loadWhenConfigReady(listener);
    }
}
