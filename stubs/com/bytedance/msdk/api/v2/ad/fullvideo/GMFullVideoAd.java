/*
 * Stand-in for the GroMore mediation SDK's GMFullVideoAd: the load answers on the main looper
 * (loaded, then cached; an error for an empty ad unit id); showFullAd plays a skippable stand-in
 * "video" in the stand-in activity, whose show, tap, skip, video end (with the reward) and close
 * reach the listener.
 */
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import adstandin.StandInAd;
import adstandin.StandInAdActivity;

public class GMFullVideoAd {
    final Activity activity;
    final String adUnitId;
    GMFullVideoAdListener listener;
    GMAdEcpmInfo showEcpm;
    boolean ready;

    public GMFullVideoAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotFullVideo slot, final GMFullVideoAdLoadCallback callback) {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (StandInAd.isBlank(adUnitId)) {
                    callback.onFullVideoLoadFail(new AdError(StandInAd.ERROR_NO_SLOT, StandInAd.ERROR_NO_SLOT_MSG));
                } else {
                    ready = true;
                    callback.onFullVideoAdLoad();
                    callback.onFullVideoCached();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    public void showFullAd(Activity activity) {
        ready = false;
        StandInAd.showFullScreen(activity, StandInAdActivity.class, null, true, true, new StandInAd.Events() {
            @Override
            public void onShow() {
                showEcpm = new GMAdEcpmInfo(adUnitId);
                if (listener != null) listener.onFullVideoAdShow();
            }

            @Override
            public void onClick() {
                if (listener != null) listener.onFullVideoAdClick();
            }

            @Override
            public void onSkip() {
                if (listener != null) listener.onSkippedVideo();
            }

            @Override
            public void onVideoEnd() {
                if (listener != null) {
                    listener.onVideoComplete();
                    listener.onRewardVerify(new RewardItem() {
                    });
                }
            }

            @Override
            public void onClose() {
                if (listener != null) listener.onFullVideoAdClosed();
            }
        });
    }

    public GMAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public void destroy() {
        ready = false;
    }
}
