/*
 * Small device, package and text helpers shared by the ad, web and report code: blank checks, ad
 * network names, app and package info, status bar style, APK install, asset and file reads.
 */
package app.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.UUID;

import ad.cache.StatusBarUtils;
import app.adsdk.init.AdSdkInitializer;
import app.ads.callback.StatusListener;
import app.sdk.ad.data.bean.AdParams;

public class DeviceUtils {

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    /**
     * The app's channel name for an AnyThink network firm id; an unknown id gives "".
     */
    public static String getChannelName(int networkFirmId) {
        switch (networkFirmId) {
            case 8:
                return "gdt";
            case 15:
                return "csj";
            case 22:
                return "baidu";
            case 28:
                return "ks";
            default:
                return "";
        }
    }

    /**
     * The app's channel name for a GroMore network: a custom network's own name when set, else the
     * platform name, with Pangle named "csj".
     */
    public static String normalizeChannel(String platformName, String customPlatformName) {
        if (!isBlank(customPlatformName)) {
            return customPlatformName;
        }
        if ("pangle".equalsIgnoreCase(platformName)) {
            return "csj";
        }
        return platformName == null ? "" : platformName;
    }

    public static String getAdTypeName(int type) {
        switch (type) {
            case 0:
                return "feed";
            case 1:
                return "splash";
            case 2:
                return "banner";
            case 3:
                return "interaction";
            case 4:
                return "reward_video";
            case 5:
                return "full_screen_video";
            case 7:
                return "interstitial_full";
            default:
                return String.valueOf(type);
        }
    }

    /**
     * An ad can be loaded only with a slot id and a channel.
     */
    public static boolean hasValidAdId(AdParams adParams) {
        return adParams != null && !isBlank(adParams.getAdId()) && !isBlank(adParams.getChannel());
    }

    public static String getVersionName(Context context) {
        return VersionUtils.getVersionName(context, context.getPackageName());
    }

    /**
     * The MAC address is not read (the platform hides it), so it is sent empty.
     */
    public static String getEmptyValue(Context context) {
        return "";
    }

    public static String getAndroidId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The device id: the OAID where there is one, else ANDROID_ID, else a UUID kept in the app's
     * preferences.
     */
    public static String getUniqueId(Context context) {
        String id = AdSdkInitializer.getInstance().getOaid();
        if (isBlank(id)) {
            id = getAndroidId(context);
        }
        if (isBlank(id)) {
            id = ConfigPrefs.getStringPref(context, "device_uuid", "");
            if (isBlank(id)) {
                id = UUID.randomUUID().toString();
                ConfigPrefs.putStringPref(context, "device_uuid", id);
            }
        }
        return id;
    }

    public static String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            return String.valueOf(pm.getApplicationLabel(context.getApplicationInfo()));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The application's description from the manifest, else its name.
     */
    public static String getAppDescription(Context context) {
        CharSequence desc = context.getApplicationInfo().loadDescription(context.getPackageManager());
        return isBlank(desc) ? getAppName(context) : desc.toString();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || isBlank(packageName)) {
            return false;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    public static PackageInfo getArchivePackageInfo(Context context, String apkPath) {
        return context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
    }

    public static boolean fileExists(String path) {
        return !isBlank(path) && new File(path).exists();
    }

    public static String readAssetFile(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    public static String getCarrierName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    public static String getConnectionType(Context context) {
        return NetworkUtil.getNetworkType(context);
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * A vivo ROM sets the system property ro.vivo.os.version.
     */
    public static boolean isVivoRom() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            String version = (String) properties.getMethod("get", String.class).invoke(null, "ro.vivo.os.version");
            return !isBlank(version);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * translucent lays the page under a transparent status bar; otherwise a non-blank color (as
     * "#rrggbb") colors the bar. dark asks for dark status bar icons.
     */
    public static void setStatusBarStyle(Activity activity, boolean translucent, String color, boolean dark) {
        if (activity == null) {
            return;
        }
        if (translucent) {
            StatusBarUtils.setTransparentStatusBar(activity);
        } else if (!isBlank(color)) {
            try {
                StatusBarUtils.setStatusBarColor(activity, Color.parseColor(color));
            } catch (IllegalArgumentException ignored) {
            }
        }
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    /**
     * Hands the APK at apkPath to the system installer: the listener hears 1 when the installer
     * was started, 0 when there is no such file or it could not be started.
     */
    public static void installApk(Context context, String apkPath, StatusListener listener) {
        int status = 0;
        if (context != null && fileExists(apkPath)) {
            try {
                File apk = new File(apkPath);
                Uri uri = Build.VERSION.SDK_INT >= 24
                        ? FileProvider.getUriForFile(context, context.getPackageName() + ".component.fileprovider", apk)
                        : Uri.fromFile(apk);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
                status = 1;
            } catch (Exception ignored) {
            }
        }
        if (listener != null) {
            listener.onStatus(status);
        }
    }
}
