/*
 * Shared AppConfigLoader whose config is stored under DRGetAppJsonConfig and fetched from
 * Home/GetAppJsonConfig. isEnabled is a static method that always returns false.
 */
package app.config4;

import app.config.base.AppConfigLoader;

public class DRAppJsonConfig extends AppConfigLoader {
    /**
     * Built eagerly when the class loads, and getInstance always returns it.
     */
    public static final DRAppJsonConfig INSTANCE = new DRAppJsonConfig();

    public DRAppJsonConfig() {
        isEnabled();
    }

    public static DRAppJsonConfig getInstance() {
        return INSTANCE;
    }

    public static boolean isEnabled() {
        return false;
    }

    @Override
    public String getConfigName() {
        return "DRGetAppJsonConfig";
    }

    @Override
    public String getConfigPath() {
        return "Home/GetAppJsonConfig";
    }
}
