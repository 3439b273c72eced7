package ad.sdk;

// 預加載管理
public interface PreloadManager {

    boolean isCached(String adId);
    // 提前预加载方法
    PreloadManager loadAsync(String adId, PreloadCallback preloadCallback);

    PreloadManager preloadWithRetry(String adId, PreloadCallback preloadCallback);

    PreloadManager loadSync(String adId, PreloadCallback preloadCallback);

    // 预加载广告
    PreloadManager preload(String adId, PreloadCallback preloadCallback);

    // 公开预加载方法，允许外部调用
    PreloadManager preloadIfNeeded(String adId, PreloadCallback preloadCallback);
    // 检查广告是否在等待队列中
    boolean isPending(String adId);

    // 提前预取广告
    PreloadManager prefetch(String adId, PreloadCallback preloadCallback);

    // 检查广告是否被禁用
    boolean isDisabled(String adId);
    // 检查广告是否已过期
    boolean isExpired(String adId);
    // 检查广告是否正在显示中
    boolean isShowing(String adId);
    // 检查广告是否已准备好
    boolean isReady(String adId);



    interface PreloadCallback {
        void onSuccess();

        void onError(int errCode, String msg);
    }


}
