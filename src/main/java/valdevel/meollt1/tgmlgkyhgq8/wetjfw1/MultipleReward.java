/*
 * Holds coin totals before and after a multiplier, the multiplier itself and a button status code.
 */
package valdevel.meollt1.tgmlgkyhgq8.wetjfw1;

public class MultipleReward {
    /**
     * 当前金币
     */
    public int totalCoin;
    /**
     * 翻倍前的金币
     */
    public int beforeMultipleCoin;
    /**
     * 双倍后
     */
    public int afterMultipleCoin;
    /**
     * 乘积
     */
    public double multipleVector;

    public int multipleBtnStatus;

    public MultipleReward() {
        // Starts at -1 so a new instance does not report doubling; isDoubling is true only when
        // the status is exactly 2.
        multipleBtnStatus = -1;
    }

    public boolean isDoubling() {
        return multipleBtnStatus == 2;
    }
}
