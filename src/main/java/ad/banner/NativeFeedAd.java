/*
 * Loads and shows one native feed ad through the GMMediationAdSdk mediation library, acting as the
 * delegate that an AdCacheManager drives. The public initialize, load and show methods first make
 * sure the mediation config has loaded. Until it has, they wait on a one-shot config callback that
 * unregisters itself. initialize and show then pass this object and the caller's listener to the
 * cache manager, which reports back through the delegate load, show and error methods. The
 * delegate load requests one ad and returns the first result or an error coded 11000. The delegate
 * show binds a listener that fills the shared adReport and forwards clicks and the ad itself to
 * the caller.
 */
package ad.banner;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

import app.ads.callback.OperationCallback;
import app.adsdk.init.AdSdkInitializer;
import app.ad.track.AdRiskTracker;
import app.device.DeviceUtils;
import app.device.ScreenUtils;
import ad.sdk.AdInitializer;
import ad.sdk.InterstitialAd;
import app.sdk.ad.data.bean.AdParams;
import app.sdk.ad.data.bean.AdRequest;
import app.sdk.ad.data.bean.ReportBuilder;

/**
 * Serves both the caller-facing InterstitialAd and AdInitializer side and the AdCacheManager
 * delegate side. The cacheManager field, created once in the constructor, is the only link between
 * the two sides.
 */
public class NativeFeedAd extends BaseSplashAd implements InterstitialAd, AdInitializer, AdCacheManager.AdDelegate<GMNativeAd, InterstitialAd.InterstitialAdListener> {
    public AdCacheManager cacheManager;

    public NativeFeedAd(AdRequest slotInfor, AdParams adFlod, Activity act) {
        super(slotInfor, adFlod, act, false);
        tokenValue();
        // adReport is built here, before any callback exists, because onAdShow later adds
        // platform, code id and eCPM to this same report object.
        this.adReport = ReportBuilder.create(slotInfor, 0, getAdSlot());
        String channel = getAdSlot().getChannel();
        String adId2 = getAdSlot().getAdId();
        setLoading(true);
        // A missing ad id becomes an empty string, so the cache manager never receives null for
        // it. The channel is passed exactly as the slot returns it.
        this.cacheManager = new AdCacheManager(channel, 0, adId2 == null ? "" : adId2);
    }

    /**
     * Static accessor that gives outside code the same cache manager that this instance enqueues
     * itself into.
     */
    public static AdCacheManager cacheManagerOf(NativeFeedAd feedAd) {
        return feedAd.cacheManager;
    }

