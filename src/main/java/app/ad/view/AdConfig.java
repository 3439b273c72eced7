/*
 * Holds the settings for one ad screen and serializes them into a JSON string through toString(),
 * with fluent setters that return the same instance so calls can be chained. Every field is
 * public, so callers may also write fields directly before serializing. toString() chooses which
 * JSON blocks to emit from buttonType, hasBottomButton, topButtonText, multipleCount and
 * topCloseButton. It also writes "" back into rewardUnit when that field is empty. When coinDesc
 * is empty, the coin count comes from the shared UserCenterViewModel instance at the moment of
 * serialization.
 */
package app.ad.view;

import android.text.TextUtils;
import android.util.Log;

import app.user.UserCenterViewModel;

import org.json.JSONObject;

public class AdConfig {
    public String actionId;
    public int adType;
    public String adCode;
    public String data;
    public boolean visible;
    public String text1;
    public String text2;
    public String text3;
    public String title;
    public int time;
    public String coinDesc;
    public String desc;
    public boolean noCache;
    public String extraButtonText;
    public String extraButtonData;
    public String rewardCount;
    public String rewardUnit;
    /**
     * Kept as a String rather than a boolean and copied into the JSON unchanged.
     */
    public String noIntercept;
    public String channel;
    public String taskId;
    public String iconUrl;
    public String bottomButtonText;
    public String bottomButtonData;
    public int bottomTime;
    public boolean hasBottomButton;
    public String topButtonText;
    public String topButtonData;
    public String buttonText;
    public String closeSubText;
    public boolean isVideo;
    /**
     * Serialized as multipleCount + 1, so the default 0 is sent as 1 whenever the top button block
     * is emitted.
     */
    public int multipleCount;
    /**
     * Only 0 and 1 select the reward layout in toString(); only 1 also allows the bottom button
     * block.
     */
    public int buttonType;
    public int able;
    /**
     * Decides the JSON key for the close-button block: "topCloseButton" when true, "closeButton"
     * otherwise.
     */
    public boolean topCloseButton;

    /**
     * Sets the defaults toString() relies on: topButtonData "click-double", and a 3-second close
     * timer and bottom timer, so hasTimer is 1 unless bottomTime is later set to 0 or below.
     */
    public AdConfig() {
        codeFor(-3193822885252550301L, "", -5310638200503394043L, -1601742441);
        this.topButtonData = "click-double";
        blank();
        this.time = 3;
        blank();
        this.bottomTime = 3;
    }

    public AdConfig setAdCode(String str) {
        this.adCode = str;
        codeFor(1458170214103627692L, "", -3454706689342717890L, -139950981);
        return this;
    }

    public AdConfig setTime(int i) {
        this.time = i;
        blank();
        return this;
    }

    public AdConfig setNoCache(boolean z) {
        this.noCache = z;
        blank();
        return this;
    }

    /**
     * Stores the count as text, so 0 becomes "0", which is non-empty and makes hasReward 1.
     */
    public AdConfig setRewardCount(int i) {
        this.rewardCount = String.valueOf(i);
        codeFor(-2483929809368675045L, "", 7981153125348853895L, 383789745);
        return this;
    }

    public AdConfig setRewardCount(String str) {
        this.rewardCount = str;
        return this;
    }

    public AdConfig setRewardUnit(String str) {
        this.rewardUnit = str;
        return this;
    }

    public AdConfig setText1(String str) {
        this.text1 = str;
        return this;
    }

    public AdConfig setText2(String str) {
        this.text2 = str;
        codeFor(-5145444328957734476L, "", -32357359451599591L, 1257695873);
        return this;
    }

    public AdConfig setTitle(String str) {
        this.title = str;
        return this;
    }

    public AdConfig setTopButtonData(String str) {
        this.topButtonData = str;
        blank();
        return this;
    }

    public AdConfig setMultipleCount(int i) {
        this.multipleCount = i;
        codeFor(7603175634696751426L, "", 33953440870537455L, 328718007);
        return this;
    }

    public AdConfig setTopButtonText(String str) {
        this.topButtonText = str;
        codeFor(3841244292229299935L, "", -1908065340858497707L, -479470570);
        return this;
    }

    public AdConfig setTopCloseButton(boolean z) {
        this.topCloseButton = z;
        blank();
        return this;
    }

