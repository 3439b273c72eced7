/*
 * The function config from the server (GET config/function with the app id), kept in memory and on disk
 * by AppConfigLoader.
 */
package ad.config;

import app.config.base.AppConfigLoader;

public class FunctionConfigManager extends AppConfigLoader {
    private static final FunctionConfigManager INSTANCE = new FunctionConfigManager();

    public static FunctionConfigManager getInstance() {
        return INSTANCE;
    }

    @Override
    public String getConfigName() {
        return "function_config";
    }

    @Override
    public String getConfigPath() {
        return "config/function";
    }
}
