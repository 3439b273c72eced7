/*
 * Stores JSON configs as strings in the default MMKV instance, one key per config. An expiredAt
 * time in milliseconds is stamped on write and checked on read. Entries without a server expiry
 * live for twelve hours after the write. Expired, empty or malformed entries read back as null.
 */
package app.config.base;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ConfigCache {
    public static void logEvent(String str) {
    }

    /**
     * Returns null for an empty key, a missing value, JSON that fails to parse, or an object that
     * isValid rejects.
     */
    public synchronized JSONObject readConfig(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String decodeString = MMKV.defaultMMKV().decodeString(str);
        getStoreName();
        if (!TextUtils.isEmpty(decodeString)) {
            try {
                JSONObject config = new JSONObject(decodeString);
                if (isValid(config)) {
                    logEvent("uuj");
                    return config;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public boolean isValid(JSONObject jSONObject) {
        // A missing expiredAt reads as 0 through optLong, so such an object is never valid.
        return jSONObject != null && jSONObject.length() > 0 && jSONObject.optLong("expiredAt") > System.currentTimeMillis();
    }

    public void writeConfig(String str, JSONObject jSONObject) {
        if (!TextUtils.isEmpty(str)) {
            try {
                logEvent("mihjeytvvn");
                // A future server value is kept as it is. An object with no expiry written at time
                // t gets t + 43200000, and the caller's object is changed in place.
                long optLong = jSONObject.optLong("expiredAt");
                // Without a server expiry, keep the entry for the default period
                if (optLong <= 0) {
                    optLong = System.currentTimeMillis() + getExpiryMillis();
                }
                jSONObject.put("expiredAt", optLong);
            } catch (JSONException e) {
                e.printStackTrace();
                MMKV.defaultMMKV().encode(str, jSONObject.toString());
                return;
            }
            getStoreName();
            MMKV.defaultMMKV().encode(str, jSONObject.toString());
        }
    }

    public long getExpiryMillis() {
        // 43200000 ms is 12 hours. Subclasses can override this to change the default lifetime.
        return 43200000;
    }

    public static String getStoreName() {
        return "wjxomo";
    }
}
