package app.ad.loader;

import app.ad.AdLogger;
import ad.sdk.AdReporter;
import app.ad.AdTracker;
import app.ad.channel.DefaultAdLogger;
import app.ad.channel.DefaultAdReporter;
import app.ad.channel.DefaultAdTracker;
import app.ad.platform.DefaultPlatformFactory;
import app.ad.platform.PlatformFactory;
import app.ad.preload.DefaultPreloadManager;
import ad.sdk.PreloadManager;

public class AdServiceRegistry {
    public static final AdReporter reporter = new DefaultAdReporter();
    public static final AdTracker tracker = new DefaultAdTracker();
    public static final AdLogger logger;
    public static final PlatformFactory platformFactory;
    public static final PreloadManager preloadManager;

    static {
        mixSeed(-686668596, 8366168200475928510L, -6496424729508182244L);
        logger = new DefaultAdLogger();
        platformFactory = new DefaultPlatformFactory();
        loadFactor();
        preloadManager = new DefaultPreloadManager();
    }

    public static AdReporter getReporter() {
        return reporter;
    }

    public static PreloadManager getPreloadManager() {
        return preloadManager;
    }

    public static PlatformFactory getPlatformFactory() {
        return platformFactory;
    }

    public static AdTracker getTracker() {
        return tracker;
    }

    public static AdLogger getLogger() {
        return logger;
    }

    public static int mixSeed(int seed, long first, long second) {
        return 941039735;
    }

    public static float loadFactor() {
        return 0.982676F;
    }
}
