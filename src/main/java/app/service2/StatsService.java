/*
 * Statistics contract for category, action and label events and CoinReward records, also exposing
 * a count and a sampling ratio.
 */
package app.service2;

import app.sdk.web.page.reward.CoinReward;

public interface StatsService extends Service2 {

    /** 上报自定义统计事件 **/
    void reportStats(String eventCategory, String eventAction, String eventLabel);

    /** 记录奖励事件 **/
    void logEvent(CoinReward coinReward);

    /** 获取当前数量 **/
    int getCount();

    /** 获取上报的比例 **/
    double getSampleRate();
}
