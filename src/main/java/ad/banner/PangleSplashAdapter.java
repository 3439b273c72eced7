/*
 * Loads and shows a Pangle (GMSplashAd) splash ad inside a container supplied by the caller, and
 * turns the SDK's callbacks into calls on the app's SplashAd listener. load delegates to show,
 * which checks the container, builds a GMAdSlotSplash, optionally pairs it with a fallback slot
 * and starts loading with a SplashLoadCallback. On success that callback calls showAd, which
 * attaches the lifecycle listener and renders into splashContainer. show stores splashContainer
 * and showAd reads it later, so show must run first. Every failure goes through notifyError, and
 * clicks and shows also feed the risk tracker and the reporting helpers inherited from
 * BaseSplashAd.
 */
package ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import ad.sdk.SplashAd;
import app.adsdk.init.AdSdkInitializer;
import app.ad.track.AdRiskTracker;
import app.device.AdSelector;
import app.device.DeviceUtils;
import app.device.ScreenUtils;

import app.sdk.ad.data.bean.AdParams;
import app.sdk.ad.data.bean.AdRequest;
import app.sdk.ad.data.bean.ReportBuilder;

/**
 * 穿山甲（Pangle）开屏广告适配器
 *
 * 将穿山甲的开屏广告包装为统一的SplashAd接口。
 * 使用GMSplashAd处理开屏加载，支持竞价通知。
 *
 */
public class PangleSplashAdapter extends BaseSplashAd implements SplashAd {

    /** 开屏内容展示容器 */
    public ViewGroup splashContainer;

    /** 展示信息是否已回调（只回调一次） */
    public boolean adShown = false;

    /**
     * 构造函数
     *
     * @param adRequest  请求参数
     * @param adParams   广告位参数
     * @param posName    广告位ID
     * @param activity   Activity引用
     */
    public PangleSplashAdapter(AdRequest adRequest, AdParams adParams, String posName, Activity activity) {
        // Passes false for needBak, so the base class creates no backup timer and scheduleTimeout
        // does nothing for this adapter.
        super(adRequest, adParams, posName, activity, false);

        // 初始化上报构建器
        adReport = ReportBuilder.create(adRequest, 1, getAdSlot());
    }

    /**
     * 检查配置是否强制走瀑布流
     */
    public final boolean isForceWaterfall() {
        // True only when the config flag equals exactly 1; any other value, including 0, lets show
        // build the fallback request info.
        return (AdSdkInitializer.getInstance().getAdConfig().getIsForceWaterfall() == 1);
    }

    /**
     * 通知错误回调
     *
     * @param errorCode  错误码
     * @param msg        错误消息
     * @param listener   广告监听器
     */
    public void notifyError(int errorCode, String msg, SplashAd.SplashAdListener listener) {
        // The report always runs, even with a null listener; the errorCode argument is not
        // forwarded, so listeners always receive 11100.
        reportEvent("QFQSplashAd", "onError", msg);
        if (listener != null) {
            listener.onAdFailed(11100, msg, getPosId());
        }
    }

    /**
     * 展示广告
     * 处理开屏广告的各种生命周期回调
     *
     * @param splashAd 穿山甲开屏广告对象
     * @param listener 广告监听器
     */
    public void showAd(final GMSplashAd splashAd, final SplashAd.SplashAdListener listener) {

        // 设置开屏广告监听器
        splashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdClicked() {
                // getShowEcpm can return null, in which case platform and request ID stay null and
                // resolveRequestId falls back to a generated ID.
                GMAdEcpmInfo adEcpm = splashAd.getShowEcpm();
                String platform = null;
                String reqId = null;
                if (adEcpm != null) {
                    reqId = adEcpm.getRequestId();
                    platform = DeviceUtils.normalizeChannel(adEcpm.getAdNetworkPlatformName(), adEcpm.getCustomAdNetworkPlatformName());
                }
                // When the SDK gives no ID, clicks and shows both resolve to the same cached ID,
                // so a click pairs with its show in the risk tracker.
                reqId = resolveRequestId(platform, reqId);

                // 上报广告风控点击事件
                AdRiskTracker.getInstance().recordClick(reqId, 3, platform);
                reportEvent("QFQSplashAd", "onAdClicked", "");
                AdSdkInitializer.getInstance().onAdTrigger(platform, 1);
                // 通知广告点击
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdDismiss() {
                // 广告关闭时按超时回调
                reportEvent("QFQSplashAd", "onAdTimeOver", "");
                if (listener != null) {
                    // A dismiss is delivered as onTimeout, while an explicit skip is delivered as
                    // onAdClosed below, so listeners can tell the two apart.
                    listener.onTimeout();
                }
            }

            @Override
            public void onAdShow() {
                GMAdEcpmInfo adEcpm = splashAd.getShowEcpm();
                String platform = null;
                String reqId = null;
                String ecpm = null;
                String slotId = null;
                if (adEcpm != null) {
                    platform = DeviceUtils.normalizeChannel(adEcpm.getAdNetworkPlatformName(), adEcpm.getCustomAdNetworkPlatformName());
                    slotId = adEcpm.getAdNetworkRitId();
                    if (!DeviceUtils.isBlank(platform)) {
                        // Platform, slot and extValue are written into the shared adReport only
                        // when a platform name was resolved, so later reports built from it carry
                        // them; the eCPM is set whenever eCPM info exists.
                        adReport.platform(platform).codeId(slotId).extValue("csj_un");
                    }
                    reqId = adEcpm.getRequestId();
                    ecpm = adEcpm.getPreEcpm();
                    adReport.ecpm(ecpm);
                }
                reqId = resolveRequestId(platform, reqId);

                // 上报广告风控展示事件
                AdRiskTracker.getInstance().recordDisplay(reqId, 3, ecpm, platform);
                // Uses the request ID variant so the show report carries the resolved ID.
                reportAdEvent("QFQSplashAd", "onAdShow", "", reqId);
                // 首次展示时回调广告信息
                if (listener != null) {
                    // adShown makes onAdInfo fire at most once per adapter even if onAdShow
                    // repeats; it is set only when a listener exists.
                    if (!adShown) {
                        listener.onAdInfo(slotId, ecpm);
                        adShown = true;
                    }
                }
            }

            @Override
            public void onAdShowFail(AdError adError) {
                // Example: code 1 with message "err" becomes "onAdShowFail,1,err".
                String message = String.format("onAdShowFail,%d,%s", adError.code, adError.message);
                notifyError(11100, message, listener);
            }

            @Override
            public void onAdSkip() {
                // 通知广告关闭
                reportEvent("QFQSplashAd", "onAdSkip", "");
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

        });

        // 展示广告（需要将广告视图添加到容器中）
        if ((splashContainer.getWindowVisibility() == View.VISIBLE) && (splashContainer.getVisibility() == View.VISIBLE)) {
            splashAd.showAd(splashContainer);
        } else {
            notifyError(11100, "sdk检测容器不可见", listener);
        }

    }

