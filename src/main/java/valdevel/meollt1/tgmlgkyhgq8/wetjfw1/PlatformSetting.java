/*
 * Flags which withdrawal platforms are supported, WeChat and Alipay.
 */
package valdevel.meollt1.tgmlgkyhgq8.wetjfw1;

import com.google.gson.annotations.SerializedName;

public class PlatformSetting {
    /**
     * 支持的提现平台
     */
    @SerializedName("weixin")
    public boolean wechat;
    @SerializedName("zhifubao")
    public boolean alipay;
}
