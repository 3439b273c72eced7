/*
 * Requests one portrait splash ad from the openadsdk SDK and passes the result to a
 * SplashLoadListener, which puts the ad view into the caller's container and relays later events.
 * show builds a fresh report record first. It then stops with failure code 2100 if the SDK manager
 * is missing or the container is not visible, and only then starts the load. The public shown flag
 * is shared with SplashInteractionListener, so the one-time info callback fires at most once for
 * each instance.
 */
package ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;

import ad.sdk.SplashAd;
import app.adsdk.init.AdSdkInitializer;
import app.sdk.ad.data.bean.AdParams;
import app.sdk.ad.data.bean.AdRequest;
import app.sdk.ad.data.bean.ReportBuilder;

public class QfqSplashAd extends BaseSplashAd implements SplashAd {

    /**
     * Starts false and is set by SplashInteractionListener on the first onAdShow, so
     * listener.onAdInfo runs only once for this instance.
     */
    public boolean shown;

    public QfqSplashAd(AdRequest req, AdParams params, String adId, Activity activity) {
        // Passes false where QfqRewardVideoAd passes true to the same base constructor.
        super(req, params, adId, activity, false);
        shown = false;
    }

    /**
     * Asks for a single ad at 1080x1920 in vertical orientation, tagged with the request's user ID
     * so the SDK can attribute it.
     */
    public final AdSlot buildAdSlot(AdRequest request, String qfqAdId) {
        return new AdSlot.Builder()
                .setCodeId(qfqAdId)
                .setAdCount(1)
                /**开屏广告尺寸为竖屏9:16*/
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(1080, 1920)
                .setMediaExtra("media_extra")
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .setUserID(request.getUserId())
                .build();
    }

    @Override
    public void load(ViewGroup view, @NonNull SplashAdListener listener) {
        // Loading and showing are one step here: show starts the request, and the ad view is added
        // to the container as soon as it arrives.
        show(view, listener, false);
    }


    @Override
    public void show(ViewGroup view, @NonNull SplashAdListener listener, boolean shk) {
        // A new report is built on every call, before either early return below.
        adReport = ReportBuilder.create(slotInfo, 1, getAdSlot());

        /**检测ttAdManager,并且通过他获取TTAdNative对象*/
        if (AdSdkInitializer.getInstance().getTtAdManager() == null) {
            reportEvent("QFQSplashAd", "onError", "qfq尚未初始化");
            listener.onAdFailed(2100, "启动图异常", getPosId());
            return;
        }

        // A hidden container fails at once with code 2100 instead of loading an ad that could not
        // be seen.
        if (view.getVisibility() != View.VISIBLE) {
            reportEvent("QFQSplashAd", "onError", "容器view不可见");
            listener.onAdFailed(2100, "启动图容器必须可见", getPosId());
            return;
        }
        TTAdNative ttan = AdSdkInitializer.getInstance().getTtAdManager().createAdNative(getActivity());

        reportEvent("QFQSplashAd", "OnAdRequest", "");
        /**加载开屏广告*/
        ttan.loadSplashAd(buildAdSlot(slotInfo, getAdSlot().getAdId()), new SplashLoadListener(this, view, listener), 5000);
    }

}
