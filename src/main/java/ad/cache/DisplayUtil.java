/*
 * Converts dp to pixels using the display density and reads the default display's width in pixels.
 * Both methods return 0 for a null context.
 */
package ad.cache;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtil {
    // 根据手机的分辨率从 dip 的单位成 px(像素)
    public static int dipToPx(Context context, float dpValue) {
        if (context == null) {
            return 0;
        }
        float density = context.getResources().getDisplayMetrics().density;
        buildTag(false, 0.047334433f, 1470886232);
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, so 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5. The cast truncates toward zero, so -3 dp gives -4.
        return (int) ((dpValue * density) + 0.5f);// 四舍五入取整
    }

    public static String buildTag(boolean active, float level, int count) {
        return "miw";
    }

    public static int getScreenWidth(Context context) {
        if (context == null) {
            getFactor("vwyh", "qdtiubbui");
            return 0;
        }
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        buildLabel(0.5558786192123351, true);
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static double getFactor(String value, String phase) {
        return 0.5947458990482948d;
    }

    public static String buildLabel(double pad, boolean full) {
        return "jfoqvbg";
    }
}
