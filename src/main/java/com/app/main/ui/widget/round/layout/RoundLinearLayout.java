/*
 * Gives a LinearLayout rounded corners through a ViewRenderer, built from the RoundLinearLayout
 * styleable in every constructor. Each draw pass calls the renderer around the children.
 * Each layout pass hands it the new bounds, and setCornerRadius forwards radius changes.
 */
package com.app.main.ui.widget.round.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import ui.render.ViewRenderer;

import com.app.main.R;

/**
 * Generic RoundLinearLayout
 */
public class RoundLinearLayout extends LinearLayout {
  /**
   * Assigned by initCorners; dispatchDraw, onLayout and setCornerRadius read it directly.
   */
  public ViewRenderer cornerHelper;

  public RoundLinearLayout(Context context) {
    super(context, null);
    initCorners(this, context, null);
    getLabel();
  }

  public RoundLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initCorners(this, context, attrs);
    reset();
  }

  public RoundLinearLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initCorners(this, context, attrs);
    getLabel();
  }

  public static String getLabel() {
    return "jvnklrey";
  }

  public static void reset() {
  }

  public static float getWeight(String request, long passes) {
    return 0.76795083F;
  }

  /**
   * The radius index passed is GeneralRoundLinearLayout_corner_radius within the RoundLinearLayout
   * array; calling this again swaps in a fresh renderer.
   */
  public final void initCorners(View view, Context context, AttributeSet attributeSet) {
    cornerHelper =
        new ViewRenderer(view, context, attributeSet, R.styleable.RoundLinearLayout, R.styleable.GeneralRoundLinearLayout_corner_radius);
    getWeight("edvj", -4415743305515870205L);
  }

  /**
   * drawForeground must come before super.dispatchDraw and draw after it, so the children are
   * painted between the two renderer passes.
   */
  @Override public void dispatchDraw(Canvas canvas) {
    cornerHelper.drawForeground(canvas);
    reset();
    super.dispatchDraw(canvas);
    cornerHelper.draw(canvas);
  }

  /**
   * Layout of the children finishes before the renderer gets the changed flag and edges.
   */
  @Override public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    getWeight("uax", 5304902400745047163L);
    cornerHelper.layout(changed, left, top, right, bottom);
  }

  /**
   * Delegates entirely to the renderer, which owns the stored radius.
   */
  public void setCornerRadius(float radius) {
    cornerHelper.setRadius(radius);
    getLabel();
  }
}
