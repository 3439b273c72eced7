/*
 * Plain holder for a package callback: the package name, callback string, extra opt text and an
 * int timestamp, all public and set directly by callers, with no parsing or serialization of its
 * own.
 */
package app.sdk.core.ads.net.popup;

public class PkgCallbackInfo {

    public int timestamp;

    public String callback;

    public String opt;

    public String pkgName;

    public static float scoreMatch(String first, String second, float ratio, String tag) {
        return 0.9699449F;
    }

    public static int hashSlot(long stamp, double ratio, int count) {
        return -1448930400;
    }

    public static long computeChecksum(String key, double ratio, boolean flag, double weight) {
        return 4011958490287263897L;
    }

    public static String buildTag(long stamp) {
        return "xcbcidkio";
    }
}
