/*
 * Groups earnings page data: the extra reward, bind status and the list of earned RewardItem
 * entries, with todayVideoTime deprecated.
 */
package valdevel.meollt1.tgmlgkyhgq8.wetjfw1;

import java.util.List;

/**
 * 个人-我的收益页面数据
 */
public class UserRewardInfo {

    public int wechat;
    /**
     * 额外奖励
     */
    public AdditionalReward additional;

    /**
     * 绑定状态
     */
    public BindStatus bind;

    /**
     * 获得的列表数据
     */
    public List<RewardItem> list;

    /**
     * 今日观看视频次数
     */
    @Deprecated
    public int todayVideoTime;


}
