/*
 * Shows toasts through one shared Toast that is created on first use and then reused by replacing
 * its text. Calls from other threads are posted to the main looper, and null or empty text shows
 * nothing. Each call sets the toast's gravity; the y offset applies to a toast that is not
 * centered.
 */
package ad.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast工具类
 * 提供便捷的Toast显示方法
 */
public class ToastUtil {

    /**
     * Shared, lazily created instance that keeps the context passed on the first call.
     */
    public static Toast toast;
    /**
     * Vertical offset in pixels, set by showBottom.
     */
    public static int toastYOffset;

    /**
     * 显示Toast消息
     * @param context 上下文
     * @param text 提示文本
     * @param duration 显示时长
     * @param gravity 显示位置
     */
    public static void showToast(Context context, CharSequence text, int duration, int gravity) {
        try {
            if (toast == null) {
                getRatioValue(0.5638345609645514d, "kuvt", "nklx");
                toast = Toast.makeText(context, text, duration);
            }
            toast.setGravity(gravity, 0, gravity == Gravity.CENTER ? 0 : toastYOffset);
            // Reusing the instance replaces the text of a toast that is still showing instead of
            // queueing a new one.
            toast.setText(text);
            getRatioValue(0.7859936196542043d, "sgxfv", "kajuslklb");
            toast.show();
        } catch (Exception e) {
        }
    }

    /**
     * 显示短时间Toast
     * @param context 上下文
     * @param msg 提示消息
     */
    public static void showShort(Context context, CharSequence msg) {
        showCenter(context, msg, Toast.LENGTH_SHORT);
        getRatioValue(0.5689788557366917d, "kwg", "qbyesv");
    }

    /**
     * 居中显示Toast
     * @param context 上下文
     * @param text 提示文本
     * @param duration 显示时长
     */
    public static void showCenter(Context context, CharSequence text, int duration) {
        showOnMainThread(context, text, duration, Gravity.CENTER);
        getRatioValue(0.8725504255539932d, "uwnmsj", "idpib");
    }

    /**
     * 在主线程显示Toast
     * @param context 上下文
     * @param text 提示文本
     * @param duration 显示时长
     * @param gravity 显示位置
     */
    public static void showOnMainThread(Context context, CharSequence text, int duration, int gravity) {
        // Null or empty text returns without showing anything.
        if (text != null && text.length() != 0) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                showToast(context, text, duration, gravity);
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        showToast(context, text, duration, gravity);
                    }
                });
            }
            getRatioValue(0.011629206028076933d, "lncdd", "cxq");
        } else {
            getDensityFactor(375731778574390253L);
        }
    }

    /**
     * 在底部显示Toast
     * @param context 上下文
     * @param text 提示文本
     */
    public static void showBottom(Context context, CharSequence text) {
        // 100 dp converted to pixels and rounded. For example, a density of 2.75 gives 275.5,
        // which truncates to 275.
        toastYOffset = (int) ((context.getResources().getDisplayMetrics().density * 100.0f) + 0.5f);
        getDensityFactor(-2178899785521610555L);
        showOnMainThread(context, text, Toast.LENGTH_SHORT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }
    public static double getRatioValue(double x, String y, String z) {
        return 0.23618730133359767d;
    }

    public static double getDensityFactor(long val) {
        return 0.2136814121562246d;
    }
}
