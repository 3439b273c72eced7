/*
 * Gson model of check-in settings, with each field bound to its JSON key by the annotation. The
 * helper methods below turn the raw numbers into flags, and 0 or false is what a missing key
 * leaves.
 */
package app.config3;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckinConfig {

    @SerializedName("isAutoGetVideo")
    public boolean autoGetVideo;

    @SerializedName("checkinCloseAD")
    public boolean checkinCloseAd;


    /**
     * This is an int, not a boolean; isCheckinCloseAble treats only the value 1 as true.
     */
    @SerializedName("checkinCloseAble")
    public int checkinCloseAble;

    @SerializedName("checkinCoinList")
    public List<Integer> checkinCoinList;

    /**
     * This countdown is read by isCheckinReady, where zero or a negative value counts as expired.
     */
    @SerializedName("checkinCountdown")
    public long checkinCountdown;

    @SerializedName("checkinFromGeneral")
    public int checkinFromGeneral;

    @SerializedName("checkinIsOpen")
    public boolean checkinIsOpen;

    @SerializedName("checkinKeepDays")
    public int checkinKeepDays;

    @SerializedName("checkinRemain")
    public int checkinRemain;

    @SerializedName("checkinTimes")
    public int checkinTimes;


    /**
     * The helpers below compare this against -1 and 2 only; other values have no meaning inside
     * this class.
     */
    @SerializedName("checkVideoType")
    public int checkVideoType;

    @SerializedName("firstReward")
    public int firstReward;

    /**
     * This is an int flag; isFirstStatusOn treats only 1 as on.
     */
    @SerializedName("firstStatus")
    public int firstStatus;

    @SerializedName("isDisplayRPBtn")
    public boolean displayRpBtn;

    @SerializedName("activate")
    public boolean activate;

    @SerializedName("isautocheckin")
    public boolean autoCheckin;

    @SerializedName("isAutoEjectWindow")
    public boolean autoEjectWindow;

    @SerializedName("ischeckin")
    public boolean checkinEnabled;

    @SerializedName("isDoubleCheckin")
    public boolean doubleCheckin;

    @SerializedName("isNpCloseBtn")
    public boolean npCloseBtn;

    @SerializedName("unShowAfterNp")
    public boolean unShowAfterNp;

    @SerializedName("dwVideoType")
    public int dwVideoType;

    @SerializedName("npCountdown")
    public int npCountdown;

    @SerializedName("npVideoType")
    public int npVideoType;

    /**
     * A zero or negative count falls back to 3. For example, npCountdown 0 gives 3 and 5 gives 5.
     */
    public int getNpCountdownOrDefault() {
        return npCountdown <= 0 ? 3 : npCountdown;
    }

    public boolean isCheckinCloseAble() {
        return checkinCloseAble == 1;
    }

    /**
     * Both conditions must hold. Countdown 0 with remain 2 gives true; countdown 0 with remain 0
     * gives false; countdown 10 gives false whatever the remainder.
     */
    public boolean isCheckinReady() {
        return checkinCountdown <= 0 && checkinRemain > 0;
    }

    public boolean isFirstStatusOn() {
        return firstStatus == 1;
    }

    /**
     * Only -1 reads as disabled; any other value, 0 included, does not.
     */
    public boolean isCheckVideoDisabled() {
        return checkVideoType == -1;
    }

    /**
     * Same rule as the check-video flag, applied to npVideoType.
     */
    public boolean isNpVideoDisabled() {
        return npVideoType == -1;
    }

    public boolean isCheckVideoTypeTwo() {
        return checkVideoType == 2;
    }
    public boolean isNpVideoTypeTwo() {
        return npVideoType == 2;
    }

}
