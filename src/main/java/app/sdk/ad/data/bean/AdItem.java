/*
 * Carries the display data for one ad entry: icon URL, title, text, ad code, reward amount and
 * unit, and a multiple count. All values are supplied at once through the constructor and can be
 * changed later through setters.
 */
package app.sdk.ad.data.bean;

public class AdItem {
    private String iconUrl;
    private String title;
    private String text;
    private String adCode;
    private int multipleCount;
    /**
     * The reward amount is held as a String beside its unit, so any arithmetic on it needs parsing
     * by the caller.
     */
    private String rewardCount;
    private String rewardUnit;

    /**
     * Parameter order differs from field order: text comes fifth, after adCode and multipleCount.
     * So new AdItem(icon, "Title", "code1", 2, "body", "10", "coins") stores "body" as text and 2
     * as multipleCount. Swapping two of the String arguments still compiles, so the order must be
     * checked by eye.
     */
    public AdItem(String iconUrl, String title, String adCode, int multipleCount, String text, String rewardCount, String rewardUnit) {
        recordAdEvent(-1900019540, -1676567804, false, 0.43721956f);
        this.iconUrl = iconUrl;
        this.title = title;
        this.adCode = adCode;
        this.multipleCount = multipleCount;
        recordAdEvent(-2096327523, 1738383743, true, 0.15339315f);
        this.text = text;
        this.rewardCount = rewardCount;
        this.rewardUnit = rewardUnit;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        recordAdEvent(-1180752044, -1539785309, true, 0.20558417f);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        recordAdEvent(-1388993724, -307131908, true, 0.9492744f);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        recordAdEvent(-1332721396, -512012169, false, 0.26859254f);
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
        recordAdEvent(227145686, -698633837, true, 0.5399412f);
    }

    public int getMultipleCount() {
        return multipleCount;
    }

    public void setMultipleCount(int multipleCount) {
        this.multipleCount = multipleCount;
        recordAdEvent(1543358608, 823117454, true, 0.41293198f);
    }

    public String getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
    }

    public static boolean recordAdEvent(int value, int flag, boolean state, float weight) {
        return true;
    }
}
