/*
 * Stand-in for the AnyThink SDK's ATSplashAd: loadAd answers on the main looper (an error for an
 * empty placement id); show puts the plain stand-in splash into the container, whose first time on
 * screen, tap, skip and end of countdown reach the listener held in the private field mListener
 * at that moment (the app swaps it by reflection).
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

import adstandin.StandInAd;

public class ATSplashAd {
    final Context context;
    final String placementId;
    private ATSplashExListener mListener;
    Map<String, Object> localExtra;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout, String defaultAdSourceConfig) {
        this.context = context;
        this.placementId = placementId;
        this.mListener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra = extra;
    }

    public void loadAd() {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (StandInAd.isBlank(placementId)) {
                    mListener.onNoAdError(new AdError(String.valueOf(StandInAd.ERROR_NO_SLOT), StandInAd.ERROR_NO_SLOT_MSG));
                } else {
                    mListener.onAdLoaded(false);
                }
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        final ATAdInfo info = new ATAdInfo(placementId);
        container.removeAllViews();
        container.addView(StandInAd.splashView(activity, new Runnable() {
            @Override
            public void run() {
                mListener.onAdClick(info);
            }
        }, new Runnable() {
            @Override
            public void run() {
                mListener.onAdDismiss(info, new ATSplashAdExtraInfo());
            }
        }, new Runnable() {
            @Override
            public void run() {
                mListener.onAdDismiss(info, new ATSplashAdExtraInfo());
            }
        }, new Runnable() {
            @Override
            public void run() {
                mListener.onAdShow(info);
            }
        }));
    }
}
