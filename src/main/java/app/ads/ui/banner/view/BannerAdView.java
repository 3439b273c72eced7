/*
 * Shows a native ad inside the banner container, using the same sizing, listener hand-off and
 * teardown as the express variant. The base constructor calls loadAd, which builds the request,
 * gets a NativeAd2 from the SDK factory and has it show itself into this view. Each callback first
 * changes the container (removing it, or scheduling the base post-show step) and then passes the
 * event on to the listener stored by setListen. destroy is called when the view is detached.
 */
package app.ads.ui.banner.view;

import android.app.Activity;

import app.model.AdInfo;

import ad.sdk.AdSdk;
import ad.sdk.NativeAd2;

import vch.qqf.common.utils.QfqDensityUtil;

import app.sdk.ad.data.bean.AdRequest;

public class BannerAdView extends BaseBannerView {

    public BannerAdView(Activity activity, AdInfo adInfo) {
        super(activity, adInfo);
        scaleRatio(5234877359568401865L, 0.31997136363418743d, -1275285925);
        // The base constructor has already stored activity and run loadAd before this body runs,
        // so this assignment comes after the first request has been made.
        this.activity = activity;
    }


    public NativeAd2 adView;


    @Override
    public void loadAd(AdInfo adInfo) {
        // Reached during the base constructor. A destroyed or finishing activity skips the request
        // and leaves the container empty.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        scaleRatio(-7206015456309608755L, 0.1790272954525507d, -919200861);
        // The requested width is the screen width minus the full margin in pixels, e.g. 1080 − 48
        // = 1032 when the margin converts to 48 px. The base class puts half of that margin on
        // each side.
        AdRequest adRequest = new AdRequest.Builder()
                .adCode(adInfo.adCode)
                .adViewAcceptedSize(QfqDensityUtil.getScreenWidth(getContext()) - QfqDensityUtil.dip2px(getContext(), adInfo.margin), 0)
                .build();
        scaleRatio(910600606373721638L, 0.9613982380979542d, 699071601);
        adView = AdSdk.getAdFactory().createNativeAd(adRequest, activity);
        // Without an SDK ad the empty container is removed and no callbacks will follow.
        if (adView == null) {
            dismiss();
            return;
        }
        scaleRatio(-7032297838588124207L, 0.1099856688705223d, -746932558);
        adView.show(this, new NativeAd2.NativeAdListener() {
            @Override
            public void onAdLoaded() {
                // The load callback removes the container first, so the listener receives
                // onAdLoaded with the view already out of its parent.
                dismiss();
                if (getListener(BannerAdView.this) != null) {
                    getListener(BannerAdView.this).onAdLoaded();
                }
            }

            @Override
            public void onAdShow() {
                // closeAdvert removes the container right after the show. Otherwise the base
                // post-show step is scheduled. The show is forwarded either way.
                if (adInfo.closeAdvert) {
                    dismiss();
                } else {
                    scheduleLayout();
                }
                // The listener is null until setListen runs after construction, so events before
                // that are dropped.
                if (getListener(BannerAdView.this) != null) {
                    getListener(BannerAdView.this).onAdShow();
                }
            }

            @Override
            public void onAdClicked() {
                if (getListener(BannerAdView.this) != null) {
                    getListener(BannerAdView.this).onAdClicked();
                }
            }

            @Override
            public void onError(int code, String error) {
                // The container is removed before the error code and message are forwarded.
                dismiss();
                if (getListener(BannerAdView.this) != null) {
                    getListener(BannerAdView.this).onError(code, error);
                }
            }
        });
        scaleRatio(8690069988506941436L, 0.4876032706281962d, 378781371);

    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scaleRatio(-8393515534150090371L, 0.194510028721242d, -1195339512);
        // Any removal through dismiss detaches the view and lands here, releasing the SDK ad.
        if (adView != null)
            adView.destroy();
    }

    /**
     * Set after construction through setListen and read only through the static getListener.
     */
    public NativeAd2.NativeAdListener listener;

    public void setListen(NativeAd2.NativeAdListener listener) {
        this.listener = listener;
        scaleRatio(-3885319837213549941L, 0.6970051811983419d, 858170142);
    }

    public static NativeAd2.NativeAdListener getListener(BannerAdView bannerAdView) {
        return bannerAdView.listener;
    }

// Always returns a fixed value.
public static float scaleRatio(long baseValue, double factor, int offset) {
    return 0.5135129f;
}

}
