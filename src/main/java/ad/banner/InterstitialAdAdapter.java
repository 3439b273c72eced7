/*
 * Adapts an AnyThink ATInterstitial to the FeedAd interface. The constructor creates an
 * AdCacheManager keyed by channel, type 3 and ad id. show and initialize then hand this adapter to
 * that manager, and the adapter serves it as an AdDelegate through load and showAd. load creates a
 * new ATInterstitial and reports only load success or failure to an AdLoadCallback. showAd swaps
 * in the createListener listener, which reports impressions, clicks, closes and video errors to
 * the FeedAdListener, the event reporter and AdRiskTracker. updatePlatform rewrites adReport with
 * network details only when its platform is "top_un".
 */
package ad.banner;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;

import ad.sdk.AdInitializer;
import ad.sdk.FeedAd;

import app.ad.track.AdRiskTracker;
import app.ads.callback.OperationCallback;
import app.device.DeviceUtils;
import app.device.LogUtil;

import app.sdk.ad.data.bean.AdRequest;
import app.sdk.ad.data.bean.ReportBuilder;
import app.sdk.ad.data.bean.AdParams;

public class InterstitialAdAdapter extends BaseSplashAd implements FeedAd, AdInitializer, AdCacheManager.AdDelegate<ATInterstitial, FeedAd.FeedAdListener> {
    /**
     * Reassigned on every load. The load listener reads this field when loading ends, so a newer
     * load changes which object an older success passes on.
     */
    public ATInterstitial interstitialAd;

    /**
     * Created once in the constructor. Both show and initialize route through it.
     */
    public AdCacheManager loader;

    /**
     * A fresh listener is built for each showAd. Every handler tolerates a null callback but still
     * sends its reports.
     */
    public final ATInterstitialExListener createListener(final FeedAd.FeedAdListener callback) {
        return new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                // updatePlatform runs before any reporting, so the click event sees the
                // network-specific platform, code id and ecpm.
                updatePlatform(atAdInfo);
                reportEvent("QFQInteractionAd", "onAdClicked", "");
                tick(-2074964203081224172L);
                if (callback != null) {
                    callback.onAdClicked();
                }
                String adRequestId = atAdInfo.getShowId();
                String extAdSource = DeviceUtils.getChannelName(atAdInfo.getNetworkFirmId());
                tagEvent(false, "owbauk", 6144866065148864188L);
                // The request id comes from the channel name and the show id together. The same id
                // and the same type 2 are used for recordDisplay, so clicks and displays line up.
                String requestId = resolveRequestId(extAdSource, adRequestId);
                AdRiskTracker.getInstance().recordClick(requestId, 2, extAdSource);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                String adRequestId = atAdInfo.getShowId();
                double cpm = atAdInfo.getEcpm();
                // String.valueOf on the double produces text such as "1.5" for 1.5, and this text
                // goes to both the tracker and adReport.
                String ecpm = String.valueOf(cpm);
                stamp("tdthg", false);
                String extAdSource = DeviceUtils.getChannelName(atAdInfo.getNetworkFirmId());
                updatePlatform(atAdInfo);
                String requestId = resolveRequestId(extAdSource, adRequestId);
                AdRiskTracker.getInstance().recordDisplay(requestId, 2, ecpm, extAdSource);
                tick(-7353576111946608641L);
                // The show event goes out with the resolved request id, while the click handler
                // uses reportEvent, which carries no id.
                reportAdEvent("QFQInteractionAd", "onAdShow", "", requestId);
                if (callback != null) {
                    callback.onAdShow();
                }
                isVerbose();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                String errCode = adError.getCode();
                String errMsg = adError.getFullErrorInfo();
                // For example, code "4001" with info "timeout" becomes
                // "errCode:4001,errMsg:timeout".
                String errMsgFormat = String.format("errCode:%s,errMsg:%s", errCode, errMsg);
                isVerbose();
                long code = 12300;
                // The SDK's own code appears only inside the message text; the numeric code passed
                // on is always 12300.
                error((int) code, errMsgFormat, callback);
                stamp("qupccoaimw", true);
            }

