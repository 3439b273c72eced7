/*
 * Stand-in for the short-named (obfuscated) copy of Glide's RequestManager (c.e.a): hands on to the
 * served Glide 4.12 RequestManager. p/o/q = load(resource id / drawable / url), j() = asBitmap().
 */
package c.e.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

public class j_2 {
    private final RequestManager manager;

    j_2(RequestManager manager) {
        this.manager = manager;
    }

    public i_2<Drawable> p(int resourceId) {
        return new i_2<>(manager.load(resourceId));
    }

    public i_2<Drawable> o(Drawable drawable) {
        return new i_2<>(manager.load(drawable));
    }

    public i_2<Drawable> q(String url) {
        return new i_2<>(manager.load(url));
    }

    public i_2<Bitmap> j() {
        return new i_2<>(manager.asBitmap());
    }
}
