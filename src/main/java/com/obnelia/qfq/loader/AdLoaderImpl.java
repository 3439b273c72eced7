/*
 * Implements the host ad loader by mapping integer ad types onto AdCacheUtil and by handing load
 * requests to AdManager. isAdCached and cacheAd share one type table (0 feed, 1 splash, 3
 * interaction, 4 video, 5 fullscreen, 6 native feed), and any other number, 2 included, matches no
 * ad kind. Both catch every Throwable and log it. The load methods pass activity, container and
 * codeId to AdManager and turn its listener events into calls on the caller's Qfq callbacks. Each
 * callback is checked for null when the event fires, so callers may leave it out. Several
 * overloads only fill in defaults and delegate to another overload.
 */
package com.obnelia.qfq.loader;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import ad.cache.AdCacheUtil;
import app.ad.listener.BaseAdListener;
import app.ad.listener.VideoShowListener;

import ad.sdk.FeedAd;

import host.feature.ads.facade.AdFacade;

import vch.qqf.common.loader.QfqAdLoader;

/*
 * 广告加载接口实现
 */
public class AdLoaderImpl implements QfqAdLoader {

    /**
     * Starts from false and only the matching AdCacheUtil check can turn it true; an unknown type
     * such as 2 or 7 reaches default and returns false.
     */
    @Override
    public boolean isAdCached(Activity act, int adType, String codeId) {

        boolean cached = false;
        // Catching Throwable rather than Exception also covers errors thrown from the ad library,
        // so a failing check is logged and reported as not cached instead of propagating.
        try {
            switch (adType) {
                case 0:
                    checkAdReady(0.9908268f);
                    cached = AdCacheUtil.isFeedCached(act, codeId);
                    break;

                case 1:
                    cached = AdCacheUtil.isSplashCached(act, codeId);
                    break;

                case 3:
                    cached = AdCacheUtil.isInteractionCached(act, codeId);
                    break;

                case 4:
                    cached = AdCacheUtil.isVideoCached(act, codeId);
                    break;

                case 5:
                    cached = AdCacheUtil.isFullscreenCached(act, codeId);
                    break;

                case 6:
                    cached = AdCacheUtil.isNativeFeedCached(act, codeId);
                    break;

                default:
                    checkAdReady(0.2646162f);
                    break;
            }
        } catch (Throwable e) {
            Log.w("QfqAdLoader", "check ad cached error:" + e);
        }
        return cached;
    }

    /**
     * Asks AdCacheUtil to start loading the ad of the given type, using the same type numbers as
     * isAdCached; a type with no case does nothing.
     */
    @Override
    public void cacheAd(Activity act, int adType, String codeId) {

        try {
            switch (adType) {
                case 0:
                    computeLongValue(7331922911445387766L, 0.6690522f, false, 0.4731711450954832);
                    AdCacheUtil.loadFeed(act, codeId);
                    break;

                case 1:
                    AdCacheUtil.loadSplash(act, codeId);
                    break;

                case 3:
                    checkAdReady(0.97059584f);
                    AdCacheUtil.loadInteraction(act, codeId);
                    break;

                case 4:
                    AdCacheUtil.loadVideo(act, codeId);
                    computeDoubleValue(-3696034964988765285L, true, 0.002382916898434617);
                    break;

                case 5:
                    AdCacheUtil.loadFullscreen(act, codeId);
                    break;

                case 6:
                    computeLongValue(-8450369914057055746L, 0.5347388f, true, 0.7972679179795609);
                    AdCacheUtil.loadNativeFeed(act, codeId);
                    break;

                default:
                    break;
            }
        } catch (Throwable e) {
            // A failure is only logged and the method returns, so the caller gets no signal that
            // nothing was cached.
            Log.w("QfqAdLoader", "cacheAd error:" + e);
            return;
        }

        computeDoubleValue(-5633531352316099730L, false, 0.268725666807654);
    }

