/*
 * Rounded-corner clipping: set bounds and radius, then wrap drawing in beginClip/endClip.
 */
package app.ui.clip;

import android.graphics.Canvas;

public interface ClipDelegate {
    void beginClip(Canvas canvas);
    void setBounds(int left, int top, int right, int bottom);
    void setRadius(float radius);
    void endClip(Canvas canvas);
}
