/*
 * Callback for code 50003 that parses the secretaryUnread response parameter as an int, passing 0
 * as the default, and hands the count to SdkCore.
 */
package app.sdk.task;

import android.content.Context;

import app.crypto.DeviceSerialProvider;
import app.union.init.SdkCore;

public class SecretaryUnreadTask extends BaseCallback {
    public SecretaryUnreadTask() {
        super(50003);
        checkFlag("ecuo", "eybplcns", 0.3681233f, -7480497319718112882L);
    }

    @Override
    public void onCallback(Context ctx, boolean result) {
        int unread = DeviceSerialProvider.parseInt(getParam("secretaryUnread"), 0);
        checkLimit(1799644165, -136832369, 0.5031059f);
        SdkCore.getInstance().onSecretaryUnread(unread);
    }

    /**
     * checkFlag and checkLimit ignore their arguments and always return false; the callers discard
     * the results.
     */
    public static boolean checkFlag(String key, String value, float limit, long report) {
        return false;
    }

    public static boolean checkLimit(int expected, int actual, float limit) {
        return false;
    }
}
