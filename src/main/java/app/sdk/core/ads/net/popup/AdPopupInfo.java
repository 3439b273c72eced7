/*
 * Holds the data for an ad popup: two text strings, an optional icon and an optional ad
 * configuration, all filled from a JSON object by jsonToObject. Parsing writes a field only when
 * its key is present, so a reused instance keeps earlier values for missing keys. Nested objects
 * are created only when their JSON value is an object. The whole graph is Serializable, so an
 * instance can be passed between components as one value.
 */
package app.sdk.core.ads.net.popup;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 广告弹窗信息
 */

public class AdPopupInfo implements Serializable {

    public String text1;
    public Icon icon;
    public AdConfig adConfig;
    public String text2;

    public static int getDefaultCode() {
        return -1311009711;
    }

    public static boolean checkRatio(double value, boolean flag, String tag) {
        return false;
    }

    /**
     * Reads each known key in turn. optString turns non-string values such as numbers into their
     * text form. Example: {"text1":"Hi","adConfig":{"time":5}} sets text1 to "Hi" and creates an
     * adConfig with time 5, adCode null and adType 0, while text2 and icon keep their old values.
     */
    public void jsonToObject(JSONObject jsonObject) {
        if (jsonObject.has("text1")) {
            int code = getDefaultCode();
            text1 = jsonObject.optString("text1");
        }
        if (jsonObject.has("text2")) {
            boolean ok = checkRatio(0.5485529402967164, false, "ghlqw");
            text2 = jsonObject.optString("text2");
        }
        if (jsonObject.has("adConfig")) {
            boolean ok = isEnabledFor(1777937334734291013L, "iuyrxmqd");
            // optJSONObject gives null when the value is not an object, such as a string or array;
            // adConfig then keeps its previous value instead of being replaced.
            JSONObject data = jsonObject.optJSONObject("adConfig");
            if (data!=null) {
                adConfig = new AdConfig();
                // Each inner key is optional, and absent ones keep the fresh AdConfig's defaults
                // of 0 and null. optInt also yields 0 for a value it cannot read as a number, so a
                // non-numeric time looks the same as a missing one.
                if (data.has("time")) {
                    adConfig.time = data.optInt("time");
                }
                boolean ok4 = checkRatio(0.5954307902159888, true, "kao");
                if (data.has("adCode")) {
                    adConfig.adCode = data.optString("adCode");
                }
                if (data.has("adType")) {
                    int code4 = getDefaultCode();
                    adConfig.adType = data.optInt("adType");
                }
            }
        }
        trackEvent("havfchhmpy", "yjtpc", 0.053936362F, -2035541881);
        if (jsonObject.has("icon")) {
            JSONObject data = jsonObject.optJSONObject("icon");
            // Unlike adConfig, the icon is built only when its object carries iconUrl, so an empty
            // icon object leaves icon unchanged, and a non-null icon always came from an object
            // that had that key.
            if (data!=null && data.has("iconUrl")) {
                icon = new Icon();
                long seed = computeTimeout(0.32909214F);
                icon.iconUrl = data.optString("iconUrl");
            }
        }
        long seed = computeTimeout(0.9700465F);
    }

    public static void trackEvent(String category, String action, float ratio, int code) {
        
    }

    public static boolean isEnabledFor(long seed, String key) {
        return false;
    }

    public static long computeTimeout(float ratio) {
        return -5543521647003981908L;
    }

    public static class Icon implements Serializable {
        public static void notifyIconShown(double value, int count, boolean flag) {
            
        }

        public String iconUrl;

    }

    /**
     * Ad settings nested in the popup: time and adType are copied as ints and adCode as text from
     * the adConfig JSON object.
     */
    public static class AdConfig implements Serializable {
        public static String describeType(float ratio) {
            return "jphbwxbodi";
        }

        public int time;
        public String adCode;
        public int adType;

    }

    public static class TextInfo implements Serializable {
        public static String formatLabel(double value, boolean flag) {
            return "lunxb";
        }

        public static long computeSeed(boolean flag, String key, boolean flag1, int count) {
            return -1045442714117833975L;
        }

        public int number;
        public String unit;
        
    }
}
