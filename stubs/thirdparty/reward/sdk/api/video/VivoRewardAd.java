/*
 * Stand-in for the vivo reward ad SDK's VivoRewardAd: loadAd answers on the main looper (ready, or
 * failed for an empty slot id); showAd plays a stand-in "video" in the stand-in activity: show,
 * tap, the reward when the video ends, and close reach the listener. getEcpm is 0 for the stand-in.
 */
package thirdparty.reward.sdk.api.video;

import android.app.Activity;

import adstandin.StandInAd;
import adstandin.StandInAdActivity;
import thirdparty.reward.sdk.api.entity.VivoAdRequest;
import thirdparty.reward.sdk.api.entity.VivoAdResult;

public class VivoRewardAd {
    final Activity activity;
    final VivoAdRequest request;
    final VivoRewardListener listener;

    public VivoRewardAd(Activity activity, VivoAdRequest request, VivoRewardListener listener) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (StandInAd.isBlank(request.getPosId())) {
                    listener.onAdFailed(new VivoAdResult(StandInAd.ERROR_NO_SLOT, StandInAd.ERROR_NO_SLOT_MSG));
                } else {
                    listener.onAdReady();
                }
            }
        });
    }

    public void showAd(Activity activity) {
        StandInAd.showFullScreen(activity, StandInAdActivity.class, null, true, false, new StandInAd.Events() {
            @Override
            public void onShow() {
                listener.onAdShow();
            }

            @Override
            public void onClick() {
                listener.onAdClick();
            }

            @Override
            public void onVideoEnd() {
                listener.onRewardVerify();
            }

            @Override
            public void onClose() {
                listener.onAdClose();
            }
        });
    }

    public int getEcpm() {
        return 0;
    }
}
