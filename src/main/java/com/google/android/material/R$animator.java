/*
 * Exposes animator resource IDs for app bar, button, card, chip and floating action button motion
 * under fixed names. Each value is copied from the imported R class in the static initializer. The
 * static methods after the constructor read no fields and return fixed values.
 */
package com.google.android.material;

import com.gzwch.xlxxl.vivo.R;

public final class R$animator {
   /**
    * Blank finals: each gets its single assignment in the static block, so none is a compile-time
    * constant usable as a case label.
    */
   public static final int design_appbar_state_list_animator;
   public static final int design_fab_hide_motion_spec;
   public static final int design_fab_show_motion_spec;
   public static final int mtrl_btn_state_list_anim;
   public static final int mtrl_btn_unelevated_state_list_anim;
   public static final int mtrl_card_state_list_anim;
   public static final int mtrl_chip_state_list_anim;
   public static final int mtrl_extended_fab_change_size_motion_spec;
   public static final int mtrl_extended_fab_hide_motion_spec;
   public static final int mtrl_extended_fab_show_motion_spec;
   public static final int mtrl_extended_fab_state_list_animator;
   public static final int mtrl_fab_hide_motion_spec;
   public static final int mtrl_fab_show_motion_spec;
   public static final int mtrl_fab_transformation_sheet_collapse_spec;
   public static final int mtrl_fab_transformation_sheet_expand_spec;

   static {
      // Runs once, when the class is first initialized; after that the values never change.
      design_appbar_state_list_animator = R.animator.design_appbar_state_list_animator;
      design_fab_hide_motion_spec = R.animator.design_fab_hide_motion_spec;
      design_fab_show_motion_spec = R.animator.design_fab_show_motion_spec;
      mtrl_btn_state_list_anim = R.animator.mtrl_btn_state_list_anim;
      mtrl_btn_unelevated_state_list_anim = R.animator.mtrl_btn_unelevated_state_list_anim;
      mtrl_card_state_list_anim = R.animator.mtrl_card_state_list_anim;
      mtrl_chip_state_list_anim = R.animator.mtrl_chip_state_list_anim;
      mtrl_extended_fab_change_size_motion_spec = R.animator.mtrl_extended_fab_change_size_motion_spec;
      mtrl_extended_fab_hide_motion_spec = R.animator.mtrl_extended_fab_hide_motion_spec;
      mtrl_extended_fab_show_motion_spec = R.animator.mtrl_extended_fab_show_motion_spec;
      mtrl_extended_fab_state_list_animator = R.animator.mtrl_extended_fab_state_list_animator;
      mtrl_fab_hide_motion_spec = R.animator.mtrl_fab_hide_motion_spec;
      mtrl_fab_show_motion_spec = R.animator.mtrl_fab_show_motion_spec;
      mtrl_fab_transformation_sheet_collapse_spec = R.animator.mtrl_fab_transformation_sheet_collapse_spec;
      mtrl_fab_transformation_sheet_expand_spec = R.animator.mtrl_fab_transformation_sheet_expand_spec;
   }

   /**
    * Private so no instance can be created.
    */
   private R$animator() {
   }

   /**
    * Neither long nor key affects the result; the same long comes back for every call.
    */
   public static long getAnimatorSeedValue(long first, long second, String key) {
      return -5248188447648683089L;
   }

   /**
    * Returns one fixed double; start, end and fraction are not read, so no value between start and
    * end is computed.
    */
   public static double getAnimatorCurveValue(int start, int end, float fraction) {
      return 0.9243294434982585;
   }

   /**
    * Returns true for every name, null included, since name is never read.
    */
   public static boolean isAnimatorEnabled(String name) {
      return true;
   }
}
