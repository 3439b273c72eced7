/*
 * The app's PlatformService: the app id and channel from the app's settings (LoginManager), the
 * app key and user agent from the ad SDK, the backend's base URL (getDeviceId, which callers join
 * with a path), manifest meta-data by key, and the in-app web page (WebBaseActivity), which
 * initPlatform opens for a WebPageConfig.
 */
package app.service2;

import android.content.Context;
import android.content.Intent;

import ad.cache.ActivityUtils;
import ad.cache.AppInfoUtils;
import app.adsdk.init.AdSdkInitializer;
import app.sdk.main.web.WebBaseActivity;
import app.user.ApiUrls;
import app.web.page.WebPageConfig;

import com.client.app.manager.LoginManager;

public class PlatformServiceImpl implements PlatformService {

    public final Context context;

    public PlatformServiceImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Opens the page in the config's page class, or in the app's web page. */
    @Override
    public void initPlatform(Context context, WebPageConfig pageConfig) {
        Intent intent = new Intent(context, pageConfig.getPageClass() != null ? pageConfig.getPageClass() : getActivityClass());
        intent.putExtra("ext_webView_from_url", pageConfig.getUrl());
        intent.putExtra("ext_webView_pageconfig", pageConfig.toString());
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    public String getAppId() {
        return LoginManager.getInstance().getConfig().getAppId();
    }

    @Override
    public String getChannelId() {
        return LoginManager.getInstance().getConfig().getChannelId();
    }

    @Override
    public String getAppKey() {
        return AdSdkInitializer.getInstance().getAppKey();
    }

    /** The backend's base URL. */
    @Override
    public String getDeviceId() {
        return ApiUrls.getV2ApiBaseUrl();
    }

    @Override
    public String getMetaValue(String key) {
        return AppInfoUtils.getMetaDataValue(context, key);
    }

    @Override
    public String getUserAgent() {
        return AdSdkInitializer.getInstance().getUserAgent();
    }

    @Override
    public Class getActivityClass() {
        return WebBaseActivity.class;
    }

    /** A page path gets the web pages' base URL in front; a full URL stays as it is. */
    @Override
    public String resolveUrl(String url) {
        return url.startsWith("http") ? url : ApiUrls.getNbwebBaseUrl() + url;
    }

    @Override
    public String getName() {
        return PlatformServiceHelper.getServiceKey(this);
    }
}
