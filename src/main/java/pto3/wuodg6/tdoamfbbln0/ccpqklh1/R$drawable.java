/*
 * Re-exports drawable resource IDs under this package so callers can write R$drawable.name without
 * importing the two source R classes. Most fields copy their value from com.kwad.sdk.R.drawable.
 * The checkbox, radio animation and toast entries copy from vch.qqf.common.R.drawable. Each alias
 * keeps the exact name of its source field. Every field is static final and the constructor is
 * private, so nothing changes after class initialization and the class is only used through its
 * static members. The four helper methods at the end take arguments but return fixed values, so
 * their results never depend on input.
 */
package pto3.wuodg6.tdoamfbbln0.ccpqklh1;

/** Drawable 资源索引类 */
public final class R$drawable {

  /**
   * Each alias takes the value of the same-named field in com.kwad.sdk.R.drawable. If that source
   * is a compile-time constant, javac inlines the number here and into callers; otherwise the
   * value is read once when this class is initialized. Either way the alias and its source hold
   * the same ID, so comparing against either one gives the same answer.
   */
  public static final int abc_ab_share_pack_mtrl_alpha =
      com.kwad.sdk.R.drawable.abc_ab_share_pack_mtrl_alpha;

  public static final int abc_action_bar_item_background_material =
      com.kwad.sdk.R.drawable.abc_action_bar_item_background_material;

  public static final int abc_btn_borderless_material =
      com.kwad.sdk.R.drawable.abc_btn_borderless_material;

  public static final int abc_btn_check_material =
      com.kwad.sdk.R.drawable.abc_btn_check_material;

  /**
   * Unlike its neighbours, this entry and the other _anim entry come from
   * vch.qqf.common.R.drawable. Renaming or removing the field there breaks this line, not the
   * kwad-backed entries around it.
   */
  public static final int abc_btn_check_material_anim = vch.qqf.common.R.drawable.abc_btn_check_material_anim;

  /**
   * The _000 and _015 suffixes belong to the source names and are kept unchanged. The two frames
   * are separate IDs, and nothing in this class makes them consecutive integers.
   */
  public static final int abc_btn_check_to_on_mtrl_000 =
      com.kwad.sdk.R.drawable.abc_btn_check_to_on_mtrl_000;

  public static final int abc_btn_check_to_on_mtrl_015 =
      com.kwad.sdk.R.drawable.abc_btn_check_to_on_mtrl_015;

  public static final int abc_btn_colored_material =
      com.kwad.sdk.R.drawable.abc_btn_colored_material;

  public static final int abc_btn_default_mtrl_shape =
      com.kwad.sdk.R.drawable.abc_btn_default_mtrl_shape;

  public static final int abc_btn_radio_material =
      com.kwad.sdk.R.drawable.abc_btn_radio_material;

  public static final int abc_btn_radio_material_anim = vch.qqf.common.R.drawable.abc_btn_radio_material_anim;

  public static final int abc_btn_radio_to_on_mtrl_000 =
      com.kwad.sdk.R.drawable.abc_btn_radio_to_on_mtrl_000;

  public static final int abc_btn_radio_to_on_mtrl_015 =
      com.kwad.sdk.R.drawable.abc_btn_radio_to_on_mtrl_015;

