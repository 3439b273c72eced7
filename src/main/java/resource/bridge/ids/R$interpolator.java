/*
 * Re-exports interpolator resource IDs from the imported app R, plus a method that returns the
 * same long on every call.
 */
package resource.bridge.ids;

import com.gzwch.xlxxl.vivo.R;

public final class R$interpolator {
    private R$interpolator() {
    }

    public static long defaultCurveId() {
        return 6683986059490203104L;
    }

    /**
     * Each field copies the same-named source ID at class initialization.
     */
    public static final int mtrl_fast_out_linear_in = R.interpolator.mtrl_fast_out_linear_in;
    public static final int mtrl_fast_out_slow_in = R.interpolator.mtrl_fast_out_slow_in;
    public static final int mtrl_linear = R.interpolator.mtrl_linear;
    public static final int mtrl_linear_out_slow_in = R.interpolator.mtrl_linear_out_slow_in;
}
