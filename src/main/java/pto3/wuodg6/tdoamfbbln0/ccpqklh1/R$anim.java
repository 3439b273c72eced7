/*
 * Re-exposes animation resource IDs from two other R classes under one class in this package, so
 * code here can refer to them without importing those classes. Each public constant holds the same
 * value as the like-named field in its source class. The two static methods read no state and give
 * fixed results, and the private constructor keeps the class from being instantiated.
 */
package pto3.wuodg6.tdoamfbbln0.ccpqklh1;

import com.kwad.sdk.R;

public final class R$anim {

    /**
     * These twelve IDs come from com.kwad.sdk.R.anim; renaming a field here does not rename the
     * source field it reads.
     */
    public static final int abc_fade_in = R.anim.abc_fade_in ;
    public static final int abc_fade_out = R.anim.abc_fade_out ;
    public static final int abc_grow_fade_in_from_bottom = R.anim.abc_grow_fade_in_from_bottom ;
    public static final int abc_popup_enter = R.anim.abc_popup_enter ;
    public static final int abc_popup_exit = R.anim.abc_popup_exit ;
    public static final int abc_shrink_fade_out_from_bottom = R.anim.abc_shrink_fade_out_from_bottom ;
    public static final int abc_slide_in_bottom = R.anim.abc_slide_in_bottom ;
    public static final int abc_slide_in_top = R.anim.abc_slide_in_top ;
    public static final int abc_slide_out_bottom = R.anim.abc_slide_out_bottom ;
    public static final int abc_slide_out_top = R.anim.abc_slide_out_top ;
    public static final int abc_tooltip_enter = R.anim.abc_tooltip_enter ;
    public static final int abc_tooltip_exit = R.anim.abc_tooltip_exit ;
    /**
     * From this line on, the checkbox and radio button animation IDs come from
     * vch.qqf.common.R.anim rather than the first R class.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = vch.qqf.common.R.anim.btn_checkbox_to_checked_box_inner_merged_animation ;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = vch.qqf.common.R.anim.btn_checkbox_to_checked_box_outer_merged_animation ;
    public static final int btn_checkbox_to_checked_icon_null_animation = vch.qqf.common.R.anim.btn_checkbox_to_checked_icon_null_animation ;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = vch.qqf.common.R.anim.btn_checkbox_to_unchecked_box_inner_merged_animation ;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = vch.qqf.common.R.anim.btn_checkbox_to_unchecked_check_path_merged_animation ;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = vch.qqf.common.R.anim.btn_checkbox_to_unchecked_icon_null_animation ;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = vch.qqf.common.R.anim.btn_radio_to_off_mtrl_dot_group_animation ;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = vch.qqf.common.R.anim.btn_radio_to_off_mtrl_ring_outer_animation ;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = vch.qqf.common.R.anim.btn_radio_to_off_mtrl_ring_outer_path_animation ;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = vch.qqf.common.R.anim.btn_radio_to_on_mtrl_dot_group_animation ;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = vch.qqf.common.R.anim.btn_radio_to_on_mtrl_ring_outer_animation ;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = vch.qqf.common.R.anim.btn_radio_to_on_mtrl_ring_outer_path_animation ;

    /**
     * With only static members, an instance would carry nothing, so construction is limited to
     * this class itself.
     */
    private R$anim ( ) { }
    /**
     * The ncode argument is never read, so every input, including zero or a negative value, gives
     * true.
     */
    public static boolean isSupported(long ncode) {
        return true;
    }
    /**
     * The useLargeFont flag is ignored, so true and false both return the same float constant.
     */
    public static float getScaleFactor(boolean useLargeFont) {
        return 0.29089147f;
    }

}
