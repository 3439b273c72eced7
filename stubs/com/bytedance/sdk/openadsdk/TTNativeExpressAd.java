/*
 * Stand-in for the Pangle (openadsdk) SDK's TTNativeExpressAd: render makes the plain ad view and
 * reports it rendered on the main looper; the view reports its first time on screen and taps, and
 * its close mark goes to the dislike callback. An interstitial is shown in the stand-in activity,
 * whose close reports the dismiss.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adstandin.StandInAd;
import adstandin.StandInAdActivity;

public class TTNativeExpressAd {
    static final int INTERACTION_TYPE = 3;
    final Context context;
    final AdSlot slot;
    View view;
    ExpressAdInteractionListener listener;
    TTAdDislike.DislikeInteractionCallback dislike;
    TTAppDownloadListener downloadListener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE;
    }

    public void render() {
        view = StandInAd.adView(context, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdClicked(view, INTERACTION_TYPE);
            }
        }, dislike == null ? null : new Runnable() {
            @Override
            public void run() {
                dislike.onShow();
                dislike.onSelected(0, "Not interested", false);
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdShow(view, INTERACTION_TYPE);
            }
        });
        int width = slot.expressWidth > 0 ? StandInAd.dp(context, slot.expressWidth) : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = slot.expressHeight > 0 ? StandInAd.dp(context, slot.expressHeight) : ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        StandInAd.showFullScreen(activity, StandInAdActivity.class, null, false, false, new StandInAd.Events() {
            @Override
            public void onShow() {
                if (listener != null) listener.onAdShow(view, INTERACTION_TYPE);
            }

            @Override
            public void onClick() {
                if (listener != null) listener.onAdClicked(view, INTERACTION_TYPE);
            }

            @Override
            public void onClose() {
                if (listener instanceof AdInteractionListener) ((AdInteractionListener) listener).onAdDismiss();
            }
        });
    }

    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
