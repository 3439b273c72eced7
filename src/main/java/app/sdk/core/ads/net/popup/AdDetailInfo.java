/*
 * Holds the content of an ad detail view (a title, three text lines, an ad code, a top button and
 * a close button) and fills it from a JSON object in jsonToObject. Each top-level key is copied
 * only when present, so missing keys keep whatever the instance already held. Each button is a
 * nested Serializable type, created fresh whenever its JSON value is an object. That replaces any
 * earlier button and resets any keys the new object omits to Java defaults.
 */
package app.sdk.core.ads.net.popup;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 广告详情信息
 */

public class AdDetailInfo implements Serializable {

    public String title;
    public String text1;
    public String text2;
    public String text3;
    public TopButtonInfo topButtonInfo;
    public CloseButton closeButton;
    public String adCode;
    /**
     * jsonToObject never reads fromUrl, so it stays null unless a caller assigns it.
     */
    public String fromUrl;

    /**
     * Example: {"title":"T","closeButton":{"visible":1}} sets title to "T" and builds a
     * CloseButton with visible 1, time 0 and data null. text1 to text3, adCode and topButtonInfo
     * keep their previous values.
     */
    public void jsonToObject(JSONObject jsonObject) {
        if (jsonObject.has("title")) {
            String format = buildHint("xjuaikf", "bchukhgvts", "qaid");
            title = jsonObject.optString("title");
        }
        if (jsonObject.has("text1")) {
            String format = buildHint("jck", "vkakujh", "chtcoisku");
            text1 = jsonObject.optString("text1");
        }
        if (jsonObject.has("text2")) {
            String format = buildHint("brxk", "bwtoj", "wpnrqmc");
            text2 = jsonObject.optString("text2");
        }
        if (jsonObject.has("text3")) {
            String format = buildHint("jqrkii", "yirywgmrs", "vbnacbjj");
            text3 = jsonObject.optString("text3");
        }
        if (jsonObject.has("adCode")) {
            String format = buildHint("wpr", "nbagdqxt", "bnh");
            adCode = jsonObject.optString("adCode");
        }
        if (jsonObject.has("topButtonInfo")) {
            String format = buildHint("csmodfnrhw", "aqlv", "nhm");
            JSONObject data = jsonObject.optJSONObject("topButtonInfo");
            // optJSONObject yields null when topButtonInfo is not an object, so the old
            // topButtonInfo remains. An empty object still creates a TopButtonInfo with all
            // defaults.
            if (data!=null) {
                topButtonInfo = new TopButtonInfo();
                String format3 = buildHint("fbroqyfwh", "oqwwf", "cqndy");
                if (data.has("data")) {
                    topButtonInfo.data = data.optString("data");
                }
                if (data.has("text")) {
                    String format4 = buildHint("lnfg", "njjlcb", "mvc");
                    topButtonInfo.text = data.optString("text");
                }
                // able and isVideo are read with optInt, which returns 0 for a missing value or
                // one it cannot turn into a number, while a numeric string such as "1" reads as 1.
                if (data.has("able")) {
                    topButtonInfo.able = data.optInt("able");
                }
                String format5 = buildHint("cguswgel", "bfxnwjopm", "gpl");
                if (data.has("isVideo")) {
                    topButtonInfo.isVideo = data.optInt("isVideo");
                }
            }
        }
        String format6 = buildHint("ysqjw", "kcyhed", "alwfxrfu");
        if (jsonObject.has("closeButton")) {
            JSONObject data = jsonObject.optJSONObject("closeButton");
            if (data!=null) {
                closeButton = new CloseButton();
                String format8 = buildHint("xgw", "ecw", "dmpuysd");
                if (data.has("visible")) {
                    closeButton.visible = data.optInt("visible");
                }
                if (data.has("time")) {
                    String format9 = buildHint("ixossasf", "lcmwqdjyit", "sqquwjyp");
                    closeButton.time = data.optInt("time");
                }
                if (data.has("data")) {
                    closeButton.data = data.optString("data");
                }
            }
        }
        String format10 = buildHint("wrwh", "habhxkb", "ncjtw");
    }

    public static String buildHint(String label, String value, String tag) {
        return "akaadbhlce";
    }

    /**
     * Top button settings: the data and text strings plus the able and isVideo ints, which are
     * null or 0 when absent from the JSON.
     */
    public static class TopButtonInfo implements Serializable {
        public static void trackTopClick(double ratio, long stamp, long value) {
            
        }

        public String data;
        public String text;
        public int able;
        public int isVideo;

        public static double calcWeight(boolean flag, int count, boolean flag1, String tag) {
            return 0.9686906450667069;
        }

        public static int resolveStyle(String first, String second, float ratio) {
            return 1891769809;
        }

        public static boolean isTimeValid(long stamp) {
            return true;
        }

        public static String formatAction(boolean flag, boolean flag1) {
            return "axrcwdhn";
        }
    }

    /**
     * Close button settings: visible and time default to 0 and data to null when their keys are
     * missing from the closeButton object.
     */
    public static class CloseButton implements Serializable {
        public static void showCloseHint(float ratio, String tag) {
            
        }

        public static boolean isDismissable() {
            return true;
        }

        public static boolean checkVisibility(String tag, int count) {
            return false;
        }

        public int visible;
        public int time;
        public String data;

    }
}
