/*
 * Stand-in for the Baidu ad SDK's XNativeView: render plays a stand-in "video" (the plain ad view)
 * that reports its start at once and its completion after StandInAd.VIDEO_MS to the video listener.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

import adstandin.StandInAd;

public class XNativeView extends FrameLayout {
    NativeResponse nativeItem;
    INativeVideoListener videoListener;
    boolean mute;

    public XNativeView(Context context) {
        super(context);
    }

    public void setNativeItem(NativeResponse item) {
        nativeItem = item;
    }

    public void setVideoMute(boolean mute) {
        this.mute = mute;
    }

    public void setShowProgress(boolean show) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int heightDp) {
    }

    public void setNativeVideoListener(INativeVideoListener listener) {
        videoListener = listener;
    }

    public void render() {
        removeAllViews();
        addView(StandInAd.adView(getContext(), null, null, null));
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (videoListener != null) videoListener.onRenderingStart();
            }
        });
        StandInAd.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (videoListener != null) videoListener.onCompletion();
            }
        }, StandInAd.VIDEO_MS);
    }
}
