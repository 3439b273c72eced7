/*
 * Reports whether WeChat and Alipay are bound.
 */
package valdevel.meollt1.tgmlgkyhgq8.wetjfw1;

/**
 * 用户的绑定状态
 */
public class BindStatus {
    public int wechat;// 0表示没绑定 1表示已经绑定
    public int alipay;// 0表示没绑定 1表示已经绑定

    public boolean isBindAliPay() {
        // Only exactly 1 counts as bound; 0 or any other value such as 2 returns false.
        return alipay == 1;
    }

    public boolean isBindWechat() {
        return wechat == 1;
    }
}
