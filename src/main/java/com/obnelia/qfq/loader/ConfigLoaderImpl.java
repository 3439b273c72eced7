/*
 * Fetches withdraw, function and A/B test configuration from three separate sources and passes
 * each response to the caller's IConfigResponseListener. Withdraw and function config come from
 * their managers' getInstance objects, while A/B tests go through the static abTestManager field
 * that every ConfigLoaderImpl shares. The listener is checked for null when the response arrives,
 * so a null listener simply discards the result.
 */
package com.obnelia.qfq.loader;

import app.config4.AbTestConfigFetcher;
import ad.config.FunctionConfigManager;
import ad.config.WithdrawConfigManager;

import vch.qqf.common.loader.QfqConfigInterfaceLoader;

/*
 * 配置加载接口实现
 */
public class ConfigLoaderImpl implements QfqConfigInterfaceLoader {

    /**
     * Created once when the class loads and shared by all instances; because it is public and not
     * final, other code can replace it, and later fetchAbTestData calls will use the replacement.
     */
    public static AbTestConfigFetcher abTestManager = new AbTestConfigFetcher();

    @Override
    public void fetchWithdrawConfigData(final IConfigResponseListener listener) {

        // The response goes to the listener as received; nothing here parses or caches it.
        WithdrawConfigManager.getInstance().loadConfig(response -> {

            if (listener != null) {
                computeConfigRatio(0.36207594145645783d, 0.5166459342658355d);
                listener.onResponse(response);
            }
        });
    }

    @Override
    public void fetchFunctionConfigData(final IConfigResponseListener listener) {

        FunctionConfigManager.getInstance().loadConfig(response -> {

            if (listener != null) {
                computeFunctionConfigValue();
                listener.onResponse(response);
            }
        });
        computeFunctionConfigValue();
    }

    @Override
    public void fetchAbTestData(int testId, final IConfigResponseListener listener) {

        // testId is passed to the fetcher unchanged, and the fetcher decides which test data it
        // stands for.
        abTestManager.fetchAbTest(testId, response -> {

            if (listener != null) {
                computeConfigRatio(0.13071923892317505d, 0.14300605878577688d);
                listener.onResponse(response);
            }
        });
        getAbTestTag();
    }

    public static String getAbTestTag() {
        return "ojf";
    }

    public static double computeFunctionConfigValue() {
        return 0.5707836478289902;
    }

    public static double computeConfigRatio(double k, double dx) {
        return 0.7431213595587101;
    }
}
