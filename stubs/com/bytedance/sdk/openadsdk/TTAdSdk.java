/* Stand-in for the Pangle (openadsdk) SDK's TTAdSdk: init answers on the main looper (success, or fail for an empty app id); getAdManager hands out the one ad manager. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import adstandin.StandInAd;

public class TTAdSdk {
    static final TTAdManager MANAGER = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, final TTAdConfig config, final InitCallback callback) {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (StandInAd.isBlank(config.getAppId())) {
                    callback.fail(StandInAd.ERROR_NO_SLOT, "stand-in: empty app id");
                } else {
                    callback.success();
                }
            }
        });
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
