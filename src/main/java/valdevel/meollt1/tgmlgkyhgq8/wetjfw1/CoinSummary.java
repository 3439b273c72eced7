/*
 * Reports the user's current coins with the multiplier config and the reward after multiplying.
 */
package valdevel.meollt1.tgmlgkyhgq8.wetjfw1;

public class CoinSummary {
    /**
     * 该用户当前持有的金币
     */
    public int coin;

    public MultipleConfig multiple;

    public MultipleReward multipleAfterEntity;
}
