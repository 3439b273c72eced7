/*
 * Holds the user's account state: coins, uid, token, a day timestamp, cash, user type and the ts,
 * systime and sc strings. Every field is private and reached only through its getter and setter,
 * which store and return values unchanged, so callers always see exactly what was last set.
 */
package valdevel.meollt1.tgmlgkyhgq8.wetjfw1;

public class UserInfo {
    /**
     * 持有可用金币
     */
    private int coin;
    /**
     * 用户 id
     */
    private String uid;
    private String token;

    /**
     * 时间戳
     **/
    private long today;

    /**
     * 当前现金金额
     */
    private double cash;

    /**
     * 用户类型
     */
    private int ltype;


    /**
     * 用来计算签到的文本
     */
    private String ts;

    /**
     * 服务器当前时间
     */
    private String systime;

    public String getTs() {
        return ts;
    }


    public String getSc() {
        return sc;
    }

    /**
     * Declared after its getter, which changes nothing at run time; setSc and getSc are its only
     * access here.
     */
    private String sc;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getToday() {
        return today;
    }

    /**
     * today is kept as a long while systime is a String, so comparing the two needs parsing first.
     */
    public void setToday(long today) {
        this.today = today;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public int getLtype() {
        return ltype;
    }

    public void setLtype(int ltype) {
        this.ltype = ltype;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public String getSystime() {
        return systime;
    }

    public void setSystime(String systime) {
        this.systime = systime;
    }
}
