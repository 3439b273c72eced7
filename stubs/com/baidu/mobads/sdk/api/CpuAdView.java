/*
 * Stand-in for the Baidu ad SDK's CpuAdView (content feed with ads): requestData answers on the
 * main looper; with an empty config id it reports a data error, else it shows the plain stand-in
 * ad, whose first time on screen is reported as an ad impression and a tap as an ad click.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.Map;

import adstandin.StandInAd;

public class CpuAdView extends FrameLayout {
    final String appsid;
    final int channel;
    final CPUWebAdRequestParam param;
    final CpuAdViewInternalStatusListener listener;

    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String message);

        void onAdClick();

        void onAdImpression(String impressionAdNums);

        void onContentClick();

        void onContentImpression(String impressionContentNums);

        void onExitLp();

        void onLpContentStatus(Map<String, Object> data);
    }

    public CpuAdView(Context context, String appsid, int channel, CPUWebAdRequestParam param, CpuAdViewInternalStatusListener listener) {
        super(context);
        this.appsid = appsid;
        this.channel = channel;
        this.param = param;
        this.listener = listener;
    }

    public void requestData() {
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (StandInAd.isBlank(appsid)) {
                    listener.loadDataError(StandInAd.ERROR_NO_SLOT_MSG);
                    return;
                }
                removeAllViews();
                addView(StandInAd.adView(getContext(), new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClick();
                    }
                }, null, new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdImpression("1");
                    }
                }));
            }
        });
    }
}
