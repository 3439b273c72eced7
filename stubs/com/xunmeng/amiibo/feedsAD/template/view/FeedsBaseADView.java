/* Stand-in for the PDD (amiibo) ad SDK's FeedsBaseADView: a template feed ad view; b() renders the plain stand-in ad into it, a() releases it. */
package com.xunmeng.amiibo.feedsAD.template.view;

import android.content.Context;
import android.widget.FrameLayout;

import adstandin.StandInAd;

public class FeedsBaseADView extends FrameLayout {
    public FeedsBaseADView(Context context) {
        super(context);
    }

    public void b() {
        removeAllViews();
        addView(StandInAd.adView(getContext(), null, null, null));
    }

    public void a() {
        removeAllViews();
    }
}
