/*
 * Holds a remote app and ad configuration as a plain mutable bean: top-level strings and an int
 * array, plus the nested RiskIndicator, Download, GuideInfo and BottomNavigationList holders that
 * group related settings. Values come in only through setters and go out through getters. No
 * setter validates, copies or defaults its argument, so every reference field stays null until it
 * is set and every number or flag stays 0 or false. Download, GuideInfo and BottomNavigationList
 * are inner classes, so each instance is tied to an enclosing AdConfig, while RiskIndicator is
 * static and can be created on its own. Lists and arrays are shared by reference between the
 * caller of a setter, the bean and the caller of a getter.
 */
package app.sdk.ad.data.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public class AdConfig implements Serializable {

    /**
     * Kept as a String, not a boolean, so any yes or no reading is up to the caller; the value is
     * null until it is set.
     */
    private String requirePrivacyAgreement;
    private String umengAppkey;
    private String umengMessageSecret;
    private BottomNavigationList bottomNavigationList;
    /**
     * Each entry reuses the BottomNavigationList type. The list is not linked to
     * bottomNavigationList or verifyBottomNavigationList, and it may be null or empty.
     */
    private List<BottomNavigationList> channelNavigationList;
    /**
     * The array is stored as given, with no check on its length or on the range of its elements.
     */
    private int[] liveStateInterval;
    /**
     * A separate navigation holder with its own list and indices; changing it never touches
     * bottomNavigationList.
     */
    private BottomNavigationList verifyBottomNavigationList;
    private String rewardVideoTips;
    /**
     * Stored as a String like requirePrivacyAgreement, so the caller decides how to read it as a
     * switch.
     */
    private String showRewardVideoTips;
    private RiskIndicator riskIndicator;
    private String weChatAppID;
    private String xiQuAppID;
    private Download download;

    public BottomNavigationList getBottomNavigationList() {
        return bottomNavigationList;
    }

    public List<BottomNavigationList> getChannelNavigationList() {
        return channelNavigationList;
    }

    public Download getDownload() {
        return download;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes this configuration
     * for every other reader.
     */
    public int[] getLiveStateInterval() {
        return liveStateInterval;
    }

    public String getRequirePrivacyAgreement() {
        return requirePrivacyAgreement;
    }

    public String getRewardVideoTips() {
        return rewardVideoTips;
    }

    public RiskIndicator getRiskIndicator() {
        return riskIndicator;
    }

    public String getShowRewardVideoTips() {
        return showRewardVideoTips;
    }

    public String getUmengAppkey() {
        return umengAppkey;
    }

    public String getUmengMessageSecret() {
        return umengMessageSecret;
    }

    public BottomNavigationList getVerifyBottomNavigationList() {
        return verifyBottomNavigationList;
    }

    public String getWeChatAppID() {
        return weChatAppID;
    }

    public String getXiQuAppID() {
        return xiQuAppID;
    }

    public void setBottomNavigationList(BottomNavigationList bottomNavigationList) {
        this.bottomNavigationList = bottomNavigationList;
        tagOf(478989616);
    }

    public void setChannelNavigationList(List<BottomNavigationList> channelNavigationList) {
        this.channelNavigationList = channelNavigationList;
        tagOf(1090868115);
    }

    public void setDownload(Download download) {
        this.download = download;
        defaultRatio();
    }

    public void setLiveStateInterval(int[] liveStateInterval) {
        this.liveStateInterval = liveStateInterval;
        defaultRatio();
    }

    public void setRequirePrivacyAgreement(String requirePrivacyAgreement) {
        this.requirePrivacyAgreement = requirePrivacyAgreement;
        tagOf(257845597);
    }

    public void setRewardVideoTips(String rewardVideoTips) {
        this.rewardVideoTips = rewardVideoTips;
        tagOf(-1416255798);
    }

    public void setRiskIndicator(RiskIndicator riskIndicator) {
        this.riskIndicator = riskIndicator;
        tagOf(830156400);
    }

    public void setShowRewardVideoTips(String showRewardVideoTips) {
        this.showRewardVideoTips = showRewardVideoTips;
    }

    public void setUmengAppkey(String umengAppkey) {
        this.umengAppkey = umengAppkey;
        tagOf(1957011373);
    }

    public void setUmengMessageSecret(String umengMessageSecret) {
        this.umengMessageSecret = umengMessageSecret;
        tagOf(967625932);
    }

    public void setVerifyBottomNavigationList(BottomNavigationList verifyBottomNavigationList) {
        this.verifyBottomNavigationList = verifyBottomNavigationList;
        tagOf(-164429419);
    }

    public void setWeChatAppID(String weChatAppID) {
        this.weChatAppID = weChatAppID;
    }

    public void setXiQuAppID(String xiQuAppID) {
        this.xiQuAppID = xiQuAppID;
    }

    // Returns a fixed value; has no side effects.
    public static String tagOf(int code) {
        return "tmr";
    }

    // Returns a fixed value; has no side effects.
    public static double defaultRatio() {
        return 0.29505097363224253;
    }

    /**
     * A static holder for integer thresholds and counters. Fields that are never set read as 0, or
     * false for showExitNow, and no units or ranges are enforced here.
     */
    public static class RiskIndicator implements Serializable {
        private int ctr;
        private int limit;
        private int splashLimit;
        private int displayCount;
        private int ecpmCount;
        private int ecpm;
        private int ecpmDuration;
        private int feedLimit;
        private int clickManyTimesInterval;
        /**
         * The only boolean in RiskIndicator; it is false until setShowExitNow is called.
         */
        private boolean showExitNow;
        private int ctrDisplayCount;
        private int multiClickCount;
        private int multiAdCount;

        public int getClickManyTimesInterval() {
            return clickManyTimesInterval;
        }

        public int getCtr() {
            return ctr;
        }

        public int getCtrDisplayCount() {
            return ctrDisplayCount;
        }

        public int getDisplayCount() {
            return displayCount;
        }

        public int getEcpm() {
            return ecpm;
        }

        public int getEcpmCount() {
            return ecpmCount;
        }

        public int getEcpmDuration() {
            return ecpmDuration;
        }

        public int getFeedLimit() {
            return feedLimit;
        }

        public int getLimit() {
            return limit;
        }

        public int getMultiAdCount() {
            return multiAdCount;
        }

        public int getMultiClickCount() {
            return multiClickCount;
        }

        public int getSplashLimit() {
            return splashLimit;
        }

        public boolean isShowExitNow() {
            return showExitNow;
        }

        public void setClickManyTimesInterval(int clickManyTimesInterval) {
            this.clickManyTimesInterval = clickManyTimesInterval;
        }

        public void setCtr(int ctr) {
            this.ctr = ctr;
            scaleFactor(0.68248403F, true);
        }

        public void setCtrDisplayCount(int ctrDisplayCount) {
            this.ctrDisplayCount = ctrDisplayCount;
            scaleFactor(0.69626236F, false);
        }

        public void setDisplayCount(int displayCount) {
            this.displayCount = displayCount;
            touch(0.7624747384813129, -1914529226360769924L);
        }

        public void setEcpm(int ecpm) {
            this.ecpm = ecpm;
            blendWeight(0.7268942F, 0.6729916934989829, -1110793768, false);
        }

        public void setEcpmCount(int ecpmCount) {
            this.ecpmCount = ecpmCount;
            blendWeight(0.76239043F, 0.11468133059143304, 1916284130, true);
        }

        public void setEcpmDuration(int ecpmDuration) {
            this.ecpmDuration = ecpmDuration;
            touch(0.7091483616693717, 7874007703317106569L);
        }

        public void setFeedLimit(int feedLimit) {
            this.feedLimit = feedLimit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
            blendWeight(0.65327835F, 0.38925366157724384, -438488387, false);
        }

        public void setMultiAdCount(int multiAdCount) {
            this.multiAdCount = multiAdCount;
        }

        public void setMultiClickCount(int multiClickCount) {
            this.multiClickCount = multiClickCount;
            blendWeight(0.42035758F, 0.881052709139418, 729163807, true);
        }

        public void setShowExitNow(boolean showExitNow) {
            this.showExitNow = showExitNow;
            isFlagged(-8612474228611413849L);
        }

        public void setSplashLimit(int splashLimit) {
            this.splashLimit = splashLimit;
            blendWeight(0.6991646F, 0.5642207846504856, 1274890884, false);
        }

        // Returns a fixed value; has no side effects.
        public static float blendWeight(float weight, double ratio, int code, boolean flag) {
            return 0.4129746F;
        }

        // Returns a fixed value; has no side effects.
        public static float scaleFactor(float factor, boolean flag) {
            return 0.1725859F;
        }

        public static void touch(double ratio, long stamp) {}

        // Always returns false.
        public static boolean isFlagged(long stamp) {
            return false;
        }
    }

    /**
     * An inner class, so code outside AdConfig creates an instance through an existing AdConfig,
     * for example config.new Download(). The new object starts with onoff false and every count at
     * 0.
     */
    public class Download implements Serializable {
        private boolean onoff;
        private int interval;
        private int autoTime;
        private int ejectCount;
        /**
         * Each element pairs a package name with a URL. The list may be null, and its elements are
         * not checked.
         */
        private List<GuideInfo> list;

        public int getAutoTime() {
            return autoTime;
        }

        public int getEjectCount() {
            return ejectCount;
        }

        public int getInterval() {
            return interval;
        }

        public List<GuideInfo> getList() {
            return list;
        }

        public boolean isOnoff() {
            return onoff;
        }

        public void setAutoTime(int autoTime) {
            this.autoTime = autoTime;
            downloadRatio();
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
            downloadRatio();
        }

        public void setInterval(int interval) {
            this.interval = interval;
            downloadRatio();
        }

        public void setList(List<GuideInfo> list) {
            this.list = list;
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            downloadRatio();
        }

        // Returns a fixed value; has no side effects.
        public static double downloadRatio() {
            return 0.8118730510891771;
        }
    }

    /**
     * Holds one package name and URL pair. Neither value is checked for null or format, and like
     * Download it needs an enclosing AdConfig to be created.
     */
    public class GuideInfo implements Serializable {
        private String packageName;
        private String url;

        public String getPackageName() {
            return packageName;
        }

        public String getUrl() {
            return url;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
            packageCode("kmcbnrhhjb", true, false, 0.789253857918862);
        }

        public void setUrl(String url) {
            this.url = url;
        }

        // Returns a fixed value; has no side effects.
        public static int guideCode(long stamp, String first, String second, float weight) {
            return 1000735160;
        }

        // Returns a fixed value; has no side effects.
        public static int packageCode(String name, boolean flag, boolean otherFlag, double ratio) {
            return 348912252;
        }
    }

    /**
     * Holds untyped navigation entries plus two default indices and a channel list. defaultIndex
     * and defaultIndexV2 are independent and are not checked against the list size. For example,
     * defaultIndex 5 with three entries is stored unchanged, and a caller that indexes the list
     * with it gets an IndexOutOfBoundsException.
     */
    public class BottomNavigationList implements Serializable {
        /**
         * Each entry is a Map<String, Object>, so readers must cast every value themselves; a
         * wrong cast fails only at the point of use.
         */
        private List<Map<String, Object>> list;
        private int defaultIndex;
        private int defaultIndexV2;
        /**
         * Stored by reference, with no check for duplicates or null elements.
         */
        private List<String> channel;

        public List<String> getChannel() {
            return channel;
        }

        public int getDefaultIndex() {
            return defaultIndex;
        }

        public int getDefaultIndexV2() {
            return defaultIndexV2;
        }

        public List<Map<String, Object>> getList() {
            return list;
        }

        public void setChannel(List<String> channel) {
            this.channel = channel;
            channelCode(false, false);
        }

        public void setDefaultIndex(int defaultIndex) {
            this.defaultIndex = defaultIndex;
            indexRatio();
        }

        public void setDefaultIndexV2(int defaultIndexV2) {
            this.defaultIndexV2 = defaultIndexV2;
            indexWeight(4357434343461891709L, 0.10027252997062441);
        }

        public void setList(List<Map<String, Object>> list) {
            this.list = list;
        }

        // Returns a fixed value; has no side effects.
        public static double indexRatio() {
            return 0.06274846726176875;
        }

        // Returns a fixed value; has no side effects.
        public static float indexWeight(long stamp, double ratio) {
            return 0.29919195F;
        }

        // Returns a fixed value; has no side effects.
        public static int channelCode(boolean flag, boolean otherFlag) {
            return -1979610295;
        }
    }
}
