/*
 * Stand-in for the AnyThink SDK's ATRewardVideoAd: load answers on the main looper (an error for
 * an empty placement id); show plays a stand-in "video" in the stand-in activity: play start, tap,
 * play end with the reward, and close reach the listener set at that moment.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

import adstandin.StandInAd;
import adstandin.StandInAdActivity;

public class ATRewardVideoAd {
    final Context context;
    final String placementId;
    ATRewardVideoExListener listener;
    Map<String, Object> localExtra;
    boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra = extra;
    }

    public void load() {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (StandInAd.isBlank(placementId)) {
                    if (listener != null) listener.onRewardedVideoAdFailed(new AdError(String.valueOf(StandInAd.ERROR_NO_SLOT), StandInAd.ERROR_NO_SLOT_MSG));
                } else {
                    ready = true;
                    if (listener != null) listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready);
    }

    public void show(Activity activity) {
        ready = false;
        final ATAdInfo info = new ATAdInfo(placementId);
        StandInAd.showFullScreen(activity, StandInAdActivity.class, null, true, false, new StandInAd.Events() {
            @Override
            public void onShow() {
                if (listener != null) listener.onRewardedVideoAdPlayStart(info);
            }

            @Override
            public void onClick() {
                if (listener != null) listener.onRewardedVideoAdPlayClicked(info);
            }

            @Override
            public void onVideoEnd() {
                if (listener != null) {
                    listener.onRewardedVideoAdPlayEnd(info);
                    listener.onReward(info);
                }
            }

            @Override
            public void onClose() {
                if (listener != null) listener.onRewardedVideoAdClosed(info);
            }
        });
    }
}