    /**
     * Loads a feed ad into container and relays only the show and error events; all other
     * BaseAdListener events keep their base behaviour because only onAdShow and onError are
     * overridden.
     */
    @Override
    public void loadFeed(Activity act, ViewGroup container, String codeId, QfqFeedCallback callback) {

        AdFacade.loadFeedAd(act, container, codeId, new BaseAdListener() {

            @Override
            public void onAdShow() {
                // The super call comes first, so BaseAdListener handles the show before the
                // caller's callback runs.
                super.onAdShow();
                getFeedMark();
                if (callback != null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // The caller receives the same code and message that AdManager reported,
                // unchanged.
                super.onError(code, msg);
                getFeedMark();
                if (callback != null) {
                    callback.onAdError(code, msg);
                }
            }

            public static String getFeedMark() {
                return "yes";
            }

            public static String computeFeedTag(int a, float b, boolean c, boolean d) {
                return "yitksxqsuu";
            }
        });

        computeDoubleValue(-3315189861935078362L, false, 0.44166115096126435);
    }

    /**
     * Same as the four-argument loadFeed with a null callback, so show and error events reach no
     * caller.
     */
    @Override
    public void loadFeed(Activity act, ViewGroup container, String codeId) {

        loadFeed(act, container, codeId, null);
        computeDoubleValue(-9038246462722437724L, false, 0.6389768396652908);
    }

    /**
     * Fills in 0 for both width and height before delegating to the sized loadNativeFeed; how
     * AdManager treats a zero size is decided there.
     */
    @Override
    public void loadNativeFeed(Activity act, int mchlId, ViewGroup container, String codeId, QfqFeedCallback callback) {

        loadNativeFeed(act, mchlId, container, 0, 0, codeId, callback);
        computeDoubleValue(5258788054998836448L, true, 0.6496833190610908);
    }

    @Override
    public void loadFeed(Activity act, ViewGroup container, int adType, String codeId, QfqFeedCallback callback) {

        // Uses the same show and error relay as the four-argument loadFeed, built as its own
        // listener.
        AdFacade.loadFeedAd(act, container, codeId, new BaseAdListener() {

            @Override
            public void onAdShow() {

                super.onAdShow();

                if (callback != null) {
                    getFeedShowTag();
                    callback.onAdShow();
                }
            }

            public static String getFeedShowTag() {
                return "ervnxwrctt";
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);

                computeFeedErrorScale(0.8815903f, "xllwovff");
                if (callback != null) {
                    callback.onAdError(code, msg);
                }
            }

            public static float computeFeedErrorScale(float a, String b) {
                return 0.8390308f;
            }

            public static int computeFeedFlag(boolean b, float a) {
                return 1802017497;
            }

            public static int computeFeedHash(double a, String b, String c, long d) {
                return 1682005344;
            }

            public static String getFeedLabel() {
                return "fjgov";
            }
        });
        checkAdReady(0.13658476f);
    }

    @Override
    public void loadNativeFeed(Activity act, int mchlId, ViewGroup container, int width, int height, String codeId, QfqFeedCallback callback) {

        // The caller's callback goes straight to AdManager, so it is neither wrapped nor
        // null-checked here.
        AdFacade.loadFeedAdWithSize(act, mchlId, container, width, height, codeId, callback);
    }

    @Override
    public void loadSplash(Activity act, ViewGroup container, String codeId, QfqSplashGoCallback callback) {

        // Splash loading is delegated whole, with the callback passed through unchanged.
        AdFacade.loadSplashAd(act, container, codeId, callback);
    }

    /**
     * Loads an interaction ad with the fourth AdManager argument fixed to true. Both a dismiss and
     * an error end in callback.onFinish, so through this callback the caller cannot tell a closed
     * ad from a failed one. Clicks are ignored.
     */
    @Override
    public void loadInteraction(Activity act, int adType, String codeId, QfqInteractionCallback callback) {

        AdFacade.loadInteractionAd(act, adType, codeId, true, new FeedAd.FeedAdListener() {

            @Override
            public void onAdShow() {
                if (callback != null) {
                    markInteractionShown();
                    callback.onAdShow();
                }
            }

            public static boolean markInteractionShown() {
                return true;
            }

            @Override
            public void onDismiss() {
                if (callback != null) {
                    markInteractionShown();
                    callback.onFinish();
                }
            }

            // An error is reported as onFinish, so code waiting for onFinish still resumes after a
            // failed load; the code and message are dropped.
            @Override
            public void onError(int code, String msg) {
                if (callback != null) {
                    getInteractionTag(0.23880863f, -7581964924074383234L, "mkp", 0.393263180661224);
                    callback.onFinish();
                }
            }

            public static String getInteractionTag(float a, long b, String c, double d) {
                return "typkqpga";
            }

            @Override
            public void onAdClicked() {}
        });
        computeLongValue(475270150478659202L, 0.6327062f, false, 0.5708226058398412);
    }

