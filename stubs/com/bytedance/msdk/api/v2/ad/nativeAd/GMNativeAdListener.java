/* Stand-in for the GroMore mediation SDK's GMNativeAdListener. */
package com.bytedance.msdk.api.v2.ad.nativeAd;

public interface GMNativeAdListener {
    void onAdClick();

    void onAdShow();
}
