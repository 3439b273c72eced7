/*
 * Carries an SDK load failure to the adapter's error path as a Runnable, formatting the code and
 * message, so the failure can be delivered on the main thread.
 */
package ad.banner;

import com.bytedance.msdk.api.AdError;

/**
 * 加载失败任务
 *
 * 在主线程中回调加载失败通知。
 *
 */
public class LoadFailTask implements Runnable {

    public final SplashLoadCallback splashLoadCallback;
    public final AdError adError;

    public LoadFailTask(SplashLoadCallback splashLoadCallback, AdError adError) {
        this.splashLoadCallback = splashLoadCallback;
        this.adError = adError;
    }

    @Override
    public void run() {
        String message = String.format("onSplashAdLoadFail,%d,%s", adError.code, adError.message);
        splashLoadCallback.adapter.notifyError(11100, message, splashLoadCallback.listener);
    }
}
