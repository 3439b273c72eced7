/*
 * Stand-in for the Pangle (openadsdk) SDK's TTSplashAd: its view is the plain stand-in splash; a
 * tap, the skip button, the end of the countdown and the first time on screen reach the
 * interaction listener.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import adstandin.StandInAd;

public class TTSplashAd {
    static final int INTERACTION_TYPE = 3;
    final Context context;
    View splashView;
    AdInteractionListener listener;
    TTAppDownloadListener downloadListener;

    TTSplashAd(Context context) {
        this.context = context;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = StandInAd.splashView(context, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onAdClicked(splashView, INTERACTION_TYPE);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onAdSkip();
                }
            }, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onAdTimeOver();
                }
            }, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onAdShow(splashView, INTERACTION_TYPE);
                }
            });
        }
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }
}
