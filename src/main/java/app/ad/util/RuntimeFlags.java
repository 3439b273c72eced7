package app.ad.util;

import app.adsdk.init.AdSdkInitializer;

/**
 * Run-time switches of the ad loaders: the backup and cross-channel paths are restricted while
 * the remote ad config sets its "off" flag.
 */
public class RuntimeFlags {

    public static boolean isRestricted() {
        return AdSdkInitializer.getInstance().getAdConfig() != null
                && AdSdkInitializer.getInstance().getAdConfig().getOff() == 1;
    }
}
