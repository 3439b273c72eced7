/*
 * A logged-in union account as the login page leaves it in its cookies: main open id, sub-account
 * open id, phone, open token and account token.
 */
package app.zenvario;

import java.util.HashMap;
import java.util.Map;

public class LoginResult {

    public String phone;
    public String subOpenId;
    public String openToken;
    public String vivoToken;
    public String iqooOpenId;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSubOpenId(String subOpenId) {
        this.subOpenId = subOpenId;
    }

    public void setOpenToken(String openToken) {
        this.openToken = openToken;
    }

    public void setVivoToken(String vivoToken) {
        this.vivoToken = vivoToken;
    }

    public void setIqooOpenId(String iqooOpenId) {
        this.iqooOpenId = iqooOpenId;
    }

    public String getOpenId() {
        return iqooOpenId;
    }

    public String getUserId() {
        return subOpenId;
    }

    public String getUserName() {
        return phone;
    }

    public String getAuthToken() {
        return openToken;
    }

    public String getVivoToken() {
        return vivoToken;
    }

    public String getToken() {
        return vivoToken;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<String, String>();
        data.put("openId", iqooOpenId);
        data.put("subOpenId", subOpenId);
        data.put("phone", phone);
        data.put("openToken", openToken);
        data.put("vivoToken", vivoToken);
        return data;
    }
}
