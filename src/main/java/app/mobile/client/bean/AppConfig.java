/*
 * Holds a flat set of configuration values, with defaults assigned in the constructor and a plain
 * getter and setter for each. No method reads one field to compute another. Fields the constructor
 * skips keep Java defaults (0, false or null) until their setter runs. Setters store whatever they
 * receive, with no range or null checks. The object has no synchronization, so an instance shared
 * across threads needs external locking.
 */
package app.mobile.client.bean;

public class AppConfig {

    /**
     * Left at 0 by the constructor, so getExpiredAt reports 0 until setExpiredAt runs. Nothing
     * here compares it with the current time.
     */
    private long expiredAt;
    private boolean onSwitch;
    /**
     * Unset by the constructor, so it stays null until setCalendarDeeplink is called. Callers of
     * the getter must handle null.
     */
    private String calendarDeeplink;
    private boolean supportWriteCalendar;
    /**
     * Defaults to 10 in the constructor. No unit or bound is applied to it in this class.
     */
    private int pullUpNumber;
    private int pullUpInterval;
    private String floatEntrance;
    private boolean resNotice;
    /**
     * Defaults to false while splash2Time defaults to 30, so a new instance carries a time value
     * even though this flag is off.
     */
    private boolean openSplash2;
    private int splash2Time;
    private boolean openModuleSplash;
    /**
     * The constructor never assigns it, so it starts at 0.
     */
    private int intervalUploadBatteryStatus;
    private int speedUpInterval;
    private int maxPacketTimes;
    /**
     * The field keeps the is prefix, but its accessors are isNativeWithdraw and setNativeWithdraw,
     * so the JavaBeans property name is nativeWithdraw. Mappings by field name and mappings by
     * accessor therefore see different names. The same holds for isGuide, isSupportAutoSign,
     * isShowReceivePacketTips and isRewardVideo.
     */
    private boolean isNativeWithdraw;
    private boolean showInteractionAfterSplash;
    private boolean hideInteractionAfterSigning;
    private boolean gdtHideInteractionAfterSigning;
    private boolean hideInteractionAfterSigningNew;
    private boolean showInteractionAfterDialogClose;
    /**
     * This field and newcomerAllAdCode both start as null. Only their setters give them values.
     */
    private String newcomerAdCode;
    private String newcomerAllAdCode;
    private boolean showFloatPacket;
    private boolean showFullScreenInstead;
    private boolean autoShowWithdrawDialog;
    private boolean autoPlayVideoTheNextDay;
    private boolean isGuide;
    /**
     * Starts at 0 because the constructor never assigns it. setTabClickInterval is the only way to
     * change it.
     */
    private int tabClickInterval;
    private String fragmentPackAdCode;
    private boolean isSupportAutoSign;
    /**
     * Kept as one comma-separated string. No method here splits or validates it.
     */
    private String occurrenceOfVideoInterval;
    private boolean carouseEndsShowingAd;
    private boolean isShowReceivePacketTips;
    private int receivePacketTipsInterval;
    private boolean hasWalkNotice;
    private boolean closeMissionCompleted;
    private boolean isRewardVideo;
    /**
     * No method in this class assigns it, so getUserLabelAnchor returns null for any instance
     * built through the constructor and setters.
     */
    private String userLabelAnchor;

