/*
 * Preloads ads and checks their cache state per ad format for one activity. Each preload method
 * builds an AdRequest from the ad code and obtains a loader from AdLoaderFactory. If that loader
 * implements AdInitializer, the method starts initialize and relays success or error to the
 * optional PreloadCallback; otherwise it reports error 500. Cache checks resolve the ad code
 * through AdSelector and ask AdCacheManager for a valid entry by channel, type and ad id. Every
 * preload method returns this for chaining.
 */
package ad.banner;

import android.app.Activity;

import ad.sdk.AdInitializer;
import ad.sdk.ExpressAd;
import ad.sdk.FeedAd;
import ad.sdk.FullScreenAd;
import ad.sdk.InterstitialAd;
import ad.sdk.PreloadManager;
import ad.sdk.RewardVideoAd;
import app.ads.callback.OperationCallback;
import app.device.AdSelector;
import app.ad.loader.AdLoaderFactory;
import app.sdk.ad.data.bean.AdParams;
import app.sdk.ad.data.bean.AdRequest;

/**
 * 统一缓存加载器
 */
public class AdCacheLoader implements PreloadManager {
    /**
     * Used for display metrics and loader creation in every preload method.
     */
    public final Activity activity;

    public AdCacheLoader(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isInterstitialCached(String adCode) {
        // Interstitials are checked under ad type 3.
        return isAdReady(adCode, 3);
    }

    @Override
    public PreloadManager preloadInterstitial(String adCode, PreloadCallback callback) {
        try {
            // Worked width: 1080 px at density 3.0 gives 76 * 3 + 0.5 = 228.5, truncated to 228,
            // so the request width is 852 px with height 0.
            int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
            float densityDp = activity.getResources().getDisplayMetrics().density;
            AdRequest.Builder builder = new AdRequest.Builder().adCode(adCode);
            // 宽度为屏幕宽度减去 76dp
            InterstitialAd request = AdLoaderFactory.createTemplateAd(builder.adViewAcceptedSize(widthPixels - (int) (densityDp * 76.0F + 0.5F), 0)
                    .build(), activity);
            // Only initializer-capable loaders can preload; any other loader yields error 500.
            if (request instanceof AdInitializer) {
                ((AdInitializer) request).initialize(new OperationCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) {
                            callback.onError(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
            } else if (callback != null) {
                callback.onError(500, "未实现缓存加载");
            }
        } catch (Throwable e) {
            return this;
        }
        return this;
    }

    @Override
    public boolean isExpressCached(String adCode) {
        // Express and native both use type 0, the same cache type NativeAdLoader fills.
        return isAdReady(adCode, 0);
    }

    @Override
    public PreloadManager preloadFullScreen(String adCode, PreloadCallback callback) {
        AdRequest.Builder builder = new AdRequest.Builder()
                .adCode(adCode);
        // Full-screen requests use a fixed 1080x1920 size regardless of the screen.
        FullScreenAd fullScreenAd = AdLoaderFactory.loadFullScreenAd(builder.adViewAcceptedSize(1080, 1920).build(), activity);
        if (fullScreenAd instanceof AdInitializer) {
            ((AdInitializer) fullScreenAd).initialize(new OperationCallback() {
                @Override
                public void onError(int code, String msg) {
                    if (callback != null) {
                        callback.onError(code, msg);
                    }
                }

                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(500, "未实现缓存加载");
            }
        }
        return this;
    }

    @Override
    public PreloadManager preloadFeed(String adCode, PreloadCallback callback) {
        // Feed requests set interaction type 1 and no view size.
        FeedAd loader = AdLoaderFactory.createSplashAd(new AdRequest.Builder()
                .adCode(adCode)
                .interactionType(1)
                .build(), activity);
        if (loader instanceof AdInitializer) {
            ((AdInitializer) loader).initialize(new OperationCallback() {
                @Override
                public void onError(int code, String msg) {
                    if (callback != null) {
                        callback.onError(code, msg);
                    }
                }

                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        } else if (callback != null) {
            callback.onError(500, "未实现缓存加载");
        }
        return this;
    }

    @Override
    public boolean isRewardVideoCached(String adCode) {
        // Reward videos are checked under ad type 5.
        return isAdReady(adCode, 5);
    }

    @Override
    public boolean isFeedCached(String adCode) {
        // Feed ads are checked under ad type 1.
        return isAdReady(adCode, 1);
    }

    @Override
    public boolean isNativeCached(String adCode) {
        return isAdReady(adCode, 0);
    }

    @Override
    public PreloadManager preloadSplash(String adCode, PreloadCallback callback) {
        // Splash preloading is never attempted; a non-null callback always gets error 500.
        if (callback != null) {
            callback.onError(500, "未实现缓存加载");
        }
        return this;
    }

    @Override
    public PreloadManager preloadExpress(String adCode, PreloadCallback callback) {
        try {
            // 宽度为屏幕宽度减去 76dp
            int width = activity.getResources().getDisplayMetrics().widthPixels
                    - (int) (activity.getResources().getDisplayMetrics().density * 76.0F + 0.5F);
            // Uses the same width formula as preloadInterstitial, but the factory call here
            // returns an ExpressAd.
            ExpressAd expressAd = AdLoaderFactory.loadExpressAd(new AdRequest.Builder()
                    .adCode(adCode)
                    .adViewAcceptedSize(width, 0)
                    .build(), activity);
            if (expressAd instanceof AdInitializer) {
                ((AdInitializer) expressAd).initialize(new OperationCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (callback != null) {
                            callback.onError(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
            } else {
                if (callback != null) {
                    callback.onError(500, "未实现缓存加载");
                }
            }
        } catch (Throwable ignore) {
            return this;
        }
        return this;
    }

    @Override
    public PreloadManager preloadRewardVideo(String adCode, PreloadCallback callback) {
        AdRequest.Builder builder = new AdRequest.Builder()
                .adCode(adCode);
        // Uses the same fixed 1080x1920 size as full-screen requests.
        RewardVideoAd mAtRewardVideoAd = AdLoaderFactory.loadRewardAd(builder.adViewAcceptedSize(1080, 1920).build(), activity);
        if (mAtRewardVideoAd instanceof AdInitializer) {
            ((AdInitializer) mAtRewardVideoAd).initialize(new OperationCallback() {
                @Override
                public void onError(int code, String msg) {
                    if (callback != null) {
                        callback.onError(code, msg);
                    }
                }

                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        } else if (callback != null) {
            callback.onError(500, "未实现缓存加载");
        }
        return this;
    }

    @Override
    public boolean isFullScreenCached(String adCode) {
        // Full-screen ads are checked under ad type 4.
        return isAdReady(adCode, 4);
    }

    public final boolean isAdReady(String adCode, int adType) {
        // For example, isRewardVideoCached("x") resolves ("x", 5); a null ad id is turned into ""
        // so the lookup matches the key AdCacheManager was created with.
        AdParams params = AdSelector.loadAd(adCode, adType);
        String channel = params.getChannel();
        String adId = params.getAdId();
        String value = adId==null ?"":adId;
        return AdCacheManager.hasValidCache(channel, adType, value);
    }
}
