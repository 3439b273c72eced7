/*
 * Carries the texts and counts for one reward tip. It is built with all six values in the
 * constructor, and afterwards each field can be read or replaced one at a time.
 */
package app.sdk.ad.data.bean;

public class RewardTip {
    private String title;
    private String adCode;
    private int multipleCount;
    private String text;
    /**
     * rewardCount and rewardUnit are Strings, so a count such as "100" arrives as text, while
     * multipleCount is an int.
     */
    private String rewardCount;
    private String rewardUnit;

    /**
     * Assigns each argument to the field of the same name, without null checks. For example, a
     * multipleCount argument of 2 makes getMultipleCount() return 2.
     */
    public RewardTip(String title, String adCode, int multipleCount, String text, String rewardCount, String rewardUnit) {
        tipStamp("bdby", true, "apue");
        this.title = title;
        this.adCode = adCode;
        this.multipleCount = multipleCount;
        this.text = text;
        this.rewardCount = rewardCount;
        tipStamp("odbrv", true, "qsmrgynq");
        this.rewardUnit = rewardUnit;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getMultipleCount() {
        return multipleCount;
    }

    public String getRewardCount() {
        return rewardCount;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setMultipleCount(int multipleCount) {
        this.multipleCount = multipleCount;
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
        tipStamp("whohbdgmi", false, "mvas");
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
        tipStamp("oyyhvihkqk", true, "onwwxgd");
    }

    // Returns a fixed value; has no side effects.
    public static long tipStamp(String first, boolean flag, String second) {
        return 1024524786461832445L;
    }
}