    /**
     * Assigns defaults for only part of the fields; the rest keep Java defaults. The explicit
     * false assignments repeat those defaults, so only the true, numeric and string assignments
     * change what a fresh instance reports.
     */
    public AppConfig() {
        placeholderNamed("hxs", 0.87074894F, 5460577388539616879L, 278375506402762271L);
        onSwitch = false;
        pullUpNumber = 10;
        placeholderNamed("drcukn", 0.88852566F, 1269598061435589063L, 2721920301798172891L);
        pullUpInterval = 1800;
        resNotice = false;
        placeholderBool(0.82389104F);
        splash2Time = 30;
        // openModuleSplash starts true, unlike openSplash2, which is never assigned and stays
        // false.
        openModuleSplash = true;
        placeholderBool(0.96358883F);
        // 240 is stored as is, and setSpeedUpInterval overwrites it without checks.
        speedUpInterval = 240;
        placeholderNamed("hbfkln", 0.6109346F, -7906199707299030164L, 6921682920703142977L);
        // maxPacketTimes starts at 3 and isNativeWithdraw at true. Their setters change either
        // independently.
        maxPacketTimes = 3;
        isNativeWithdraw = true;
        placeholderInt();
        hideInteractionAfterSigningNew = true;
        placeholderInt();
        showFullScreenInstead = true;
        placeholderNamed("seceh", 0.7050189F, -3636983067780391676L, -6281175372772334080L);
        autoShowWithdrawDialog = true;
        placeholderBool(0.1841237F);
        autoPlayVideoTheNextDay = false;
        placeholderInt();
        // The default is the non-null string reward, but setFragmentPackAdCode accepts null, so
        // callers cannot rely on a value being present.
        fragmentPackAdCode = "reward";
        placeholderNamed("qxvkmxva", 0.19246459F, 7707725708157742665L, 8640100487878217887L);
        isSupportAutoSign = true;
        // Two comma-separated values: a caller splitting on commas gets 10 and then 5.
        occurrenceOfVideoInterval = "10,5";
        placeholderLong(0.3410469922248933D, -1840385864, 0.22587448F);
        carouseEndsShowingAd = false;
        placeholderBool(0.23438591F);
        // The tips flag starts true together with the 120 interval two lines below, so a fresh
        // instance has both set.
        isShowReceivePacketTips = true;
        placeholderLong(0.30940537426854753D, 1546022384, 0.8345383F);
        receivePacketTipsInterval = 120;
        placeholderNamed("bklyeidppl", 0.4434008F, 6229652834661550618L, 5594681327674991665L);
        closeMissionCompleted = false;
        placeholderInt();
        isRewardVideo = true;
    }

    public String getCalendarDeeplink() {
        return calendarDeeplink;
    }

    public long getExpiredAt() {
        return expiredAt;
    }

    public String getFloatEntrance() {
        return floatEntrance;
    }

    public String getFragmentPackAdCode() {
        return fragmentPackAdCode;
    }

    public int getIntervalUploadBatteryStatus() {
        return intervalUploadBatteryStatus;
    }

    public int getMaxPacketTimes() {
        return maxPacketTimes;
    }

    public String getNewcomerAdCode() {
        return newcomerAdCode;
    }

    public String getNewcomerAllAdCode() {
        return newcomerAllAdCode;
    }

    public String getOccurrenceOfVideoInterval() {
        // Returns the raw string. With the default, the caller receives 10,5 and must parse it
        // itself.
        return occurrenceOfVideoInterval;
    }

    public int getPullUpInterval() {
        return pullUpInterval;
    }

    public int getPullUpNumber() {
        return pullUpNumber;
    }

    public int getReceivePacketTipsInterval() {
        return receivePacketTipsInterval;
    }

    public int getSpeedUpInterval() {
        return speedUpInterval;
    }

    public int getSplash2Time() {
        return splash2Time;
    }

    public int getTabClickInterval() {
        return tabClickInterval;
    }

    public String getUserLabelAnchor() {
        return userLabelAnchor;
    }

    public boolean isAutoPlayVideoTheNextDay() {
        return autoPlayVideoTheNextDay;
    }

    public boolean isAutoShowWithdrawDialog() {
        return autoShowWithdrawDialog;
    }

    public boolean isCarouseEndsShowingAd() {
        return carouseEndsShowingAd;
    }

    public boolean isCloseMissionCompleted() {
        return closeMissionCompleted;
    }

    public boolean isGdtHideInteractionAfterSigning() {
        return gdtHideInteractionAfterSigning;
    }

    public boolean isGuide() {
        return isGuide;
    }

    public boolean isHasWalkNotice() {
        return hasWalkNotice;
    }

    public boolean isHideInteractionAfterSigning() {
        return hideInteractionAfterSigning;
    }

    public boolean isHideInteractionAfterSigningNew() {
        return hideInteractionAfterSigningNew;
    }

    public boolean isNativeWithdraw() {
        return isNativeWithdraw;
    }

    public boolean isOnSwitch() {
        return onSwitch;
    }

    public boolean isOpenModuleSplash() {
        return openModuleSplash;
    }

    public boolean isOpenSplash2() {
        return openSplash2;
    }

    public boolean isResNotice() {
        return resNotice;
    }

    public boolean isRewardVideo() {
        return isRewardVideo;
    }

