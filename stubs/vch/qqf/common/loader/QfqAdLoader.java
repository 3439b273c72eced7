/* Stand-in for the vch.qqf.common library's QfqAdLoader (outside library, not in the tree):
 * the ad loader interface the app implements (com.obnelia.qfq.loader.AdLoaderImpl) and hands to
 * the library through QfqSdkInfo, with the callbacks its ad facades report to. */
package vch.qqf.common.loader;

import android.app.Activity;
import android.view.ViewGroup;

public interface QfqAdLoader {

    boolean isAdCached(Activity act, int adType, String codeId);

    void cacheAd(Activity act, int adType, String codeId);

    void loadFeed(Activity act, ViewGroup container, String codeId);

    void loadFeed(Activity act, ViewGroup container, String codeId, QfqFeedCallback callback);

    void loadFeed(Activity act, ViewGroup container, int adType, String codeId, QfqFeedCallback callback);

    void loadNativeFeed(Activity act, int mchlId, ViewGroup container, String codeId, QfqFeedCallback callback);

    void loadNativeFeed(Activity act, int mchlId, ViewGroup container, int width, int height, String codeId, QfqFeedCallback callback);

    void loadSplash(Activity act, ViewGroup container, String codeId, QfqSplashGoCallback callback);

    void loadInteraction(Activity act, int adType, String codeId, QfqInteractionCallback callback);

    void loadMobadCpuAd(Activity act, ViewGroup container, String codeId, QfqCpuAdCallback callback);

    void loadVideo(Activity act, int adType, String codeId, QfqVideoCallback callback);

    void loadVideo(Activity act, int adType, String codeId, QfqVideoCallback2 callback);

    void loadVideoWithDialog(Activity act, int adType, String codeId, String title, int type, String tag, QfqVideoCallback callback);

    void loadVideoWithDialog(Activity act, int adType, String codeId, String title, String tag, QfqVideoCallback callback);

    interface QfqFeedCallback {
        void onAdShow();

        void onAdError(int code, String msg);
    }

    interface QfqSplashGoCallback {
        void onClick();

        void onClose();

        void onError();
    }

    interface QfqCpuAdCallback {
        void onAdShow();

        void onAdError(int code, String msg);
    }

    interface QfqInteractionCallback {
        void onAdShow();

        void onFinish();
    }

    interface QfqVideoCallback {
        void onFinish(boolean success);
    }

    interface QfqVideoCallback2 {
        void onAdShow();

        void onFinish(boolean success);
    }
}
