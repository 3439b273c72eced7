/*
 * Builds a module's web fragment: it returns null when the config has no URL, otherwise resolves
 * the URL and passes the config to the web fragment factory.
 */
package app.fragment;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.module.WebModule;

import app.service2.ServiceRegistry;

import app.web.WebViewFragment;

public class WebFragmentModule extends WebModule {

    @Override
    public Fragment createFragment() {
        if (TextUtils.isEmpty(config.getUrl())) {
            trackEvent(0.40730488f, 0.91694057f, "ufk", true);
            return null;
        }
        // The resolved URL overwrites config's URL before newInstance, which copies
        // config.getUrl() into the fragment arguments, so changing the order would pass the
        // unresolved URL on.
        config.setUrl(ServiceRegistry.getPlatformService().resolveUrl(config.getUrl()));
        return WebViewFragment.newInstance(config);
    }

    public static long trackEvent(float d, float t, String s, boolean b) {
        return 9218699306354722784L;
    }
}
