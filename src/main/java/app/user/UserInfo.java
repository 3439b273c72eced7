/*
 * Holds user profile fields that Gson maps from JSON by their serialized names.
 */
package app.user;

import com.google.gson.annotations.SerializedName;

public class UserInfo {
    @SerializedName("icon")
    public String icon;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("idcard")
    public String idCard;
    @SerializedName("wechat")
    public int wechat;
    @SerializedName("isNewMember")
    public boolean isNewMember;
    @SerializedName("shareCode")
    public String shareCode;


    /**
     * WeChat counts as bound only when the flag is exactly 1; any other value means not bound.
     */
    public boolean isWechatBound() {
        return 1 == wechat;
    }
}
