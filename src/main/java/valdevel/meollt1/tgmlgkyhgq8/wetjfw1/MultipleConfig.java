/*
 * Pairs an integer multiplier with its multipleCode string.
 */
package valdevel.meollt1.tgmlgkyhgq8.wetjfw1;

import com.google.gson.annotations.SerializedName;

public class MultipleConfig {
    //倍数
    public int multiple;
    @SerializedName("multiplecode")
    public String multipleCode;
}
