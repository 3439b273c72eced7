/*
 * Stand-in for the GroMore mediation SDK's GMNativeAd. An express ad renders the plain stand-in
 * view (reported rendered on the main looper; it reports its first time on screen and taps, and
 * its close mark goes to the dislike callback). A self-rendered ad is a large-picture ad titled
 * "Ad" that the app binds into its own layout: taps on the registered views and the layout's
 * first time on screen reach the listener. Custom network adapters (GMCustomNativeAd) fill the
 * same fields and report through the same listeners.
 */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;

import java.util.List;

import adstandin.StandInAd;

public class GMNativeAd {
    protected Context context;
    protected String adUnitId;
    protected boolean expressAd;
    protected String title;
    protected String description;
    protected String actionText;
    protected String iconUrl;
    protected String source;
    protected String imageUrl;
    protected List<String> imageList;
    protected int imageMode;
    protected int imageWidth;
    protected int imageHeight;
    protected int interactionType;
    protected GMNativeAdAppInfo appInfo;
    protected GMNativeAdListener listener;
    protected GMDislikeCallback dislikeCallback;
    protected GMAdEcpmInfo showEcpm;
    protected View expressView;

    protected GMNativeAd() {
    }

    GMNativeAd(Context context, String adUnitId, boolean expressAd) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.expressAd = expressAd;
        title = "Ad";
        description = "Stand-in ad";
        imageMode = 3;
        interactionType = 3;
    }

    public boolean isExpressAd() {
        return expressAd;
    }

    public int getAdImageMode() {
        return imageMode;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSource() {
        return source;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getActionText() {
        return actionText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public boolean hasDislike() {
        return true;
    }

    public GMAdDislike getDislikeDialog(Activity activity) {
        return new GMAdDislike(activity);
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        dislikeCallback = callback;
    }

    public void setNativeAdListener(GMNativeAdListener listener) {
        this.listener = listener;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public View getExpressView() {
        return expressView;
    }

    public void registerView(ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder binder) {
        registerViewForInteraction(container, clickViews, creativeViews, binder);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder binder) {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked();
            }
        };
        for (View v : clickViews) {
            if (v != null) v.setOnClickListener(click);
        }
        for (View v : creativeViews) {
            if (v != null) v.setOnClickListener(click);
        }
        final Runnable shown = new Runnable() {
            @Override
            public void run() {
                shown();
            }
        };
        if (container.isAttachedToWindow()) {
            StandInAd.post(shown);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    StandInAd.post(shown);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    public void render() {
        expressView = StandInAd.adView(context, new Runnable() {
            @Override
            public void run() {
                clicked();
            }
        }, dislikeCallback == null ? null : new Runnable() {
            @Override
            public void run() {
                dislikeCallback.onShow();
                dislikeCallback.onSelected(0, "Not interested");
            }
        }, new Runnable() {
            @Override
            public void run() {
                shown();
            }
        });
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (listener instanceof GMNativeExpressAdListener) {
                    ((GMNativeExpressAdListener) listener).onRenderSuccess(0, 0);
                }
            }
        });
    }

    void shown() {
        showEcpm = new GMAdEcpmInfo(adUnitId);
        if (listener != null) listener.onAdShow();
    }

    void clicked() {
        if (listener != null) listener.onAdClick();
    }
}
