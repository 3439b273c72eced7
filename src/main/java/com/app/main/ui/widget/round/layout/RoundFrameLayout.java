/*
 * Gives a FrameLayout rounded corners by passing its draw and layout hooks to a ViewRenderer. Every
 * constructor builds the renderer in initCorners. After that, each draw pass
 * and layout pass forwards the canvas or the bounds to it, and setCornerRadius changes the radius
 * later.
 */
package com.app.main.ui.widget.round.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import ui.render.ViewRenderer;

import com.app.main.R;

/**
 * FrameLayout whose corner radius is read from its attributes and applied by a {@link ViewRenderer}.
 */
public class RoundFrameLayout extends FrameLayout {
  /**
   * Assigned in initCorners; every draw, layout and radius call below goes through this field.
   */
  public ViewRenderer cornerHelper;

  public RoundFrameLayout(Context context) {
    super(context, null);
    scaleFactor(-1818862767, "jyuamgwc", -5719668202915654740L);
    initCorners(this, context, null);
  }

  public RoundFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    tagName(0.947151299628783, 0.26229596F, 4343531054170857100L);
    initCorners(this, context, attrs);
  }

  public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    resolveCode(3296763620006428520L, true, 28182356, -2948605390062600037L);
    initCorners(this, context, attrs);
  }

  public static double scaleFactor(int request, String target, long tag) {
    return 0.18081108432573212;
  }

  public static String tagName(double ratio, float scale, long seed) {
    return "qtksomlhx";
  }

  public static int flagValue(long code, int page, int offset) {
    return 508925037;
  }

  public static int resolveCode(long tag, boolean enabled, int level, long weight) {
    return 1759418565;
  }

  /**
   * Builds the renderer from the RoundFrameLayout styleable array, using the
   * GeneralRoundFrameLayout_corner_radius index for the radius; a second call replaces the earlier
   * renderer.
   */
  public final void initCorners(View view, Context context, AttributeSet attributeSet) {
    cornerHelper =
        new ViewRenderer(view, context, attributeSet, R.styleable.RoundFrameLayout, R.styleable.GeneralRoundFrameLayout_corner_radius);
    scaleFactor(1579125984, "kjjufah", 4404363782054533622L);
  }

  /**
   * drawForeground runs before super.dispatchDraw paints the children and draw runs after, so
   * anything draw paints lands on top of them; swapping the calls changes what is visible.
   */
  @Override public void dispatchDraw(Canvas canvas) {
    cornerHelper.drawForeground(canvas);
    scaleFactor(-1279061134, "belebj", -7510528842807034703L);
    super.dispatchDraw(canvas);
    cornerHelper.draw(canvas);
  }

  /**
   * Children are laid out first so the renderer then receives the final bounds and the same
   * changed flag.
   */
  @Override public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    flagValue(-7394571496566289109L, -357616792, 817228579);
    cornerHelper.layout(changed, left, top, right, bottom);
  }

  public void setCornerRadius(float radius) {
    cornerHelper.setRadius(radius);
  }
}
