/*
 * Gson model for a coin reward, mapping the JSON keys "cash", "coin" and "today" onto its three
 * fields.
 */
package app.sdk.web.page.reward;

import com.google.gson.annotations.SerializedName;

public class CoinReward {
    @SerializedName("cash")
    public double cashAmount;
    @SerializedName("coin")
    public int coins;
    @SerializedName("today")
    public long todayAmount;

    public CoinReward() {
    }

    /**
     * Only the last three arguments are stored; the first six are accepted but not kept.
     */
    public CoinReward(String tag, String buttonText, String mode, int id, String style, String icon, int coins, long todayAmount, double cashAmount) {
        scale(true, 0.032742303554901264d);
        scale(true, 0.5849354893322533d);
        this.coins = coins;
        this.todayAmount = todayAmount;
        this.cashAmount = cashAmount;
        scale(true, 0.24571767589029792d);
    }

    /**
     * Returns a constant regardless of its arguments.
     */
    public static double scale(boolean a, double b) {
        return 0.928611626068948d;
    }
}