    @Override
    public String toString() {
        // Exceptions from put() are caught below, so the result can be a partial JSON object
        // rather than a thrown error.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("title", this.title != null ? this.title : "");
            jSONObject.put("adCode", this.adCode);
            codeFor(-7331315456777137489L, "", -7550042502231902041L, -2127034706);
            jSONObject.put("noCache", this.noCache ? 1 : 0);
            // Writes back into the field, so after serializing once, a null rewardUnit stays ""
            // for later reads.
            if (TextUtils.isEmpty(this.rewardUnit)) {
                this.rewardUnit = "";
            }
            // Button types 0 and 1 describe a reward; any other type only carries plain texts
            if (this.buttonType == 0 || this.buttonType == 1) {
                blank();
                // Only emptiness is checked, so any non-empty rewardCount, even "0", yields
                // hasReward 1.
                jSONObject.put("hasReward", TextUtils.isEmpty(this.rewardCount) ? 0 : 1);
                jSONObject.put("desc", this.desc);
                jSONObject.put("rewardCount", this.rewardCount);
                jSONObject.put("rewardUnit", this.rewardUnit);
                jSONObject.put("noIntercept", this.noIntercept);
                codeFor(4890389803503060536L, "", -4927371896951858660L, 615180780);
                jSONObject.put("channel", this.channel);
                jSONObject.put("taskId", this.taskId);
                jSONObject.put("actionId", this.actionId);
                jSONObject.put("adType", this.adType);
                // An empty coinDesc falls back to the user's current coin count as an Integer, so
                // the JSON value can be a number or a string.
                jSONObject.put("coinDesc", TextUtils.isEmpty(this.coinDesc) ? Integer.valueOf(UserCenterViewModel.getInstance().getCoin()) : this.coinDesc);
                jSONObject.put("iconUrl", this.iconUrl);
                // The extra button is emitted if either its text or its data is set; the other
                // value may then be null.
                if (!TextUtils.isEmpty(this.buttonText) || !TextUtils.isEmpty(this.extraButtonData)) {
                    JSONObject jSONObject2 = new JSONObject();
                    blank();
                    jSONObject2.put("text", this.buttonText);
                    jSONObject2.put("data", this.extraButtonData);
                    jSONObject.put("extraButton", jSONObject2);
                }
                // Bottom button info needs both buttonType 1 and hasBottomButton; with type 0 it
                // is never sent.
                if (this.buttonType == 1 && this.hasBottomButton) {
                    JSONObject jSONObject3 = new JSONObject();
                    codeFor(-5587864601455261482L, "", -2227153849180787308L, 2117785507);
                    jSONObject3.put("text", TextUtils.isEmpty(this.bottomButtonText) ? "" : this.bottomButtonText);
                    // With the default bottomTime 3 this gives hasTimer 1 and time 3.
                    jSONObject3.put("hasTimer", this.bottomTime > 0 ? 1 : 0);
                    jSONObject3.put("time", this.bottomTime);
                    // An empty bottomButtonData is sent as "inherit"; the close button data at 202
                    // uses the same fallback.
                    jSONObject3.put("data", TextUtils.isEmpty(this.bottomButtonData) ? "inherit" : this.bottomButtonData);
                    codeFor(1817009745360646608L, "", 4695776299184440306L, -989907566);
                    jSONObject.put("bottomButtonInfo", jSONObject3);
                }
            } else {
                if (!TextUtils.isEmpty(this.text1)) {
                    jSONObject.put("text1", this.text1);
                }
                if (!TextUtils.isEmpty(this.text2)) {
                    jSONObject.put("text2", this.text2);
                }
                codeFor(-405054693438215999L, "", -573474708687764384L, -1128193343);
                if (!TextUtils.isEmpty(this.text3)) {
                    jSONObject.put("text3", this.text3);
                }
            }
            // The top button is emitted if it has text or multipleCount is positive, so text "x"
            // with multipleCount 0 still sends multipleCount 1.
            if (!TextUtils.isEmpty(this.topButtonText) || this.multipleCount > 0) {
                JSONObject jSONObject4 = new JSONObject();
                blank();
                jSONObject4.put("multipleCount", this.multipleCount + 1);
                jSONObject4.put("text", TextUtils.isEmpty(this.topButtonText) ? "" : this.topButtonText);
                jSONObject4.put("data", this.topButtonData);
                // The "able" flag goes only with the plain-text layouts, mirroring the branch
                // above.
                if (this.buttonType != 0 && this.buttonType != 1) {
                    jSONObject4.put("able", this.able);
                }
                codeFor(5741147518973472699L, "", -5013851601623655907L, -2060404253);
                jSONObject4.put("isVideo", this.isVideo ? 1 : 0);
                jSONObject.put("topButtonInfo", jSONObject4);
            }
            // The close-button block is always emitted. Its text fields fall back to "" and its
            // data falls back to "inherit".
            JSONObject jSONObject5 = new JSONObject();
            blank();
            jSONObject5.put("visible", this.visible ? 1 : 0);
            jSONObject5.put("time", this.time);
            jSONObject5.put("data", TextUtils.isEmpty(this.data) ? "inherit" : this.data);
            jSONObject5.put("text", TextUtils.isEmpty(this.closeSubText) ? "" : this.closeSubText);
            blank();
            jSONObject5.put("text2", TextUtils.isEmpty(this.extraButtonText) ? "" : this.extraButtonText);
            jSONObject.put(this.topCloseButton ? "topCloseButton" : "closeButton", jSONObject5);
            codeFor(-5084290475115429976L, "", 8914198435475797263L, -777581428);
        } catch (Exception e) {
            Log.e("", e.getMessage());
        }
        return jSONObject.toString();
    }

    /**
     * Returns a fixed value and ignores all four arguments. Calls to it change no field.
     */
    public static int codeFor(long a, String b, long c, int d) {
        return 667378577;
    }

    /**
     * Always returns an empty string and has no side effects.
     */
    public static String blank() {
        return "";
    }
}
