/*
 * The withdraw config from the server (GET config/withdraw with the app id), kept in memory and on disk
 * by AppConfigLoader.
 */
package ad.config;

import app.config.base.AppConfigLoader;

public class WithdrawConfigManager extends AppConfigLoader {
    private static final WithdrawConfigManager INSTANCE = new WithdrawConfigManager();

    public static WithdrawConfigManager getInstance() {
        return INSTANCE;
    }

    @Override
    public String getConfigName() {
        return "withdraw_config";
    }

    @Override
    public String getConfigPath() {
        return "config/withdraw";
    }
}
