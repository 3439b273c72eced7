/*
 * Stand-in for the Pangle (openadsdk) SDK's TTFullScreenVideoAd: shows in the stand-in activity
 * (as Pangle's stub activity, target TTFullScreenVideoActivity) with a skippable "video"; show,
 * tap, skip, video complete and close reach the interaction listener.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import adstandin.StandInAd;
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;

public class TTFullScreenVideoAd {
    FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        StandInAd.showFullScreen(activity, Stub_Standard_Portrait_Activity.class,
                "com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity", true, true, new StandInAd.Events() {
            @Override
            public void onShow() {
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onClick() {
                if (listener != null) listener.onAdVideoBarClick();
            }

            @Override
            public void onSkip() {
                if (listener != null) listener.onSkippedVideo();
            }

            @Override
            public void onVideoEnd() {
                if (listener != null) listener.onVideoComplete();
            }

            @Override
            public void onClose() {
                if (listener != null) listener.onAdClose();
            }
        });
    }
}
