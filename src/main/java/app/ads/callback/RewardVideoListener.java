/*
 * Receives a loaded openadsdk reward video ad, or an error code and message.
 */
package app.ads.callback;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public interface RewardVideoListener extends AdListenerBase {
    void onRewardVideoError(int code, String msg);

    void onRewardVideoAdLoad(TTRewardVideoAd ad);
}
