/* Stand-in for the Kuaishou ad SDK's KsAdSDK: init keeps the config and succeeds unless the app id is empty. */
package com.kwad.sdk.api;

import android.content.Context;

import adstandin.StandInAd;

public class KsAdSDK {
    static SdkConfig config;

    public static boolean init(Context context, SdkConfig sdkConfig) {
        if (StandInAd.isBlank(sdkConfig.getAppId())) {
            return false;
        }
        config = sdkConfig;
        return true;
    }
}
