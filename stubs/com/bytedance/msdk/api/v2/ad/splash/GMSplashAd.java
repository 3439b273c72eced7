/*
 * Stand-in for the GroMore mediation SDK's GMSplashAd: the load answers on the main looper (an
 * error for an empty ad unit id); showAd puts the plain stand-in splash into the container, whose
 * first time on screen, tap, skip and end of countdown reach the splash listener.
 */
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import adstandin.StandInAd;

public class GMSplashAd {
    final Activity activity;
    final String adUnitId;
    GMSplashAdListener listener;
    GMAdEcpmInfo showEcpm;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotSplash slot, PangleNetworkRequestInfo fallback, final GMSplashAdLoadCallback callback) {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (StandInAd.isBlank(adUnitId)) {
                    callback.onSplashAdLoadFail(new AdError(StandInAd.ERROR_NO_SLOT, StandInAd.ERROR_NO_SLOT_MSG));
                } else {
                    callback.onSplashAdLoadSuccess();
                }
            }
        });
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        container.removeAllViews();
        container.addView(StandInAd.splashView(container.getContext(), new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdSkip();
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdDismiss();
            }
        }, new Runnable() {
            @Override
            public void run() {
                showEcpm = new GMAdEcpmInfo(adUnitId);
                if (listener != null) listener.onAdShow();
            }
        }));
    }

    public GMAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }
}
