/*
 * Stand-in for the AnyThink SDK's ATInterstitial: load answers on the main looper (an error for an
 * empty placement id); show opens the stand-in activity, whose show, tap and close reach the
 * listener set at that moment.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import adstandin.StandInAd;
import adstandin.StandInAdActivity;

public class ATInterstitial {
    final Context context;
    final String placementId;
    ATInterstitialExListener listener;
    boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    public void load() {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (StandInAd.isBlank(placementId)) {
                    if (listener != null) listener.onInterstitialAdLoadFail(new AdError(String.valueOf(StandInAd.ERROR_NO_SLOT), StandInAd.ERROR_NO_SLOT_MSG));
                } else {
                    ready = true;
                    if (listener != null) listener.onInterstitialAdLoaded();
                }
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        final ATAdInfo info = new ATAdInfo(placementId);
        StandInAd.showFullScreen(activity, StandInAdActivity.class, null, false, false, new StandInAd.Events() {
            @Override
            public void onShow() {
                if (listener != null) listener.onInterstitialAdShow(info);
            }

            @Override
            public void onClick() {
                if (listener != null) listener.onInterstitialAdClicked(info);
            }

            @Override
            public void onClose() {
                if (listener != null) listener.onInterstitialAdClose(info);
            }
        });
    }
}
