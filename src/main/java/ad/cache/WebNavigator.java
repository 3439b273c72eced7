/*
 * Opens in-app web pages by building a URL and a JSON page config that describes the toolbar,
 * status bar and buttons. Most entry points fill a map with putToolbarInfo, putStatusBarInfo and
 * putButtonInfo, serialize it with QfqStringUtil.toJson and pass it to openUrl. openUrl prefixes
 * relative paths with the nbweb base URL and hands everything to AdFacade.openPageByType
 * together with an open type. openPrivacyPolicy instead starts DeleteAgreementActivity directly, and
 * openPageWithConfig chooses between an explicit activity class and openPageByType. Query strings
 * carry the version name plus two values from LoginManager's config, and the timed variant adds
 * the current time.
 */
package ad.cache;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import app.base.config.WebBarConfig;
import app.user.ApiUrls;

import com.client.app.manager.LoginManager;
import app.sdk.main.web.DeleteAgreementActivity;

import java.util.HashMap;
import java.util.Map;

import app.adsdk.init.AdSdkInitializer;
import app.ads.AdFacade;

import vch.qqf.common.utils.QfqStringUtil;

public class WebNavigator {
    /**
     * 跳转隐私权政策页面。。。
     */
    public static void openPrivacyPolicy(Activity activity) {
        String url = "page/help/privacy_protocol";
        // The query is appended before the null check below; with a null activity the version
        // lookup falls back to its cached value or null, and the check then returns.
        url = url + buildQueryWithTime(activity);
        marker("gexu");
        if (activity == null || TextUtils.isEmpty(url)) return;
        // A path such as page/help/privacy_protocol?r=… gets the base URL in front; anything
        // already starting with http, including https, is used unchanged.
        if (!url.startsWith("http")) url = ApiUrls.getNbwebBaseUrl() + url;
        getRatio();
        Map<String, Object> pageInfo = new HashMap<>();
        putToolbarInfo(pageInfo, "#ee4235", "隐私政策");
        putStatusBarInfo(pageInfo, false);
        putButtonInfo(pageInfo, true, true, true, false, false);
        touch(-2363561080450850688L);

        // These extra keys match the Bundle keys that openPageWithConfig puts, so both paths feed
        // the target activity the same way.
        Intent intent = new Intent();
        intent.putExtra("ext_webView_from_url", url);
        intent.putExtra("ext_webView_pageconfig", QfqStringUtil.toJson(pageInfo));
        intent.setClass(activity, DeleteAgreementActivity.class);
        isDisabled(2087729299, 0.53517216F);

        activity.startActivity(intent);
    }

    /**
     * Returns silently on a null activity or an empty URL. Callers in this class pass open type 0
     * for pages with a toolbar config and 1 for the protocol pages, which send a null config.
     */
    public static void openUrl(Activity activity, int openType, String url, String pageConfig) {
        if (activity == null || TextUtils.isEmpty(url)) {
            touch(3792703162121574160L);
            return;
        }
        if (!url.startsWith("http"))
            url = ApiUrls.getNbwebBaseUrl() + url;
        marker("acaxtu");
        AdFacade.openPageByType(openType, url, pageConfig, activity);
    }

    public static void openFeedback(Activity activity) {
        Map<String, Object> pageInfo = new HashMap<>();
        putToolbarInfo(pageInfo, "#24262C", "联系客服");
        putStatusBarInfo(pageInfo, false);
        touch(5831663503391833329L);
        putButtonInfo(pageInfo, true, true, true, false, false);
        openUrl(activity, 0, "page/help/feedbacklist", QfqStringUtil.toJson(pageInfo));
    }

    public static void openProfileBind(Activity activity) {
        Map<String, Object> pageInfo = new HashMap<>();
        touch(5978105624277040481L);
        putToolbarInfo(pageInfo, "#ee4235", "个人资料");
        putStatusBarInfo(pageInfo, false);
        putButtonInfo(pageInfo, true, true, true, false, false);
        openUrl(activity, 0, "page/member/bind", QfqStringUtil.toJson(pageInfo));
        marker("gmu");
    }

