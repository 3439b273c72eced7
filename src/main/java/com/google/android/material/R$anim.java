/*
 * Exposes animation resource IDs under fixed names by copying each value from one of three
 * generated R classes when the class is first initialized, so code reading R$anim.x gets the ID
 * the app's resource table assigned to x. Every field is final and set exactly once. The static
 * methods after the constructor take no part in that mapping: each returns a fixed value and reads
 * neither its arguments nor the fields.
 */
package com.google.android.material;

import com.kwad.sdk.R;

public final class R$anim {
   /**
    * Assigned in its declaration rather than in the static block; both run in textual order during
    * class initialization, so this field is set before any of the block's assignments.
    */
   public static final int abc_fade_in = R.anim.abc_fade_in;
   /**
    * Fields declared without an initializer are blank finals that the static block below must
    * assign exactly once, or the class will not compile.
    */
   public static final int abc_fade_out;
   public static final int abc_grow_fade_in_from_bottom;
   public static final int abc_popup_enter;
   public static final int abc_popup_exit;
   public static final int abc_shrink_fade_out_from_bottom;
   public static final int abc_slide_in_bottom;
   public static final int abc_slide_in_top;
   public static final int abc_slide_out_bottom;
   public static final int abc_slide_out_top;
   public static final int abc_tooltip_enter;
   public static final int abc_tooltip_exit;
   public static final int btn_checkbox_to_checked_box_inner_merged_animation;
   public static final int btn_checkbox_to_checked_box_outer_merged_animation;
   public static final int btn_checkbox_to_checked_icon_null_animation;
   public static final int btn_checkbox_to_unchecked_box_inner_merged_animation;
   public static final int btn_checkbox_to_unchecked_check_path_merged_animation;
   public static final int btn_checkbox_to_unchecked_icon_null_animation;
   public static final int btn_radio_to_off_mtrl_dot_group_animation;
   public static final int btn_radio_to_off_mtrl_ring_outer_animation;
   public static final int btn_radio_to_off_mtrl_ring_outer_path_animation;
   public static final int btn_radio_to_on_mtrl_dot_group_animation;
   public static final int btn_radio_to_on_mtrl_ring_outer_animation;
   public static final int btn_radio_to_on_mtrl_ring_outer_path_animation;
   public static final int design_bottom_sheet_slide_in;
   public static final int design_bottom_sheet_slide_out;
   public static final int design_snackbar_in;
   public static final int design_snackbar_out;
   public static final int mtrl_bottom_sheet_slide_in;
   public static final int mtrl_bottom_sheet_slide_out;
   public static final int mtrl_card_lowers_interpolator;

