/*
 * Gson model for one withdraw entry. coin is a double while viewCoin is an int, and
 * alipayEveryDayWithdrawEnum fills withdrawType.
 */
package app.config.withdraw;

import com.google.gson.annotations.SerializedName;

public class WithdrawItem {

    @SerializedName("additional")
    public String additional;

    @SerializedName("alipayEveryDayWithdrawEnum")
    public int withdrawType;

    @SerializedName("coin")
    public double coin;

    @SerializedName("viewcoin")
    public int viewCoin;

}
