/*
 * Holds check-in and new-user cash settings and turns raw integer codes into yes/no answers for
 * callers. Most fields are private and reached through getters and setters, while a few are public
 * and read or set directly. npVideoType, npCountdown and countdown have no setters here and are
 * read only through the video predicates and getCountdown. QfqNoticeModel is a plain name/value
 * pair kept in noticeList.
 */
package valdevel.meollt1.tgmlgkyhgq8.wetjfw1;

import java.util.List;

/**
 * 签到配置
 */
public class CheckinConfig {

    /**
     * 签到视频类型（-1 无视频，2 全屏视频）
     */
    public int checkVideoType;

    public boolean checkinCloseAD;

    public boolean isDoubleCheckin;

    /**
     * 连续登陆双倍领取时的类型标识
     */
    public int dwVideoType;

    /**
     * 新人视频标志
     * <p>
     * 值如下：
     * -1 或 3，表示无新人视频 ( @see #isNoVideo4NewCommer() )
     * 2，表示全屏视频
     */
    private int npVideoType;

    /**
     * 是否现金红包启动
     */
    public boolean activate;

    /**
     * 现金红包时的关闭按钮
     */
    public boolean isNpCloseBtn;

    /**
     * 领取新人现金奖励之后，不再展示现金启动任务中心入口
     */
    public boolean unShowAfterNp;

    /**
     * 提现设定
     * 1，可以使用新人现金提现
     * 0，不能使用新人现金提现
     */
    public int npWithdraw;

    /**
     * 新人现金启动，首次激活时，有多少秒可领取
     */
    private int npCountdown;

    private boolean isautocheckin;

    private boolean isAutoGetVideo;

    private boolean ischeckin;

    /**
     * 关闭按钮需要的时间
     */
    private int countdown;

    private boolean checkinIsOpen;

    private int checkinFromGeneral;  //签到入口判定值

    /**
     * 首次领取现金启动 title
     */
    private String firstTitle;

    /**
     * 经过多少秒之后关闭按钮才可以点
     */
    private int firstCountdown;

    /**
     * 首次领取数字
     */
    private int firstReward;

    /**
     * 首次领取现金启动，dialog状态位
     */
    private int firstStatus;

    /**
     * 有效签到天数
     */
    private int checkinRemain;

    /**
     * 现金启动，可以单独关闭开关
     */
    private int checkinCloseAble;

    /**
     * Holds QfqNoticeModel entries; getNoticeList hands out this list itself, not a copy.
     */
    private List<QfqNoticeModel> noticeList;

    /**
     * 签到一次按钮
     */
    private int checkinCountdown;

    /**
     * 签到两次按钮
     */
    private int checkinTimes;

    /**
     * 签到奖励币数
     */
    private List<Integer> checkinCoinList;

    /**
     * 签到保持天数
     */
    private int checkinKeepDays;

    public List<Integer> checkinList;

    private boolean isDisplayRPBtn;

    /**
     * 判定是否展示全屏视频逻辑
     */
    public boolean showFullScreen4Checkin() {
        // Only the code 2 returns true; -1 is the no-video case handled by noVideo4Checkin, and
        // any other value makes both methods return false.
        return checkVideoType == 2;
    }

    /**
     * 判定签到是否无视频
     */
    public boolean noVideo4Checkin() {
        return checkVideoType == -1;
    }

    /**
     * Both -1 and 3 count as no new-user video; 2 is the full-screen case checked by
     * isShowFullScreenVideo, and values such as 0 satisfy neither method.
     */
    public boolean isNoVideo4NewCommer() {
        return (npVideoType == 3 || npVideoType == -1 );
    }

    public int getCheckinKeepDays() {
        return checkinKeepDays;
    }

    public void setCheckinKeepDays(int checkinKeepDays) {
        this.checkinKeepDays = checkinKeepDays;
    }

    public List<Integer> getCheckinCoinList() {
        // Returns the held list itself, so a caller that changes it changes this config; it may be
        // null if never set.
        return checkinCoinList;
    }

    public void setCheckinCoinList(List<Integer> checkinCoinList) {
        this.checkinCoinList = checkinCoinList;
    }

