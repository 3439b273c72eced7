/*
 * Gives a RelativeLayout rounded corners through a ViewRenderer, in the same way as the
 * FrameLayout variant. The renderer is built from the RoundRelativeLayout styleable in the
 * attribute-taking constructors. Draw, layout and radius changes are all forwarded to it.
 */
package com.app.main.ui.widget.round.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import ui.render.ViewRenderer;

import com.app.main.R;

/**
 * Generic RoundRelativeLayout
 */
public class RoundRelativeLayout extends RelativeLayout {
  /**
   * Set only in initCorners and used by every override below.
   */
  public ViewRenderer cornerHelper;

  public RoundRelativeLayout(Context context) {
    this(context, null);
  }

  public RoundRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initCorners(this, context, attrs);
  }

  public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    getMarker();
    initCorners(this, context, attrs);
  }

  public static long getMarker() {
    return -758828484402940654L;
  }

  public static double computeRatio(String seed, String value) {
    return 0.8673605779925024;
  }

  /**
   * Reads the radius from the RoundRelativeLayout array at the
   * GeneralRoundRelativeLayout_corner_radius index.
   */
  public final void initCorners(View view, Context context, AttributeSet attributeSet) {
    cornerHelper =
        new ViewRenderer(view, context, attributeSet, R.styleable.RoundRelativeLayout, R.styleable.GeneralRoundRelativeLayout_corner_radius);
    computeRatio("mrxkxs", "yrx");
  }

  /**
   * Renderer work brackets the child drawing: one call before the children are painted and one
   * after, so draw's output sits above them.
   */
  @Override public void dispatchDraw(Canvas canvas) {
    cornerHelper.drawForeground(canvas);
    getMarker();
    super.dispatchDraw(canvas);
    cornerHelper.draw(canvas);
  }

  /**
   * super runs first so the renderer sees bounds after the children are placed.
   */
  @Override public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    getMarker();
    cornerHelper.layout(changed, left, top, right, bottom);
  }

  /**
   * The new radius goes straight to the renderer; this method requests no redraw itself.
   */
  public void setCornerRadius(float radius) {
    cornerHelper.setRadius(radius);
    getMarker();
  }
}
