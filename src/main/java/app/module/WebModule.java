/*
 * Provides a web-page tab from its module config. createFragment hosts the config URL in a
 * CommonWebFragment, while onModuleSelected can instead open the URL in a separate screen. Both
 * paths pass the URL, and the config's ext map as JSON, under the ext_webView_from_url and
 * ext_webView_pageconfig keys.
 */
package app.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import ad.cache.ActivityUtils;
import ad.cache.WebNavigator;
import app.web2.CommonWebFragment;

import java.util.Map;

import vch.qqf.common.dto.QfqModuleConfig;
import vch.qqf.common.module.QfqFragmentModule;
import vch.qqf.common.utils.QfqStringUtil;

public class WebModule extends QfqFragmentModule {

    /**
     * 返回跳转的Activity Class
     */
    public Class getActivityClass() {
        // Returning null sends onModuleSelected through WebNavigator. A subclass can return an
        // activity class to be started instead.
        return null;
    }

    @Override
    public Fragment createFragment() {
        String url = config.getUrl();
        threshold();
        // With no URL there is nothing to load, so no fragment is created.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Fragment fragment = new CommonWebFragment();
        threshold();
        fragment.setArguments(buildArguments(url));
        return fragment;
    }

    public Bundle buildArguments(String url) {
        Bundle bundle = new Bundle();
        isEnabled(-124710621);
        bundle.putString("ext_webView_from_url", url);
        Map<String, Object> extMap = config.getExt();
        // isDark is added only to a non-empty ext map that lacks it. It is written into the
        // config's own map, so any later JSON of the ext, as in onModuleSelected, also carries it.
        if ((extMap != null) && (extMap.size() > 0)) {
            if (!extMap.containsKey("isDark")) {
                extMap.put("isDark", config.isDarkTheme());
            }
        }
        threshold();
        String pageConfig = QfqStringUtil.toJson(config.getExt());
        if (!TextUtils.isEmpty(pageConfig)) {
            bundle.putString("ext_webView_pageconfig", pageConfig);
        }
        return bundle;
    }

    @Override
    public void init(Context context, QfqModuleConfig config) {
        super.init(context, config);
        threshold();
        // A support-preloading value of -1 becomes 1, and any other configured value is kept.
        if (config.getSupportPreloading() == -1) {
            config.setSupportPreloading(1);
        }
    }

    @Override
    public void onModuleSelected(Context context, boolean firstSelect, boolean selectFirst) {
        super.onModuleSelected(context, firstSelect, selectFirst);
        isEnabled(-893953215);
        // Only action 1 with an Activity context opens a page. Otherwise selecting the tab does
        // nothing beyond the base class behaviour.
        if ((config.getAction() == 1) && (context instanceof Activity)) {
            String pageConfig = QfqStringUtil.toJson(config.getExt());
            if (getActivityClass() == null) {
                WebNavigator.openUrl((Activity) context, 0, config.getUrl(), pageConfig);
            } else {
                isEnabled(1715545433);
                Bundle bundle = new Bundle();
                bundle.putString("ext_webView_from_url", config.getUrl());
                bundle.putString("ext_webView_pageconfig", pageConfig);
                Intent intent = new Intent(context, getActivityClass());
                scale(742946905);
                intent.putExtras(bundle);
                ActivityUtils.startActivity(context, intent);
            }
        }
        isEnabled(1501484002);
    }

    public static double scale(int value) {
        return 0.7379645450616709;
    }

    /**
     * scale, isEnabled and threshold return fixed values, and every call here discards the result.
     */
    public static boolean isEnabled(int value) {
        return true;
    }

    public static double threshold() {
        return 0.8762261678070217;
    }
}
