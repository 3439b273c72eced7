/*
 * Stand-in for the GroMore mediation SDK's GMBannerAd: the load answers on the main looper (an
 * error for an empty ad unit id) and makes the plain banner view; its first time on screen and
 * taps reach the listener, and its close mark (when the slot allows one) removes it and reports
 * the close.
 */
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

import adstandin.StandInAd;

public class GMBannerAd {
    final Activity activity;
    final String adUnitId;
    GMBannerAdListener listener;
    GMAdEcpmInfo showEcpm;
    View bannerView;

    public GMBannerAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final GMAdSlotBanner slot, final GMBannerAdLoadCallback callback) {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (StandInAd.isBlank(adUnitId)) {
                    callback.onAdFailedToLoad(new AdError(StandInAd.ERROR_NO_SLOT, StandInAd.ERROR_NO_SLOT_MSG));
                    return;
                }
                bannerView = StandInAd.adView(activity, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onAdClicked();
                    }
                }, !slot.isAllowShowCloseBtn() ? null : new Runnable() {
                    @Override
                    public void run() {
                        destroy();
                        if (listener != null) listener.onAdClosed();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        showEcpm = new GMAdEcpmInfo(adUnitId);
                        if (listener != null) listener.onAdShow();
                    }
                });
                callback.onAdLoaded();
            }
        });
    }

    public View getBannerView() {
        return bannerView;
    }

    public GMAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public void destroy() {
        if (bannerView != null && bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
    }
}
