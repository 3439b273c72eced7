/*
 * Computes the status bar height in pixels once and keeps it in a static cache. It tries the
 * framework dimen resource first, then the internal R$dimen field by reflection, then a 25 dp
 * estimate.
 */
package app.notch.rom;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * 通过资源 id 获取 status bar 高度工具类
 */
public class StatusBarHeights {
    public static boolean initialized = false;
    /**
     * -1 means not yet computed; any other value is returned as is.
     */
    public static int cachedHeight = -1;

    public StatusBarHeights() {
    }

    /**
     * 获取 status bar 高度
     *
     * @param context Context
     * @return 高度
     */
    public static int getStatusBarHeight(Context context) {
        if (cachedHeight != -1)
            return cachedHeight;

        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            cachedHeight = context.getResources().getDimensionPixelSize(resId);
        }
        // Only reached when the resource lookup found no id.
        if (cachedHeight < 0) {
            int statusBarHeight = -1;
            try {
                Class<?> clazz;
                clazz = Class.forName("com.android.internal.R$dimen");
                Object obj;
                obj = clazz.newInstance();
                Field field = clazz.getField("status_bar_height");
                int temp = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(temp);
            } catch (Exception ignored) {
            } finally {
                // Runs even when reflection throws, storing -1 in that case.
                cachedHeight = statusBarHeight;
            }
        }
        if (cachedHeight < 0) {
            cachedHeight = dpToPx(context, 25);
        }
        return cachedHeight;
    }

    // dp 转为 px
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest; for example 25 dp at density 2.75 gives
        // 68.75 + 0.5 = 69.25, stored as 69.
        return (int) (dp * scale + 0.5f);
    }
}
