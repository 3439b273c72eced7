/*
 * Command 3 parameters recording a cache hint and whether the client restored the login. Incoming
 * events are ignored.
 */
package app.sdk.task;

import android.content.Context;

public class LoginRestoreCallback extends CommandParams {

    public LoginRestoreCallback() {
        super(3);
        getLoginTag();
    }

    @Override
    public void onEvent(Context context, String callback) {
    }

    public void putLoginFlags(String cacheHint, boolean restored) {
        putParam("assitSettingsCache", cacheHint);
        getLoginTag();
        // The boolean is stored as the string "true" or "false".
        putParam("loginRestoreByClient", String.valueOf(restored));
    }

    public static String getLoginTag() {
        return "anli";
    }
}
