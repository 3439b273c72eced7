/*
 * The application the manifest names: BaseApplication with this app's settings. The app id,
 * channel and signature digest come from the manifest's meta-data (QFQ_APP_ID and UMENG_CHANNEL are
 * read by LoginManager.init, QFQ_APP_MD5 is the digest the signature check compares against); the
 * splash settings are the defaults. registerService also adds the app's PlatformService, which
 * needs the application for its meta-data, to ServiceRegistry.
 */
package com.gzwch.xlxxl.vivo;

import ad.cache.AppInfoUtils;
import app.base.BaseApplication;
import app.client.sdk.privacy.SplashConfig;
import app.service2.PlatformServiceImpl;
import app.service2.ServiceRegistry;
import app.settings.SettingsAction;
import app.settings.SettingsData;

public class App extends BaseApplication {

    @Override
    public SettingsData createConfig() {
        SettingsData config = new SettingsData.Builder().build();
        config.setMessage(AppInfoUtils.getMetaDataValue(this, "QFQ_APP_MD5"));
        return config;
    }

    @Override
    public SplashConfig createImageLoader() {
        return new SplashConfig();
    }

    /** No listener of its own: after the SDK starts, LoginManager logs in as usual. */
    @Override
    public SettingsAction createInitParams() {
        return null;
    }

    @Override
    public boolean isInitEnabled() {
        return true;
    }

    @Override
    public void registerService() {
        super.registerService();
        ServiceRegistry.getInstance().addService(new PlatformServiceImpl(this));
    }
}
