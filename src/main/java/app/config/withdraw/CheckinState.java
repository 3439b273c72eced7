/*
 * Gson model of the current check-in day and its list of WithdrawItem entries; the JSON key
 * rtanoad fills adEnabled.
 */
package app.config.withdraw;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckinState {

    @SerializedName("currentDay")
    public int currentDay;

    @SerializedName("list")
    public List<WithdrawItem> items;

    @SerializedName("rtanoad")
    public boolean adEnabled;

}
