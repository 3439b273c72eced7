/*
 * Splash ad loaded and shown into a ViewGroup with a required listener. onTimeout is the only
 * listener method not marked @MainThread, so its handler cannot assume the UI thread.
 */
package ad.sdk;

import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

//开屏广告
public interface SplashAd {

    void load(ViewGroup viewGroup, @NonNull SplashAdListener listener);

    void show(ViewGroup viewGroup, @NonNull SplashAdListener listener,boolean nofityDone);

    interface SplashAdListener {
        @MainThread
        void onAdInfo(String text, String info);

        @MainThread
        void onAdClosed();

        @MainThread
        void onAdFailed(int errCode, String wMsg, String msg);

        @MainThread
        void onAdClicked();

        void onTimeout();
    }
}
