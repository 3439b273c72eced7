/*
 * Shared AppConfigLoader for the pull-up app config, cached under PullUpAppConfigConfig2 and
 * fetched from the Home/PullUpAppConfigConfig2 path.
 */
package app.config4;

import app.config.base.AppConfigLoader;

public class PullUpAppConfig2 extends AppConfigLoader {
    public static final PullUpAppConfig2 INSTANCE = new PullUpAppConfig2();

    public static PullUpAppConfig2 getInstance() {
        return INSTANCE;
    }

    @Override
    public String getConfigName() {
        return "PullUpAppConfigConfig2";
    }

    @Override
    public String getConfigPath() {
        return "Home/PullUpAppConfigConfig2";
    }
}
