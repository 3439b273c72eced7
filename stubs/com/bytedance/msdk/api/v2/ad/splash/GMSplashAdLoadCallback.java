/* Stand-in for the GroMore mediation SDK's GMSplashAdLoadCallback. */
package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

public interface GMSplashAdLoadCallback {
    void onSplashAdLoadFail(AdError adError);

    void onAdLoadTimeout();

    void onSplashAdLoadSuccess();
}
