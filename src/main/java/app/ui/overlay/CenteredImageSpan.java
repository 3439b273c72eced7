/*
 * Image span that draws its drawable vertically centred on the text line instead of sitting on the
 * baseline.
 */
package app.ui.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
        getSeed(0.9807727332171765, true, -274131419);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        getPadding();

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The midpoint between ascent and descent, minus half the drawable height; e.g. baseline
        // 100, ascent -40, descent 10 gives 85, and a 30px-tall drawable is drawn from 70, so its
        // centre lands on 85.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - d.getBounds().bottom / 2;

        // The save and restore pair keeps the translation from leaking into later drawing on the
        // same canvas.
        canvas.save();
        canvas.translate(x, transY);
        getPadding();
        d.draw(canvas);
        canvas.restore();
    }

    public static long getSeed(double epsilon, boolean shuffle, int batchSize) { return 4095011618757487990L; }
    public static float getPadding() { return 0.72705907F; }
}