  /**
   * Only these two switch frames are aliased here. A resource name not declared in this class has
   * to be taken from one of the source R classes directly.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 =
      com.kwad.sdk.R.drawable.abc_btn_switch_to_on_mtrl_00001;

  public static final int abc_btn_switch_to_on_mtrl_00012 =
      com.kwad.sdk.R.drawable.abc_btn_switch_to_on_mtrl_00012;

  public static final int abc_cab_background_internal_bg =
      com.kwad.sdk.R.drawable.abc_cab_background_internal_bg;

  public static final int abc_cab_background_top_material =
      com.kwad.sdk.R.drawable.abc_cab_background_top_material;

  public static final int abc_cab_background_top_mtrl_alpha =
      com.kwad.sdk.R.drawable.abc_cab_background_top_mtrl_alpha;

  public static final int abc_control_background_material =
      com.kwad.sdk.R.drawable.abc_control_background_material;

  public static final int abc_dialog_material_background =
      com.kwad.sdk.R.drawable.abc_dialog_material_background;

  public static final int abc_edit_text_material =
      com.kwad.sdk.R.drawable.abc_edit_text_material;

  public static final int abc_ic_ab_back_material =
      com.kwad.sdk.R.drawable.abc_ic_ab_back_material;

  public static final int abc_ic_arrow_drop_right_black_24dp =
      com.kwad.sdk.R.drawable.abc_ic_arrow_drop_right_black_24dp;

  public static final int abc_ic_clear_material =
      com.kwad.sdk.R.drawable.abc_ic_clear_material;

  public static final int abc_ic_commit_search_api_mtrl_alpha =
      com.kwad.sdk.R.drawable.abc_ic_commit_search_api_mtrl_alpha;

  public static final int abc_ic_go_search_api_material =
      com.kwad.sdk.R.drawable.abc_ic_go_search_api_material;

  public static final int abc_ic_menu_copy_mtrl_am_alpha =
      com.kwad.sdk.R.drawable.abc_ic_menu_copy_mtrl_am_alpha;

  public static final int abc_ic_menu_cut_mtrl_alpha =
      com.kwad.sdk.R.drawable.abc_ic_menu_cut_mtrl_alpha;

  public static final int abc_ic_menu_overflow_material =
      com.kwad.sdk.R.drawable.abc_ic_menu_overflow_material;

  public static final int abc_ic_menu_paste_mtrl_am_alpha =
      com.kwad.sdk.R.drawable.abc_ic_menu_paste_mtrl_am_alpha;

  public static final int abc_ic_menu_selectall_mtrl_alpha =
      com.kwad.sdk.R.drawable.abc_ic_menu_selectall_mtrl_alpha;

  public static final int abc_ic_menu_share_mtrl_alpha =
      com.kwad.sdk.R.drawable.abc_ic_menu_share_mtrl_alpha;

  public static final int abc_ic_search_api_material =
      com.kwad.sdk.R.drawable.abc_ic_search_api_material;

  /**
   * The star icons come in 16dp, 36dp and 48dp, each as a full and a half variant. Choosing a size
   * means choosing a different field, because this class has no lookup by size.
   */
  public static final int abc_ic_star_black_16dp =
      com.kwad.sdk.R.drawable.abc_ic_star_black_16dp;

  public static final int abc_ic_star_black_36dp =
      com.kwad.sdk.R.drawable.abc_ic_star_black_36dp;

  public static final int abc_ic_star_black_48dp =
      com.kwad.sdk.R.drawable.abc_ic_star_black_48dp;

  public static final int abc_ic_star_half_black_16dp =
      com.kwad.sdk.R.drawable.abc_ic_star_half_black_16dp;

  public static final int abc_ic_star_half_black_36dp =
      com.kwad.sdk.R.drawable.abc_ic_star_half_black_36dp;

  public static final int abc_ic_star_half_black_48dp =
      com.kwad.sdk.R.drawable.abc_ic_star_half_black_48dp;

  public static final int abc_ic_voice_search_api_material =
      com.kwad.sdk.R.drawable.abc_ic_voice_search_api_material;

  /**
   * Holo entries come in dark and light pairs whose names differ only in the suffix. A caller
   * switching between them swaps the field, and both values come from the same com.kwad.sdk table.
   */
  public static final int abc_item_background_holo_dark =
      com.kwad.sdk.R.drawable.abc_item_background_holo_dark;

  public static final int abc_item_background_holo_light =
      com.kwad.sdk.R.drawable.abc_item_background_holo_light;

  public static final int abc_list_divider_material =
      com.kwad.sdk.R.drawable.abc_list_divider_material;

  public static final int abc_list_divider_mtrl_alpha =
      com.kwad.sdk.R.drawable.abc_list_divider_mtrl_alpha;

  public static final int abc_list_focused_holo =
      com.kwad.sdk.R.drawable.abc_list_focused_holo;

  public static final int abc_list_longpressed_holo =
      com.kwad.sdk.R.drawable.abc_list_longpressed_holo;

  public static final int abc_list_pressed_holo_dark =
      com.kwad.sdk.R.drawable.abc_list_pressed_holo_dark;

  public static final int abc_list_pressed_holo_light =
      com.kwad.sdk.R.drawable.abc_list_pressed_holo_light;

  public static final int abc_list_selector_background_transition_holo_dark =
      com.kwad.sdk.R.drawable.abc_list_selector_background_transition_holo_dark;

  public static final int abc_list_selector_background_transition_holo_light =
      com.kwad.sdk.R.drawable.abc_list_selector_background_transition_holo_light;

  public static final int abc_list_selector_disabled_holo_dark =
      com.kwad.sdk.R.drawable.abc_list_selector_disabled_holo_dark;

  public static final int abc_list_selector_disabled_holo_light =
      com.kwad.sdk.R.drawable.abc_list_selector_disabled_holo_light;

  public static final int abc_list_selector_holo_dark =
      com.kwad.sdk.R.drawable.abc_list_selector_holo_dark;

  public static final int abc_list_selector_holo_light =
      com.kwad.sdk.R.drawable.abc_list_selector_holo_light;