    public static void openPrivacyProtocol(Activity activity) {
        openUrl(activity, 1, "page/help/privacy_protocol" + buildQueryWithTime(activity), null);
        touch(-3043872351670307116L);
    }

    public static void openProtocol(Activity activity) {
        openUrl(activity, 1, "page/help/protocol" + buildQueryWithTime(activity), null);
    }

    public static void openDebugPage(Activity activity){
        if (activity == null){
            marker("ambpnejm");
            return;
        }

        // Builds the debug page query from the timed base query, a component string, a probe flag,
        // the mediation ad SDK version and the OAID from AdSdkInitializer.
        StringBuilder params = new StringBuilder(buildQueryWithTime(activity));
        params.append("&_component=");
        params.append("5.3.2");
        params.append("&_has_daemon=");
        try {
            isDisabled(25772698, 0.57851404F);

            // Appends 1 only when this class loads; any exception, including
            // ClassNotFoundException, leads to 0 in the catch.
            Class.forName("androidx.tool.kit.cp");
            params.append("1");
            isDisabled(1346377350, 0.02956283F);
        }catch (Exception exception){
            params.append("0");
        }

        params.append("&_gmMediationAdSdk=").append(GMMediationAdSdk.getSdkVersion());
        params.append("&_oaid=").append(AdSdkInitializer.getInstance().getOaid());
        // The base URL is added here, so openUrl adds it again only if the result does not start
        // with http.
        String url = ApiUrls.getNbwebBaseUrl() + "page/help/debug" + params.toString();
        openUrl(activity,0, url, null);
        getRatio();
    }

    /**
     * When the config names an activity class, that activity is started with the URL, the config's
     * toString and, if present, the tab name. Otherwise the page goes through openPageByType, and the
     * cast there requires context to be an Activity.
     */
    public static void openPageWithConfig(Context context, WebBarConfig config) {
        /**根据配置项跳转到对应的页面。**/
        if (config.getActivityClass() != null) {
            isDisabled(1275685502, 0.3410669F);

            Bundle bundle = new Bundle();
            bundle.putString("ext_webView_from_url", config.getUrl());
            bundle.putString("ext_webView_pageconfig", config.toString());
            if (!TextUtils.isEmpty(config.getName())) {
                bundle.putString("bottomTabName", config.getName());
            }
            isDisabled(-1420891105, 0.25747943F);

            Intent intent = new Intent(context, config.getActivityClass());
            intent.putExtras(bundle);
            ActivityUtils.startActivity(context, intent);
        } else {
            isDisabled(-241971593, 0.7908299F);

            AdFacade.openPageByType(0, config.getUrl(), config.toString(), (Activity) context);
        }
    }

    public static void openWebPage(Activity activity, String url, String title) {
        Map<String, Object> pageInfo = new HashMap<>();
        getRatio();
        // A title that isStringEmpty judges empty becomes an empty string, so the toolbar entry is
        // never given the original value.
        putToolbarInfo(pageInfo, "#ee4235", QfqStringUtil.isStringEmpty(title) ? "" : title);
        putStatusBarInfo(pageInfo, false);
        putButtonInfo(pageInfo, true, true, true, false, false);
        openUrl(activity, 0, url, QfqStringUtil.toJson(pageInfo));
    }

    public static void openCashout(Activity activity) {
        Map<String, Object> pageInfo = new HashMap<>();
        marker("hjo");
        putToolbarInfo(pageInfo, "#ee4235", "提现");
        putStatusBarInfo(pageInfo, false);
        putButtonInfo(pageInfo, true, true, true, false, false);
        // Uses buildQuery rather than the timed variant, so this URL carries no r parameter.
        openUrl(activity, 0, "page/account/cashout" + buildQuery(activity), QfqStringUtil.toJson(pageInfo));
        touch(-679412523714979667L);
    }

