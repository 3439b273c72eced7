/*
 * Declares one factory method per ad format, each returning the matching ad interface from this
 * package. Most take an AdRequest plus the host Activity; createPreloader takes only the Activity.
 * Both createRewardVideoAd and createVideoAd return a RewardVideoAd.
 */
package ad.sdk;

import android.app.Activity;

import app.sdk.ad.data.bean.AdRequest;

//广告工厂接口 抽象工厂方法 支持多个广告类型
public interface AdFactory {
    /**
     * Unlike createSplashAdDefault, takes an explicit adid string alongside the request.
     */
    SplashAd createSplashAd(AdRequest request, String adid, Activity activity);

    SplashAd createSplashAdDefault(AdRequest request, Activity activity);

    InterstitialAd createInterstitialAd(AdRequest request, Activity activity);
    NativeAd2 createNativeAd(AdRequest request, Activity activity);

    FeedAd createFeedAd(AdRequest request, Activity activity);

    FullScreenAd createFullScreenAd(AdRequest request, String id, String from, Activity activity);

    RewardVideoAd createRewardVideoAd(AdRequest request, Activity activity);

    BannerAd createBannerAd(AdRequest request, Activity activity);

    RewardVideoAd createVideoAd(AdRequest request, Activity activity);

    ExpressAd createExpressAd(AdRequest request, Activity activity);
    FullScreenAd createFullScreenAdAlt(AdRequest request, Activity activity);
    ExpressAd createExpressAdAlt(AdRequest request, Activity activity);
    PreloadManager createPreloader(Activity activity);

}
