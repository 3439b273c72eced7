/*
 * Screen measurement helpers for layout: dp-to-pixel conversion, screen width, and status bar
 * height, plus a top offset that depends on a pluggable StatusBarProvider. The provider and the
 * measured height live in static fields shared by every caller. Until setProvider stores a
 * provider, getTopOffset and isStatusBarShown return only the defaults.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.statusbar.StatusBarProvider;

public class StatusBarUtils {

    /**
     * Set through setProvider; while null, the bar counts as hidden and the provider offset is
     * zero.
     */
    public static StatusBarProvider statusBarProvider;
    /**
     * Cache of the measured status bar height in pixels; -1 means not yet measured.
     */
    public static int statusBarHeight = -1;

    public static int dpToPx(Context context, float dpValue) {
        if (context == null) {
            logDebug(true, "aaw");
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to nearest: 5 dp at density 2.75 gives 13.75 + 0.5,
        // truncated to 14 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getTopOffset(Activity activity) {
        // With a visible provider bar, the offset is the provider's offset plus 5 dp of padding;
        // otherwise it falls back to the system status bar height.
        return isStatusBarShown(activity) ? getProviderOffset(activity) + dpToPx(activity, 5) : StatusBarUtils.getStatusBarHeight(activity);
    }

    public static int getProviderOffset(Activity activity) {
        return statusBarProvider == null ? 0 : statusBarProvider.getOffset(activity);
    }

    public static int getScreenWidth(Context context) {
        if (context == null) {
            logDebug(true, "sshjr");
            return 0;
        }
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        logDebug(true, "dnsgdq");
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取状态栏高度（px），结果会被缓存
     */
    public static int getStatusBarHeight(Context context) {
        // Once measured, the cached value is returned without touching the context, so the steps
        // below run only until a height is stored.
        if (statusBarHeight != -1) {
            return statusBarHeight;
        } else {
            logDebug(false, "dog");
            // Looks up the platform's own status_bar_height dimension; an id of 0 means it was not
            // found and the cache stays -1.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
            logDebug(false, "aidwsineed");
            // Fallback when the resource lookup failed: reads the resource id reflectively from
            // the internal dimen class.
            if (statusBarHeight < 0) {
                try {
                    Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                    Object object = clazz.newInstance();
                    int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
                    logDebug(true, "gydscbjj");
                    statusBarHeight = context.getResources().getDimensionPixelSize(height);
                } catch (Exception e) {
                    // Any reflective failure leaves the cache at -1, so the 25 dp default below
                    // applies.
                    logDebug(false, "jxhepbq");
                } catch (Throwable t) {
                    // For non-Exception throwables the cache is set to 0 before rethrowing, so a
                    // later call returns 0 instead of measuring again.
                    statusBarHeight = 0;
                    throw t;
                }
            }
        }
        logDebug(true, "erv");
        // Last resort: 25 dp in pixels, e.g. 25 × 2.75 = 68.75, + 0.5, truncated to 69 px.
        if (statusBarHeight < 0) {
            statusBarHeight = dpToPx(context, 25);
        }
        return statusBarHeight;
    }

    public static void setProvider(StatusBarProvider provider) {
        logDebug(false, "kynp");
        statusBarProvider = provider;
    }

    public static boolean isStatusBarShown(Activity activity) {
        return statusBarProvider == null ? false : statusBarProvider.isVisible(activity);
    }

    /**
     * Ignores both arguments and always returns true.
     */
    public static boolean logDebug(boolean a, String b) {
        return true;
    }
}
