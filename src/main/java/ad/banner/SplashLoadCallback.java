/*
 * Receives the Pangle splash load outcome for one adapter, listener and ad, and routes it onward.
 * Success hands the loaded ad to the adapter's showAd, a timeout reports "timeout" directly, and a
 * failure is posted to the main thread through LoadFailTask.
 */
package ad.banner;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

import ad.sdk.SplashAd;
import app.device.ThreadPool;

/**
 * 开屏广告加载回调
 *
 * 穿山甲SDK开屏加载结果的回调处理类。
 * 加载失败的通知转到主线程执行。
 *
 */
public class SplashLoadCallback implements GMSplashAdLoadCallback {

    public final PangleSplashAdapter adapter;
    /** 广告监听器 */
    public final SplashAd.SplashAdListener listener;
    /** 开屏广告对象 */
    public final GMSplashAd ad;

    public SplashLoadCallback(PangleSplashAdapter pangleZoneAd, SplashAd.SplashAdListener splashAdListener, GMSplashAd gmSplashAd) {
        adapter = pangleZoneAd;
        listener = splashAdListener;
        ad = gmSplashAd;
    }

    @Override
    public void onAdLoadTimeout() {
        // Unlike a load failure, a timeout is reported on whatever thread the SDK calls this from.
        adapter.notifyError(11100, "timeout", listener);
    }

    @Override
    public void onSplashAdLoadFail(@NonNull final AdError adError) {
        ThreadPool.runOnMainThread(new LoadFailTask(this, adError));
    }

    @Override
    public void onSplashAdLoadSuccess() {
        adapter.showAd(ad, listener);
    }

}
