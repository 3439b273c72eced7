/*
 * Express ad with separate load and show calls, each into a ViewGroup with a required listener,
 * plus destroy for release. The listener hears show, error with code and message, and click
 * events, each marked for the main thread.
 */
package ad.sdk;

import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

// 横幅广告加载 banner
public interface ExpressAd {

    void load(ViewGroup viewGroup, @NonNull ExpressAdListener listener);

    void show(ViewGroup viewGroup, @NonNull ExpressAdListener listener,boolean nofityUiDone);

    void destroy();

    interface ExpressAdListener {
        /**
         * 广告显示
         */
        @MainThread
        void onAdShow();

        /**
         * 错误回调
         *
         * @param code
         * @param msg
         */
        @MainThread
        void onError(int code, String msg);


        /**
         * 点击回调
         */
        @MainThread
        void onAdClicked();
    }

}
