/*
 * Stand-in for the short-named (obfuscated) copy of Glide's CenterCrop transformation (c.e.a.n.p.c):
 * a served Glide 4.12 BitmapTransformation whose c(pool, bitmap, width, height) crops to the centre
 * (TransformationUtils.centerCrop) and whose b(digest) adds its key to the cache key; subclasses
 * override them.
 */
package c.e.a.n.p.c;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import c.e.a.n.n.z.e_2;

public class g_2 extends BitmapTransformation {

    public Bitmap c(e_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.centerCrop(pool.pool, toTransform, outWidth, outHeight);
    }

    public void b(MessageDigest messageDigest) {
        messageDigest.update(getClass().getName().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return c(new e_2(pool), toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        b(messageDigest);
    }
}
