/*
 * Command 6 parameters holding a logout code. Incoming events are ignored.
 */
package app.sdk.task;

import android.content.Context;

public class LogoutCallback extends CommandParams {

    public LogoutCallback() {
        super(6);
        computeFactor(0.50386435f);
    }

    @Override
    public void onEvent(Context context, String callback) {
    }

    public void putLogoutCode(int code) {
        // The int is stored as its decimal string; for example, code 2 becomes "2".
        putParam("logoutCode", String.valueOf(code));
        computeFactor(0.7092428f);
    }

    public static float computeFactor(float input) {
        return 0.31692117f;
    }
}
