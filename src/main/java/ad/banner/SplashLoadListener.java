/*
 * Receives the SDK's splash load outcome for one QfqSplashAd request. On success it replaces the
 * container's children with the ad view and attaches the download and interaction listeners. On an
 * error, an empty result or a timeout, it reports the event and fails the caller's listener with
 * code 2100. The helper listener classes read its three final fields directly.
 */
package ad.banner;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import ad.sdk.SplashAd;

public class SplashLoadListener implements TTAdNative.SplashAdListener {

    public final QfqSplashAd splashAd;
    public final ViewGroup container;
    public final SplashAd.SplashAdListener listener;

    public SplashLoadListener(QfqSplashAd qfqSplashAd, ViewGroup vg, SplashAd.SplashAdListener listener) {
        splashAd = qfqSplashAd;
        container = vg;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String msg) {
        splashAd.reportEvent("QFQSplashAd", "onError", msg);
        // The error is delivered through the container's post, so the caller's onAdFailed runs on
        // the UI thread that owns the view.
        container.post(new ErrorPostRunnable(this, msg));
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        // A null ad counts as a failure, but it is reported straight away with a generic message
        // instead of being posted.
        if (ad == null) {
            splashAd.reportEvent("QFQSplashAd", "onError", "广告为空");
            listener.onAdFailed(2100, "启动图异常", splashAd.getPosId());
            return;
        }

        // Clearing the container first leaves only this ad view in it, even if it already had
        // children.
        container.removeAllViews();
        View adView = ad.getSplashView();

        container.addView(adView);

        ad.setDownloadListener(new AppDownloadListener(this));

        //设置SplashView的交互监听器
        ad.setSplashInteractionListener(new SplashInteractionListener(this));
    }

    @Override
    public void onTimeout() {
        splashAd.reportEvent("QFQSplashAd", "onError", "csj启动图广告加载超时");
        listener.onAdFailed(2100, "csj启动图广告加载超时", splashAd.getPosId());
    }
}