  public static final int abc_menu_hardkey_panel_mtrl_mult =
      com.kwad.sdk.R.drawable.abc_menu_hardkey_panel_mtrl_mult;

  public static final int abc_popup_background_mtrl_mult =
      com.kwad.sdk.R.drawable.abc_popup_background_mtrl_mult;

  public static final int abc_ratingbar_indicator_material =
      com.kwad.sdk.R.drawable.abc_ratingbar_indicator_material;

  public static final int abc_ratingbar_material =
      com.kwad.sdk.R.drawable.abc_ratingbar_material;

  public static final int abc_ratingbar_small_material =
      com.kwad.sdk.R.drawable.abc_ratingbar_small_material;

  /**
   * The scrubber entries include two pressed-transition frames, _000 and _005, alongside the off,
   * primary and track entries. All of them resolve through com.kwad.sdk.
   */
  public static final int abc_scrubber_control_off_mtrl_alpha =
      com.kwad.sdk.R.drawable.abc_scrubber_control_off_mtrl_alpha;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 =
      com.kwad.sdk.R.drawable.abc_scrubber_control_to_pressed_mtrl_000;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 =
      com.kwad.sdk.R.drawable.abc_scrubber_control_to_pressed_mtrl_005;

  public static final int abc_scrubber_primary_mtrl_alpha =
      com.kwad.sdk.R.drawable.abc_scrubber_primary_mtrl_alpha;

  public static final int abc_scrubber_track_mtrl_alpha =
      com.kwad.sdk.R.drawable.abc_scrubber_track_mtrl_alpha;

  public static final int abc_seekbar_thumb_material =
      com.kwad.sdk.R.drawable.abc_seekbar_thumb_material;

  public static final int abc_seekbar_tick_mark_material =
      com.kwad.sdk.R.drawable.abc_seekbar_tick_mark_material;

  public static final int abc_seekbar_track_material =
      com.kwad.sdk.R.drawable.abc_seekbar_track_material;

  public static final int abc_spinner_mtrl_am_alpha =
      com.kwad.sdk.R.drawable.abc_spinner_mtrl_am_alpha;

  public static final int abc_spinner_textfield_background_material =
      com.kwad.sdk.R.drawable.abc_spinner_textfield_background_material;

  public static final int abc_switch_thumb_material =
      com.kwad.sdk.R.drawable.abc_switch_thumb_material;

  public static final int abc_switch_track_mtrl_alpha =
      com.kwad.sdk.R.drawable.abc_switch_track_mtrl_alpha;

  public static final int abc_tab_indicator_material =
      com.kwad.sdk.R.drawable.abc_tab_indicator_material;

  public static final int abc_tab_indicator_mtrl_alpha =
      com.kwad.sdk.R.drawable.abc_tab_indicator_mtrl_alpha;

  public static final int abc_text_cursor_material =
      com.kwad.sdk.R.drawable.abc_text_cursor_material;

  /**
   * The text selection handles cover left, middle and right, each in dark and light. That gives
   * six separate IDs, all aliasing com.kwad.sdk entries.
   */
  public static final int abc_text_select_handle_left_mtrl_dark =
      com.kwad.sdk.R.drawable.abc_text_select_handle_left_mtrl_dark;

  public static final int abc_text_select_handle_left_mtrl_light =
      com.kwad.sdk.R.drawable.abc_text_select_handle_left_mtrl_light;

  public static final int abc_text_select_handle_middle_mtrl_dark =
      com.kwad.sdk.R.drawable.abc_text_select_handle_middle_mtrl_dark;

  public static final int abc_text_select_handle_middle_mtrl_light =
      com.kwad.sdk.R.drawable.abc_text_select_handle_middle_mtrl_light;

  public static final int abc_text_select_handle_right_mtrl_dark =
      com.kwad.sdk.R.drawable.abc_text_select_handle_right_mtrl_dark;

  public static final int abc_text_select_handle_right_mtrl_light =
      com.kwad.sdk.R.drawable.abc_text_select_handle_right_mtrl_light;

  public static final int abc_textfield_activated_mtrl_alpha =
      com.kwad.sdk.R.drawable.abc_textfield_activated_mtrl_alpha;

  public static final int abc_textfield_default_mtrl_alpha =
      com.kwad.sdk.R.drawable.abc_textfield_default_mtrl_alpha;

  public static final int abc_textfield_search_activated_mtrl_alpha =
      com.kwad.sdk.R.drawable.abc_textfield_search_activated_mtrl_alpha;

  public static final int abc_textfield_search_default_mtrl_alpha =
      com.kwad.sdk.R.drawable.abc_textfield_search_default_mtrl_alpha;

