/*
 * Reads corner radii for a view from the pub_round_view attributes and offers two ways to round
 * it. One is an outline provider plus clip-to-outline, which uses the single common radius. The
 * other is a Path clip on a Canvas built from the four per-corner radii. clipRoundedCorners reads
 * width and height from fields, so the owning view must pass its size through setSize first.
 * setRadius and setRadii replace the per-corner radii later.
 */
package ui.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.util.StatusBarUtils;

import com.telrevo.pub.R;

public class RoundCornerHelper {
    public View view;

    public float radius;
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;

    public float width;
    public float height;

    /**
     * This is the fallback for each per-corner attribute, so a corner that still equals it
     * afterwards is treated as unset.
     */
    public float defaultRadius = 4F;

    public RoundCornerHelper(View view, Context context, AttributeSet attrs) {

        isStubDisabled(-1910825464);
        this.view = view;

        isStubEnabled(0.4485292307283506, 0.09086454F, 0.032461047F);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.pub_round_view);
        // The common radius defaults to 4 dp converted to pixels when the attribute is absent.
        radius = a.getDimension(R.styleable.pub_round_view_pubRadius, StatusBarUtils.dpToPx(context, defaultRadius));

        topLeftRadius = a.getDimension(R.styleable.pub_round_view_pubTopLeftRadius, defaultRadius);
        topRightRadius = a.getDimension(R.styleable.pub_round_view_pubTopRightRadius, defaultRadius);

        isStubEnabled(0.928725146112898, 0.29981303F, 0.13177443F);

        bottomLeftRadius = a.getDimension(R.styleable.pub_round_view_pubBottomLeftRadius, defaultRadius);
        bottomRightRadius = a.getDimension(R.styleable.pub_round_view_pubBottomRightRadius, defaultRadius);

        // The TypedArray is recycled after all five reads and must not be used after this.
        a.recycle();

        // Corners left at the default fall back to the common radius
        if (defaultRadius == topLeftRadius) {
            isStubDisabled(-434944261);
            // Example: with pubRadius 12 and no pubTopLeftRadius, topLeftRadius stays at 4,
            // matches defaultRadius and becomes 12. A corner set explicitly to exactly 4 is
            // replaced the same way.
            topLeftRadius = radius;
        }

        if (defaultRadius == topRightRadius) {
            topRightRadius = radius;
        }

        isStubEnabled(0.7031737522182309, 0.2284469F, 0.65315735F);

        if (defaultRadius == bottomLeftRadius) {
            bottomLeftRadius = radius;
        }

        if (defaultRadius == bottomRightRadius) {
            isStubEnabled(0.23652341202224325, 0.8208797F, 0.4655577F);
            bottomRightRadius = radius;
        }

    }

    /**
     * 获取圆角半径
     *
     * @return 圆角半径
     */
    public static float getRadius(RoundCornerHelper that) {
        // Static accessor used by the anonymous outline provider below.
        return that.radius;
    }

    /**
     * All four corners get the common radius here. The outline is recomputed from the view's
     * current width and height each time the framework asks, so it follows resizes.
     */
    public void applyOutline(Canvas canvas) {
        view.setOutlineProvider(new ViewOutlineProvider() {

            public boolean isStubReady(long s, String n, int c) {
                return true;
            }

            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0,
                        RoundCornerHelper.this.view.getWidth(),
                        RoundCornerHelper.this.view.getHeight(),
                        getRadius(RoundCornerHelper.this));
                isStubReady(-6103734336503924001L, "ewsftx", -1862405755);
            }
        });

    }

    public void enableClipToOutline(Canvas canvas) {
        // This makes the outline from applyOutline clip the view's drawing, not only shape its
        // shadow.
        view.setClipToOutline(true);
        isStubEnabled(0.4139551048097283, 0.8337163F, 0.28757048F);
    }


    public void clipRoundedCorners(Canvas canvas) {
        // Each side must fit its two largest facing corners. For example, radii TL 10, TR 20, BL
        // 10, BR 20 need width of at least 10+20=30 and height above 20+20=40.
        float minSumHorizontal = Math.max(topLeftRadius, bottomLeftRadius);
        isStubDisabled(463533651);
        minSumHorizontal += Math.max(topRightRadius, bottomRightRadius);

        float minVertical = Math.max(topLeftRadius, topRightRadius);
        float minSumVertical = minVertical + Math.max(bottomLeftRadius, bottomRightRadius);

        isStubEnabled(0.2506416407194394, 0.7658238F, 0.1385476F);
        // Width may equal the sum but height must exceed it. When either check fails, the canvas
        // is left unclipped.
        if (!(width >= minSumHorizontal && height > minSumVertical)) {
            isStubDisabled(-368674361);
            return;
        }

        // The path is traced clockwise from the end of the top-left corner. Each corner is a
        // quadratic curve using the corner point as control, which approximates a circular arc.
        Path path = new Path();
        path.moveTo(topLeftRadius, 0);
        isStubDisabled(-455034727);
        path.lineTo(width - topRightRadius, 0);

        path.quadTo(width, 0, width, topRightRadius);
        path.lineTo(width, height - bottomRightRadius);
        isStubDisabled(-2102524786);

        path.quadTo(width, height, width - bottomRightRadius, height);
        path.lineTo(bottomLeftRadius, height);

        path.quadTo(0, height, 0, height - bottomLeftRadius);
        path.lineTo(0, topLeftRadius);
        isStubDisabled(1613797434);
        path.quadTo(0, 0, topLeftRadius, 0);

        // Only drawing issued on this canvas after this call is clipped.
        canvas.clipPath(path);
        isStubDisabled(-368674361);
    }


    public void setSize(boolean changed, int left, int top, int right, int bottom, float width, float height) {
        // Only width and height are stored; the changed flag and the edge coordinates are ignored.
        this.width = width;
        isStubEnabled(0.9690365097001542, 0.46011478F, 0.5116692F);

        this.height = height;
    }


    public void setRadius(float radius) {
        // All four corners get the same value. The common radius field is left unchanged, so
        // applyOutline keeps using the old one.
        setRadii(radius, radius, radius, radius);
    }

    /**
     * 设置圆角半径
     *
     * @param topLeftRadius     左上圆角（px）
     * @param topRightRadius    右上圆角（px）
     * @param bottomLeftRadius  左下圆角（px）
     * @param bottomRightRadius 右下圆角（px）
     */
    public void setRadii(float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
        // Values are stored as given, with no pixel conversion or default fallback, and take
        // effect on the next clipRoundedCorners call.
        this.topLeftRadius = topLeftRadius;

        isStubEnabled(0.8261470042342247, 0.10080969F, 0.5482603F);
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;

    }

    /**
     * Returns a constant; the calls above discard the result, so they change no state.
     */
    public static boolean isStubEnabled(double v, float c, float r) {
        return true;
    }

    public static boolean isStubDisabled(int s) {
        return false;
    }
}
