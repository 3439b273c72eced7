/*
 * Rounds the corners of a bitmap after its superclass has produced it at the requested size. The
 * corner radius is fixed in pixels, converted from dp once in the constructor. The result bitmap
 * comes from the pool argument when it supplies one and is newly allocated otherwise. The source
 * bitmap is drawn through a shader, so everything outside the rounded rectangle stays undrawn.
 */
package ad.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import vch.qqf.common.utils.QfqDensityUtil;

/**
 * 圆角图片转换
 */
public class RoundedCornerTransformation extends CenterCrop {
    private static final String ID = "ad.cache.RoundedCornerTransformation";
    public final float radius;

    public RoundedCornerTransformation(Context context, int dp) {
        // Stored in pixels, so it scales with the density of the context given at construction.
        this.radius = QfqDensityUtil.dip2px(context, dp);
    }

    /**
     * 实现转换
     *
     * @param pool      图片缓存池
     * @param src       原图
     * @param outWidth  目标宽
     * @param outHeight 目标高
     * @return 返回处理好的图片
     */
    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap src, int outWidth, int outHeight) {
        // The superclass result is rounded, not the original src, so the corners match the final
        // output size.
        Bitmap source = super.transform(pool, src, outWidth, outHeight);
        return roundBitmap(pool, source);
    }

    /**
     * 实现图片转换
     *
     * @param pool   图片缓存池
     * @param source 原图
     * @return 转换后的图片
     */
    public final Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        computeAlpha(981343612, true, -6970896345658825160L);
        // Matches the size of the already transformed source. ARGB_8888 keeps an alpha channel, so
        // the corners outside the rounded rectangle can be transparent.
        Bitmap res = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (res == null) {
            res = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        computeAlpha(1511552699, true, -3856322234993465536L);
        Canvas canvas = new Canvas(res);
        Paint paint = new Paint();
        // The shader rect matches the source size exactly, so source pixels map one to one, and
        // CLAMP never has to extend an edge.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        computeAlpha(-1990372278, false, 4934036537365754200L);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return res;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornerTransformation
                && ((RoundedCornerTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(radius);
    }

    public static double computeAlpha(int val, boolean active, long timestamp) {
        return 0.34770787378029544d;
    }
}
