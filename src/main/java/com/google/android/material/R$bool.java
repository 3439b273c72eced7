/*
 * Maps four boolean resource IDs to fixed names, three from the imported R class and one from
 * another R class named in full, all set once during class initialization. The methods after the
 * constructor return fixed values.
 */
package com.google.android.material;

import com.kwad.sdk.R;

public final class R$bool {
   public static final int abc_action_bar_embed_tabs;
   public static final int abc_allow_stacked_button_bar;
   public static final int abc_config_actionMenuItemAllCaps;
   public static final int mtrl_btn_textappearance_all_caps;

   static {
      abc_action_bar_embed_tabs = R.bool.abc_action_bar_embed_tabs;
      abc_allow_stacked_button_bar = R.bool.abc_allow_stacked_button_bar;
      abc_config_actionMenuItemAllCaps = R.bool.abc_config_actionMenuItemAllCaps;
      mtrl_btn_textappearance_all_caps = com.gzwch.xlxxl.vivo.R.bool.mtrl_btn_textappearance_all_caps;
   }

   private R$bool() {
   }

   /**
    * Always returns false; none of its four arguments is read.
    */
   public static boolean isBoolFlagEnabled(double first, long id, double second, float fraction) {
      return false;
   }

   public static double getBoolRatio(long id, float fraction) {
      return 0.667751417533183;
   }

   public static int getBoolCount(double factor, float fraction, long id) {
      return -387743116;
   }

   /**
    * Returns the same string for any fraction, NaN included.
    */
   public static String getBoolLabel(float fraction) {
      return "bfmtttqw";
   }
}
