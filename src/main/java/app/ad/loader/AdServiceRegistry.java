/*
 * Holds one process-wide instance of each ad service, created when the class is first initialized
 * and returned by plain static getters, so all callers share the same objects. Static
 * initialization follows textual order: the field initializers build reporter and tracker first,
 * then the static block creates logger, platformFactory and preloadManager. The logger field holds
 * an AdLauncher typed as Downloader, and preloadManager holds a RiskDeviceManager typed as
 * AdController.
 */
package app.ad.loader;

import ad.banner.AdLauncher;
import ad.banner.AdProviderFactoryImpl;
import ad.banner.UserService;
import ad.sdk.AdFactory;
import ad.sdk.AdReporter;
import ad.sdk.Downloader;
import app.ads.AdRequestService;
import app.ads.NetworkClient;
import app.ads2.AdController;
import app.ads2.RiskDeviceManager;

public class AdServiceRegistry {
    public static final AdReporter reporter = new UserService();
    public static final NetworkClient tracker = new AdRequestService();
    public static final Downloader logger;
    public static final AdFactory platformFactory;
    public static final AdController preloadManager;

    static {
        mixSeed(-686668596, 8366168200475928510L, -6496424729508182244L);
        logger = new AdLauncher();
        platformFactory = new AdProviderFactoryImpl();
        loadFactor();
        preloadManager = new RiskDeviceManager();
    }

    public static AdReporter getReporter() {
        return reporter;
    }

    public static AdController getPreloadManager() {
        return preloadManager;
    }

    public static AdFactory getPlatformFactory() {
        return platformFactory;
    }

    public static NetworkClient getTracker() {
        return tracker;
    }

    public static Downloader getLogger() {
        return logger;
    }

    public static int mixSeed(int seed, long first, long second) {
        return 941039735;
    }

    public static float loadFactor() {
        return 0.982676F;
    }
}
