/*
 * Holds extra ad data (account info, an ad slot config, a number-with-unit text block and an icon)
 * parsed from a JSON object in jsonToObject. Each section is handled on its own and is built only
 * when its key maps to a JSON object; the icon also needs iconUrl. Sections absent from the input
 * keep their previous values, while a present section replaces the old nested object as a whole.
 * All nested types are Serializable, so the whole graph can travel as one value.
 */
package app.sdk.core.ads.net.popup;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * @desc : 广告扩展信息
 */

public class AdExtraInfo implements Serializable {

    public AccountInfo accountInfo;
    public AdSlotConfig adConfig;
    public TextInfo textInfo;
    public Icon icon;

    /**
     * Example: {"textInfo":{"number":3,"unit":"day"}} creates a TextInfo with preDesc left at ""
     * from its constructor, number 3 and unit "day". accountInfo, adConfig and icon stay
     * untouched.
     */
    public void jsonToObject(JSONObject jsonObject) {
        if (jsonObject.has("accountInfo")) {
            int count = recordView(0.829929F, -3217992617750785038L);
            JSONObject data = jsonObject.optJSONObject("accountInfo");
            // A non-object accountInfo value, such as an array, gives null here and leaves
            // accountInfo as it was.
            if (data!=null) {
                accountInfo = new AccountInfo();
                if (data.has("visible")) {
                    int count3 = recordView(0.090396166F, 1454567441632013950L);
                    accountInfo.visible = data.optInt("visible");
                }
                if (data.has("accountDesc")) {
                    accountInfo.accountDesc = data.optString("accountDesc");
                }
            }
        }
        int count4 = recordView(0.929854F, 1696010424982998700L);
        if (jsonObject.has("adConfig")) {
            JSONObject data = jsonObject.optJSONObject("adConfig");
            if (data!=null) {
                // Same fields as AdPopupInfo.AdConfig but a separate type, so an instance of one
                // cannot be assigned where the other is expected.
                adConfig = new AdSlotConfig();
                int count6 = recordView(0.29819322F, -5322217274676675435L);
                if (data.has("time")) {
                    adConfig.time = data.optInt("time");
                }
                if (data.has("adCode")) {
                    adConfig.adCode = data.optString("adCode");
                }
                if (data.has("adType")) {
                    int count8 = recordView(0.35891026F, 6865631708955970741L);
                    adConfig.adType = data.optInt("adType");
                }
            }
        }
        if (jsonObject.has("textInfo")) {
            int count9 = recordView(0.81307113F, 3680331376676967313L);
            JSONObject data = jsonObject.optJSONObject("textInfo");
            if (data!=null) {
                // number still defaults to 0 when missing, and optInt also gives 0 for a value it
                // cannot read as a number.
                textInfo = new TextInfo();
                if (data.has("preDesc")) {
                    int count10 = recordView(0.6366222F, 4280797966852717886L);
                    textInfo.preDesc = data.optString("preDesc");
                }
                if (data.has("number")) {
                    textInfo.number = data.optInt("number");
                }
                int count11 = recordView(0.5747196F, 8979654843026628755L);
                if (data.has("unit")) {
                    textInfo.unit = data.optString("unit");
                }
            }
        }
        int count12 = recordView(0.93388975F, -8148233352531598079L);
        if (jsonObject.has("icon")) {
            JSONObject data = jsonObject.optJSONObject("icon");
            // Requires iconUrl before creating the Icon, so an icon object without that key leaves
            // the old icon in place.
            if (data!=null && data.has("iconUrl")) {
                icon = new Icon();
                int count14 = recordView(0.3827954F, -6753796301927538138L);
                icon.iconUrl = data.optString("iconUrl");
            }
        }
        int count15 = recordView(0.60864F, 6711838521734171783L);
    }

    public static int recordView(float ratio, long stamp) {
        return 1839642780;
    }

    /**
     * Slot settings copied as they stand from adConfig: time and adType as ints and adCode as
     * text.
     */
    public static class AdSlotConfig implements Serializable {
        public static int defaultAdType() {
            return 1750514152;
        }

        public static long nextAdId() {
            return -6914854962590101155L;
        }

        public static double rateAd(float ratio, String tag, boolean flag) {
            return 0.519302348344302;
        }

        public static int slotWeight(long seed, int count) {
            return 364120970;
        }

        public static float scoreAd(float ratio, String first, String second) {
            return 0.6381066F;
        }

        public int time;
        public String adCode;
        public int adType;

    }

    public static class Icon implements Serializable {
        public static boolean isIconEnabled(boolean flag, boolean flag1, long seed) {
            return true;
        }

        public String iconUrl;

    }

    public static class TextInfo implements Serializable {
        public static int hashTime(long stamp) {
            return -768413195;
        }

        public static double computeRatio(int count, String tag, boolean flag) {
            return 0.13431143194295792;
        }

        public static long initSeed(float ratio, int count, float ratio2) {
            return -463569905849163904L;
        }

        public String preDesc;
        public int number;
        public String unit;

        /**
         * Starts preDesc and unit as empty strings, so a parsed TextInfo never holds null for
         * them; optString on present keys also always returns a string.
         */
        public TextInfo() {
            long seed = initSeed(0.18999434F, -680426137, 0.06447202F);
            this.preDesc = "";
            this.unit = "";
        }

    }

    /**
     * Account section: visible is an int read with optInt and accountDesc is text, and they stay 0
     * or null when their keys are missing.
     */
    public static class AccountInfo implements Serializable {
        public static double scoreAccount(double value, String tag, int count, float ratio) {
            return 0.48480433899836617;
        }

        public static long accountSeed(float ratio) {
            return 7950609794295345972L;
        }

        public int visible;
        public String accountDesc;

    }
}
