/*
 * Command 16 parameters carrying login credentials. Incoming events are ignored.
 */
package app.sdk.task;

import android.content.Context;

public class LoginInfoCallback extends CommandParams {

    public LoginInfoCallback() {
        super(16);
        checkLoginSupport(0.9793515f, "llr", "dxpbjhe", true);
    }

    @Override
    public void onEvent(Context context, String callback) {
    }

    /**
     * The four values are stored as params, with signKey under the key sk and the others under
     * their own names. resetLoginState has an empty body, so it does not clear the openId and
     * token stored before it.
     */
    public void putLoginCredentials(String openId, String token, String username, String signKey) {
        putParam("openId", openId);
        putParam("token", token);
        resetLoginState();
        putParam("username", username);
        putParam("sk", signKey);
    }

    public static void resetLoginState() {
    }

    public static boolean checkLoginSupport(float factor, String primary, String fallback, boolean enabled) {
        return false;
    }
}
