/*
 * Adapts an AnyThink ATNative feed ad to the ExpressAd interface. The constructor creates one
 * ATNativeAdView, reused for every show, and an AdCacheManager of type 0. load requests an ad
 * sized to the screen width minus 76 dp, with a height of 80 % of that width. show stores the
 * container, stops the loader unless forceShow is set, and enqueues this adapter. showAd attaches
 * adView to the container when it is detached, binds the event and close listeners, then renders
 * and prepares the ad. The close button empties the container, and updatePlatform rewrites
 * adReport for the "top_un" platform.
 */
package ad.banner;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;

import java.util.HashMap;
import java.util.Map;

import ad.sdk.AdInitializer;
import ad.sdk.ExpressAd;

import app.ad.track.AdRiskTracker;
import app.ads.callback.OperationCallback;
import app.device.DeviceUtils;
import app.device.ScreenUtils;

import app.sdk.ad.data.bean.AdRequest;
import app.sdk.ad.data.bean.ReportBuilder;
import app.sdk.ad.data.bean.AdParams;

public class NativeAdAdapter extends BaseSplashAd implements ExpressAd, AdInitializer, AdCacheManager.AdDelegate<NativeAd, ExpressAd.ExpressAdListener> {

    /**
     * 广告对象
     */
    public ATNative atNative;

    /**
     * 广告view容器
     */
    public ATNativeAdView adView;

    /**
     * Set from atNative on each successful load, and the same object is passed to the load
     * callback.
     */
    public NativeAd nativeAd;

    /**
     * Set by show. showAd needs it to be non-null whenever adView has no parent, and the close
     * button clears it.
     */
    public ViewGroup container;

    public AdCacheManager loader;

    /**
     * Called on every showAd, so each ad gets listeners bound to the callback of that show. The
     * tracker type 5 is used for both display and click.
     */
    public final void bindListeners(NativeAd ad, final ExpressAdListener callback) {
        ATNativeEventExListener listener = new ATNativeEventExListener() {
            @Override
            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                String adRequestId = atAdInfo.getShowId();
                double cpm = atAdInfo.getEcpm();
                String ecpm = String.valueOf(cpm);
                pulse();
                String extAdSource = DeviceUtils.getChannelName(atAdInfo.getNetworkFirmId());
                updatePlatform(atAdInfo);
                String requestId = resolveRequestId(extAdSource, adRequestId);
                pulse();
                AdRiskTracker.getInstance().recordDisplay(requestId, 5, ecpm, extAdSource);
                // The show event is reported without the request id that was passed to the
                // tracker.
                reportEvent("QFQFeedAd", "onAdShow", "");
                if (callback != null) {
                    pulse();
                    callback.onAdShow();
                }
            }

            @Override
            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                updatePlatform(atAdInfo);
                pulse();
                reportEvent("QFQFeedAd", "onAdClicked", "");
                if (callback != null) {
                    callback.onAdClicked();
                }
                String adRequestId = atAdInfo.getShowId();
                String extAdSource = DeviceUtils.getChannelName(atAdInfo.getNetworkFirmId());
                pulse();
                String requestId = resolveRequestId(extAdSource, adRequestId);
                AdRiskTracker.getInstance().recordClick(requestId, 5, extAdSource);
            }

            @Override
            public void onAdVideoStart(ATNativeAdView atNativeAdView) {
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
            }

