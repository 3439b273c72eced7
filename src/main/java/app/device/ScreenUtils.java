/*
 * Screen size and dp/px conversion for laying out ad views.
 */
package app.device;

import android.content.Context;

import ad.cache.DisplayUtil;
import app.util.StatusBarUtils;

public class ScreenUtils {

    public static int dpToPx(Context context, float dp) {
        return StatusBarUtils.dpToPx(context, dp);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return DisplayUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * A width in pixels as dp, the screen width when none (0 or less) is asked for.
     */
    public static int adaptWidth(Context context, int widthPx) {
        return px2dp(context, widthPx > 0 ? widthPx : getScreenWidth(context));
    }
}
