/* Stand-in for the AnyThink SDK's ATNative: makeAdRequest answers on the main looper with one stand-in NativeAd (an error for an empty placement id). */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.AdError;

import java.util.Map;

import adstandin.StandInAd;

public class ATNative {
    final Context context;
    final String placementId;
    final ATNativeNetworkListener listener;
    Map<String, Object> localExtra;
    NativeAd loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra = extra;
    }

    public void makeAdRequest() {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (StandInAd.isBlank(placementId)) {
                    listener.onNativeAdLoadFail(new AdError(String.valueOf(StandInAd.ERROR_NO_SLOT), StandInAd.ERROR_NO_SLOT_MSG));
                } else {
                    loaded = new NativeAd(context, placementId);
                    listener.onNativeAdLoaded();
                }
            }
        });
    }

    /** Hands out the loaded ad once. */
    public NativeAd getNativeAd() {
        NativeAd ad = loaded;
        loaded = null;
        return ad;
    }
}
