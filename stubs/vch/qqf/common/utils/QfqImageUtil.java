/* Stand-in for the vch.qqf.common library's QfqImageUtil (outside library, not in the tree): loads
 * images through the QfqImageLoader the app registers with init, or through Glide while none is. */
package vch.qqf.common.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import vch.qqf.common.loader.QfqImageLoader;

public class QfqImageUtil {

    private static QfqImageLoader imageLoader;

    public static void init(QfqImageLoader loader) {
        imageLoader = loader;
    }

    /** defRes shows while loading and when the image fails or the url is empty (0: none). */
    public static void load(ImageView imageView, String url, int width, int height, int corner, int defRes) {
        if (imageLoader != null) {
            imageLoader.load(imageView, url, width, height, corner, defRes, defRes);
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (defRes != 0) {
                imageView.setImageResource(defRes);
            }
            return;
        }
        RequestOptions options = new RequestOptions();
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        if (corner > 0) {
            options = options.transform(new RoundedCorners(QfqDensityUtil.dip2px(imageView.getContext(), corner)));
        }
        if (defRes != 0) {
            options = options.placeholder(defRes).error(defRes);
        }
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }
}
