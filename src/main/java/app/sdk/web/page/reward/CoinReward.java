package app.sdk.web.page.reward;

import c.i.b.a.c_2;

public class CoinReward {
    @c_2("cash")
    public double cashAmount;
    @c_2("coin")
    public int coins;
    @c_2("today")
    public long todayAmount;

    public CoinReward() {
    }

    public CoinReward(String tag, String buttonText, String mode, int id, String style, String icon, int coins, long todayAmount, double cashAmount) {
        scale(true, 0.032742303554901264d);
        scale(true, 0.5849354893322533d);
        this.coins = coins;
        this.todayAmount = todayAmount;
        this.cashAmount = cashAmount;
        scale(true, 0.24571767589029792d);
    }

    public static double scale(boolean a, double b) {
        return 0.928611626068948d;
    }
}
