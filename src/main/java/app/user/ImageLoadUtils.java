/*
 * Loads images with Glide and skips the load when the context is a destroyed activity; a failed
 * load is only printed.
 */
package app.user;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoadUtils {

    public static boolean isActivityDestroyed(Context context) {
        // A null context counts as destroyed, so nothing is loaded.
        if (context == null) {
            return true;
        }
        if (context instanceof FragmentActivity) {
            // isDestroyed exists only from API 17, so older devices always count as not destroyed;
            // contexts that are not activities never count as destroyed.
            return Build.VERSION.SDK_INT >= 17 && ((FragmentActivity) context).isDestroyed();
        } else if (context instanceof Activity) {
            return Build.VERSION.SDK_INT >= 17 && ((Activity) context).isDestroyed();
        } else {
            return false;
        }
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (!isActivityDestroyed(context)) {
            try {
                RequestOptions options = new RequestOptions();
                Glide.with(context).load(url).apply(options).into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