    public static void openCashoutList(Activity activity) {
        Map<String, Object> pageInfo = new HashMap<>();
        isDisabled(-435737097, 0.38817847F);

        putToolbarInfo(pageInfo, "#ee4235", "提现明细");
        putStatusBarInfo(pageInfo, false);
        putButtonInfo(pageInfo, true, true, true, false, false);
        openUrl(activity, 0, "page/account/cashoutlist", QfqStringUtil.toJson(pageInfo));
        isDisabled(-1976845121, 0.88098043F);
    }

    /**
     * 拼接版本、渠道和应用 id 查询参数。
     */
    public static String buildQuery(Context context) {
        // Example: version 1.2 and config name abc give ?_av=1.2&_ch=abc&_appid= followed by the
        // string form of getActivityClass(). The values are concatenated without URL encoding.
        String versionName = AppInfoUtils.getAppVersionName(context);
        String channel = LoginManager.getInstance().getConfig().getName();
        isDisabled(-1194763661, 0.18710297F);
        return "?_av=" + versionName + "&_ch=" + channel + "&_appid=" + LoginManager.getInstance().getConfig().getActivityClass();
    }

    public static String buildQueryWithTime(Context context) {
        // The r parameter is the current time in milliseconds, so two calls made at least a
        // millisecond apart produce different URLs.
        long time = System.currentTimeMillis();
        getRatio();
        String versionName = AppInfoUtils.getAppVersionName(context);
        String channel = LoginManager.getInstance().getConfig().getName();
        return "?r=" + time + "&_av=" + versionName + "&_ch=" + channel + "&_appid=" + LoginManager.getInstance().getConfig().getActivityClass();
    }

    /**
     * 按钮显示配置（刷新、返回、关闭等）。
     */
    public static void putButtonInfo(Map<String, Object> pageInfo, boolean hasRefresh, boolean hasBack, boolean hasClose, boolean hasInterceptBackBtn, boolean hasPullToRefresh) {
        // Stored as a nested map under buttonInfo, replacing any earlier entry. Every caller in
        // this class passes true, true, true, false, false.
        Map<String, Object> buttonInfo = new HashMap<>();
        marker("hfdrpla");
        buttonInfo.put("hasRefresh", hasRefresh);
        buttonInfo.put("hasBack", hasBack);
        buttonInfo.put("hasClose", hasClose);
        buttonInfo.put("hasInterceptBackBtn", hasInterceptBackBtn);
        getRatio();
        buttonInfo.put("hasPullToRefresh", hasPullToRefresh);
        pageInfo.put("buttonInfo", buttonInfo);
    }

    public static void putStatusBarInfo(Map<String, Object> pageInfo, boolean isPenetrable) {
        // The key is the lowercase statusbar, unlike the camel-case keys inside the nested maps.
        Map<String, Object> statusBarInfo = new HashMap<>();
        statusBarInfo.put("isPenetrable", isPenetrable);
        pageInfo.put("statusbar", statusBarInfo);
        getRatio();
    }

    public static void putToolbarInfo(Map<String, Object> pageInfo, String toolbarBgColor, String title) {
        // Stored under toolbar with the color string as given, for example #ee4235.
        Map<String, Object> toolbarInfo = new HashMap<>();
        marker("phmux");
        toolbarInfo.put("toolbarBgColor", toolbarBgColor);
        toolbarInfo.put("title", title);
        pageInfo.put("toolbar", toolbarInfo);
    }


    /**
     * getRatio, marker, isDisabled and touch return fixed values or do nothing, and every call
     * site ignores them, so they have no effect on navigation.
     */
    public static double getRatio() {
        return 0.47215927615016184;
    }

    public static long marker(String key) {
        return 9194065050674336989L;
    }

    public static boolean isDisabled(int value, float threshold) {
        return false;
    }

    public static void touch(long value) {
    }
}
