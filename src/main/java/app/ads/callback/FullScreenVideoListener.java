/*
 * Receives a loaded openadsdk full-screen video ad, or an error code and message.
 */
package app.ads.callback;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public interface FullScreenVideoListener extends AdListenerBase {
    void onFullScreenError(int code, String msg);
    void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
}
