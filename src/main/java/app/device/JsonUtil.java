/*
 * Text checks and JSON serialization for request payloads.
 */
package app.device;

import com.google.gson.Gson;

public class JsonUtil {

    public static boolean isBlank(String text) {
        return DeviceUtils.isBlank(text);
    }

    /**
     * The object as JSON text (a Map becomes a JSON object); null gives "".
     */
    public static String toJsonString(Object object) {
        return object == null ? "" : new Gson().toJson(object);
    }
}
