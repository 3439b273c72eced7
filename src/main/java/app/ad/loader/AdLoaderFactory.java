/*
 * Builds the ad object for a requested ad kind by choosing an implementation class from the
 * channel string of an AdParams entry. Each create method first runs a chain of gates: a non-null
 * activity, then isAdEnabled(), then for most kinds state checks on AdSdk.getPlatformFactory(),
 * then DeviceUtils.hasValidAdId. It returns null when any gate fails or when the channel matches
 * no case. The load and cached methods only pick the AdParams, from AdSelector.loadAd or
 * AdSelector.getBackupAd with the same slot number for each kind, and hand it to a create method.
 * The class keeps no state, and the trailing helpers return fixed values whatever their arguments.
 */
package app.ad.loader;

import android.app.Activity;

import ad.sdk.AdSdk;
import ad.sdk.BannerAd;
import ad.sdk.ExpressAd;
import ad.sdk.FeedAd;
import ad.sdk.FullScreenAd;
import ad.sdk.InterstitialAd;
import ad.sdk.NativeAd2;
import ad.sdk.PreloadManager;
import ad.sdk.RewardVideoAd;
import ad.sdk.SplashAd;
import ad.banner.AdCacheLoader;
import ad.banner.FeedAdLoader;
import ad.banner.FullScreenVideoAd;
import ad.banner.FullVideoAdapter;
import ad.banner.GmBannerAd;
import ad.banner.InteractionAd;
import ad.banner.InterstitialAdAdapter;
import ad.banner.InterstitialAdSlot;
import ad.banner.InterstitialAdapter;
import ad.banner.InterstitialFullAdapter;
import ad.banner.NativeAdAdapter;
import ad.banner.NativeAdLoader;
import ad.banner.NativeFeedAd;
import ad.banner.PangleSplashAdapter;
import ad.banner.QfqRewardVideoAd;
import ad.banner.QfqSplashAd;
import ad.banner.RewardVideoAdapter;
import ad.banner.RewardVideoLoader;
import ad.banner.SplashAdAdapter;
import ad.banner.SplashAdSlot;
import ad.banner.TtBannerAd;
import app.ad.channel.CsjUnFullScreenAd;
import app.adsdk.init.AdSdkInitializer;
import app.device.AdSelector;
import app.device.DeviceUtils;
import app.ad.util.RuntimeFlags;

import app.sdk.ad.data.bean.AdParams;
import app.sdk.ad.data.bean.AdRequest;

public class AdLoaderFactory {

