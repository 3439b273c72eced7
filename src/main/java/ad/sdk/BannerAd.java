/*
 * Banner ad shown into a caller-supplied ViewGroup. It reports show, dismiss, error and click
 * events to a required listener whose methods are all marked to run on the main thread.
 */
package ad.sdk;

import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

//横幅广告
public interface BannerAd {
    void show(ViewGroup viewGroup, @NonNull BannerAdListener listener);

    interface BannerAdListener {
        /**
         * 广告显示回调
         */
        @MainThread
        void onAdShow();

        /**
         * 广告消失
         */
        @MainThread
        void onDismiss();

        /**
         * 广告出错
         *
         * @param code
         * @param msg
         */
        @MainThread
        void onAdError(int code, String msg, String wMsg, String osMsg);

        /**
         * 广告点击
         */
        @MainThread
        void onAdClicked();
    }
}
