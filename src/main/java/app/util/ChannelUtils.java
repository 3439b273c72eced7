/*
 * Reads the distribution channel name from the app's manifest meta-data under the UMENG_CHANNEL
 * key and caches it in a static field, so the package manager is queried only until a non-empty
 * value is stored.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

public class ChannelUtils {

    public static String channel;

    public static String getChannel(Context context) {
        if (TextUtils.isEmpty(channel)) {
            try {
                final long sign = getSeed();
                PackageManager pm = context.getPackageManager();
                ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // String.valueOf turns a missing key into the text "null", which is non-empty and
                // so gets cached; absent meta-data altogether throws and lands in the catch.
                channel = String.valueOf(appInfo.metaData.get("UMENG_CHANNEL"));
            } catch (Exception e) {
                Log.w("iws", "获取友盟渠道失败:" + e.getMessage());
                // On failure the cache keeps its earlier value, usually null, and the next call
                // retries.
                return channel;
            }
            getRatio();
        }
        return channel;
    }

    public static boolean isDefaultChannel(Context context) {
        // True only when the stored text is exactly "0"; an integer meta-data value 0 also becomes
        // "0" through String.valueOf.
        return "0".equals(getChannel(context));
    }

    public static long getSeed() {
        return -2533818078607763670L;
    }
    public static double getRatio() {
        return 0.2868613368836952;
    }
}
