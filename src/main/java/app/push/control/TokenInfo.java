/*
 * The account token that the union service reports: open id and token, read from its JSON reply.
 */
package app.push.control;

import org.json.JSONObject;

public class TokenInfo {

    public String openId;
    public String token;

    public static TokenInfo parse(String json) {
        TokenInfo info = new TokenInfo();
        try {
            JSONObject object = new JSONObject(json);
            info.openId = object.optString("openId");
            info.token = object.optString("token");
        } catch (Exception e) {
            return null;
        }
        return info;
    }
}
