/*
 * Passes the url, an options object and the target ImageView through the c.e.a request chain in a
 * fixed order: options first, then the request, then img.
 */
package app.device;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageLoader {
    public static void loadImage(Context context, ImageView img, String url) {
        c.e.a.r.e_2 options = new c.e.a.r.e_2();
        options.g(c.e.a.n.n.i_2.b);
        c.e.a.i_2<Drawable> requestBuilder = c.e.a.c_2.s(context)
                .q(url);
        requestBuilder.a(options);
        requestBuilder.k(img);
    }
}
