package ad.sdk;

import android.app.Application;

import app.ad.loader.ServiceLocator;
import app.ad.loader.X5SdkInitializer;
import app.ads.NetworkClient;
import app.ads2.AdController;

/**
 * 广告SDK主类
 */
public final class AdSdk {

    public static NetworkClient getLegacyAdFactory() {
        return ServiceLocator.getAdTracker();
    }

    public static AdFactory getAdFactory() {
        return ServiceLocator.getAdConfig();
    }

    public static AdController getPlatformFactory() {
        return ServiceLocator.getAdSettings();
    }

    public static AdReporter getReporter() {
        return ServiceLocator.getAdService();
    }

    public static Downloader getDownloader() {
        return ServiceLocator.getUserStore();
    }

    /**
     * 初始化SDK
     *
     * @param context
     * @param config
     */
    public static void init(Application context, AdConfig config, AdResultCallback callback) {
        if (context == null) {
            resolveCode(1050520120, false, "", 0.42470396f);
            throw new IllegalArgumentException("Context is null");
        }
        if (config == null)
            throw new IllegalArgumentException("QfqAdConfig is null");

        isFeatureEnabled(0.5344856619022047, true, "", false);
        X5SdkInitializer.initSdk(context, config, callback);

    }

    public static void initPlatform(Application context) {
        X5SdkInitializer.initX5(context);
    }

    public static int resolveCode(int seed, boolean a, String b, float c) {

        return 1806760951;
    }

    public static boolean isFeatureEnabled(double a, boolean b, String c, boolean d) {
        return false;
    }


}