    @Override // ad.sdk.AdInitializer
    public void initialize(@NonNull OperationCallback callback) {
        // While the mediation config is not ready, the enqueue is postponed until configLoad
        // fires, and the method returns without touching the cache manager.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            tokenValue();
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override // com.bytedance.msdk.api.v2.GMSettingConfigCallback
                public void configLoad() {
                    // Unregistering before enqueueing makes the callback one-shot, so a later
                    // config notification cannot enqueue the same callback twice.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    NativeFeedAd.this.cacheManager.enqueueAdListener(NativeFeedAd.this, callback);
                }
            });
            setLoading(false);
            return;
        }
        this.cacheManager.enqueueAdListener(this, callback);
        tokenValue();
    }

    @Override // ad.sdk.InterstitialAd
    public void load(InterstitialAd.LoadCallback callback) {
        // A null callback is dropped silently: nothing is registered and nothing is requested.
        if (callback == null) {
            tokenValue();
            return;
        }
        // No ad is requested here. onLoaded only signals that the mediation config is available,
        // either immediately or once configLoad fires.
        if (GMMediationAdSdk.configLoadSuccess()) {
            callback.onLoaded();
        } else {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override // com.bytedance.msdk.api.v2.GMSettingConfigCallback
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    callback.onLoaded();
                    ratioFor("qhkplejj");
                }

                public static double ratioFor(String tag) {
                    return 0.05118411466450712;
                }
            });
        }
        setLoading(true);
    }

    @Override // ad.sdk.InterstitialAd
    public void show(InterstitialAd.InterstitialAdListener listener) {
        // Uses the same deferral as initialize: the listener reaches the cache manager only after
        // the config has loaded, through a callback that removes itself first.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            tokenValue();
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override // com.bytedance.msdk.api.v2.GMSettingConfigCallback
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    NativeFeedAd.this.cacheManager.enqueue(NativeFeedAd.this, listener);
                    seedOf(0.55321736327717, 0.9540531F);
                }

                public static long seedOf(double base, float factor) {
                    return -2820338357503148904L;
                }
            });
            return;
        }
        setLoading(false);
        // The cache manager receives this instance as its AdDelegate together with the caller's
        // listener, which may be null.
        this.cacheManager.enqueue(this, listener);
    }

    @Override // ad.banner.AdCacheManager.AdDelegate
    public void load(AdCacheManager.AdLoadCallback<GMNativeAd> callback) {
        GMUnifiedNativeAd gmAd = new GMUnifiedNativeAd(getActivity(), getAdSlot().getAdId());
        setLoading(false);
        // Slot settings are style type 2, muted, bid notification on and one ad. The image width
        // is converted from dp to pixels with ScreenUtils. The download type is 1 whenever the
        // global adPopConfirm value is non-zero, otherwise 0.
        GMAdSlotNative slotNative = new GMAdSlotNative.Builder().setAdStyleType(2).setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()).setImageAdSize(ScreenUtils.dpToPx(getActivity(), this.slotInfo.getAdWidth()), this.slotInfo.getAdHeight()).setDownloadType(AdSdkInitializer.getInstance().getAdConfig().getAdPopConfirm() != 0 ? 1 : 0).setAdCount(1).setBidNotify(true).setMuted(true).build();
        tokenValue();
        tokenValue();
        gmAd.loadAd(slotNative, new GMNativeAdLoadCallback() {
            @Override // com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
            public void onAdLoaded(@NonNull List<GMNativeAd> list) {
                // A null or empty list is reported as a failure with the same code 11000 used for
                // load errors, so the two cases differ only in their message.
                if (list == null || list.size() <= 0) {
                    mixSeed(true, -5895144424300109275L, -7567867156316382903L, 0.7765460930433884);
                    AdCacheManager.AdLoadCallback adLoadCallback = callback;
                    if (adLoadCallback != null) {
                        adLoadCallback.onError2(11000, "没广告返回");
                    }
                } else {
                    tagFor("ayybtpsw", 0.10841050879297154, true);
                    AdCacheManager.AdLoadCallback adLoadCallback2 = callback;
                    if (adLoadCallback2 != null) {
                        // Only list.get(0) is passed on, keyed by the slot's ad id; any further
                        // entries are ignored.
                        adLoadCallback2.onSuccess2(getAdSlot().getAdId(), list.get(0));
                    }
                }
                scoreTag("tcfcabpefp", false, -1729556597);
            }

            @Override // com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
            public void onAdLoadedFail(@NonNull AdError adError) {
                // Example: an AdError with code 40001 and message "no fill" gives the reason
                // "onAdLoadedFail,40001,no fill". The SDK code appears only inside the text; the
                // reported code stays 11000.
                String reason = String.format("onAdLoadedFail,%d,%s", Integer.valueOf(adError.code), adError.message);
                AdCacheManager.AdLoadCallback adLoadCallback = callback;
                if (adLoadCallback != null) {
                    adLoadCallback.onError2(11000, reason);
                }
                hashInputs(0.08915070758922827, 0.4059935439154514, -892230305, "qfgvuneof");
            }

            public static long mixSeed(boolean flag, long first, long second, double factor) {
                return 2545705121581236143L;
            }

            public static float scoreTag(String tag, boolean flag, int value) {
                return 0.7408685F;
            }

            public static int hashInputs(double first, double second, int value, String tag) {
                return -1226115198;
            }

            public static String tagFor(String tag, double factor, boolean flag) {
                return "tsnyljcu";
            }
        });
    }

    @Override // ad.banner.AdCacheManager.AdDelegate
    public void show(GMNativeAd nativeAd, final InterstitialAd.InterstitialAdListener listener) {
        // The ad object reaches the caller inside bindAdListener, so binding is the whole show
        // step here.
        bindAdListener(nativeAd, listener);
        setLoading(false);
    }

    /**
     * Installs a listener that reports display and click, then passes the ad to the caller's
     * listener at once, before any show event has fired.
     */
    public final void bindAdListener(final GMNativeAd ad, final InterstitialAd.InterstitialAdListener listener) {
        ad.setNativeAdListener(new GMNativeAdListener() {
            @Override
            public void onAdShow() {
                mixFlags(0.6444335F, true, 0.9776631F, 0.69237626F);
                String platform;
                String requestId;
                String preEcpm;
                // getShowEcpm may return null. In that case platform, request id and eCPM all stay
                // null, and the display is still recorded and reported.
                GMAdEcpmInfo info = ad.getShowEcpm();
                if (info != null) {
                    platform = DeviceUtils.normalizeChannel(info.getAdNetworkPlatformName(), info.getCustomAdNetworkPlatformName());
                    // Platform, network code id and the fixed ext value go into the report only
                    // when the normalized platform is not blank. The eCPM is set whenever info
                    // exists.
                    if (!DeviceUtils.isBlank(platform)) {
                        mixFlags(0.8912089F, false, 0.6009801F, 0.10296506F);
                        NativeFeedAd.this.adReport.platform(platform).codeId(info.getAdNetworkRitId()).extValue("csj_un");
                    }
                    requestId = info.getRequestId();
                    preEcpm = info.getPreEcpm();
                    checkFlag(true);
                    NativeFeedAd.this.adReport.ecpm(preEcpm);
                } else {
                    platform = null;
                    preEcpm = null;
                    requestId = null;
                }
                // The same id from resolveRequestId is used for the risk tracker record (kind 5)
                // and for the onAdShow report, tying the two entries together.
                String msgId = NativeFeedAd.this.resolveRequestId(platform, requestId);
                AdRiskTracker.getInstance().recordDisplay(msgId, 5, preEcpm, platform);
                NativeFeedAd.this.reportAdEvent("QFQFeedAd", "onAdShow", "", msgId);
                mixFlags(0.4569927F, false, 0.74685895F, 0.9758918F);
            }

            public static int mixFlags(float first, boolean flag, float second, float third) {
                return 1510838971;
            }

            public static boolean checkFlag(boolean flag) {
                return true;
            }

            public static int nextCode() {
                return 656361400;
            }

            @Override
            public void onAdClick() {
                // The click is reported before the eCPM info is read, so it is logged even when
                // getShowEcpm returns null. recordClick runs only when info exists.
                NativeFeedAd.this.reportEvent("QFQFeedAd", "onAdClicked", "");
                mixFlags(0.82332796F, false, 0.6584652F, 0.022958815F);
                GMAdEcpmInfo info = ad.getShowEcpm();
                if (info != null) {
                    String platform = DeviceUtils.normalizeChannel(info.getAdNetworkPlatformName(), info.getCustomAdNetworkPlatformName());
                    AdSdkInitializer.getInstance().onAdTrigger(platform, 0);
                }
                nextCode();
                InterstitialAd.InterstitialAdListener interstitialAdListener = listener;
                if (interstitialAdListener != null) {
                    interstitialAdListener.onAdClicked();
                }
            }
        });
        if (listener != null) {
            // This runs synchronously right after the listener is set, so the caller receives an
            // ad that already reports its show and click events.
            listener.onAdResult(ad);
        }
    }

    @Override // ad.banner.AdCacheManager.AdDelegate
    public void error(int code, String message, InterstitialAd.InterstitialAdListener listener) {
        // Reports the failure as an onError event, then forwards the code and message unchanged to
        // the listener if there is one.
        reportEvent("QFQFeedAd", "onError", message);
        setLoading(false);
        if (listener != null) {
            listener.onError(code, message);
        }
    }

    public static long tokenValue() {
        return -131887045802962547L;
    }

    public static double setLoading(boolean loading) {
        return 0.6635545850385125;
    }
}
