/*
 * Stand-in for the Pangle (openadsdk) SDK's TTFeedAd: a self-rendered feed ad in large-picture
 * mode, titled "Ad", with no pictures and no logo of its own.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import adstandin.StandInAd;

public class TTFeedAd extends TTNativeAd {
    static final int IMAGE_MODE_LARGE = 3;
    VideoAdListener videoAdListener;
    View adView;

    TTFeedAd(Context context) {
        super(context);
    }

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    public int getImageMode() {
        return IMAGE_MODE_LARGE;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "Stand-in ad";
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public List<TTImage> getImageList() {
        return new ArrayList<>();
    }

    public void setVideoAdListener(VideoAdListener listener) {
        videoAdListener = listener;
    }

    public View getAdView() {
        if (adView == null) {
            adView = StandInAd.adView(context, null, null, null);
        }
        return adView;
    }
}
