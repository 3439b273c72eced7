/*
 * Receives the security SDK's init status for showAd. Status 10000 schedules checkAsync on the
 * manager's main handler 2 seconds later through InitDelayRunnable; any other status ends the
 * check with code 0.
 */
package app.ads2;

import android.content.Context;

import net.security.device.api.SecurityInitListener;

final class SecurityInitCallback implements SecurityInitListener {
    public final RiskDeviceManager manager;
    public final Context context;
    public final AdController.ResultCallback resultCallback;

    public SecurityInitCallback(RiskDeviceManager manager, Context context, AdController.ResultCallback resultCallback) {
        this.manager = manager;
        this.context = context;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onInitFinish(int i) {
        if (i == 10000) {
            // 阿里云初始化成功
            manager.mainHandler.postDelayed(new InitDelayRunnable(this),2000L);
        } else {
            if(resultCallback != null) {
                resultCallback.onResult(0);
            }
        }
    }
}