    public int getCheckinRemain() {
        return checkinRemain;
    }

    public void setCheckinRemain(int checkinRemain) {
        this.checkinRemain = checkinRemain;
    }

    public int getCheckinCloseAble() {
        return checkinCloseAble;
    }

    public void setCheckinCloseAble(int checkinCloseAble) {
        this.checkinCloseAble = checkinCloseAble;
    }

    public int getCheckinCountdown() {
        return checkinCountdown;
    }

    public void setCheckinCountdown(int checkinCountdown) {
        this.checkinCountdown = checkinCountdown;
    }

    public int getCheckinTimes() {
        return checkinTimes;
    }

    /**
     * Getter and setter handle the is prefix differently: isDisplayRPBtn reads the flag,
     * setDisplayRPBtn writes it.
     */
    public boolean isDisplayRPBtn() {
        return isDisplayRPBtn;
    }

    public void setDisplayRPBtn(boolean displayRPBtn) {
        isDisplayRPBtn = displayRPBtn;
    }

    public void setCheckinTimes(int checkinTimes) {
        this.checkinTimes = checkinTimes;
    }

    public void setIsautocheckin(boolean isautocheckin) {
        this.isautocheckin = isautocheckin;
    }

    public void setIscheckin(boolean ischeckin) {
        this.ischeckin = ischeckin;
    }

    public void setAutoGetVideo(boolean autoGetVideo) {
        isAutoGetVideo = autoGetVideo;
    }

    public boolean isAutoGetVideo() {
        return isAutoGetVideo;
    }

    /**
     * Declared among the methods but behaves like the other private flags: false until
     * setAutoEjectWindow is called.
     */
    private boolean isAutoEjectWindow;

    public boolean isAutoEjectWindow() {
        return isAutoEjectWindow;
    }

    public void setAutoEjectWindow(boolean autoEjectWindow) {
        isAutoEjectWindow = autoEjectWindow;
    }

    /**
     * Reads isautocheckin, written through setIsautocheckin; the doubled prefix comes from the
     * field name.
     */
    public boolean isIsautocheckin() {
        return isautocheckin;
    }

    /**
     * Pairs with setIscheckin; the flag is false when never set.
     */
    public boolean isIscheckin() {
        return ischeckin;
    }

    /**
     * 优先 countdown，其次 npCountdown，都未设置时默认 8 秒
     */
    public int getCountdown() {
        // Only a positive value is used, so 0 and negatives fall through; with countdown 0 and
        // npCountdown 5 the result is 5, and with both 0 it is 8.
        if (countdown > 0) {
            return countdown;
        }
        if (npCountdown > 0) {
            return npCountdown;
        }
        return 8;
    }

    public List<QfqNoticeModel> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<QfqNoticeModel> noticeList) {
        this.noticeList = noticeList;
    }

    /**
     * Reads npVideoType, the same code isNoVideo4NewCommer tests; only 2 means a full-screen
     * video.
     */
    public boolean isShowFullScreenVideo() {
        return npVideoType == 2;
    }

    public boolean isCheckinIsOpen() {
        return checkinIsOpen;
    }

    public void setCheckinIsOpen(boolean checkinIsOpen) {
        this.checkinIsOpen = checkinIsOpen;
    }

    public int getCheckinFromGeneral() {
        return checkinFromGeneral;
    }

    public void setCheckinFromGeneral(int checkinFromGeneral) {
        this.checkinFromGeneral = checkinFromGeneral;
    }

    public String getFirstTitle() {
        return firstTitle;
    }

    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
    }

    public int getFirstCountdown() {
        return firstCountdown;
    }

    public void setFirstCountdown(int firstCountdown) {
        this.firstCountdown = firstCountdown;
    }

    public int getFirstReward() {
        return firstReward;
    }

    public void setFirstReward(int firstReward) {
        this.firstReward = firstReward;
    }

    public int getFirstStatus() {
        return firstStatus;
    }

    public void setFirstStatus(int firstStatus) {
        this.firstStatus = firstStatus;
    }

    /**
     * Plain name/value holder for noticeList entries; both fields stay null until their setters
     * run.
     */
    public static class QfqNoticeModel {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
