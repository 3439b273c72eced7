/* Stand-in for the GroMore mediation SDK's GMBannerAdListener. */
package com.bytedance.msdk.api.v2.ad.banner;

import com.bytedance.msdk.api.AdError;

public interface GMBannerAdListener {
    void onAdOpened();

    void onAdClosed();

    void onAdLeftApplication();

    void onAdShow();

    void onAdClicked();

    void onAdShowFail(AdError adError);
}
