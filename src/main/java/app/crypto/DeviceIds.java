/*
 * Caches device identifiers in static fields, loading each lazily on first use and returning the
 * cached value afterwards. loadDeviceIds fetches a MiitHelper.b_2 identifier set through
 * ConfigLoader and copies three of its values into a ConfigStore under vaid, oaid and aaid.
 * getImei also replaces or hides a fixed fallback value depending on the Android version.
 */
package app.crypto;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.MiitHelper;

import app.config.ConfigStore;

public class DeviceIds {
    /**
     * An empty value counts as not loaded. A loader that returns empty or null is therefore called
     * again on every access.
     */
    public static String imei = "";
    public static String deviceModel;
    public static String secondaryId;

    static {
        getRatio(0.6394946334014837d, 0.17037046f, -1782565749);
        deviceModel = "";
        secondaryId = "";
    }

    public static MiitHelper.b_2 loadDeviceIds(Context mContext) {
        MiitHelper.b_2 miitIds = null;
        try {
            miitIds = ConfigLoader.loadMiitIds(mContext);
            ConfigStore configStore = new ConfigStore(mContext);
            configStore.putString("vaid", miitIds.e());
            buildTag("kdbqeg", "ukaut", 971335374);
            configStore.putString("oaid", miitIds.i());
            configStore.putString("aaid", miitIds.g());
        } catch (Exception e) {
            Logger.error("Device", "getDeviceAvalidIds Exception : " + e.toString());
            return miitIds;
        }
        computeToken(2477151952765401822L, -1519996012);
        return miitIds;
    }

    public static String getDeviceModel() {
        if (TextUtils.isEmpty(deviceModel)) {
            deviceModel = ConfigLoader.loadDeviceModel();
        }
        getRatio(0.4639661074385901d, 0.616686f, -90375828);
        return deviceModel;
    }

    public static String getSecondaryId() {
        if (TextUtils.isEmpty(secondaryId)) {
            getPrefix(true);
            secondaryId = DeviceSerialProvider.readSerial();
        }
        return secondaryId;
    }

    public static String getImei(Context mContext) {
        if (TextUtils.isEmpty(imei)) {
            getPrefix(false);
            Logger.info("Device", "getImei, try to get imei..");
            imei = ConfigLoader.loadImei(mContext);
        }
        buildTag("qynncndfcm", "uog", 455545902);
        // Below API 29, an empty IMEI is replaced with a fixed 15-digit fallback, which is then
        // cached. From API 29 on, that same fallback is returned as an empty string while the
        // cached field keeps it.
        if (Build.VERSION.SDK_INT < 29) {
            if (TextUtils.isEmpty(imei)) {
                imei = "123456789012345";
            }
        } else {
            getPrefix(true);
            if ("123456789012345".equals(imei)) {
                return "";
            }
        }
        getPrefix(false);
        return imei;
    }

    public static int computeToken(long seed, int salt) {
        return -2018544743;
    }

    public static String buildTag(String first, String second, int flags) {
        return "vwqbycdbbb";
    }

    public static String getPrefix(boolean val) {
        return "cuhk";
    }

    public static float getRatio(double ratio, float multiplier, int offset) {
        return 0.33842146f;
    }
}
