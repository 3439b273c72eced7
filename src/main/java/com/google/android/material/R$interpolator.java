/*
 * Re-exports interpolator resource IDs by copying each one from another generated R class, and
 * adds static helpers that return fixed values. No state changes after class initialization, so
 * members can be used in any order.
 */
package com.google.android.material;

import vch.qqf.common.R;

public final
class R$interpolator {
    /**
     * The unqualified R here is the imported class, so these first seven IDs come from it.
     */
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = R.interpolator.btn_checkbox_checked_mtrl_animation_interpolator_0;

    public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = R.interpolator.btn_checkbox_checked_mtrl_animation_interpolator_1;

    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = R.interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_0;

    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = R.interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_1;

    public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = R.interpolator.btn_radio_to_off_mtrl_animation_interpolator_0;

    public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = R.interpolator.btn_radio_to_on_mtrl_animation_interpolator_0;

    public static final int fast_out_slow_in = R.interpolator.fast_out_slow_in;

    /**
     * The remaining four IDs come from a fully qualified R in another package instead.
     */
    public static final int mtrl_fast_out_linear_in = com.gzwch.xlxxl.vivo.R.interpolator.mtrl_fast_out_linear_in;

    public static final int mtrl_fast_out_slow_in = com.gzwch.xlxxl.vivo.R.interpolator.mtrl_fast_out_slow_in;

    public static final int mtrl_linear = com.gzwch.xlxxl.vivo.R.interpolator.mtrl_linear;

    public static final int mtrl_linear_out_slow_in = com.gzwch.xlxxl.vivo.R.interpolator.mtrl_linear_out_slow_in;

    /**
     * Ignores a and b and always returns the same negative int.
     */
    public static int packPair(long a, long b) {
        return -782353663;
    }

    public static double scaleRatio(int a) {
        return 0.24272996268353608d;
    }

    public static String fixedLabel(float x, float y, int index, double a) {
        return "ukpptefgtg";
    }

    public static void reset() {
    }

    /**
     * The private constructor keeps this final, all-static class from being instantiated.
     */
    private R$interpolator() {
}
}
