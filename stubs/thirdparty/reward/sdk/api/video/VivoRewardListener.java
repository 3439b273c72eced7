/* Stand-in for the vivo reward ad SDK's VivoRewardListener. */
package thirdparty.reward.sdk.api.video;

import thirdparty.reward.sdk.api.entity.VivoAdResult;

public interface VivoRewardListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdFailed(VivoAdResult result);

    void onRewardVerify();
}
