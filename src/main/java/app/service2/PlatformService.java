/*
 * Platform identity contract: initialised with a context and a WebPageConfig, it then supplies
 * app, channel, device and user-agent strings, meta values by key, an activity class, and the full
 * address of a page path.
 */
package app.service2;

import android.content.Context;

import app.web.page.WebPageConfig;

public interface PlatformService extends Service2 {

    void initPlatform(Context context, WebPageConfig pageConfig);

    String getAppId();

    String getChannelId();

    String getAppKey();

    String getDeviceId();

    String getMetaValue(String key);

    String getUserAgent();

    Class getActivityClass();

    String resolveUrl(String url);
}
