/*
 * Shared AppConfigLoader whose config is stored under DRGetAppJsonConfig and fetched from
 * Home/GetAppJsonConfig. isEnabled is a static method that always returns false. It is the app's
 * RequestService: requestConfig answers from memory, disk or the network as loadConfig does,
 * refreshConfig loads it without a listener, updateConfig drops both copies and fetches it anew.
 */
package app.config4;

import app.config.base.AppConfigLoader;
import app.service2.RequestService;

import com.tencent.mmkv.MMKV;

public class DRAppJsonConfig extends AppConfigLoader implements RequestService {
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

    @Override
    public void refreshConfig() {
        loadConfig(null);
    }

    @Override
    public void requestConfig(JsonResponseListener listener) {
        loadConfig(listener::onResponse);
    }

    @Override
    public void updateConfig(JsonResponseListener listener) {
        cachedConfig = null;
        MMKV.defaultMMKV().encode(getConfigName(), "");
        loadConfig(listener::onResponse);
    }

    @Override
    public String getName() {
        return RequestService.class.getName();
    }
}
