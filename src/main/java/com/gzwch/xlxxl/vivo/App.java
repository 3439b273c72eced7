/*
 * The application the manifest names: BaseApplication with this app's settings. The app id,
 * channel and signature digest come from the manifest's meta-data (QFQ_APP_ID and UMENG_CHANNEL are
 * read by LoginManager.init, QFQ_APP_MD5 is the digest the signature check compares against); the
 * splash settings are the defaults. registerService also fills ServiceRegistry with the app's own
 * services, so every lookup there finds one.
 */
package com.gzwch.xlxxl.vivo;

import ad.cache.AppInfoUtils;
import ads.mediation.platform.adapter.AdLoaderAdapter;
import app.base.BaseApplication;
import app.client.sdk.privacy.SplashConfig;
import app.config4.DRAppJsonConfig;
import app.net.service.NetworkService;
import app.service2.ActivityAdServiceImpl;
import app.service2.ConfigServiceImpl;
import app.service2.PlatformServiceImpl;
import app.service2.ServiceRegistry;
import app.service2.StatsServiceImpl;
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
        ServiceRegistry registry = ServiceRegistry.getInstance();
        registry.addService(new AdLoaderAdapter());
        registry.addService(new ActivityAdServiceImpl());
        registry.addService(DRAppJsonConfig.getInstance());
        registry.addService(new PlatformServiceImpl(this));
        registry.addService(new ConfigServiceImpl());
        registry.addService(new StatsServiceImpl());
        registry.addService(new NetworkService());
    }
}