    /**
     * 加载开屏广告
     *
     * @param parentView     父容器
     * @param adSplashListener 广告监听器
     */
    @Override
    public void load(ViewGroup parentView, @NonNull SplashAd.SplashAdListener adSplashListener) {
        // Load and show are the same operation here: the ad is rendered as soon as loading
        // succeeds.
        show(parentView, adSplashListener, true);
    }

    @Override
    public void show(final ViewGroup container, @NonNull final SplashAd.SplashAdListener listener, final boolean needTimer) {

        // 记录请求开始
        reportEvent("QFQSplashAd", "OnAdRequest", "");

        // 保存容器引用
        splashContainer = container;

        // 检查容器可见性
        if (container.getVisibility() != View.VISIBLE) {
            // Fails before any SDK object is created; only the container's own visibility is
            // checked here, not its window's.
            notifyError(11100, "启动图容器必须可见", listener);
            return;
        }

        // 创建穿山甲开屏广告对象
        final GMSplashAd splashAd = new GMSplashAd(getActivity(), getAdSlot().getAdId());

        // A width or height of 0 in the request means full screen size; for example, adWidth 0 on
        // a 1080-pixel-wide screen yields 1080, while 720 is kept as is.
        int adw = slotInfo.getAdWidth() == 0 ? ScreenUtils.getScreenWidth(getActivity()) : slotInfo.getAdWidth();
        int adh = slotInfo.getAdHeight() == 0 ? ScreenUtils.getScreenHeight(getActivity()) : slotInfo.getAdHeight();

        // 构建开屏广告位参数
        final GMAdSlotSplash.Builder splashSlotBuilder = new GMAdSlotSplash.Builder()
                .setImageAdSize(adw, adh)
                .setMuted(false)
                .setVolume(1.0f)
                // 开屏广告超时时间（毫秒）
                .setTimeOut(10 * 1000)
                // 下载按钮类型
                .setSplashButtonType(1)
                // 下载类型：按弹窗确认配置设置
                .setDownloadType(AdSdkInitializer.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1)
                .setBidNotify(true)
                .setExtraObject("loaderId", String.valueOf(splashAd.hashCode()));

        // The slot carries the hash code of the GMSplashAd created above as its loaderId extra,
        // tying the slot to that ad object.
        final GMAdSlotSplash gmSplashAdSlot = splashSlotBuilder.build();


        // In forced-waterfall mode no fallback request info is built, and null is passed to
        // loadAd.
        final PangleNetworkRequestInfo pangleAdRequestInfo;
        if (!isForceWaterfall()) {
            String adId = AdSelector.getPlatformId("csj");
            String adBottomId = null;
            if ((AdSdkInitializer.getInstance().getAdConfig().getCsj_unEnable() != null) && !DeviceUtils.isBlank(AdSdkInitializer.getInstance().getAdConfig().getCsj_unEnable().getSplashBottomCode())) {
                adBottomId = AdSdkInitializer.getInstance().getAdConfig().getCsj_unEnable().getSplashBottomCode();
            }
            // Outside forced-waterfall mode both the csj platform ID and the splash bottom code
            // are required; if either is blank, loading stops with an error before any request is
            // made.
            if (DeviceUtils.isBlank(adId) || DeviceUtils.isBlank(adBottomId)) {
                notifyError(11100, "兜底广告位为空", listener);
                return;
            }

            pangleAdRequestInfo = new PangleNetworkRequestInfo(adId, adBottomId);
        } else {
            pangleAdRequestInfo = null;
        }

        // The callback holds this adapter, the listener and the ad, so load results flow back into
        // showAd or notifyError.
        splashAd.loadAd(gmSplashAdSlot, pangleAdRequestInfo, new SplashLoadCallback(this, listener, splashAd));
    }
}
