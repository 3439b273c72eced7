/*
 * Loads one express banner through the TT ad SDK and puts its rendered view into the caller's
 * container. show makes sure the SDK's ad manager exists, creates the native loader once, rebuilds
 * the event report and accepts only render type 1. loadAd then requests one ad with a slot from
 * buildSlot, binds interaction, dislike and download listeners to it and calls render. Every
 * outcome is recorded through reportEvent and passed on to the NativeAdListener, and destroy
 * releases the last loaded ad.
 */
package ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ad.sdk.NativeAd2;
import app.adsdk.init.AdSdkInitializer;
import app.device.ScreenUtils;
import app.sdk.ad.data.bean.AdParams;
import app.sdk.ad.data.bean.AdRequest;
import app.sdk.ad.data.bean.ReportBuilder;

public class TtBannerAd extends BaseSplashAd implements NativeAd2
{
    public TTAdNative adNative;
    public TTNativeExpressAd expressAd;

    public TtBannerAd(AdRequest request, AdParams initParam, Activity activity)
    {
        super(request, initParam, activity, false);
    }

    public final void bindExpressAd(TTNativeExpressAd ad, final ViewGroup container, final NativeAdListener listener)
    {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type)
            {
                TtBannerAd.this.reportEvent("QFQBannerAd", "onAdClicked", "");
                listener.onAdClicked();
            }

            @Override
            public void onAdShow(View view, int type)
            {
                TtBannerAd.this.reportEvent("QFQBannerAd", "onAdShow", "");
                listener.onAdShow();
                // After each show, applyMode is called with the slot's channel and the constant 2.
                TtBannerAd.this.applyMode(TtBannerAd.this.getAdSlot().getChannel(), 2);
            }

            @Override
            public void onRenderFail(View view, String msg, int code)
            {
                // The SDK's message is recorded, but the listener always receives code 2200 and a
                // fixed message.
                TtBannerAd.this.reportEvent("QFQBannerAd", "onRenderFail", msg);
                listener.onError(2200, "banner广告异常");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height)
            {
                // The view reaches the container only here, after render() succeeds; clearing the
                // container first leaves exactly one banner in it.
                container.removeAllViews();
                container.addView(view);
            }
        });

        // The dislike handler is bound before rendering, so it is in place when the view appears.
        this.bindDislike(this.getActivity(), ad, container, listener);

        // Interaction type 4: the ad downloads an app.
        if (ad.getInteractionType() == 4)
        {
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle()
                {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName)
                {
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName)
                {
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName)
                {
                    TtBannerAd.this.reportEvent("QFQBannerAd", "onDownloadFailed", String.format("%s,%s", fileName, appName));
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName)
                {
                    TtBannerAd.this.reportEvent("QFQBannerAd", "onDownloadFinished", String.format("%s,%s", fileName, appName));
                }

                @Override
                public void onInstalled(String fileName, String appName)
                {
                    TtBannerAd.this.reportEvent("QFQBannerAd", "onInstalled", String.format("%s,%s", fileName, appName));
                }
            });
        }
    }

    public final void bindDislike(Activity activity, TTNativeExpressAd ad, final ViewGroup container, final NativeAdListener listener)
    {
        // Without an activity no dislike callback is set, and the close-reason flow never runs.
        if (activity == null)
        {
            return;
        }
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback()
        {
            @Override
            public void onSelected(int id, String dismiss_string, boolean enforce)
            {
                // Choosing a dislike reason removes the banner and tells the listener onAdLoaded
                // rather than an error; the listener may be null on this path.
                container.removeAllViews();
                if (listener != null)
                {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onCancel()
            {
            }

            @Override
            public void onShow()
            {
            }
        });
    }

    public final AdSlot buildSlot(AdRequest request, String adId)
    {
        AdSlot.Builder builder = new AdSlot.Builder();
        builder.setCodeId(adId).setAdCount(1).setSupportDeepLink(true);

        // The express size is set only for render type 1: the requested width is adapted to the
        // screen by ScreenUtils, and the height is passed unchanged.
        if (this.getAdSlot().getRenderType() == 1)
        {
            int width = ScreenUtils.adaptWidth(this.getActivity(), request.getAdWidth());
            builder.setExpressViewAcceptedSize(width, request.getAdHeight());
        }

        return builder.build();
    }

    public final void loadAd(final ViewGroup container, final NativeAdListener listener)
    {
        // slotInfo is the request held by BaseAd; its width and height feed the slot size.
        AdSlot slot = this.buildSlot(this.slotInfo, this.getAdSlot().getAdId());
        this.adNative.loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message)
            {
                TtBannerAd.this.reportEvent("QFQBannerAd", "onError", message);
                listener.onError(2200, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list)
            {
                // A null or empty result is handled like a load failure, with code 2200.
                if (list == null || list.size() == 0)
                {
                    listener.onError(2200, "banner广告异常");
                    return;
                }

                // Only the first ad is used, and keeping it in expressAd lets destroy release it
                // later.
                TtBannerAd.this.expressAd = list.get(0);
                TtBannerAd.this.bindExpressAd(TtBannerAd.this.expressAd, container, listener);

                // The result of render() arrives in the onRenderSuccess or onRenderFail handler
                // bound above.
                TtBannerAd.this.expressAd.render();
            }
        });
    }

    @Override
    public void destroy()
    {
        if (this.expressAd != null)
        {
            this.expressAd.destroy();
        }
    }

    @Override
    public void show(ViewGroup container, @NonNull NativeAdListener listener)
    {
        // Nothing can load without the SDK's ad manager, so the listener gets code 2200 right
        // away.
        if (AdSdkInitializer.getInstance().getTtAdManager() == null)
        {
            listener.onError(2200, "banner广告异常");
            return;
        }
        if (this.adNative == null)
        {
            // The loader is created from the current activity on the first show and reused on
            // later ones.
            this.adNative = AdSdkInitializer.getInstance().getTtAdManager().createAdNative(this.getActivity());
        }

        // The report is rebuilt on every show, so each attempt records its events with fresh data.
        this.adReport = ReportBuilder.create(this.slotInfo, 2, this.getAdSlot());
        // Only express rendering (render type 1) is supported.
        if (this.getAdSlot().getRenderType() == 1)
        {
            this.loadAd(container, listener);
        } else
        {
            listener.onError(2201, "渲染方式异常");
        }
    }
}
