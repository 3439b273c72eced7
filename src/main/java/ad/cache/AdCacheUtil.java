package ad.cache;

import android.app.Activity;

import ad.sdk.AdSdk;
import ad.sdk.PreloadManager;

/**
 * 广告缓存工具：按广告种类检查缓存、预加载广告（经 AdSdk 的预加载器 AdCacheLoader）。
 * 种类与缓存类型：信息流 0、开屏 1、插屏 3、激励视频 4、全屏视频 5、原生信息流 0。
 */
public class AdCacheUtil {

    public static PreloadManager preloader(Activity activity) {
        return AdSdk.getAdFactory().createPreloader(activity);
    }

    public static boolean isFeedCached(Activity activity, String adCode) {
        return preloader(activity).isExpressCached(adCode);
    }

    public static boolean isSplashCached(Activity activity, String adCode) {
        return preloader(activity).isFeedCached(adCode);
    }

    public static boolean isInteractionCached(Activity activity, String adCode) {
        return preloader(activity).isInterstitialCached(adCode);
    }

    public static boolean isVideoCached(Activity activity, String adCode) {
        return preloader(activity).isFullScreenCached(adCode);
    }

    public static boolean isFullscreenCached(Activity activity, String adCode) {
        return preloader(activity).isRewardVideoCached(adCode);
    }

    public static boolean isNativeFeedCached(Activity activity, String adCode) {
        return preloader(activity).isNativeCached(adCode);
    }

    public static void loadFeed(Activity activity, String adCode) {
        preloader(activity).preloadExpress(adCode, null);
    }

    public static void loadSplash(Activity activity, String adCode) {
        preloader(activity).preloadSplash(adCode, null);
    }

    public static void loadInteraction(Activity activity, String adCode) {
        preloader(activity).preloadFeed(adCode, null);
    }

    public static void loadVideo(Activity activity, String adCode) {
        preloader(activity).preloadFullScreen(adCode, null);
    }

    public static void loadFullscreen(Activity activity, String adCode) {
        preloader(activity).preloadRewardVideo(adCode, null);
    }

    public static void loadNativeFeed(Activity activity, String adCode) {
        preloader(activity).preloadInterstitial(adCode, null);
    }
}
