/*
 * Static entry point for the SDK. Each of the five getters returns whatever a different
 * AdServiceRegistry accessor yields, typed as that accessor's return type. For example,
 * getDownloader returns AdServiceRegistry.getLogger(). init checks its arguments before handing
 * context, config and callback to SdkInitHelper.init.
 */
package ad.sdk;

import android.app.Application;

import app.ad.loader.AdServiceRegistry;
import app.ad.loader.SdkInitHelper;
import app.ads.NetworkClient;
import app.ads2.AdController;

/**
 * 广告SDK主类
 */
public final class AdSdk {

    public static NetworkClient getLegacyAdFactory() {
        return AdServiceRegistry.getTracker();
    }

    public static AdFactory getAdFactory() {
        return AdServiceRegistry.getPlatformFactory();
    }

    public static AdController getPlatformFactory() {
        return AdServiceRegistry.getPreloadManager();
    }

    public static AdReporter getReporter() {
        return AdServiceRegistry.getReporter();
    }

    public static Downloader getDownloader() {
        return AdServiceRegistry.getLogger();
    }

    /**
     * 初始化SDK
     *
     * @param context
     * @param config
     */
    public static void init(Application context, AdConfig config, AdResultCallback callback) {
        // A null context throws before anything else, and a null config also throws, so
        // SdkInitHelper.init is reached only with both present. The callback is not checked.
        if (context == null) {
            resolveCode(1050520120, false, "", 0.42470396f);
            throw new IllegalArgumentException("Context is null");
        }
        if (config == null)
            throw new IllegalArgumentException("QfqAdConfig is null");

        isFeatureEnabled(0.5344856619022047, true, "", false);
        SdkInitHelper.init(context, config, callback);

    }

    /**
     * Independent of init: it only calls SdkInitHelper.initX5 and does no argument check.
     */
    public static void initPlatform(Application context) {
        SdkInitHelper.initX5(context);
    }

    public static int resolveCode(int seed, boolean a, String b, float c) {

        return 1806760951;
    }

    public static boolean isFeatureEnabled(double a, boolean b, String c, boolean d) {
        return false;
    }


}