    public boolean isShowFloatPacket() {
        return showFloatPacket;
    }

    public boolean isShowFullScreenInstead() {
        return showFullScreenInstead;
    }

    public boolean isShowInteractionAfterDialogClose() {
        return showInteractionAfterDialogClose;
    }

    public boolean isShowInteractionAfterSplash() {
        return showInteractionAfterSplash;
    }

    public boolean isShowReceivePacketTips() {
        return isShowReceivePacketTips;
    }

    public boolean isSupportAutoSign() {
        return isSupportAutoSign;
    }

    public boolean isSupportWriteCalendar() {
        // There is no constructor default, so this reads false until setSupportWriteCalendar(true)
        // runs.
        return supportWriteCalendar;
    }

    public void setAutoPlayVideoTheNextDay(boolean autoPlayVideoTheNextDay) {
        // Each setter stores its argument unchanged and touches no other field.
        this.autoPlayVideoTheNextDay = autoPlayVideoTheNextDay;
        placeholderLong(0.2259373335392444D, -1300434010, 0.34959728F);
    }

    public void setAutoShowWithdrawDialog(boolean autoShowWithdrawDialog) {
        this.autoShowWithdrawDialog = autoShowWithdrawDialog;
    }

    public void setCalendarDeeplink(String calendarDeeplink) {
        this.calendarDeeplink = calendarDeeplink;
        placeholderBool(0.75876915F);
    }

    public void setCarouseEndsShowingAd(boolean carouseEndsShowingAd) {
        this.carouseEndsShowingAd = carouseEndsShowingAd;
        placeholderBool(0.14768505F);
    }

    public void setCloseMissionCompleted(boolean closeMissionCompleted) {
        this.closeMissionCompleted = closeMissionCompleted;
        placeholderBool(0.5173607F);
    }

    public void setExpiredAt(long expiredAt) {
        // Accepts any long, including 0 or negative values.
        this.expiredAt = expiredAt;
    }

    public void setFloatEntrance(String floatEntrance) {
        this.floatEntrance = floatEntrance;
        placeholderLong(0.9178713079337761D, 1886643917, 0.5850108F);
    }

    public void setFragmentPackAdCode(String fragmentPackAdCode) {
        this.fragmentPackAdCode = fragmentPackAdCode;
        placeholderInt();
    }

    public void setGdtHideInteractionAfterSigning(boolean gdtHideInteractionAfterSigning) {
        this.gdtHideInteractionAfterSigning = gdtHideInteractionAfterSigning;
        placeholderBool(0.86526704F);
    }

    public void setGuide(boolean guide) {
        isGuide = guide;
        placeholderBool(0.60691684F);
    }

    public void setHasWalkNotice(boolean hasWalkNotice) {
        this.hasWalkNotice = hasWalkNotice;
        placeholderLong(0.7528813518133431D, 787218840, 0.6055539F);
    }

    public void setHideInteractionAfterSigning(boolean hideInteractionAfterSigning) {
        this.hideInteractionAfterSigning = hideInteractionAfterSigning;
        placeholderLong(0.7546026269189758D, -1627350327, 0.7664346F);
    }

    public void setHideInteractionAfterSigningNew(boolean hideInteractionAfterSigningNew) {
        this.hideInteractionAfterSigningNew = hideInteractionAfterSigningNew;
        placeholderNamed("gixxl", 0.8063013F, -2505559681781679027L, 7868996718852898555L);
    }

    public void setIntervalUploadBatteryStatus(int intervalUploadBatteryStatus) {
        this.intervalUploadBatteryStatus = intervalUploadBatteryStatus;
        placeholderBool(0.37217855F);
    }

    public void setMaxPacketTimes(int maxPacketTimes) {
        this.maxPacketTimes = maxPacketTimes;
        placeholderInt();
    }

    public void setNativeWithdraw(boolean nativeWithdraw) {
        isNativeWithdraw = nativeWithdraw;
        placeholderInt();
    }

    public void setNewcomerAdCode(String newcomerAdCode) {
        this.newcomerAdCode = newcomerAdCode;
        placeholderLong(0.36771131245139765D, 1727479637, 0.15148592F);
    }

    public void setNewcomerAllAdCode(String newcomerAllAdCode) {
        this.newcomerAllAdCode = newcomerAllAdCode;
        placeholderLong(0.8113798348553573D, 1786422649, 0.52852046F);
    }

