/*
 * Plain holder for the openid, extuid and token that PayManager copies into cashier request
 * parameters; the fields are public and set by the constructor.
 */
package app.pay.session;

public class AuthInfo {
    public String openId;
    public String extUid;
    public String token;

    public AuthInfo(String openId2, String extUid2, String token2) {
        getTag();
        this.openId = openId2;
        this.extUid = extUid2;
        this.token = token2;
    }

    public String getExtUid() {
        return this.extUid;
    }

    public String getToken() {
        return this.token;
    }

    public String getOpenId() {
        return this.openId;
    }

    public static String getTag() {
        return "axkxmeoa";
    }
}
