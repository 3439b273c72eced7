/*
 * Null-safe reads from JSON replies (a missing value reads as 0, false, "" or a null object), and
 * conversion between JSON text and string maps for the union client's command parameters.
 */
package app.crypto;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class JsonUtils {

    public static int getInt(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key);
    }

    /**
     * The value as text; "" when the key is missing or JSON null.
     */
    public static String getString(JSONObject json, String key) {
        return json == null || json.isNull(key) ? "" : json.optString(key);
    }

    public static boolean getBoolean(JSONObject json, String key) {
        return json != null && json.optBoolean(key);
    }

    public static JSONObject getJsonObject(JSONObject json, String key) {
        return json == null ? null : json.optJSONObject(key);
    }

    /**
     * The top-level pairs of the JSON text as strings; blank or unreadable text gives an empty map.
     */
    public static Map<String, String> toMap(String json) {
        try {
            return app.device.JsonUtils.toMap(new JSONObject(json));
        } catch (Exception e) {
            return new HashMap<>();
        }
    }

    public static String toJson(Map map) {
        return map == null ? "" : new JSONObject(map).toString();
    }
}
