/*
 * Shows splash ads from ATSplashAd behind the app's SplashAd interface, using an AdCacheManager of
 * type 1 for queueing. show(container, ...) stores the container, rejects an invisible one and
 * queues this slot as the delegate. load(callback) builds an ATSplashAd whose listener reports
 * only load success or failure, and sizes the stored container to the full display.
 * show(ATSplashAd, listener) then swaps in a display listener and shows the ad into that
 * container. load reads splashContainer directly, so show(container, ...) must run before it.
 */
package ad.banner;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import ad.sdk.AdInitializer;
import ad.sdk.SplashAd;
import app.ad.track.AdRiskTracker;
import app.ads.callback.OperationCallback;
import app.sdk.ad.data.bean.AdParams;
import app.sdk.ad.data.bean.AdRequest;
import app.sdk.ad.data.bean.ReportBuilder;
import app.device.DeviceUtils;
import app.device.LogUtil;

public class SplashAdSlot extends BaseSplashAd implements SplashAd, AdInitializer, AdCacheManager.AdDelegate<ATSplashAd, SplashAd.SplashAdListener> {

    private static final String TAG = "Splash_TopOn";
    /**
     * Holds the ad from the latest load call. The load listener passes this field to the callback,
     * not a local, so a newer load replaces the ad that a pending success reports.
     */
    public ATSplashAd splashAd;
    public AdCacheManager<ATSplashAd, SplashAdListener> loader;
    /**
     * Set by show(container, ...) and read by load and by the failure paths of the load listener.
     */
    public ViewGroup splashContainer;
    /**
     * Becomes true after the first display and is never reset, so this instance shows at most one
     * ad; onAdShow also sends onAdInfo only when this flag is already true.
     */
    public boolean shown = false;

    /**
     * The report and the loader both use type 1 here. A null ad id is passed to the loader as an
     * empty string.
     */
    public SplashAdSlot(AdRequest adRequest, AdParams adParams, String originalChannel, Activity activity) {
        super(adRequest, adParams, activity, false);
        adReport = ReportBuilder.create(adRequest, 1, getAdSlot());
        String adId = getAdSlot().getAdId();
        loader = new AdCacheManager<>(getAdSlot().getChannel(), 1,
                adId == null ? "" : adId);
    }

    @Override
    public void initialize(@NonNull OperationCallback callback) {
        loader.enqueueAdListener(this, callback);
    }

    @Override
    public void load(ViewGroup container, @NonNull SplashAdListener splashAdListener) {
        // A plain load goes through show with isLoad false, so it also stops the loader before
        // queueing.
        show(container, splashAdListener, false);
    }

    @Override
    public void show(ViewGroup container, @NonNull SplashAdListener splashAdListener, boolean isLoad) {
        reportEvent("QFQSplashAd", "OnAdRequest", "");
        // The container is stored before the visibility check, so even a call rejected with 12100
        // replaces the container that later loads use.
        splashContainer = container;
        if (splashContainer.getVisibility() != View.VISIBLE) {
            splashAdListener.onAdFailed(12100, "启动图容器必须可见", getPosId());
            return;
        }

        if (!isLoad) {
            loader.stop();
        }
        loader.enqueue(this, splashAdListener);
    }


