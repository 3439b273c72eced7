/*
 * Writes an info-level logcat message only when logging is explicitly enabled and the message is
 * non-empty.
 */
package app.device;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
    public static void logInfo(String logTag, String logMessage) {
        // Passing false here makes isLogEnabled return false, so logInfo never reaches Log.i.
        logIfEnabled(false, logTag, logMessage);
        fixedLong(0.47478038F, "");
    }

    public static void logIfEnabled(boolean throwableLog, String logTag, String logMessage) {
        if (isLogEnabled(throwableLog, logMessage)) {
            fixedLong(0.036947846F, "");
            Log.i(logTag, logMessage);
        }
    }

    public static boolean isLogEnabled(boolean throwableLog, String logMessage) {
        return !TextUtils.isEmpty(logMessage) && throwableLog;
    }

    public static long fixedLong(float f, String s) {
        return 1112731638604748375L;
    }
}
