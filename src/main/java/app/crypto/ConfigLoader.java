/*
 * Loads the device identifiers the union client sends: the MIIT ids (vaid, oaid, aaid) through
 * MiitHelper, kept once delivered, and the device model and IMEI.
 */
package app.crypto;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.vivo.unionsdk.utils.MiitHelper;

import app.channel.PermissionUtil;

public class ConfigLoader {

    private static MiitHelper.b_2 miitIds;

    /**
     * Starts reading the MIIT ids so that later loads find them.
     */
    public static void preload(Context context) {
        requestDeviceIds(context, null);
    }

    /**
     * Reads the MIIT ids, keeps them and hands them to callback (when given).
     */
    public static void requestDeviceIds(Context context, final MiitHelper.a_2 callback) {
        new MiitHelper(new MiitHelper.a_2() {
            @Override
            public void a(MiitHelper.b_2 ids) {
                miitIds = ids;
                if (callback != null) {
                    callback.a(ids);
                }
            }
        }).getDeviceIds(context);
    }

    /**
     * The MIIT ids delivered so far, or null before any arrived.
     */
    public static MiitHelper.b_2 loadMiitIds(Context context) {
        return miitIds;
    }

    public static String loadDeviceModel() {
        return Build.MODEL;
    }

    /**
     * The IMEI where the phone-state permission allows it and the platform still gives it out
     * (before Android 10); "" otherwise.
     */
    public static String loadImei(Context context) {
        if (Build.VERSION.SDK_INT >= 29
                || !PermissionUtil.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }
}