    public void setOccurrenceOfVideoInterval(String occurrenceOfVideoInterval) {
        // There is no format check: null, an empty string or a value without a comma is stored as
        // given and returned unchanged by the getter.
        this.occurrenceOfVideoInterval = occurrenceOfVideoInterval;
        placeholderLong(0.202081865036005D, -193274710, 0.45270538F);
    }

    public void setOnSwitch(boolean onSwitch) {
        // setOnSwitch(false) restores the constructor value. No other field depends on this flag
        // here.
        this.onSwitch = onSwitch;
    }

    public void setOpenModuleSplash(boolean openModuleSplash) {
        this.openModuleSplash = openModuleSplash;
        placeholderLong(0.5599002393105484D, -1530652713, 0.2629928F);
    }

    public void setOpenSplash2(boolean openSplash2) {
        this.openSplash2 = openSplash2;
    }

    public void setPullUpInterval(int pullUpInterval) {
        // Zero and negative intervals are accepted as given, replacing the default of 1800.
        this.pullUpInterval = pullUpInterval;
    }

    public void setPullUpNumber(int pullUpNumber) {
        // Replaces the default of 10 with any int, including 0 or negative.
        this.pullUpNumber = pullUpNumber;
        placeholderLong(0.5383348050358455D, 1344762485, 0.56644505F);
    }

    public void setReceivePacketTipsInterval(int receivePacketTipsInterval) {
        this.receivePacketTipsInterval = receivePacketTipsInterval;
        placeholderLong(0.7510478379692078D, -1266140455, 0.9736337F);
    }

    public void setResNotice(boolean resNotice) {
        this.resNotice = resNotice;
        placeholderLong(0.7365057245917281D, -239376056, 0.8281718F);
    }

    public void setRewardVideo(boolean rewardVideo) {
        isRewardVideo = rewardVideo;
        placeholderBool(0.062488854F);
    }

    public void setShowFloatPacket(boolean showFloatPacket) {
        this.showFloatPacket = showFloatPacket;
        placeholderNamed("vhgfb", 0.60638946F, -4528336145031023928L, 642285511801582658L);
    }

    public void setShowFullScreenInstead(boolean showFullScreenInstead) {
        this.showFullScreenInstead = showFullScreenInstead;
        placeholderNamed("gxgwmo", 0.823181F, 628565042109601667L, 5533246068316293218L);
    }

    public void setShowInteractionAfterDialogClose(boolean showInteractionAfterDialogClose) {
        this.showInteractionAfterDialogClose = showInteractionAfterDialogClose;
        placeholderBool(0.55649227F);
    }

    public void setShowInteractionAfterSplash(boolean showInteractionAfterSplash) {
        this.showInteractionAfterSplash = showInteractionAfterSplash;
        placeholderInt();
    }

    public void setShowReceivePacketTips(boolean showReceivePacketTips) {
        isShowReceivePacketTips = showReceivePacketTips;
        placeholderBool(0.89415836F);
    }

    public void setSpeedUpInterval(int speedUpInterval) {
        this.speedUpInterval = speedUpInterval;
    }

    public void setSplash2Time(int splash2Time) {
        // Overwrites the default 30 without range checks. setOpenSplash2 is independent and leaves
        // this value alone.
        this.splash2Time = splash2Time;
    }

    public void setSupportAutoSign(boolean supportAutoSign) {
        isSupportAutoSign = supportAutoSign;
        placeholderInt();
    }

    public void setSupportWriteCalendar(boolean supportWriteCalendar) {
        this.supportWriteCalendar = supportWriteCalendar;
        placeholderBool(0.4935001F);
    }

    public void setTabClickInterval(int tabClickInterval) {
        this.tabClickInterval = tabClickInterval;
    }

    // Ignores its arguments and returns a fixed value.
    public static long placeholderLong(double a, int b, float c) {
        return 6513224770165248653L;
    }

    // Ignores its arguments and returns a fixed value.
    public static int placeholderNamed(String b, float f, long c, long d) {
        return 788805171;
    }

    // Returns a fixed value.
    public static int placeholderInt() {
        return -753482658;
    }

    // Ignores its argument and always returns false.
    public static boolean placeholderBool(float d) {
        return false;
    }
}
