/*
 * Device and package facts for the union client (serial, vendor, process, versions, signature),
 * small parsers for command parameters, and the app-level actions its pages ask for: open a URL,
 * download a file, leave the game.
 */
package app.crypto;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;

import ad.cache.SignatureChecker;
import app.device.DownloadHelper;

public class DeviceSerialProvider {

    /**
     * The union SDK version this client speaks, the same one ReportHelper reports.
     */
    public static final String SDK_VERSION = "4.7.4.1";

    /**
     * Set to keep a connection failure from switching the client to the H5 mode for good.
     */
    public static boolean degradeIgnored = false;

    private static String serial;

    public static boolean isDegradeIgnored() {
        return degradeIgnored;
    }

    /**
     * This app is a third-party game, not one of the vendor's own.
     */
    public static boolean isFirstParty() {
        return false;
    }

    public static boolean isVendorMobile() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * The vendor's account service runs only on the vendor's phones.
     */
    public static boolean isSupported() {
        return isVendorMobile();
    }

    public static String getSdkVersion(Context context) {
        return SDK_VERSION;
    }

    /**
     * The name of this process as ActivityManager lists it, or "" when it is not listed.
     */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == Process.myPid()) {
                    return process.processName;
                }
            }
        }
        return "";
    }

    /**
     * The package's version code, or -1 when it is not installed.
     */
    public static int getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * The MD5 (hex) of the package's first signing certificate, or "" when it can't be read.
     */
    public static String getSignature(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return SignatureChecker.md5Hex(info.signatures[0].toByteArray());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The hardware serial, read once and kept until refresh.
     */
    public static String readSerial() {
        if (TextUtils.isEmpty(serial)) {
            serial = Build.SERIAL;
        }
        return serial;
    }

    public static void refresh() {
        serial = null;
        readSerial();
    }

    public static int parseInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static boolean parseBoolean(String value, boolean defaultValue) {
        return TextUtils.isEmpty(value) ? defaultValue : Boolean.parseBoolean(value);
    }

    public static void openUrl(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void startDownload(Activity activity, String url) {
        DownloadHelper.downloadFile(activity, url);
    }

    public static void killGame() {
        exitApp();
    }

    public static void exitApp() {
        Process.killProcess(Process.myPid());
        System.exit(0);
    }
}
