/*
 * Shows an express-style ad inside the banner container. The base constructor calls loadAd, which
 * builds a request sized to the screen width minus the configured margin, gets an ExpressAd from
 * the SDK factory and loads it into this view. The load callbacks either remove the container or
 * schedule the base class's post-show step, then pass the event on to the listener set through
 * setListen. The SDK ad is destroyed when the view leaves the window.
 */
package app.ads.ui.banner.view;

import android.app.Activity;

import app.model.AdInfo;

import ad.sdk.ExpressAd;
import ad.sdk.AdSdk;

import vch.qqf.common.utils.QfqDensityUtil;

import app.sdk.ad.data.bean.AdRequest;

public class ExpressAdView extends BaseBannerView {


    public ExpressAdView(Activity activity, AdInfo adInfo) {
        super(activity, adInfo);

    }
    public ExpressAd adView;


    @Override
    public void loadAd(AdInfo adInfo) {
        // loadAd runs from the base constructor, where activity has already been assigned, so this
        // check is meaningful; a destroyed or finishing activity gets no request and the container
        // stays empty.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        offset();
        // The width is the screen width minus the whole margin in pixels: if dip2px turns a 16 dp
        // margin into 48 px, a 1080 px screen asks for 1032. The height is passed as 0.
        AdRequest adRequest = new AdRequest.Builder()
                .adCode(adInfo.adCode)
                .adViewAcceptedSize(QfqDensityUtil.getScreenWidth(getContext()) - QfqDensityUtil.dip2px(getContext(), adInfo.margin), 0)
                .build();
        adView = AdSdk.getAdFactory().createExpressAd(adRequest, activity);
        offset();
        // Without an SDK ad there is nothing to show, so the empty container is removed at once.
        if (adView == null) {
            dismiss();
            return;
        }

        adView.load(this, new ExpressAd.ExpressAdListener() {
            @Override
            public void onAdShow() {
                // With closeAdvert the container is removed as soon as the ad shows. The listener
                // is still told of the show in either case.
                if (adInfo.closeAdvert) {
                    dismiss();
                } else {
                    scheduleLayout();
                }

                // The listener stays null until setListen is called after construction, so a
                // callback that arrives before then is not passed on.
                if (getListener(ExpressAdView.this) != null) {
                    getListener(ExpressAdView.this).onAdShow();
                }
            }

            @Override
            public void onAdClicked() {
                if (getListener(ExpressAdView.this) != null) {
                    getListener(ExpressAdView.this).onAdClicked();
                }
            }

            @Override
            public void onError(int code, String error) {
                // The container is removed before the listener hears of the error.
                dismiss();
                if (getListener(ExpressAdView.this) != null) {
                    getListener(ExpressAdView.this).onError(code, error);
                }
            }
        });


    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ratio(0.5184520201122313d, false);
        // dismiss removes this view from its parent, which detaches it and runs this method, so
        // the SDK ad is also released on every dismiss while the view is attached.
        if (adView != null)
            adView.destroy();
    }


    public ExpressAd.ExpressAdListener listener;

    public void setListen(ExpressAd.ExpressAdListener listener) {
        this.listener = listener;
    }


    public static ExpressAd.ExpressAdListener getListener(ExpressAdView expressAdView) {
        return expressAdView.listener;
    }

    // Always returns a fixed value.
    public static double ratio(double scale, boolean enabled) {
        return 0.33632088017090456d;
    }

    // Always returns a fixed value.
    public static double offset() {
        return 0.5785150558328033d;
    }

}
