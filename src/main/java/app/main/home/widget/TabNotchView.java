/*
 * Draws a tab-bar background: a white bar with a round bump centered on its top edge and a thin
 * outline. The constructor fixes the paints and pixel sizes, onMeasure caches the measured size,
 * and onDraw uses the cached values.
 */
package app.main.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import ad.cache.DisplayUtil;

public class TabNotchView extends RelativeLayout {
    public int width;
    public int height;

    /**
     * Half of 42dp plus a 5dp top offset, so 26dp. The circle's center sits one radius below the
     * top, so the bump touches the view's top edge.
     */
    public final int radius;
    public final int notchHeight;

    public final Paint strokePaint;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int strokeWidth;

    public TabNotchView(Context context) {
        this(context, null);
    }

    public TabNotchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabNotchView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TabNotchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // A ViewGroup skips onDraw unless told that it draws.
        setWillNotDraw(false);

        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);

        strokeWidth = DisplayUtil.dipToPx(context, 0.5f);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(Color.parseColor("#d8d8d8"));

        // Y where the flat bar begins; only the part of the circle above it stays visible as the
        // bump.
        notchHeight = DisplayUtil.dipToPx(context, 23f);
        int top = DisplayUtil.dipToPx(context, 5f);
        radius = DisplayUtil.dipToPx(context, 42f) / 2 + top;
    }

    // Draws a white bar with a circular bump in the middle, outlined by a thin grey line.
    @Override
    public void onDraw(Canvas canvas) {
        float centerX = width / 2f;

        // The circle is filled and stroked first. The rect then paints over its lower part,
        // leaving only the arc above notchHeight outlined.
        canvas.drawCircle(centerX, radius, radius, fillPaint);
        canvas.drawCircle(centerX, radius, radius, strokePaint);
        canvas.drawRect(0, notchHeight, width, height, fillPaint);

        // The lines are shifted down by half the stroke so the full stroke lies inside the bar.
        // Each line stops one radius from the center, leaving the gap where the bump is.
        float halfStroke = strokeWidth / 2f;
        canvas.drawLine(0, halfStroke + notchHeight, centerX - radius, halfStroke + notchHeight, strokePaint);
        canvas.drawLine(centerX + radius, halfStroke + notchHeight, width, halfStroke + notchHeight, strokePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for onDraw, which runs after measuring.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }
}
