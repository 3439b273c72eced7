/*
 * Flags which withdrawal platforms are supported, WeChat and Alipay.
 */
package valdevel.meollt1.tgmlgkyhgq8.wetjfw1;

import c.i.b.a.c_2;

public class PlatformSetting {
    /**
     * 支持的提现平台
     */
    @c_2("weixin")
    public boolean wechat;
    @c_2("zhifubao")
    public boolean alipay;
}
