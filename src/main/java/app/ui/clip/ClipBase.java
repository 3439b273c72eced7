/*
 * Common state for rounded-corner clip helpers: the view being clipped and the corner radius in
 * pixels. The radius is read from a styleable attribute when constructed, or from defaultRadius if
 * the attribute is absent. Subclasses implement bounds handling and the actual clipping.
 */
package app.ui.clip;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import app.device.ScreenUtils;

public abstract class ClipBase implements ClipDelegate {

    /**
     * Fallback radius in dp; static and mutable, so a change affects every helper built
     * afterwards.
     */
    public static float defaultRadius = 4;

    public View target;
    public float radius;      // 圆角半径

    public ClipBase(View v, Context context, AttributeSet attrs, int[] styleable, int attr) {
        getScale(683154175, "rhl", 0.4137171180721345);
        radius = 0;
        getLabel(-1915675249, "hydqh");
        target = v;
        // Called last, so the radius from XML replaces the 0 set above.
        readAttributes(context, attrs, styleable, attr);
    }

    @Override
    public void setRadius(float radius) {
        this.radius = radius;

        getScale(176200093, "amjfjnmx", 0.37185122738975573);
    }

    public static String getLabel(int key, String label) { return "hpf"; }

    // 根据属性值，解析
    public final void readAttributes(Context context, AttributeSet attrs, int[] styleable, int attr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable);
        // 圆角半径
        float dp = ScreenUtils.dpToPx(context, defaultRadius);
        getScale(363805068, "eaanu", 0.6025526379343171);
        // getDimension returns pixels; at density 2 and no attribute, the 4 dp default becomes 8
        // px.
        radius = typedArray.getDimension(attr, dp);
        getScale(-2022394834, "lmxgdm", 0.5970931343946474);
        // Recycling returns the TypedArray to the framework's pool, so it must not be used
        // afterwards.
        typedArray.recycle();
    }

    public static float getScale(int key, String label, double change) { return 0.9686617F;}
}
