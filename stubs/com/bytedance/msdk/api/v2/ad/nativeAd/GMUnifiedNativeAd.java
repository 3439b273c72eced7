/*
 * Stand-in for the GroMore mediation SDK's GMUnifiedNativeAd: the load answers on the main looper
 * with one stand-in GMNativeAd (express when the slot's style is 1), or an error for an empty ad
 * unit id.
 */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

import adstandin.StandInAd;

public class GMUnifiedNativeAd {
    final Context context;
    final String adUnitId;

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(final GMAdSlotNative slot, final GMNativeAdLoadCallback callback) {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (StandInAd.isBlank(adUnitId)) {
                    callback.onAdLoadedFail(new AdError(StandInAd.ERROR_NO_SLOT, StandInAd.ERROR_NO_SLOT_MSG));
                    return;
                }
                List<GMNativeAd> ads = new ArrayList<>();
                ads.add(new GMNativeAd(context, adUnitId, slot.getAdStyleType() == 1));
                callback.onAdLoaded(ads);
            }
        });
    }
}
