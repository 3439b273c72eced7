/*
 * Stand-in for the short-named (obfuscated) copy of Glide's BitmapPool (c.e.a.n.n.z): hands on to
 * the served Glide 4.12 BitmapPool. c(width, height, config) = get.
 */
package c.e.a.n.n.z;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class e_2 {
    public final BitmapPool pool;

    public e_2(BitmapPool pool) {
        this.pool = pool;
    }

    public Bitmap c(int width, int height, Bitmap.Config config) {
        return pool.get(width, height, config);
    }
}
