/*
 * The app's StatsService: keeps the account's coins and their cash value as each CoinReward
 * reports them (BaseMainActivity logs one whenever the user's reward info changes), and sends
 * category/action/label events as QfqStatistics events.
 */
package app.service2;

import app.sdk.web.page.reward.CoinReward;

import vch.qqf.common.QfqStatistics;

public class StatsServiceImpl implements StatsService {

    public int coins;
    public double cash;

    @Override
    public void reportStats(String eventCategory, String eventAction, String eventLabel) {
        QfqStatistics.create(eventCategory).params("action", eventAction).params("label", eventLabel).send();
    }

    @Override
    public void logEvent(CoinReward coinReward) {
        coins = coinReward.coins;
        cash = coinReward.cashAmount;
    }

    /** The account's coins. */
    @Override
    public int getCount() {
        return coins;
    }

    /** The cash value of the account's coins. */
    @Override
    public double getSampleRate() {
        return cash;
    }

    @Override
    public String getName() {
        return StatsServiceHelper.getServiceKey(this);
    }
}
