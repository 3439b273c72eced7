/*
 * Stand-in for the short-named (obfuscated) copy of Glide's RequestOptions (c.e.a.r): the served
 * Glide 4.12 RequestOptions under the short method names. g = diskCacheStrategy, R = override,
 * b0 = transform, S = placeholder, a0 = skipMemoryCache, c = centerCrop.
 */
package c.e.a.r;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

import c.e.a.n.n.i_2;

public class e_2 extends RequestOptions {

    public e_2 g(i_2 strategy) {
        diskCacheStrategy(strategy.strategy);
        return this;
    }

    public e_2 R(int width, int height) {
        override(width, height);
        return this;
    }

    public e_2 b0(Transformation<Bitmap> transformation) {
        transform(transformation);
        return this;
    }

    public e_2 S(int resourceId) {
        placeholder(resourceId);
        return this;
    }

    public e_2 a0(boolean skip) {
        skipMemoryCache(skip);
        return this;
    }

    public e_2 c() {
        centerCrop();
        return this;
    }
}
