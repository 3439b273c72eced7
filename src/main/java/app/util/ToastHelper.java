/*
 * Shows a short centred toast through the utilcode ToastUtils library, skipping null or empty
 * text.
 */
package app.util;

import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;

public class ToastHelper {

    /** 展示弹窗消息 **/
    public static void showToast(@Nullable CharSequence message) {
        // Null or empty messages return before any gravity change or toast.
        if (TextUtils.isEmpty(message)) return;
        // 设置弹窗位置为居中
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
        // The gravity set just before applies to the shared default maker, so other toasts shown
        // through it are centred too.
        ToastUtils.showShort(message);
        int code = getCode(9084602861084303225L, -657155960242359793L, -5922525054155619136L, 0.5437097385986794);
    }

    public static int getCode(long a, long b, long c, double d) {
        return 277985541;
    }
}
