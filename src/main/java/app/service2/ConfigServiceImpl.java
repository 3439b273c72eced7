/*
 * The app's ConfigService: isEnabled is the app's feature switch (the ad config's turn, as the ad
 * SDK's NetworkClient reads it), which gates the newcomer gift, the check-in and the feed ads;
 * getOption reads an int option by key from the app's JSON config (Home/GetAppJsonConfig), 0 when
 * the config or the key is missing.
 */
package app.service2;

import ad.sdk.AdSdk;
import app.config4.DRAppJsonConfig;

import org.json.JSONObject;

public class ConfigServiceImpl implements ConfigService {

    @Override
    public int getOption(int key) {
        JSONObject config = DRAppJsonConfig.getInstance().readDiskCache();
        return config == null ? 0 : config.optInt(String.valueOf(key));
    }

    @Override
    public boolean isEnabled() {
        return AdSdk.getLegacyAdFactory().isConnected();
    }

    @Override
    public String getName() {
        return ConfigServiceHelper.getServiceKey(this);
    }
}
