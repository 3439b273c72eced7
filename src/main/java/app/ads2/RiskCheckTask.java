/*
 * Background job started by checkAsync: it collects DeviceInfo on its own thread, uploads it, and
 * sends the reply to RiskCheckResponseListener and failures to RiskCheckErrorListener.
 */
package app.ads2;

import android.content.Context;

import app.api.NbApiClient;

import app.sdk.ad.data.bean.DeviceInfo;

final class RiskCheckTask implements Runnable {

    /**
     * Both listeners reach the manager and the callback through these fields.
     */
    public final RiskDeviceManager manager;
    public final Context context;
    public final AdController.ResultCallback resultCallback;
    public RiskCheckTask(RiskDeviceManager manager, Context context,  AdController.ResultCallback resultCallback) {
        this.manager = manager;
        this.context = context;
        this.resultCallback = resultCallback;
    }

    @Override
    public void run() {
        DeviceInfo info = manager.collectDeviceInfo(context);
        NbApiClient.getInstance().uploadConfig(info, new RiskCheckResponseListener(this), new RiskCheckErrorListener(this));
    }
}
