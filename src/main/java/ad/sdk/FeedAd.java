/*
 * Feed ad shown into a ViewGroup. Its required listener hears show, click, error with code and
 * message, and dismiss, each marked to run on the main thread.
 */
package ad.sdk;

import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

//feed 广告
public interface FeedAd {

    void show(ViewGroup viewGroup, @NonNull FeedAdListener listener);

    interface FeedAdListener {
        @MainThread
        void onAdShow();

        @MainThread
        void onAdClicked();

        @MainThread
        void onError(int errCode, String msg);

        @MainThread
        void onDismiss();
    }
}
