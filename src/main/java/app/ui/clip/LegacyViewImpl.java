/*
 * Clips the target view's drawing to a rounded rectangle by masking. The view draws between
 * beginClip and endClip, and endClip then paints a rounded-rectangle path with a DST_IN paint.
 * Only the drawn pixels under the path remain. setBounds and setRadius both rebuild the path, so
 * it always matches the latest size and radius.
 */
package app.ui.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class LegacyViewImpl extends ClipBase {

    // 图像显示的边界
    public RectF bounds;

    // 画笔
    public Paint paint;

    // 裁剪路径
    public Path clipPath;

    public LegacyViewImpl(View v, Context context, AttributeSet attrs, int[] styleable, int attr) {
        super(v, context, attrs, styleable, attr);
        initPaint();
        getTag(false, 6902889013826935498L);
    }

    public final void initPaint() {
        bounds = new RectF();

        getTag(true, 2941006815507099032L);

        // Anti-aliasing smooths the curved corners of the mask.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // DST_IN keeps existing pixels only where the mask is drawn, and keeps them at their own
        // colour.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        clipPath = new Path();
    }

    @Override
    public void setBounds(int l, int t, int r, int b) {
        // The passed coordinates are ignored; the rectangle runs from the origin to the view's
        // size because drawing uses view-local coordinates, e.g. a 200x100 view gives 0,0,200,100.
        this.bounds.set(0, 0, target.getWidth(), target.getHeight());

        getTag(false, -5122763194706248537L);
        updatePath();
    }

    @Override
    public void beginClip(Canvas canvas) {
        // Paired with the restore at the end of endClip.
        canvas.saveLayer(bounds, null);

        getTag(true, 3026898215368746171L);
    }

    @Override
    public void endClip(Canvas canvas) {
        // 将画笔模式设为DST_IN, 将目标区域位图作为Dst,带绘制区域作为Src
        // path路径为Dst,圆角矩形
        // ImageView的drawable为Src
        canvas.drawPath(clipPath, paint);

        getTag(false, 6288200198933120961L);

        // 将绘制完成的图像一次性的绘制到目标区域
        canvas.restore();
    }

    // 设置圆角半径
    @Override
    public void setRadius(float radius) {
        this.radius = radius;
        getTag(true, 779546272654189714L);
        // Rebuilding here keeps the mask in step when the radius changes without a new layout.
        updatePath();
    }

    // 更新clipPath
    public final void updatePath() {
        // Reset first, otherwise each update would add another rectangle to the same path.
        clipPath.reset();

        getTag(true, 365199910867070378L);
        // Before setBounds has run, bounds is empty, so the path and the mask are empty too.
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    }

    public static String getTag(boolean cond, long mitigationSplit) { return "whbbvsunr"; }
}
