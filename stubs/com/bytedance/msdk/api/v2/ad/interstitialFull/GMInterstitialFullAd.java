/*
 * Stand-in for the GroMore mediation SDK's GMInterstitialFullAd: the load answers on the main
 * looper (loaded, then cached; an error for an empty ad unit id); showAd opens the stand-in
 * activity, whose show, tap and close reach the listener.
 */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import adstandin.StandInAd;
import adstandin.StandInAdActivity;

public class GMInterstitialFullAd {
    final Activity activity;
    final String adUnitId;
    GMInterstitialFullAdListener listener;
    GMAdEcpmInfo showEcpm;
    boolean ready;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotInterstitialFull slot, final GMInterstitialFullAdLoadCallback callback) {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (StandInAd.isBlank(adUnitId)) {
                    callback.onInterstitialFullLoadFail(new AdError(StandInAd.ERROR_NO_SLOT, StandInAd.ERROR_NO_SLOT_MSG));
                } else {
                    ready = true;
                    callback.onInterstitialFullAdLoad();
                    callback.onInterstitialFullCached();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        ready = false;
        StandInAd.showFullScreen(activity, StandInAdActivity.class, null, false, false, new StandInAd.Events() {
            @Override
            public void onShow() {
                showEcpm = new GMAdEcpmInfo(adUnitId);
                if (listener != null) listener.onInterstitialFullShow();
            }

            @Override
            public void onClick() {
                if (listener != null) listener.onInterstitialFullClick();
            }

            @Override
            public void onClose() {
                if (listener != null) listener.onInterstitialFullClosed();
            }
        });
    }

    public GMAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public void destroy() {
        ready = false;
    }
}
