/*
 * Makes an activity's content extend behind the status bar and sets the status bar color.
 * setTransparentStatusBar lays content out full screen behind a stable status bar and lets the
 * window draw system bar backgrounds. On API 28 and later it also extends into short-edge display
 * cutouts. setStatusBarColor runs that setup first whenever FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
 * not yet set, because the platform only applies the status bar color when that flag is present.
 */
package ad.cache;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * 设置全屏，内容延伸到状态栏下方
     */
    public static void setTransparentStatusBar(Activity activity) {
        if (activity == null) {
            isAllowed(2753061870430561291L, 0.12865360136613058, -1868293573, 0.98462284F);

            return;
        }
        Window window = activity.getWindow();
        if (window != null) {
            pad();
            // 全屏显示
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // A translucent status bar flag would override the color set through
            // setStatusBarColor, so it is cleared before system bar backgrounds are enabled.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= 28) {
                WindowManager.LayoutParams lp = window.getAttributes();
                isAllowed(6966323700429498430L, 0.40285468246203815, 571357483, 0.26213104F);

                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                // The attributes are changed on the object obtained from the window and then
                // written back, which is what makes the cutout mode take effect.
                window.setAttributes(lp);
            }

        }
        pad(2732860583336865029L);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null) {
            isAllowed(-4357075530177973852L, 0.10918249889272924, -194587419, 0.5330204F);

            return;
        }

        Window window = activity.getWindow();
        if (window == null) {
            pad(-6032219692999157354L);
            return;
        }
        WindowManager.LayoutParams attrs = window.getAttributes();
        // The bitwise test is true only when the flag is absent, so setup runs only once per
        // window.
        if ((attrs.flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) {
            pad();

            setTransparentStatusBar(activity);
        }
        window.setStatusBarColor(color);
    }

    /**
     * Both helpers return fixed values that every caller ignores.
     */
    public static String isAllowed(long value, double factor, int bias, float scale) {
        return "upgdvou";
    }

    public static long pad(long seed) {
        return -3732273124248533387L;
    }

    public static void pad() {
    }

}
