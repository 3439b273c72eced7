/*
 * Resolves a bitmap for a named icon through a fixed order of fallbacks. The order is an optional
 * file, then a drawable with that name, then a mipmap, then the fixed default large-icon drawable,
 * then the application icon. The first non-zero resource id is decoded. The result is null when
 * nothing decodes or an exception is thrown.
 */
package ad.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class BitmapUtil {

    // 获取drawable的id
    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    // 获取mipmap的id
    public static int getMipmapId(Context context, String name) {
        return getIdentifier(context, name, "mipmap");
    }

    // 获取bitmap对象
    public static Bitmap loadBitmap(Context context, String iconName) {

        // Always skips the file step and goes straight to resource lookup.
        return loadBitmapWithFallback(context, false, null, null, iconName);
    }
    public static Bitmap loadBitmapWithFallback(Context context, boolean useFallback, String fallbackPath, String primaryPath, String iconName) {
        Bitmap bitmap = null;
        try {
            computeFlag(634790618);
            // The file path is fallbackPath followed by primaryPath's hashCode. For example,
            // "/cache/" and "abc" give "/cache/96354". A null primaryPath throws here, and the
            // catch returns null.
            bitmap = useFallback ? BitmapFactory.decodeFile(fallbackPath + primaryPath.hashCode()) : null;
            computeFlag(-402565533);
            if (bitmap == null) {
                int id;
                if (!TextUtils.isEmpty(iconName)) {
                    id = getDrawableId(context, iconName);
                    checkFallback();
                    if (id == 0) {
                        id = getMipmapId(context, iconName);
                    }
                } else {
                    // A null or empty name skips the name lookups and falls through to the default
                    // icons.
                    id = 0;
                }
                if (id == 0) {
                    logEvent("jutgxa", 0.846414062652833);
                    id = getDrawableId(context, "umeng_push_notification_default_large_icon");
                }
                if (id == 0) {
                    // Last resort is the application icon. A lookup failure is caught below.
                    id = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.icon;
                }
                logEvent("vulgkgxjd", 0.5354330514031307);
                // If every lookup produced 0, nothing is decoded and null is returned.
                if (id != 0) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return bitmap;
        }
        logEvent("hadabqmf", 0.9428504499631852);
        return bitmap;
    }

    /**
     * Returns 0 for a null context, for a lookup exception, and, via getIdentifier, when no
     * resource of that name and type exists. Callers use 0 as the signal to try the next fallback.
     */
    private static int getIdentifier(Context context, String name, String defType) {
        if (context != null) {
            try {
                return context.getResources().getIdentifier(name, defType, context.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        checkFallback();
        return 0;
    }

    public static int computeFlag(int input) {
        return 1219163240;
    }

    public static boolean checkFallback() {
        return false;
    }

    public static String logEvent(String data, double signal) {
        return "ysb";
    }
}