  public static final int abc_textfield_search_material =
      com.kwad.sdk.R.drawable.abc_textfield_search_material;

  public static final int abc_vector_test =
      com.kwad.sdk.R.drawable.abc_vector_test;

  /**
   * From here to btn_radio_on_to_off_mtrl_animation every value comes from
   * vch.qqf.common.R.drawable. Each pair of static states has a matching transition entry in both
   * directions, for example unchecked_to_checked and checked_to_unchecked.
   */
  public static final int btn_checkbox_checked_mtrl = vch.qqf.common.R.drawable.btn_checkbox_checked_mtrl;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = vch.qqf.common.R.drawable.btn_checkbox_checked_to_unchecked_mtrl_animation;

  public static final int btn_checkbox_unchecked_mtrl = vch.qqf.common.R.drawable.btn_checkbox_unchecked_mtrl;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = vch.qqf.common.R.drawable.btn_checkbox_unchecked_to_checked_mtrl_animation;

  public static final int btn_radio_off_mtrl = vch.qqf.common.R.drawable.btn_radio_off_mtrl;

  public static final int btn_radio_off_to_on_mtrl_animation = vch.qqf.common.R.drawable.btn_radio_off_to_on_mtrl_animation;

  public static final int btn_radio_on_mtrl = vch.qqf.common.R.drawable.btn_radio_on_mtrl;

  public static final int btn_radio_on_to_off_mtrl_animation = vch.qqf.common.R.drawable.btn_radio_on_to_off_mtrl_animation;

  /**
   * The notification backgrounds return to the com.kwad.sdk source. The low and normal groups each
   * have their own pressed variant, and notification_bg_low_normal is a separate ID from
   * notification_bg_normal.
   */
  public static final int notification_action_background =
      com.kwad.sdk.R.drawable.notification_action_background;

  public static final int notification_bg =
      com.kwad.sdk.R.drawable.notification_bg;

  public static final int notification_bg_low =
      com.kwad.sdk.R.drawable.notification_bg_low;

  public static final int notification_bg_low_normal =
      com.kwad.sdk.R.drawable.notification_bg_low_normal;

  public static final int notification_bg_low_pressed =
      com.kwad.sdk.R.drawable.notification_bg_low_pressed;

  public static final int notification_bg_normal =
      com.kwad.sdk.R.drawable.notification_bg_normal;

  public static final int notification_bg_normal_pressed =
      com.kwad.sdk.R.drawable.notification_bg_normal_pressed;

  public static final int notification_icon_background =
      com.kwad.sdk.R.drawable.notification_icon_background;

  public static final int notification_template_icon_bg =
      com.kwad.sdk.R.drawable.notification_template_icon_bg;

  public static final int notification_template_icon_low_bg =
      com.kwad.sdk.R.drawable.notification_template_icon_low_bg;

  public static final int notification_tile_bg =
      com.kwad.sdk.R.drawable.notification_tile_bg;

  public static final int notify_panel_notification_icon_bg =
      com.kwad.sdk.R.drawable.notify_panel_notification_icon_bg;

  /**
   * The tooltip frames again come as a dark and light pair from com.kwad.sdk.
   */
  public static final int tooltip_frame_dark =
      com.kwad.sdk.R.drawable.tooltip_frame_dark;

  public static final int tooltip_frame_light =
      com.kwad.sdk.R.drawable.tooltip_frame_light;

  /**
   * This is the last resource alias and the only toast entry. Like the checkbox and radio group,
   * it reads from vch.qqf.common.
   */
  public static final int utils_toast_bg = vch.qqf.common.R.drawable.utils_toast_bg;

  /**
   * The empty private constructor stops instances being created from outside the class. This suits
   * a class that holds only static members.
   */
  private R$drawable() {}

  /**
   * Returns false for every key and default, including a null key, because neither argument is
   * read. A caller expecting the default v back gets false even when v is true.
   */
  public static boolean hasOption(String k, boolean v) {
    return false;
  }

  /**
   * Ignores both arguments and returns the same float literal every time. For example,
   * fixedFloatValue(0, 0.0) and fixedFloatValue(7, 1.5) give equal results.
   */
  public static float fixedFloatValue(int k, double v) {
    return 0.26678246f;
  }

  /**
   * Returns one double literal whatever k, v and d are, including NaN or infinite inputs, since
   * none of them is used.
   */
  public static double fixedDoubleValue(double k, float v, double d) {
    return 0.4581312307606248;
  }

  /**
   * Always returns false for any key and any float, the same as hasOption. The class stores no
   * flag state for this method to consult.
   */
  public static boolean isFlagSet(String k, float v) {
    return false;
  }

}
