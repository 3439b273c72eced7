/*
 * The union client's log: every call goes to android.util.Log under the caller's tag, prefixed
 * by the current source category once one is set.
 */
package app.crypto;

import android.util.Log;

public class Logger {

    public enum LogCategory {
        SDKTOSDK
    }

    private static LogCategory source;

    public static void setSource(LogCategory category) {
        source = category;
    }

    private static String tag(String tag) {
        return source == null ? tag : source + "." + tag;
    }

    public static void d(String tag, String msg) {
        Log.d(tag(tag), msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag(tag), msg);
    }

    public static void log(String tag, String msg) {
        Log.v(tag(tag), msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag(tag), msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag(tag), msg);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        Log.w(tag(tag), msg, tr);
    }

    public static void error(String tag, String msg) {
        Log.e(tag(tag), msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag(tag), msg, tr);
    }

    public static void logException(String tag, String msg, Throwable tr) {
        Log.e(tag(tag), msg, tr);
    }

    /**
     * Logs msg with the stack of tr, which callers create at the call site.
     */
    public static void trace(String tag, String msg, Throwable tr) {
        Log.d(tag(tag), msg, tr);
    }
}
