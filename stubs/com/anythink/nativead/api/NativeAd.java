/*
 * Stand-in for the AnyThink SDK's NativeAd: renderAdContainer puts the plain stand-in ad into the
 * ATNativeAdView; once prepared, its first time on screen and taps reach the event listener and
 * its close mark reaches the dislike listener.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATAdInfo;

import adstandin.StandInAd;

public class NativeAd {
    final Context context;
    final ATAdInfo info;
    ATNativeEventExListener eventListener;
    ATNativeDislikeListener dislikeListener;
    boolean prepared;

    NativeAd(Context context, String placementId) {
        this.context = context;
        this.info = new ATAdInfo(placementId);
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    public void renderAdContainer(final ATNativeAdView view, View selfRenderView) {
        view.removeAllViews();
        view.addView(StandInAd.adView(view.getContext(), new Runnable() {
            @Override
            public void run() {
                if (prepared && eventListener != null) eventListener.onAdClicked(view, info);
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (dislikeListener != null) dislikeListener.onAdCloseButtonClick(view, info);
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (prepared && eventListener != null) eventListener.onAdImpressed(view, info);
            }
        }));
    }

    public void prepare(ATNativeAdView view, ATNativePrepareInfo prepareInfo) {
        prepared = true;
    }
}