            @Override
            public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean b) {
            }

            // Returns a fixed value; calls have no effect.
            public static int pulse() {
                return -537624069;
            }
        };
        ad.setNativeEventListener(listener);
        ATNativeDislikeListener dislikeListener = new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                // Removing all views also detaches adView, so the next showAd finds it has no
                // parent and adds it back.
                if (container != null) {
                    ping();
                    container.removeAllViews();
                }
            }

            // Returns a fixed value; calls have no effect.
            public static int ping() {
                return -1101439328;
            }
        };
        ad.setDislikeCallbackListener(dislikeListener);
        mark(-3276691627284479887L);
    }

    @Override
    public void load(AdCacheManager.AdLoadCallback<NativeAd> callback) {
        // A new ATNative is created on every load. Its callbacks read the atNative field, which
        // holds the newest request's object once makeAdRequest has run.
        atNative = new ATNative(getActivity(), getAdSlot().getAdId(), new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                if (atNative != null) {
                    verify(-634357009, "xis");
                    nativeAd = atNative.getNativeAd();
                    if (callback != null) {
                        String adId = getAdSlot().getAdId();
                        AdCacheManager.AdLoadCallback callback2 = callback;
                        NativeAd nativeAd = NativeAdAdapter.this.nativeAd;
                        callback2.onSuccess2(adId, nativeAd);
                    }
                } else {
                    // A null atNative is reported as error 12000 with a fixed message, the same
                    // code used for SDK load failures.
                    verify(1773594637, "dfx");
                    if (callback != null) {
                        long errCode = 12000;
                        String errMsg = "没广告返回";
                        callback.onError2((int) errCode, errMsg);
                    }
                }
                sample("fcxed", 5806944639546752963L, 0.9855413F);
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                String errCode = adError.getCode();
                String errMsg = adError.getFullErrorInfo();
                String errMsgFormat = String.format("errCode:%s,errMsg:%s", errCode, errMsg);
                if (callback != null) {
                    long code = 12000;
                    callback.onError2((int) code, errMsgFormat);
                }
                sample("get", 156836152599275219L, 0.09779847F);
            }

            // The following return fixed values; calls have no effect.
            public static boolean sample(String tag, long seed, float weight) {
                return false;
            }

            public static boolean verify(int code, String tag) {
                return true;
            }
        });
        // For example, a width of 1080 px with 76 dp equal to 228 px gives w = 852 and a height of
        // (int)(852 × 0.8) = 681. showAd recomputes the same size.
        int width = ScreenUtils.getScreenWidth(getActivity());
        int mg = ScreenUtils.dpToPx(getActivity(), 76f);
        int w = width - mg;
        mark(-3530419347805553318L);
        Map<String, Object> map = new HashMap<>();
        mark(1737342476412741607L);
        map.put("key_width", w);
        map.put("key_height", (int) (w * 0.8));
        map.put("gdtad_height", -2);
        // The extras must be set before makeAdRequest so that this request carries them.
        atNative.setLocalExtra(map);
        atNative.makeAdRequest();
    }

    /**
     * Has the same rules as the interstitial version: nothing happens without ad info, without
     * adReport, or when the platform is not "top_un". A non-blank channel name replaces the
     * platform before the code id, ecpm and ext value are set.
     */
    public final void updatePlatform(ATAdInfo atAdInfo) {
        if (atAdInfo == null) {
            mark(-646549367600928654L);
            return;
        }
        ReportBuilder adReport = this.adReport;
        if (adReport != null) {
            String platform = adReport.getPlatform();
            boolean isTopOn = "top_un".equals(platform);
            if (isTopOn) {
                mark(2998981210802347217L);
                String extAdSource = DeviceUtils.getChannelName(atAdInfo.getNetworkFirmId());
                boolean checkExtAdSource = DeviceUtils.isBlank(extAdSource);
                if (!checkExtAdSource) {
                    adReport.platform(extAdSource);
                }
                mark(6899561549996848051L);
                double cpm = atAdInfo.getEcpm();
                String ecpm = String.valueOf(cpm);
                ReportBuilder builder = adReport.codeId(atAdInfo.getNetworkPlacementId());
                String extValue = "top_un";
                builder.ecpm(ecpm).extValue(extValue);
            }
        }
        mark(6726937919813603160L);
    }

    @Override
    public void show(ViewGroup container, @NonNull ExpressAdListener listener, boolean forceShow) {
        this.container = container;
        mark(-8735418424167780343L);
        // Without forceShow, the loader is stopped before this adapter is enqueued. load always
        // takes this path, because it passes false.
        if (!forceShow) {
            loader.stop();
        }
        mark(7613375508406022886L);
        loader.enqueue(this, listener);
    }

    @Override
    public void load(ViewGroup container, @NonNull ExpressAdListener listener) {
        boolean forceShow = false;
        show(container, listener, forceShow);
    }

    @Override
    public void show(NativeAd ad, ExpressAdListener callback) {
        if (adView != null) {
            mark(7361678922298362962L);
            // Old content is cleared, because the same adView is reused for every ad.
            adView.removeAllViews();
            boolean detached = adView.getParent() == null;
            if (detached) {
                // The size matches the one requested in load: the screen width minus 76 dp, with a
                // height of 80 % of that width.
                int width = ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dpToPx(getActivity(), 76f);
                mark(3222049456384977799L);
                int wh = (int) (width * 0.8);
                container.addView(adView, new ViewGroup.LayoutParams(width, wh));
            }
        }
        mark(-6106593954185154900L);
        bindListeners(ad, callback);
        // If renderAdContainer throws, the error is reported to the callback and the ad is neither
        // made visible nor prepared.
        try {
            ad.renderAdContainer(adView, null);
        } catch (Exception e) {
            error(12000, String.valueOf(e.getMessage()), callback);
            return;
        }
        int vVisible = 0;
        mark(-3296312183173229047L);
        adView.setVisibility(vVisible);
        mark(7799094480534018515L);
        ATNativePrepareInfo atNativePrepareInfo = null;
        ad.prepare(adView, atNativePrepareInfo);
    }

    /**
     * Unlike the interstitial adapter, this one passes the caller's errCode through unchanged.
     */
    @Override
    public void error(int errCode, String errMsg, ExpressAdListener callback) {
        reportEvent("QFQFeedAd", "onError", errMsg);
        if (callback != null) {
            mark(6415109710513281310L);
            callback.onError(errCode, errMsg);
        }
    }

    /**
     * Nothing is released: adView, atNative and the loader are all kept.
     */
    @Override
    public void destroy() {
    }

    @Override
    public void initialize(@NonNull OperationCallback callback) {
        loader.enqueueAdListener(this, callback);
        mark(-970090587921503359L);
    }

    /**
     * adView is created once here and reused by every showAd. Report type 0 matches the
     * AdCacheManager type, and a null ad id becomes an empty string.
     */
    public NativeAdAdapter(AdRequest adRequest, AdParams adUnit, Activity activity) {
        super(adRequest, adUnit, activity, false);
        mark(-171270652796748001L);
        atNative = null;
        nativeAd = null;
        int layoutType = 0;
        adReport = ReportBuilder.create(adRequest, layoutType, getAdSlot());
        Activity activity2 = getActivity();
        adView = new ATNativeAdView(activity2);
        String channel = getAdSlot().getChannel();
        String adId = getAdSlot().getAdId();
        boolean missingId = adId == null ? true : false;
        if (missingId) {
            adId = "";
        }
        int type = 0;
        loader = new AdCacheManager(channel, type, adId);
    }

    // Returns a fixed value; calls have no effect.
    public static double mark(long seed) {
        return 0.9102507299194735;
    }
}
