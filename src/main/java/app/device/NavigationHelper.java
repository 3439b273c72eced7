/*
 * Opens what the pages and the ad facade ask for: an inner web page by open type (1: a page that
 * takes its title from the page, ExtWebActivity; any other: the toolbar-configured
 * WebBrowserActivity), a popup page, a WeChat mini program, an app download; closes the popups of
 * a page; and reads the member id, token and the download-confirm switch of the ad config.
 */
package app.device;

import android.app.Activity;
import android.content.Intent;

import com.adsdk.app.module.activity.WebBrowserActivity;

import app.ad.loader.CallbackDispatcher;
import app.adsdk.init.AdSdkInitializer;
import app.module.ModuleManager;
import app.reward.sdk.core.activity.ExtWebActivity;
import app.wechat.state.WeChatHelper;

public class NavigationHelper {

    public static void openPageByType(int type, String url, String pageConfig, Activity activity) {
        if (activity == null || url == null) {
            return;
        }
        Intent intent = new Intent(activity, type == 1 ? ExtWebActivity.class : WebBrowserActivity.class);
        intent.putExtra("ext_webView_from_url", url);
        intent.putExtra("ext_webView_pageconfig", pageConfig);
        activity.startActivity(intent);
    }

    public static void openPopWindowByType(int type, String url, Activity activity, String pageConfig) {
        openPageByType(type, url, pageConfig, activity);
    }

    public static void launchMiniProgram(String miniProgramId, String path) {
        WeChatHelper.launchMiniProgram(AdSdkInitializer.getInstance().getContext(),
                ModuleManager.getInstance().getNavConfig().getWeChatAppID(), miniProgramId, path);
    }

    public static void downloadApp(Activity activity, String url, String name, String content, String extra) {
        DownloadHelper.downloadFile(activity, url);
    }

    public static void closeNotificationPopup(String fromUrl) {
        CallbackDispatcher.getInstance().dispatch("notification_popwindow_finish" + RequestSigner.md5(fromUrl), null);
    }

    public static String getCurrentModelId() {
        return AdSdkInitializer.getInstance().getModelId();
    }

    public static String getToken() {
        return AdSdkInitializer.getInstance().getToken2();
    }

    public static boolean isPopConfirmEnabled() {
        return AdSdkInitializer.getInstance().getAdConfig() != null
                && AdSdkInitializer.getInstance().getAdConfig().getAdPopConfirm() != 0;
    }
}
