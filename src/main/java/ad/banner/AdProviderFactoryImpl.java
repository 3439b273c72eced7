/*
 * Implements AdFactory without keeping any state, by forwarding each request to one static
 * AdLoaderFactory method. The name of each loader method differs from the ad type the factory
 * method returns, so callers should rely on the declared return type. Only two methods change the
 * AdRequest before forwarding it. createSplashAd sets param 1, and createFullScreenAd sets param 1
 * and records the vendor as the error channel. Every other method passes its arguments through
 * untouched.
 */
package ad.banner;

import android.app.Activity;

import ad.sdk.AdFactory;
import ad.sdk.BannerAd;
import ad.sdk.ExpressAd;
import ad.sdk.FeedAd;
import ad.sdk.FullScreenAd;
import ad.sdk.InterstitialAd;
import ad.sdk.NativeAd2;
import ad.sdk.PreloadManager;
import ad.sdk.RewardVideoAd;
import ad.sdk.SplashAd;

import app.ad.loader.AdLoaderFactory;

import app.sdk.ad.data.bean.AdRequest;

public class AdProviderFactoryImpl implements AdFactory {

    // Does nothing.
    public static void trace(int first, int second, String message) {

    }

    @Override
    public SplashAd createSplashAd(AdRequest adUnit, String adVendor, Activity activity) {
        // This changes the caller's AdRequest object itself, so anyone holding that request
        // afterwards sees param 1. The vendor is passed to the loader as its own argument.
        adUnit.setParam(1);
        trace(-441687382, 1943256634, "twgmlbr");
        return AdLoaderFactory.createCachedInterstitialAd(adUnit, adVendor, activity);
    }

    @Override
    public SplashAd createSplashAdDefault(AdRequest adUnit, Activity activity) {
        // Unlike createSplashAd, this path does not call setParam, so the request reaches the
        // loader exactly as the caller built it.
        return AdLoaderFactory.loadInterstitialAd(adUnit, activity);
    }

    @Override
    public InterstitialAd createInterstitialAd(AdRequest adUnit, Activity activity) {
        return AdLoaderFactory.createTemplateAd(adUnit, activity);
    }

    @Override
    public NativeAd2 createNativeAd(AdRequest adUnit, Activity activity) {
        return AdLoaderFactory.createFeedAd(adUnit, activity);
    }

    @Override
    public FeedAd createFeedAd(AdRequest adUnit, Activity activity) {
        return AdLoaderFactory.createSplashAd(adUnit, activity);
    }

    @Override
    public FullScreenAd createFullScreenAd(AdRequest adUnit, String adVendor, String adStrategy, Activity activity) {
        // The full-screen path changes the request in the same way as createSplashAd.
        adUnit.setParam(1);
        trace(-1158650397, 1707497166, "fnpekyk");
        // The vendor does not reach the loader as an argument. It travels only inside the request
        // as the error channel, while adStrategy is passed directly.
        adUnit.setErrChannel(adVendor);
        return AdLoaderFactory.createCachedFullScreenAd(adUnit, adStrategy, activity);
    }

    @Override
    public RewardVideoAd createRewardVideoAd(AdRequest adUnit, Activity activity) {
        return AdLoaderFactory.loadRewardAd(adUnit, activity);
    }

    @Override
    public BannerAd createBannerAd(AdRequest adUnit, Activity activity) {
        return AdLoaderFactory.createBannerAd(adUnit, activity);
    }

    @Override
    public RewardVideoAd createVideoAd(AdRequest adUnit, Activity activity) {
        // createVideoAd and createRewardVideoAd both return a RewardVideoAd, but each goes through
        // a different loader method.
        return AdLoaderFactory.createCachedRewardAd(adUnit, activity);
    }

    @Override
    public ExpressAd createExpressAd(AdRequest adUnit, Activity activity) {
        // createExpressAd and createExpressAdAlt both return an ExpressAd, but each goes through a
        // different loader method.
        return AdLoaderFactory.loadExpressAd(adUnit, activity);
    }

    @Override
    public FullScreenAd createFullScreenAdAlt(AdRequest adUnit, Activity activity) {
        return AdLoaderFactory.loadFullScreenAd(adUnit, activity);
    }

    @Override
    public ExpressAd createExpressAdAlt(AdRequest adUnit, Activity activity) {
        return AdLoaderFactory.createCachedExpressAd(adUnit, activity);
    }

    @Override
    public PreloadManager createPreloader(Activity activity) {
        // The preloader is created from the activity alone, with no AdRequest.
        return AdLoaderFactory.createAdWidget(activity);
    }
}