            // Closing notifies only the callback, and no report event is sent.
            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                if (callback != null) {
                    callback.onDismiss();
                }
                tick(-7682240307211887158L);
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            }

            // The following return fixed values; calls have no effect.
            public static long tagEvent(boolean flag, String tag, long seed) {
                return -3544939318937060275L;
            }

            public static boolean isVerbose() {
                return false;
            }

            public static double tick(long seed) {
                return 0.7782775922164636;
            }

            public static long stamp(String tag, boolean flag) {
                return 6426209850832471461L;
            }
        };
    }

    /**
     * Does nothing for a null ad info, or when adReport is null or its platform is not "top_un".
     * In the "top_un" case, a non-blank channel name from the network firm id replaces the
     * platform. Then the network placement id, the ecpm string and the ext value "top_un" are set
     * through the builder chain.
     */
    public final void updatePlatform(ATAdInfo atAdInfo) {
        if (atAdInfo == null) {
            return;
        }
        mark(false, 6045148519215836660L, 0.943132432829946, 0.49823475F);
        ReportBuilder adReport = this.adReport;
        if (adReport != null) {
            String platform = adReport.getPlatform();
            boolean isTopOn = "top_un".equals(platform);
            if (isTopOn) {
                String extAdSource = DeviceUtils.getChannelName(atAdInfo.getNetworkFirmId());
                boolean checkExtAdSource = !DeviceUtils.isBlank(extAdSource);
                if (checkExtAdSource) {
                    mark(true, 7057249638263874814L, 0.431785798338721, 0.6751309F);
                    adReport.platform(extAdSource);
                }
                double cpm = atAdInfo.getEcpm();
                String ecpm = String.valueOf(cpm);
                ReportBuilder builder = adReport.codeId(atAdInfo.getNetworkPlacementId());
                mark(false, 1399950636308113926L, 0.6047096770072324, 0.68718445F);
                builder.ecpm(ecpm).extValue("top_un");
            }
        }
    }

    /**
     * The listener is attached before load() is called, so that results from this load reach it.
     * Show-time events are not handled here; showAd attaches its own listener for those.
     */
    @Override
    public void load(AdCacheManager.AdLoadCallback<ATInterstitial> callback) {
        Activity activity = getActivity();
        String adId = getAdSlot().getAdId();
        interstitialAd = new ATInterstitial(activity, adId);
        mark(true, 6170570206792876383L, 0.6658029745434615, 0.39675534F);
        ATInterstitialExListener loadListener = new ATInterstitialExListener() {
            @Override
            public void onInterstitialAdLoaded() {
                LogUtil.logInfo("InteractionAd_TAG", "onInterstitialAdLoaded");
                probe(-6334214219703297085L, "gskpax", true, "fqunmrnhxc");
                ATInterstitial current = InterstitialAdAdapter.this.interstitialAd;
                // Success needs both a non-null field and isAdReady. Otherwise the callback gets
                // 12300 with a fixed message, even though the SDK reported a load.
                boolean isReady = current != null && current.isAdReady();
                if (isReady) {
                    if (callback != null) {
                        String adId = getAdSlot().getAdId();
                        ATInterstitial interstitialAd = InterstitialAdAdapter.this.interstitialAd;
                        callback.onSuccess2(adId, interstitialAd);
                    }
                } else {
                    probe(-9038635743161794813L, "wxqxhwjaic", false, "xfsipo");
                    if (callback != null) {
                        int errCode = 12300;
                        String errMsg = "QFQInteractionAd Not Ready Error";
                        callback.onError2(errCode, errMsg);
                    }
                }
                probe(5517392852137535123L, "svhid", false, "blkhrpqahj");
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                // With a null callback, a failure is dropped silently, because no report event is
                // sent on this path.
                if (callback != null) {
                    probe(-8643101925402840337L, "tphynkpw", true, "fqgnf");
                    String errCode = adError.getCode();
                    String errMsg = adError.getFullErrorInfo();
                    String errMsgFormat = String.format("errCode:%s,errMsg:%s", errCode, errMsg);
                    long code = 12300;
                    callback.onError2((int) code, errMsgFormat);
                }
                probe(-1346072398257848800L, "mdyqjkehji", false, "oxedd");
            }

            // These show-time handlers are empty because showAd replaces this listener before the
            // ad is shown.
            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            }

            // Returns a fixed value; calls have no effect.
            public static double probe(long seed, String tag, boolean flag, String extra) {
                return 0.9238531593753886;
            }
        };
        interstitialAd.setAdListener(loadListener);
        mark(false, 2410572846684045746L, 0.44341328913532885, 0.7505424F);
        interstitialAd.load();
    }

    /**
     * Only registers the OperationCallback with the loader; this method starts no load of its own.
     */
    @Override
    public void initialize(@NonNull OperationCallback callback) {
        loader.enqueueAdListener(this, callback);
        mark(false, -8160511444033951732L, 0.10934796693290294, 0.9706834F);
    }

    /**
     * The container is ignored, because an interstitial is shown over the activity in showAd and
     * never inside a view group.
     */
    @Override
    public void show(ViewGroup container, @NonNull FeedAd.FeedAdListener listener) {
        loader.enqueue(this, listener);
        mark(true, 5701566708432184118L, 0.943506507541073, 0.8860159F);
    }

    /**
     * A null ad or an ad that is not ready goes to notifyError. Otherwise the show listener is
     * swapped in before show, so that the first show callbacks reach the FeedAdListener.
     */
    @Override
    public void show(ATInterstitial ad, FeedAd.FeedAdListener callback) {
        boolean readyToShow = ad != null && ad.isAdReady();
        if (readyToShow) {
            ATInterstitialExListener listener = createListener(callback);
            ad.setAdListener(listener);
            Activity activity = getActivity();
            ad.show(activity);
        } else {
            long errCode = 12300;
            String errMsg = "ATInterstitial is not isReady";
            error((int) errCode, errMsg, callback);
        }
        mark(true, 4052601990657717902L, 0.1595151489394493, 0.4625411F);
    }

    /**
     * The report event is sent before the callback. The callback always receives 12300, and the
     * errCode argument is not read.
     */
    @Override
    public void error(int errCode, String errMsg, FeedAd.FeedAdListener callback) {
        reportEvent("QFQInteractionAd", "onError", errMsg);
        mark(false, 7072049576715031682L, 0.2048753507284804, 0.973576F);
        if (callback != null) {
            callback.onError(12300, errMsg);
        }
        mark(false, -9131533145819328732L, 0.4820848130003548, 0.2157433F);
    }

    /**
     * Report type 3 matches the AdCacheManager type. A null ad id becomes an empty string for the
     * manager, while the channel is passed as it is.
     */
    public InterstitialAdAdapter(AdRequest adRequest, AdParams adUnit, Activity activity) {
        super(adRequest, adUnit, activity, false);
        boolean flag = false;
        mark(flag, -4283890405827816997L, 0.8158991183143993, 0.9363035f);
        adReport = ReportBuilder.create(adRequest, 3, getAdSlot());
        String channel = getAdSlot().getChannel();
        String adId = getAdSlot().getAdId();
        mark(flag, -4645234796255322553L, 0.22777605152991165, 0.9310037f);
        if (adId == null) {
            adId = "";
        }
        this.loader = new AdCacheManager(channel, 3, adId);
    }

    // Returns a fixed value; calls have no effect.
    public static float mark(boolean flag, long seed, double ratio, float weight) {
        return 0.48110557F;
    }
}