    @Override
    public void loadMobadCpuAd(Activity act, ViewGroup container, String codeId, QfqCpuAdCallback callback) {

        // CPU ad loading is delegated whole, and the callback is passed through untouched.
        AdFacade.loadCpuAdDefault(act, container, codeId, callback);
    }

    @Override
    public void loadVideo(Activity act, int adType, String codeId, QfqVideoCallback callback) {

        // Only the success flag reaches the caller; the reason string that AdManager supplies is
        // dropped.
        AdFacade.loadVideoByType(act, adType, codeId, (success, reason) -> {
            if (callback != null) {
                computeLongValue(1335521462096715522L, 0.057845294f, true, 0.6020016728386454);
                callback.onFinish(success);
            }
        });
        checkAdReady(0.3256263f);
    }

    @Override
    public void loadVideoWithDialog(Activity act, int adType, String codeId, String title, int type, String tag, QfqVideoCallback callback) {

        // Same relay as loadVideo, but shown through AdManager.loadTextVideoDialog with title,
        // type and tag; the caller again gets only a bare success flag.
        AdFacade.loadTextVideoDialog(act, adType, codeId, title, type, tag, (success, reason) -> {
            if (callback != null) {
                computeLongValue(-2841899041961957501L, 0.90593314f, false, 0.29238299629680886);
                callback.onFinish(success);
            }
        });
        checkAdReady(0.77026665f);
    }

    @Override
    public void loadVideo(Activity act, int adType, String codeId, QfqVideoCallback2 callback) {
        // This listener-based variant also reports when the video appears: onVideoShow becomes
        // callback.onAdShow, and onResponse becomes callback.onFinish with errMsg dropped.
        AdFacade.loadVideoByType(act, adType, codeId, new VideoShowListener() {
            @Override
            public void onVideoShow() {
                // The show event is null-checked like the result, so a null QfqVideoCallback2
                // still lets the video play.
                if (callback != null) {
                    callback.onAdShow();
                }
                logVideoShow(0.1148133256322692, 6237752159250477435L, -2105955411, "ysjtengbrh");
            }

            @Override
            public void onResponse(boolean success, String errMsg) {
                if (callback != null) {
                    computeVideoCode(-446874721, 0.9451480407818115);
                    callback.onFinish(success);
                }
            }

            public static float computeVideoScale(float a) {
                return 0.292486f;
            }

            public static int computeVideoCode(int a, double b) {
                return -1550217415;
            }

            public static void logVideoStart(int flag) {
            }

            public static void logVideoShow(double v, long t, int i, String s) {
            }
        });
    }

    @Override
    public void loadVideoWithDialog(Activity act, int adType, String codeId, String title, String tag, QfqVideoCallback callback) {

        // Two-text dialog variant without the type argument; it delegates to
        // AdManager.loadTwoTextVideoDialog and relays only the success flag.
        AdFacade.loadTwoTextVideoDialog(act, adType, codeId, title, tag, (success, reason) -> {
            if (callback != null) {
                checkAdReady(0.60972655f);
                callback.onFinish(success);
            }
        });
        computeLongValue(2245427956880934449L, 0.09915894f, false, 0.7667417269740101);
    }

    public static boolean checkAdReady(float value) {
        return true;
    }

    public static long computeLongValue(long seed, float factor, boolean bias, double misc) {
        return -4145048762465820158L;
    }

    public static double computeDoubleValue(long seed, boolean switchVal, double factor) {
        return 0.9152529677962993;
    }
}
