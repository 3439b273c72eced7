/*
 * Preloads ads by id and answers whether one is cached. Each preload method returns a
 * PreloadManager so calls can be chained, and reports through PreloadCallback. Splash has a
 * preload but no cache check, and native has a cache check but no preload.
 */
package ad.sdk;

// 預加載管理
public interface PreloadManager {

    // 检查插屏广告是否已缓存
    boolean isInterstitialCached(String adId);
    // 预加载插屏广告
    PreloadManager preloadInterstitial(String adId, PreloadCallback preloadCallback);

    boolean isExpressCached(String adId);

    PreloadManager preloadFullScreen(String adId, PreloadCallback preloadCallback);

    PreloadManager preloadFeed(String adId, PreloadCallback preloadCallback);

    boolean isRewardVideoCached(String adId);

    boolean isFeedCached(String adId);

    boolean isNativeCached(String adId);

    PreloadManager preloadSplash(String adId, PreloadCallback preloadCallback);

    PreloadManager preloadExpress(String adId, PreloadCallback preloadCallback);

    PreloadManager preloadRewardVideo(String adId, PreloadCallback preloadCallback);

    boolean isFullScreenCached(String adId);



    /**
     * Reports one preload's outcome: onSuccess, or onError with a code and message.
     */
    interface PreloadCallback {
        void onSuccess();

        void onError(int errCode, String msg);
    }


}
