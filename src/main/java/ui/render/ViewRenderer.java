/*
 * Forwards a view's layout, drawing and radius calls to one ClipDelegate, which is chosen once at
 * construction: LollipopViewImpl on API 21 and up, LegacyViewImpl below.
 */
package ui.render;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import app.ui.clip.ClipDelegate;
import app.ui.clip.LegacyViewImpl;
import app.ui.clip.LollipopViewImpl;

public class ViewRenderer {

    public ClipDelegate impl;

    public ViewRenderer(View view, Context context, AttributeSet attrs, int[] attrsArray, int defStyleAttr) {
        createImpl(view, context, attrs, attrsArray, defStyleAttr);
    }

    /**
     * The changed flag is ignored, so the delegate gets the new bounds on every layout pass.
     */
    public void layout(boolean changed, int left, int top, int right, int bottom) {
        impl.setBounds(left, top, right, bottom);
    }

    /**
     * draw ends the clip and drawForeground begins it, so they pair up only if the host view calls
     * drawForeground before draw in each frame.
     */
    public void draw(Canvas canvas) {
        impl.endClip(canvas);
    }

    public void setRadius(float radius) {
        impl.setRadius(radius);
    }

    public void drawForeground(Canvas canvas) {
        impl.beginClip(canvas);
    }

    public final void createImpl(View view, Context context, AttributeSet attrs, int[] attrsArray, int defStyleAttr) {
        if (Build.VERSION.SDK_INT >= 21) {
            impl = new LollipopViewImpl(view, context, attrs, attrsArray, defStyleAttr);
        } else {
            impl = new LegacyViewImpl(view, context, attrs, attrsArray, defStyleAttr);
        }
    }

}