    @Override
    public void load(AdCacheManager.AdLoadCallback<ATSplashAd> callback) {
        LogUtil.logInfo(TAG, "loadAdAsync");
        // This listener covers only the load phase: results go to callback, and the display
        // callbacks are left empty because show swaps in the listener from createListener.
        ATSplashExListener listener = new ATSplashExListener() {

            @Override
            public void onAdLoaded(boolean b) {
                if (callback != null) {
                    callback.onSuccess2(getAdSlot().getAdId(), splashAd);
                }
            }

            @Override
            public void onAdLoadTimeout() {
                // When a container exists, the failure is posted to its message queue, which is
                // the UI thread; otherwise it is reported at once on the SDK's calling thread.
                if (splashContainer != null) {
                    splashContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onError2(12100, "topon 超时");
                            }
                        }
                    });
                } else {
                    if (callback != null) {
                        callback.onError2(12100, "topon 超时");
                    }
                }
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onNoAdError(AdError adError) {
                if (callback != null) {
                    // For example, code 4001 with full info X gives "errCode:4001,errMsg:X", which
                    // is sent with code 12100.
                    final String errorMsg = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                    if (splashContainer != null) {
                        splashContainer.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onError2(12100, errorMsg);
                                }
                            }
                        });
                    } else {
                        if (callback != null) {
                            callback.onError2(12100, errorMsg);
                        }
                    }
                }
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {

            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {

            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {

            }
        };

        splashAd = new ATSplashAd(getActivity(), getAdSlot().getAdId(), listener, 10000, null);

        //  设置容器宽/高
        ViewGroup.LayoutParams layoutParams = splashContainer.getLayoutParams();
        layoutParams.width = getActivity().getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getActivity().getResources().getDisplayMetrics().heightPixels;

        // 开启广告点击二次确认
        Map<String, Object> map = new HashMap<>();
        map.put("key_width", layoutParams.width);
        map.put("key_height", layoutParams.height);
        map.put("ad_click_confirm_status", true);
        splashAd.setLocalExtra(map);

        splashAd.loadAd();
    }

    /**
     * Builds the display-phase listener for one caller. Show and click events update the report,
     * record to AdRiskTracker under type 2 and tell the caller; dismissal is reported to the
     * caller as onTimeout.
     */
    public final ATSplashExListener createListener(final SplashAdListener listener) {
        return new ATSplashExListener() {
            @Override
            public void onAdLoaded(boolean b) {

            }

            @Override
            public void onAdLoadTimeout() {
            }

            @Override
            public void onNoAdError(AdError adError) {

            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onAdShow(@NonNull ATAdInfo atAdInfo) {
                LogUtil.logInfo("QfqAdInfo", "AdId:" + getAdSlot().getAdId() + " splash:" + atAdInfo.toString());
                LogUtil.logInfo(TAG, "onAdShow");
                // The show id serves as the request id and is resolved through resolveRequestId
                // together with the network's channel name before tracking.
                final String requestId = atAdInfo.getShowId();
                final String ecpmPreView = String.valueOf(atAdInfo.getEcpm());
                final String originalChannel = DeviceUtils.getChannelName(atAdInfo.getNetworkFirmId());

                // reportAdInfo runs before reportAdEvent, so the event carries the network
                // platform, placement id and eCPM.
                reportAdInfo(atAdInfo);

                String realRequestId = resolveRequestId(originalChannel, requestId);
                AdRiskTracker.getInstance().recordDisplay(realRequestId, 3, ecpmPreView, originalChannel);
                reportAdEvent("QFQSplashAd", "onAdShow", "", realRequestId);
                if (listener != null && shown) {
                    listener.onAdInfo(null, ecpmPreView);
                }
            }


            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
                reportAdInfo(atAdInfo);
                reportEvent("QFQSplashAd", "onAdClicked", "");
                if (listener != null) {
                    listener.onAdClicked();
                }
                String requestId = atAdInfo.getShowId();
                String originalChannel = DeviceUtils.getChannelName(atAdInfo.getNetworkFirmId());
                String realRequestId = resolveRequestId(originalChannel, requestId);
                AdRiskTracker.getInstance().recordClick(realRequestId, 3, originalChannel);
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                LogUtil.logInfo(TAG, "onAdDismiss");
                reportAdInfo(atAdInfo);
                reportEvent("QFQSplashAd", "onAdTimeOver", "");
                if (listener != null) {
                    listener.onTimeout();
                }
            }
        };
    }

    /**
     * Acts only while the report's platform is "top_un". A non-blank network channel name replaces
     * that platform, and the placement id and eCPM are copied in either case.
     */
    public final void reportAdInfo(ATAdInfo adInfo) {

        if (adInfo == null) return;

        if (adReport != null && "top_un".equals(adReport.getPlatform())) {
            String adName = adInfo.getNetworkPlacementId();
            String originalChannel = DeviceUtils.getChannelName(adInfo.getNetworkFirmId());

            // 修正名字
            if (!DeviceUtils.isBlank(originalChannel)) {
                adReport.platform(originalChannel);
            }

            String ecpm = String.valueOf(adInfo.getEcpm());
            // 更新上报信息
            adReport.codeId(adName).ecpm(ecpm).extValue("top_un");
        }
    }

    @Override
    public void show(ATSplashAd splashAd, SplashAdListener listener) {
        // Repeated calls do nothing. If the reflective swap fails, the stack trace is printed and
        // the ad still shows with its load listener, whose display callbacks do nothing.
        if (!shown) {
            try {
                // 通过反射替换广告内部的监听器
                Field field = splashAd.getClass().getDeclaredField("mListener");
                field.setAccessible(true);
                field.set(splashAd, createListener(listener));
            } catch (NoSuchFieldException | IllegalAccessException exception) {
                exception.printStackTrace();
            }
            LogUtil.logInfo(TAG, "showAd in");
            splashAd.show(getActivity(), splashContainer);
            shown = true;
        }
    }

    @Override
    public void error(int errorCode, String message, SplashAdListener listener) {
        reportEvent("QFQSplashAd", "onError", message);
        if (listener != null) {
            listener.onAdFailed(12100, message, getPosId());
        }
    }
}
