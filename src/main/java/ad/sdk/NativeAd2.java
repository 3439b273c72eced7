/*
 * Native ad shown into a ViewGroup, with destroy for release. Its listener hears load, show, error
 * and click events, each marked for the main thread.
 */
package ad.sdk;

import android.view.ViewGroup;

import androidx.annotation.MainThread;

// 原生广告
public interface NativeAd2 {
    void show(ViewGroup viewGroup, NativeAdListener listener);

    void destroy();

    /**
     * Unlike the other ad listeners, this one also carries onAdLoaded, since NativeAd2 has no
     * separate load method.
     */
    interface NativeAdListener {

        @MainThread
        void onAdLoaded();

        /**
         * 广告显示
         */
        @MainThread
        void onAdShow();

        /**
         * 广告出错
         *
         * @param code 广告代码
         * @param msg  广告错误信息
         */
        @MainThread
        void onError(int code, String msg);


        /**
         * 广告点击
         */
        @MainThread
        void onAdClicked();
    }
}