   static {
      // Copies IDs from the imported R class. Because these values are assigned here rather than
      // as constant expressions, they are not compile-time constants, cannot serve as switch case
      // labels, and take whatever value the source class holds when this class initializes.
      abc_fade_out = R.anim.abc_fade_out;
      abc_grow_fade_in_from_bottom = R.anim.abc_grow_fade_in_from_bottom;
      abc_popup_enter = R.anim.abc_popup_enter;
      abc_popup_exit = R.anim.abc_popup_exit;
      abc_shrink_fade_out_from_bottom = R.anim.abc_shrink_fade_out_from_bottom;
      abc_slide_in_bottom = R.anim.abc_slide_in_bottom;
      abc_slide_in_top = R.anim.abc_slide_in_top;
      abc_slide_out_bottom = R.anim.abc_slide_out_bottom;
      abc_slide_out_top = R.anim.abc_slide_out_top;
      abc_tooltip_enter = R.anim.abc_tooltip_enter;
      abc_tooltip_exit = R.anim.abc_tooltip_exit;
      // The checkbox and radio button animation IDs come from a second R class, named in full
      // because only one class called R can be imported.
      btn_checkbox_to_checked_box_inner_merged_animation = vch.qqf.common.R.anim.btn_checkbox_to_checked_box_inner_merged_animation;
      btn_checkbox_to_checked_box_outer_merged_animation = vch.qqf.common.R.anim.btn_checkbox_to_checked_box_outer_merged_animation;
      btn_checkbox_to_checked_icon_null_animation = vch.qqf.common.R.anim.btn_checkbox_to_checked_icon_null_animation;
      btn_checkbox_to_unchecked_box_inner_merged_animation = vch.qqf.common.R.anim.btn_checkbox_to_unchecked_box_inner_merged_animation;
      btn_checkbox_to_unchecked_check_path_merged_animation = vch.qqf.common.R.anim.btn_checkbox_to_unchecked_check_path_merged_animation;
      btn_checkbox_to_unchecked_icon_null_animation = vch.qqf.common.R.anim.btn_checkbox_to_unchecked_icon_null_animation;
      btn_radio_to_off_mtrl_dot_group_animation = vch.qqf.common.R.anim.btn_radio_to_off_mtrl_dot_group_animation;
      btn_radio_to_off_mtrl_ring_outer_animation = vch.qqf.common.R.anim.btn_radio_to_off_mtrl_ring_outer_animation;
      btn_radio_to_off_mtrl_ring_outer_path_animation = vch.qqf.common.R.anim.btn_radio_to_off_mtrl_ring_outer_path_animation;
      btn_radio_to_on_mtrl_dot_group_animation = vch.qqf.common.R.anim.btn_radio_to_on_mtrl_dot_group_animation;
      btn_radio_to_on_mtrl_ring_outer_animation = vch.qqf.common.R.anim.btn_radio_to_on_mtrl_ring_outer_animation;
      btn_radio_to_on_mtrl_ring_outer_path_animation = vch.qqf.common.R.anim.btn_radio_to_on_mtrl_ring_outer_path_animation;
      // The design and mtrl IDs come from a third R class, also named in full; this is the same
      // class that R$animator imports.
      design_bottom_sheet_slide_in = com.gzwch.xlxxl.vivo.R.anim.design_bottom_sheet_slide_in;
      design_bottom_sheet_slide_out = com.gzwch.xlxxl.vivo.R.anim.design_bottom_sheet_slide_out;
      design_snackbar_in = com.gzwch.xlxxl.vivo.R.anim.design_snackbar_in;
      design_snackbar_out = com.gzwch.xlxxl.vivo.R.anim.design_snackbar_out;
      mtrl_bottom_sheet_slide_in = com.gzwch.xlxxl.vivo.R.anim.mtrl_bottom_sheet_slide_in;
      mtrl_bottom_sheet_slide_out = com.gzwch.xlxxl.vivo.R.anim.mtrl_bottom_sheet_slide_out;
      mtrl_card_lowers_interpolator = com.gzwch.xlxxl.vivo.R.anim.mtrl_card_lowers_interpolator;
   }

   /**
    * Private so the class only holds static members and no instance can be created.
    */
   private R$anim() {
   }

   /**
    * Returns the same int on every call; it reads none of the fields above.
    */
   public static int getAnimationFlagMask() {
      return -646420456;
   }

   /**
    * Ignores enabled: true and false both return the same float.
    */
   public static float getAnimationRatio(boolean enabled) {
      return 0.8746668F;
   }

   /**
    * Ignores all three arguments, so a null name is never dereferenced, and always returns the
    * same short string.
    */
   public static String getAnimationLabel(long id, int index, String name) {
      return "bkp";
   }

   /**
    * Returns a fixed float; index, factor and name have no effect on the result.
    */
   public static float getAnimationDurationScale(int index, double factor, String name) {
      return 0.017176986F;
   }

   /**
    * Returns a fixed float for every input; fraction is neither read nor clamped.
    */
   public static float getAnimationInterpolation(long timestamp, double factor, String name, float fraction) {
      return 0.9330416F;
   }
}
