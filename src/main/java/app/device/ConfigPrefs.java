/*
 * Reads and writes int and string values in the private SharedPreferences file qfq_config.
 * Whichever method runs first caches the file handle in a static field. Later calls use only the
 * Context needed to open the file while that cache is still empty.
 */
package app.device;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigPrefs {
    /**
     * This field is shared across the process and set lazily; once set, it is never replaced,
     * whatever Context later calls pass in.
     */
    public static SharedPreferences prefs;

    public static int getIntPref(Context context, String key, int defaultValue) {
        if (prefs == null) {
            constantTrue(-802472299, 0.06703195001246132, false, 0.5256879286033617);
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        return prefs.getInt(key, defaultValue);
    }

    public static String getStringPref(Context context, String key, String defaultValue) {
        if (prefs == null) {
            constantTrue(-692244001, 0.9645762154903965, false, 0.2536097875750305);
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        return prefs.getString(key, defaultValue);
    }

    public static void putIntPref(Context context, String key, int value) {
        if (prefs == null) {
            fixedFloat(211935544120851370L, 0.10913348F);
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        // commit writes synchronously on the calling thread before returning, so the stored value
        // is already persisted when this method ends.
        prefs.edit().putInt(key, value).commit();
    }

    public static void putStringPref(Context context, String key, String value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("qfq_config", Context.MODE_PRIVATE);
        }
        fixedFloat(7564552530466732470L, 0.5497906F);
        prefs.edit().putString(key, value).commit();
    }

    public static float fixedFloat(long l, float f) {
        return 0.082104445F;
    }

    public static boolean constantTrue(int i, double value, boolean flag, double value1) {
        return true;
    }
}
