/*
 * Full-screen ad with load and show steps that share one listener type. Only onAdError and
 * onAdLoaded are marked for the main thread. The other callbacks, for caching, cache errors,
 * skips, bar clicks, download, install and reward, carry no thread annotation, so handlers for
 * them should not assume the UI thread.
 */
package ad.sdk;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

//全屏广告
public interface FullScreenAd {

    /**
     * The isUserClient flag goes to the implementation along with the listener.
     */
    void show(@NonNull FullScreenAdListener listener, boolean isUserClient);

    void load(@NonNull FullScreenAdListener listener);

    interface FullScreenAdListener {

        /**
         * 广告出错
         *
         * @param code
         * @param errMsg
         */
        @MainThread
        void onAdError(int code, String errMsg, String wMsg, String msg);



        /**
         * 广告加载完成
         *
         * @param id
         */
        @MainThread
        void onAdLoaded(String id);

        /**
         * 广告缓存完成
         *
         * @param id
         */
        void onAdCached(String id);

        /**
         * 视频缓存出错
         */
        void onCacheError(int code, String msg);

        /**
         * 视频被跳过
         */
        void onSkippedVideo();

        /**
         * 视频广告播放点击
         */
        void onAdVideoBarClick();

        /**
         * 下载完成
         */
        void onDownloadFinished();

        /**
         * 安装完成
         */
        void onInstalled();

        /**
         * 给予奖励
         */
        void onRewardVerify();
    }
}
