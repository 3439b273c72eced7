/*
 * Shows a toast on the given context, either short or with a duration the caller chooses;
 * Toast.makeText expects a thread that has a Looper.
 */
package app.device;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, CharSequence message) {
        showToastWithDuration(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(Context context, CharSequence message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