    /**
     * Maps channel "csj_un", "top_un" and "csj" to NativeAdLoader, NativeAdAdapter and
     * FeedAdLoader, and any other channel leaves ad null. Besides the shared gates, it also
     * refuses while the platform factory reports isReady() or isLoaded(), so it is stricter than
     * createRewardAd, which checks only isReady().
     */
    public static ExpressAd createAdByChannel(AdRequest config, AdParams adInfo, Activity activity) {
        ExpressAd ad = null;
        if (activity == null) {
            recordMetric(0.53538615f, -6731917640574708825L, 804229459203620554L);
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        // A true result from setMuted(true) aborts the request. Every create method that consults
        // the platform factory makes this call first, so the call is made even when a later check
        // then fails.
        if (AdSdk.getPlatformFactory().setMuted(true)) {
            return null;
        }
        recordMetric(0.97801524f, -2045330996972392118L, 6166393126969429030L);
        if (AdSdk.getPlatformFactory().isReady() || AdSdk.getPlatformFactory().isLoaded()) {
            return null;
        }
        if (!DeviceUtils.hasValidAdId(adInfo)) {
            return null;
        }
        encodeTrace(false, 2320914727892445963L, -581627033, 0.2625417f);
        String channel = adInfo.getChannel();
        // A String switch throws NullPointerException for a null channel, and nothing here guards
        // against that beyond hasValidAdId.
        switch (channel) {
            case "csj_un":
                encodeTrace(false, -232451796367332833L, 1073567402, 0.4764337f);
                // This case breaks out and leaves through the shared return at the end, which
                // gives the same result as the direct returns in the other cases.
                ad = new NativeAdLoader(config, adInfo, activity);
                break;
            case "top_un":
                return new NativeAdAdapter(config, adInfo, activity);
            case "csj":
                return new FeedAdLoader(config, adInfo, activity);
            default:
                break;
        }
        return ad;
    }

    /**
     * Returns FullVideoAdapter, InterstitialAdapter or FullScreenVideoAd for "csj_un", "top_un"
     * and "csj", and the first two get null as their third argument. An unknown channel and an
     * invalid ad id both fall through to the final null.
     */
    public static RewardVideoAd createRewardAd(AdParams adInfo, AdRequest config, Activity activity) {
        if (activity == null) {
            return null;
        }
        recordMetric(0.08935386f, 1937932394166069416L, 3476825650734292183L);
        if (!isAdEnabled()) {
            return null;
        }
        if (AdSdk.getPlatformFactory().setMuted(true)) {
            return null;
        }
        recordMetric(0.63177466f, 3321486908458572598L, 5315957081101879060L);
        if (AdSdk.getPlatformFactory().isReady()) {
            return null;
        }

        if (DeviceUtils.hasValidAdId(adInfo)) {
            recordMetric(0.5373601f, 2410550676293689710L, -5617046869243202238L);
            String channel = adInfo.getChannel();
            switch (channel) {
                case "csj_un": {
                    encodeTrace(false, -957127089746028710L, -1856742926, 0.30802292f);
                    return new FullVideoAdapter(config, adInfo, null, activity);
                }
                case "top_un": {
                    return new InterstitialAdapter(config, adInfo, null, activity);
                }
                case "csj": {
                    return new FullScreenVideoAd(config, adInfo, activity);
                }
                default:
                    break;
            }
        }
        encodeTrace(false, 2071160502666175564L, -1561862788, 0.83093005f);
        return null;
    }

    /**
     * Unlike the other create methods, this one skips the platform factory checks. After the
     * activity and isAdEnabled gates, it builds an InterstitialFullAdapter, with banAct passed
     * through, only for one specific channel value, and otherwise returns null. createBannerAd is
     * its caller here.
     */
    public static BannerAd createDrawAd(AdParams adInfo, AdRequest config, String banAct, Activity activity) {
        if (activity == null) {
            return null;
        }
        reportEvent("");
        if (!isAdEnabled()) {
            return null;
        }
        if (DeviceUtils.hasValidAdId(adInfo)) {
            encodeTrace(true, 8465336174213663820L, -2050886988, 0.19511974f);
            if (adInfo.getChannel().equals("")) {
                return new InterstitialFullAdapter(config, adInfo, banAct, activity);
            }
        }
        reportEvent("");
        return null;
    }

    /**
     * Also refuses while the platform factory reports isPlaying(), a check no other method makes.
     * Channels "csj_un", "top_un", "csj" and "vivo" map to PangleSplashAdapter, SplashAdSlot,
     * QfqSplashAd and SplashAdAdapter, and each is given extra.
     */
    public static SplashAd createInterstitialAd(AdParams adInfo, AdRequest config, String extra, Activity activity) {
        if (activity == null) {
            encodeTrace(false, 1422780426572926525L, -851287755, 0.80369884f);
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        reportEvent("");
        // Short-circuit order matters here: setMuted(true) runs first, and isReady() and
        // isPlaying() are queried only while the calls before them have returned false.
        if (AdSdk.getPlatformFactory().setMuted(true) || AdSdk.getPlatformFactory().isReady()
                || AdSdk.getPlatformFactory().isPlaying()) {
            return null;
        }
        reportEvent("");
        if (DeviceUtils.hasValidAdId(adInfo)) {
            String channel = adInfo.getChannel();
            switch (channel) {
                case "csj_un": {
                    encodeTrace(false, 6062000467849238600L, -1663530041, 0.79058826f);
                    return new PangleSplashAdapter(config, adInfo, extra, activity);
                }
                case "top_un":
                    return new SplashAdSlot(config, adInfo, extra, activity);
                case "csj":
                    return new QfqSplashAd(config, adInfo, extra, activity);
                case "vivo": {
                    reportEvent("");
                    return new SplashAdAdapter(config, adInfo, extra, activity);
                }
                default:
                    break;
            }
        }
        reportEvent("");
        return null;
    }

    /**
     * Same shape as createInterstitialAd but without the isPlaying() check. The four channels map
     * to CsjUnFullScreenAd, RewardVideoAdapter, QfqRewardVideoAd and RewardVideoLoader.
     */
    public static FullScreenAd createFullScreenAd(AdParams adInfo, AdRequest config, String extra, Activity activity) {
        if (activity == null) {
            return null;
        }
        if (!isAdEnabled()) {
            recordMetric(0.99860966f, 3808061954226026885L, 9008453892029117137L);
            return null;
        }
        if (AdSdk.getPlatformFactory().setMuted(true) || AdSdk.getPlatformFactory().isReady()) {
            return null;
        }
        encodeTrace(true, -5037553725900893595L, -1126061957, 0.6476073f);
        if (DeviceUtils.hasValidAdId(adInfo)) {
            String channel = adInfo.getChannel();
            switch (channel) {
                case "csj_un": {
                    reportEvent("");
                    return new CsjUnFullScreenAd(config, adInfo, extra, activity);
                }
                case "top_un":
                    return new RewardVideoAdapter(config, adInfo, extra, activity);
                case "csj":
                    return new QfqRewardVideoAd(config, adInfo, extra, activity);
                case "vivo": {
                    recordMetric(0.7031276f, -3445378333836154791L, -360773667022824675L);
                    return new RewardVideoLoader(config, adInfo, extra, activity);
                }
                default:
                    break;
            }
        }
        reportEvent("");
        return null;
    }

    /**
     * Has no gate at all: it returns a new AdCacheLoader for whatever activity is passed,
     * including null.
     */
    public static PreloadManager createAdWidget(Activity activity) {
        return new AdCacheLoader(activity);
    }

    /**
     * The cached variants return null while RuntimeFlags.isRestricted() is true. Otherwise they
     * take the backup entry for the slot and reuse the matching create method, so all of that
     * method's gates still apply. Slot 0 here is the same number that loadExpressAd passes to
     * loadAd.
     */
    public static ExpressAd createCachedExpressAd(AdRequest config, Activity activity) {
        if (RuntimeFlags.isRestricted()) {
            reportEvent("");
            return null;
        }
        return createAdByChannel(config, AdSelector.getBackupAd(0), activity);
    }

    public static RewardVideoAd createCachedRewardAd(AdRequest config, Activity activity) {
        if (RuntimeFlags.isRestricted()) {
            reportEvent("");
            return null;
        }
        return createRewardAd(AdSelector.getBackupAd(5), config, activity);
    }

    /**
     * When no backup entry exists for slot 1, falls back to AdSelector.getAdForPosition with the
     * request's ad code and extra, and marks any entry it finds with setSource. The extra value is
     * used only for that lookup, and createInterstitialAd receives null in its place.
     */
    public static SplashAd createCachedInterstitialAd(AdRequest config, String extra, Activity activity) {
        if (RuntimeFlags.isRestricted()) {
            return null;
        }
        recordMetric(0.09848744f, 8328972124043363877L, 6600490827663762142L);
        AdParams adInfo = AdSelector.getBackupAd(1);
        if (adInfo == null) {
            adInfo = AdSelector.getAdForPosition(config.getAdCode(), extra, 1);
            if (adInfo != null) {
                recordMetric(0.7965825f, 7176845895902959146L, 8360154829855282175L);
                adInfo.setSource("");
            }
        }
        return createInterstitialAd(adInfo, config, null, activity);
    }

    /**
     * Works like createCachedInterstitialAd but for slot 4, except that a blank extra ends the
     * request with null before the fallback, so getAdForPosition is never called with a blank
     * extra.
     */
    public static FullScreenAd createCachedFullScreenAd(AdRequest config, String extra, Activity activity) {
        if (RuntimeFlags.isRestricted()) {
            reportEvent("");
            return null;
        }
        AdParams adInfo = AdSelector.getBackupAd(4);
        if (adInfo == null) {
            encodeTrace(true, 6056813640673999993L, 500386754, 0.0023103952f);
            if (DeviceUtils.isBlank(extra)) {
                return null;
            }
            adInfo = AdSelector.getAdForPosition(config.getAdCode(), extra, 4);
            recordMetric(0.50456035f, 2984928005294899506L, 8324082278734228628L);
            if (adInfo != null) {
                adInfo.setSource("");
            }
        }
        reportEvent("");
        return createFullScreenAd(adInfo, config, null, activity);
    }

    /**
     * Loads slot 2 through AdSelector.loadAd only when setMuted(true) and isReady() both return
     * false. It then builds a TtBannerAd or a GmBannerAd depending on the channel, and every other
     * outcome returns the null held in ad.
     */
    public static NativeAd2 createFeedAd(AdRequest config, Activity activity) {
        NativeAd2 ad = null;
        if (activity == null) {
            recordMetric(0.6704857f, -6770352580469515778L, 1701476859557083165L);
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        encodeTrace(false, -4529714493990142691L, -991192186, 0.7792791f);
        if (!AdSdk.getPlatformFactory().setMuted(true) && !AdSdk.getPlatformFactory().isReady()) {
            reportEvent("");
            AdParams adInfo = AdSelector.loadAd(config.getAdCode(), 2);
            if (DeviceUtils.hasValidAdId(adInfo)) {
                if (adInfo.getChannel().equals("")) {
                    return new TtBannerAd(config, adInfo, activity);
                }
                recordMetric(0.23576987f, -7573869216902087822L, 7952409200871747651L);
                if (adInfo.getChannel().equals("")) {
                    ad = new GmBannerAd(config, adInfo, activity);
                }
            }
        }
        return ad;
    }

    /**
     * The load variants fetch a fresh entry with AdSelector.loadAd for their slot and make no
     * restriction check of their own.
     */
    public static ExpressAd loadExpressAd(AdRequest config, Activity activity) {
        AdParams adInfo = AdSelector.loadAd(config.getAdCode(), 0);
        encodeTrace(true, -5239971509825803342L, 2095237791, 0.3550877f);
        return createAdByChannel(config, adInfo, activity);
    }

    public static RewardVideoAd loadRewardAd(AdRequest config, Activity activity) {
        return createRewardAd(AdSelector.loadAd(config.getAdCode(), 5), config, activity);
    }

    /**
     * Loads slot 3 only when setMuted(true) and isReady() both return false. "csj_un" yields
     * InterstitialAdSlot, "top_un" yields InterstitialAdAdapter, "csj" yields InteractionAd, and
     * anything else yields null.
     */
    public static FeedAd createSplashAd(AdRequest config, Activity activity) {
        FeedAd ad = null;
        if (activity == null) {
            recordMetric(0.6701547f, -4902798472893202091L, 2625710300512917313L);
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        recordMetric(0.71817476f, -7617816428221768901L, -8974141398000910954L);
        if (!AdSdk.getPlatformFactory().setMuted(true) && !AdSdk.getPlatformFactory().isReady()) {
            recordMetric(0.48338968f, 5079620854902032197L, 2030943986236151997L);
            AdParams adInfo = AdSelector.loadAd(config.getAdCode(), 3);
            if (DeviceUtils.hasValidAdId(adInfo)) {
                String channel = adInfo.getChannel();
                switch (channel) {
                    case "csj_un":
                        ad = new InterstitialAdSlot(config, adInfo, activity);
                        break;
                    case "top_un": {
                        recordMetric(0.33098507f, -3656550275789391769L, 7416542226426471676L);
                        return new InterstitialAdAdapter(config, adInfo, activity);
                    }
                    case "csj": {
                        encodeTrace(false, 7573885003802385731L, 743485346, 0.12794042f);
                        return new InteractionAd(config, adInfo, activity);
                    }
                    default:
                        break;
                }
            }
        }
        return ad;
    }

    /**
     * Loads slot 7 and delegates to createDrawAd. Unless RuntimeFlags.isRestricted() is true, it
     * passes a channel string from AdSelector.pickRandomChannel as banAct; when restricted, banAct
     * is null. No platform factory checks run on this path.
     */
    public static BannerAd createBannerAd(AdRequest config, Activity activity) {
        BannerAd ad = null;
        if (activity == null) {
            reportEvent("");
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        encodeTrace(false, -544587231914617353L, -12064134, 0.4987523f);
        AdParams adInfo = AdSelector.loadAd(config.getAdCode(), 7);
        if (DeviceUtils.hasValidAdId(adInfo)) {
            reportEvent("");
            String channelParam = !RuntimeFlags.isRestricted() ? AdSelector.pickRandomChannel(adInfo.getChannel()) : null;
            reportEvent("");
            ad = createDrawAd(adInfo, config, channelParam, activity);
        }
        recordMetric(0.13688415f, -8222943019399173896L, -1925176287056650171L);
        return ad;
    }

    /**
     * Uses AdSelector.getCsjUnAd instead of loadAd and has no channel switch, so any entry that
     * passes hasValidAdId becomes a NativeFeedAd. It requires setMuted(true), isReady() and
     * isLoaded() all to return false.
     */
    public static InterstitialAd createTemplateAd(AdRequest config, Activity activity) {
        InterstitialAd ad = null;
        if (activity == null) {
            recordMetric(0.078737676f, 8108709538930181013L, -7548141492916223347L);
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        reportEvent("");
        if (!AdSdk.getPlatformFactory().setMuted(true) && !AdSdk.getPlatformFactory().isReady()
                && !AdSdk.getPlatformFactory().isLoaded()) {
            reportEvent("");
            AdParams adInfo = AdSelector.getCsjUnAd(config.getAdCode(), 0);
            if (DeviceUtils.hasValidAdId(adInfo)) {
                ad = new NativeFeedAd(config, adInfo, activity);
            }
            encodeTrace(false, 3634248452777425407L, -248607519, 0.11365831f);
        }
        return ad;
    }

    /**
     * Passes an empty extra rather than the null that the cached path uses.
     */
    public static SplashAd loadInterstitialAd(AdRequest config, Activity activity) {
        return createInterstitialAd(AdSelector.loadAd(config.getAdCode(), 1), config, "", activity);
    }

    public static FullScreenAd loadFullScreenAd(AdRequest config, Activity activity) {
        AdParams adInfo = AdSelector.loadAd(config.getAdCode(), 4);
        reportEvent("");
        return createFullScreenAd(adInfo, config, "", activity);
    }

    // Ads are enabled when a config is present and its ad switch is not off.
    public static boolean isAdEnabled() {
        // The && stops before the second getAdConfig() call when the first returns null, so a
        // missing config yields false instead of a NullPointerException.
        boolean enabled = AdSdkInitializer.getInstance().getAdConfig() != null
                && AdSdkInitializer.getInstance().getAdConfig().getAdTurn() != 0;
        recordMetric(0.36103255f, 6274649267558935817L, 8167918028135570726L);
        return enabled;
    }

    /**
     * The three helpers ignore their arguments and return constants, and every caller discards the
     * result, so these calls leave each factory result unchanged.
     */
    public static long reportEvent(String event) {
        return 1050683389528446482L;
    }

    public static int recordMetric(float value, long first, long second) {
        return 1284679704;
    }

    public static String encodeTrace(boolean flag, long first, int second, float value) {
        return "";
    }
}
