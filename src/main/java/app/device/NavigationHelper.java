/*
 * The host-side services that the ad SDK's facade (app.ads.AdFacade) and the "QFQ" page bridge
 * call: open a page or pop window for a page, hand an event to the reporter's event callback
 * (the host launches a WeChat mini program from it), start a download, and read the member id,
 * token and download-confirm setting of the current ad config.
 */
package app.device;

import android.app.Activity;

import ad.sdk.AdReporter;
import ad.sdk.AdSdk;
import app.adsdk.init.AdSdkInitializer;
import app.sdk.ad.data.bean.AdConfig2;
import app.webbridge.WebLauncher;

public class NavigationHelper {

    /**
     * Opens url in the app's web page with the given page config (JSON; none gives defaults).
     */
    public static void openPageByType(int type, String url, String pageConfig, Activity activity) {
        if (activity == null || DeviceUtils.isBlank(url)) {
            return;
        }
        WebLauncher.openWebPage(activity, url, DeviceUtils.isBlank(pageConfig) ? "{}" : pageConfig, null);
    }

    public static void openPopWindowByType(int type, String url, Activity activity, String pageConfig) {
        openPageByType(type, url, pageConfig, activity);
    }

    /**
     * A pop window is an ordinary web page that its own close button finishes; nothing else is
     * kept open here, so there is nothing to close.
     */
    public static void closeNotificationPopup(String fromUrl) {
    }

    public static void sendEvent(String key, String value) {
        AdReporter reporter = AdSdk.getReporter();
        if (reporter != null) {
            reporter.recordEvent(key, value);
        }
    }

    /**
     * Downloads the app at url into the app's Downloads folder.
     */
    public static void downloadApp(Activity activity, String title, String packageName, String url, String extra) {
        DownloadHelper.downloadFile(activity, url);
    }

    public static String getCurrentModelId() {
        return AdSdkInitializer.getInstance().getModelId();
    }

    public static String getToken() {
        return AdSdkInitializer.getInstance().getToken2();
    }

    /**
     * Whether the ad config asks for a confirm before an ad's app download.
     */
    public static boolean isPopConfirmEnabled() {
        AdConfig2.AdConfigModel config = AdSdkInitializer.getInstance().getAdConfig();
        return config != null && config.getAdPopConfirm() != 0;
    }
}
