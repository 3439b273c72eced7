/*
 * One earnings entry with coin count, withdrawable remain, supported platforms and an
 * AdditionalReward; message, isMeetViewCount and status are deprecated and kept only as fields.
 */
package valdevel.meollt1.tgmlgkyhgq8.wetjfw1;

import com.google.gson.annotations.SerializedName;

public class RewardItem {

    /**
     * 获得金币的方式
     */
    @Deprecated
    public String message;

    /**
     * 当前金币数量
     */
    public int coin;

    /**
     * 是否满足翻倍要求
     */
    @Deprecated
    public boolean isMeetViewCount;

    public AdditionalReward additional;


    /**
     * 剩余可提现数（本金）
     */
    public int remain;

    /**
     * 状态位(1奖励金币；-1领取奖励 )
     */
    @Deprecated
    public int status;

    /**
     * 支持的提现平台
     */
    @SerializedName("drawtypesupport")
    public PlatformSetting withdrawPlatform;


}
