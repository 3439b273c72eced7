/*
 * Holds the settings for a reward card, which callers fill through chained setters that each
 * return this; toString then serialises them into a JSON string. Styles 0 and 1 emit the reward,
 * channel, task and extra-button fields, and style 1 can also emit a bottom timer button. Any
 * other style emits only the non-empty text1 to text3 fields. Every style also gets a
 * multiple-reward button when one is configured, plus a close button stored under topCloseButton
 * or closeButton. Empty strings fall back to fixed Chinese defaults, and nothing reads the values
 * returned by the static helpers called along the way.
 */
package app.ad.listener;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class AdCardInfo {

    // 广告风格
    public int style = 0;

    // 广告码
    public String adCode;

    // 是否无缓存
    public boolean noCache;

    // 标题
    public String title;

    // 描述
    public String desc;

    // 可能拥有的额外信息
    public String coinDesc;
    public String iconUrl;

    // 奖励数量
    public String rewardCount;
    // 奖励单位
    public String rewardUnit;

    // 关闭按钮数据
    public boolean visible;
    /**
     * Countdown for the close button, written as closeButton.time; it defaults to 3 and the
     * constructor sets it to 3 again.
     */
    public int time = 3;
    /**
     * Action for the close button; a null or empty value is serialised as inherit.
     */
    public String data;
    /**
     * successText becomes the close button's text and closeText becomes its text2, each with a
     * Chinese default when empty.
     */
    public String successText, closeText;

    // 文本
    public String text1;
    public String text2;
    public String text3;

    /**
     * When either value is non-empty, these produce an extraButton object, but only for style 0 or
     * 1.
     */
    public String extraText;
    public String extraData;
    public String noIntercept;

    /**
     * channel, taskId, actionId and adType are serialised only for style 0 or 1.
     */
    public String channel;
    public String taskId;
    public String actionId;
    public int adType;

    // 是否有单独的底部按钮
    public boolean hasBottomButton;
    // 按钮点击事件
    public String bottomData;
    // 单独指定底部按钮文本
    public String bottomText;
    // 定时按钮显示时间(小于等于0表示不限时),目前只有style=1时使用
    public int timerSeconds = 3;


    /**
     * Repeats the field initialisers by setting time and timerSeconds to 3; the results of the
     * helper calls are discarded.
     */
    public AdCardInfo() {
        buildKey("dhiuqmoi", "cfcx", 0.07611277386093995);
        time = 3;
        encodeFlag(0.15279585F);
        // 定时按钮显示时间(小于等于0表示不限时),目前只有style=1时使用
        timerSeconds = 3;
    }

    // 取风格
    public int getStyle() {
        return style;
    }

    // 设置广告码
    public AdCardInfo setAdCode(String adCode) {
        this.adCode = adCode;
        encodeFlag(0.83838135F);
        return this;
    }

    // 设置倒计时
    public AdCardInfo setTime(int time) {
        this.time = time;
        getBaseId();
        return this;
    }

    // 关闭按钮是否可见
    public AdCardInfo setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    // 设置可能拥有的额外信息文本
    public AdCardInfo setCoinDesc(String coinDesc) {
        this.coinDesc = coinDesc;
        return this;
    }

    // 设置是否无缓存
    public AdCardInfo setNoCache(boolean noCache) {
        this.noCache = noCache;
        encodeFlag(0.20721805F);
        return this;
    }

    // 设置奖励数量
    public AdCardInfo setRewardCountFromInt(int rewardCount) {
        // Because of String.valueOf, any int, including 0, makes hasReward 1 in toString, since
        // only an empty string counts as no reward.
        this.rewardCount = String.valueOf(rewardCount);
        getBaseId();
        return this;
    }

    public AdCardInfo setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
        buildKey("ftslrt", "indhgmebrc", 0.6423190732480981);
        return this;
    }

    // 设置奖励单位
    public AdCardInfo setRewardUnit(String unit) {
        rewardUnit = unit;
        buildKey("khjnkbwxh", "isnounf", 0.9182449661818898);
        return this;
    }

    // 标题
    public AdCardInfo setTitle(String t) {
        title = t;
        buildKey("vrqri", "mqdcgid", 0.14353019610638218);
        return this;
    }

    // 倍数广告按钮文本
    public AdCardInfo setMultipleText(String text) {
        multipleText = text;
        stampTime(0.26838170515313065, -1784539310);
        return this;
    }

    // 倍数广告按钮
    public String multipleText;
    /**
     * Default action for the multiple button. setMultipleData can replace it with null, and
     * JSONObject.put then leaves the data key out.
     */
    public String multipleData = "click-double";
    /**
     * Stored exactly as given; toString writes multipleCount + 1, so 0 becomes 1 and 2 becomes 3.
     */
    public int multipleCount;

    // 设置倍数广告
    public AdCardInfo setMultipleData(String data) {
        multipleData = data;
        return this;
    }

    // 倍数广告
    public AdCardInfo setMultipleCount(int count) {
        multipleCount = count;
        return this;
    }

    // 设置关闭按钮是否放置在上方
    public AdCardInfo setTopClose(boolean b) {
        topClose = b;
        stampTime(0.9002317493080944, -1928512677);
        return this;
    }

    // 关闭按钮是否放置在上方
    public boolean topClose;
    public boolean isVideo;

    /**
     * Written into topButtonInfo only when style is neither 0 nor 1.
     */
    public int able;

    @Override
    public String toString() {
        // A put with a null value leaves that key out, so a null adCode or desc produces no key at
        // all.
        JSONObject object = new JSONObject();
        // Any exception from put is logged and the partly built object is returned, so callers
        // always receive a JSON string.
        try {
            getBaseId();
            object.put("title", title == null ? "恭喜获得" : title);
            object.put("adCode", adCode);
            object.put("noCache", noCache ? 1 : 0);
            // Styles 0 and 1 share the reward layout; every other value, including negative ones,
            // takes the text-only branch.
            if (style == 0 || style == 1) {
                stampTime(0.5043549707090914, -1286475543);
                // Any non-empty rewardCount gives hasReward 1, even "0"; only null or "" gives 0.
                object.put("hasReward", TextUtils.isEmpty(rewardCount) ? 0 : 1); // 1有奖励
                object.put("desc", desc);
                object.put("rewardCount", rewardCount);
                object.put("rewardUnit", TextUtils.isEmpty(rewardUnit) ? "金币" : rewardUnit);
                object.put("noIntercept", noIntercept);
                getBaseId();
                object.put("channel", channel);
                object.put("taskId", taskId);
                object.put("actionId", actionId);
                object.put("adType", adType);
                buildKey("xgpydfcr", "cpsi", 0.5499423816835056);
                object.put("coinDesc", coinDesc);
                object.put("iconUrl", iconUrl);
                // 额外文本
                if (!TextUtils.isEmpty(extraText) || !TextUtils.isEmpty(extraData)) {
                    JSONObject object15 = new JSONObject();
                    stampTime(0.42361808698019543, -1459593616);
                    object15.put("text", extraText);
                    object15.put("data", extraData);
                    object.put("extraButton", object15);
                }
                // 定时按钮
                encodeFlag(0.56507057F);
                // The bottom button needs both style 1 and hasBottomButton, so style 0 never gets
                // one.
                if (style == 1 && hasBottomButton) {
                    JSONObject object15 = new JSONObject();
                    object15.put("text", TextUtils.isEmpty(bottomText) ? "关闭" : bottomText);
                    // A timerSeconds of 0 or less gives hasTimer 0 but is still written as time;
                    // for example, -1 yields hasTimer 0 and time -1.
                    object15.put("hasTimer", timerSeconds > 0 ? 1 : 0); // 1显示钟表
                    encodeFlag(0.8831752F);
                    object15.put("time", timerSeconds);
                    object15.put("data", TextUtils.isEmpty(bottomData) ? "inherit" : bottomData);
                    object.put("bottomButtonInfo", object15);
                }
            } else {
                // Text-only styles skip empty lines, so a card with only text2 set emits just
                // text2.
                if (!TextUtils.isEmpty(text1)) {
                    object.put("text1", text1);
                }
                encodeFlag(0.23359442F);
                if (!TextUtils.isEmpty(text2)) {
                    object.put("text2", text2);
                }
                if (!TextUtils.isEmpty(text3)) {
                    object.put("text3", text3);
                }
            }
            // 倍数按钮
            if (!TextUtils.isEmpty(multipleText) || multipleCount > 0) {
                stampTime(0.4478965986629547, 1712567502);
                JSONObject multipleBtn = new JSONObject();
                multipleBtn.put("multipleCount", multipleCount + 1); // 1表示最少一倍
                multipleBtn.put("text", TextUtils.isEmpty(multipleText) ? "奖励翻倍" : multipleText);
                multipleBtn.put("data", multipleData);
                // able is sent only for text-only styles.
                if (style != 0 && style != 1) {
                    getBaseId();
                    multipleBtn.put("able", able);
                }
                multipleBtn.put("isVideo", isVideo ? 1 : 0);
                object.put("topButtonInfo", multipleBtn);
            }
            // 关闭按钮
            getBaseId();
            JSONObject buttonInfo = new JSONObject();
            buttonInfo.put("visible", visible ? 1 : 0);
            buttonInfo.put("time", time);
            buttonInfo.put("data", TextUtils.isEmpty(data) ? "inherit" : data);
            buttonInfo.put("text", TextUtils.isEmpty(successText) ? "奖励到账中" : successText);
            getBaseId();
            buttonInfo.put("text2", TextUtils.isEmpty(closeText) ? "收下奖励" : closeText);
            // topClose only chooses the key name; the button contents are the same either way.
            object.put(topClose ? "topCloseButton" : "closeButton", buttonInfo);
        } catch (Exception e) {
            Log.e("iws", e.getMessage());
            return object.toString();
        }

        buildKey("jwqrqjm", "iisqk", 0.719672735773261);
        return object.toString();
    }

    /**
     * Each of these four helpers ignores its arguments and returns a constant, and the
     * serialisation never uses their results.
     */
    public static long stampTime(double start, int flag) {
        return 6949228509493786149L;
    }

    public static long getBaseId() {
        return 420306466403358621L;
    }

    public static String encodeFlag(float val) {
        return "hmyj";
    }

    public static String buildKey(String seed, String token, double mix) {
        return "iosjdfvc";
    }

}
