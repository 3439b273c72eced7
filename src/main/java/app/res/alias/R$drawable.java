/*
 * Collects int values from the drawable groups of three separate R classes under one set of names,
 * so callers can read app.res.alias.R$drawable.<name> without knowing which R class declares that
 * name. Each public static final field copies the field of the same name from its source. Most
 * fields come from the imported R, some from vch.qqf.common.R, and the pub_anti_addiction_4_ group
 * from a third, fully qualified R class. Nothing here is mutable: every value is fixed once the
 * class is initialized, and the class cannot be instantiated. Two static helpers return constant
 * numbers and read none of the fields.
 */
package app.res.alias;

import com.kwad.sdk.R;

/**
 * The class is final and its only constructor is private, so it has no instances or subclasses and
 * is used only through its static members. The fields are in alphabetical order by name, not
 * grouped by source. When adding a field, the right-hand side must name an R class that really
 * declares that field, or compilation fails.
 */
public final class R$drawable {
    /**
     * Each initializer reads its source field once. If the source is a compile-time constant, the
     * value is inlined when this file is compiled. Otherwise it is read when R$drawable is first
     * initialized. Either way, later reads of the alias never return to the source, so the two
     * stay equal only if the source never changes after that point.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = R.drawable.abc_ab_share_pack_mtrl_alpha;
    public static final int abc_action_bar_item_background_material = R.drawable.abc_action_bar_item_background_material;
    public static final int abc_btn_borderless_material = R.drawable.abc_btn_borderless_material;
    public static final int abc_btn_check_material = R.drawable.abc_btn_check_material;
    /**
     * The source switches in the middle of the abc_ block: the two *_material_anim names are taken
     * from vch.qqf.common.R, not from the imported R. The prefix alone therefore does not tell
     * which class a name belongs to. The field name must keep matching the source name exactly,
     * because the alias and its source are tied only by that identical identifier.
     */
    public static final int abc_btn_check_material_anim = vch.qqf.common.R.drawable.abc_btn_check_material_anim;
    /**
     * The numeric suffixes such as _000 and _015 are part of the source field names and are copied
     * as they stand. Every suffixed name needs its own alias, because no code here builds names
     * from a prefix and a number.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = R.drawable.abc_btn_check_to_on_mtrl_000;
    public static final int abc_btn_check_to_on_mtrl_015 = R.drawable.abc_btn_check_to_on_mtrl_015;
    public static final int abc_btn_colored_material = R.drawable.abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape = R.drawable.abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material = R.drawable.abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim = vch.qqf.common.R.drawable.abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000 = R.drawable.abc_btn_radio_to_on_mtrl_000;
    public static final int abc_btn_radio_to_on_mtrl_015 = R.drawable.abc_btn_radio_to_on_mtrl_015;
    public static final int abc_btn_switch_to_on_mtrl_00001 = R.drawable.abc_btn_switch_to_on_mtrl_00001;
    public static final int abc_btn_switch_to_on_mtrl_00012 = R.drawable.abc_btn_switch_to_on_mtrl_00012;
    public static final int abc_cab_background_internal_bg = R.drawable.abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material = R.drawable.abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha = R.drawable.abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = R.drawable.abc_control_background_material;
    public static final int abc_dialog_material_background = R.drawable.abc_dialog_material_background;
    public static final int abc_edit_text_material = R.drawable.abc_edit_text_material;
    public static final int abc_ic_ab_back_material = R.drawable.abc_ic_ab_back_material;
    public static final int abc_ic_arrow_drop_right_black_24dp = R.drawable.abc_ic_arrow_drop_right_black_24dp;
    public static final int abc_ic_clear_material = R.drawable.abc_ic_clear_material;
    public static final int abc_ic_commit_search_api_mtrl_alpha = R.drawable.abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = R.drawable.abc_ic_go_search_api_material;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = R.drawable.abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha = R.drawable.abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = R.drawable.abc_ic_menu_overflow_material;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = R.drawable.abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha = R.drawable.abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha = R.drawable.abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = R.drawable.abc_ic_search_api_material;
    public static final int abc_ic_star_black_16dp = R.drawable.abc_ic_star_black_16dp;
    public static final int abc_ic_star_black_36dp = R.drawable.abc_ic_star_black_36dp;
    public static final int abc_ic_star_black_48dp = R.drawable.abc_ic_star_black_48dp;
    public static final int abc_ic_star_half_black_16dp = R.drawable.abc_ic_star_half_black_16dp;
    public static final int abc_ic_star_half_black_36dp = R.drawable.abc_ic_star_half_black_36dp;
    public static final int abc_ic_star_half_black_48dp = R.drawable.abc_ic_star_half_black_48dp;
    public static final int abc_ic_voice_search_api_material = R.drawable.abc_ic_voice_search_api_material;
    public static final int abc_item_background_holo_dark = R.drawable.abc_item_background_holo_dark;
    public static final int abc_item_background_holo_light = R.drawable.abc_item_background_holo_light;
    public static final int abc_list_divider_material = R.drawable.abc_list_divider_material;
    public static final int abc_list_divider_mtrl_alpha = R.drawable.abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = R.drawable.abc_list_focused_holo;
    public static final int abc_list_longpressed_holo = R.drawable.abc_list_longpressed_holo;
    public static final int abc_list_pressed_holo_dark = R.drawable.abc_list_pressed_holo_dark;
    public static final int abc_list_pressed_holo_light = R.drawable.abc_list_pressed_holo_light;
    public static final int abc_list_selector_background_transition_holo_dark = R.drawable.abc_list_selector_background_transition_holo_dark;
    public static final int abc_list_selector_background_transition_holo_light = R.drawable.abc_list_selector_background_transition_holo_light;
    public static final int abc_list_selector_disabled_holo_dark = R.drawable.abc_list_selector_disabled_holo_dark;
    public static final int abc_list_selector_disabled_holo_light = R.drawable.abc_list_selector_disabled_holo_light;
    public static final int abc_list_selector_holo_dark = R.drawable.abc_list_selector_holo_dark;
    public static final int abc_list_selector_holo_light = R.drawable.abc_list_selector_holo_light;
    public static final int abc_menu_hardkey_panel_mtrl_mult = R.drawable.abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult = R.drawable.abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material = R.drawable.abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material = R.drawable.abc_ratingbar_material;
    public static final int abc_ratingbar_small_material = R.drawable.abc_ratingbar_small_material;
    public static final int abc_scrubber_control_off_mtrl_alpha = R.drawable.abc_scrubber_control_off_mtrl_alpha;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = R.drawable.abc_scrubber_control_to_pressed_mtrl_000;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = R.drawable.abc_scrubber_control_to_pressed_mtrl_005;
    public static final int abc_scrubber_primary_mtrl_alpha = R.drawable.abc_scrubber_primary_mtrl_alpha;
    public static final int abc_scrubber_track_mtrl_alpha = R.drawable.abc_scrubber_track_mtrl_alpha;
    public static final int abc_seekbar_thumb_material = R.drawable.abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material = R.drawable.abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material = R.drawable.abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha = R.drawable.abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material = R.drawable.abc_spinner_textfield_background_material;
    public static final int abc_switch_thumb_material = R.drawable.abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha = R.drawable.abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material = R.drawable.abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha = R.drawable.abc_tab_indicator_mtrl_alpha;
    public static final int abc_text_cursor_material = R.drawable.abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl_dark = R.drawable.abc_text_select_handle_left_mtrl_dark;
    public static final int abc_text_select_handle_left_mtrl_light = R.drawable.abc_text_select_handle_left_mtrl_light;
    public static final int abc_text_select_handle_middle_mtrl_dark = R.drawable.abc_text_select_handle_middle_mtrl_dark;
    public static final int abc_text_select_handle_middle_mtrl_light = R.drawable.abc_text_select_handle_middle_mtrl_light;
    public static final int abc_text_select_handle_right_mtrl_dark = R.drawable.abc_text_select_handle_right_mtrl_dark;
    public static final int abc_text_select_handle_right_mtrl_light = R.drawable.abc_text_select_handle_right_mtrl_light;
    public static final int abc_textfield_activated_mtrl_alpha = R.drawable.abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha = R.drawable.abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha = R.drawable.abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha = R.drawable.abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material = R.drawable.abc_textfield_search_material;
    public static final int abc_vector_test = R.drawable.abc_vector_test;
    /**
     * The whole btn_ block is read from vch.qqf.common.R. It has to be fully qualified because the
     * simple name R is already bound by the import to a different class.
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
     * From here through notify_panel_notification_icon_bg the source is again the imported R, so
     * these initializers use the short name.
     */
    public static final int notification_action_background = R.drawable.notification_action_background;
    public static final int notification_bg = R.drawable.notification_bg;
    public static final int notification_bg_low = R.drawable.notification_bg_low;
    public static final int notification_bg_low_normal = R.drawable.notification_bg_low_normal;
    public static final int notification_bg_low_pressed = R.drawable.notification_bg_low_pressed;
    public static final int notification_bg_normal = R.drawable.notification_bg_normal;
    public static final int notification_bg_normal_pressed = R.drawable.notification_bg_normal_pressed;
    public static final int notification_icon_background = R.drawable.notification_icon_background;
    public static final int notification_template_icon_bg = R.drawable.notification_template_icon_bg;
    public static final int notification_template_icon_low_bg = R.drawable.notification_template_icon_low_bg;
    public static final int notification_tile_bg = R.drawable.notification_tile_bg;
    public static final int notify_panel_notification_icon_bg = R.drawable.notify_panel_notification_icon_bg;
    /**
     * The pub_anti_addiction_4_ fields all come from the fully qualified R class named on each
     * line, not from the imported one. Names such as teenager_mode_edit_text_foucs_bg and
     * _unfoucs_bg must keep their exact spelling here, since the alias is matched to its source
     * only by that identifier.
     */
    public static final int pub_anti_addiction_4_anti_addiction_timeput_tips_bg = com.gzwch.xlxxl.vivo.R.drawable.pub_anti_addiction_4_anti_addiction_timeput_tips_bg;
    public static final int pub_anti_addiction_4_anti_addiction_timeput_tips_btn_bg = com.gzwch.xlxxl.vivo.R.drawable.pub_anti_addiction_4_anti_addiction_timeput_tips_btn_bg;
    public static final int pub_anti_addiction_4_real_name_auth_bg = com.gzwch.xlxxl.vivo.R.drawable.pub_anti_addiction_4_real_name_auth_bg;
    public static final int pub_anti_addiction_4_real_name_auth_btn_bg = com.gzwch.xlxxl.vivo.R.drawable.pub_anti_addiction_4_real_name_auth_btn_bg;
    public static final int pub_anti_addiction_4_real_name_auth_edit_text_bg = com.gzwch.xlxxl.vivo.R.drawable.pub_anti_addiction_4_real_name_auth_edit_text_bg;
    public static final int pub_anti_addiction_4_teenager_mode_edit_text_foucs_bg = com.gzwch.xlxxl.vivo.R.drawable.pub_anti_addiction_4_teenager_mode_edit_text_foucs_bg;
    public static final int pub_anti_addiction_4_teenager_mode_edit_text_selector = com.gzwch.xlxxl.vivo.R.drawable.pub_anti_addiction_4_teenager_mode_edit_text_selector;
    public static final int pub_anti_addiction_4_teenager_mode_edit_text_unfoucs_bg = com.gzwch.xlxxl.vivo.R.drawable.pub_anti_addiction_4_teenager_mode_edit_text_unfoucs_bg;
    public static final int pub_anti_addiction_4_teenager_mode_entry_bg = com.gzwch.xlxxl.vivo.R.drawable.pub_anti_addiction_4_teenager_mode_entry_bg;
    public static final int pub_anti_addiction_4_teenager_mode_tips_bg = com.gzwch.xlxxl.vivo.R.drawable.pub_anti_addiction_4_teenager_mode_tips_bg;
    public static final int pub_anti_addiction_4_teenager_mode_tips_btn_bg = com.gzwch.xlxxl.vivo.R.drawable.pub_anti_addiction_4_teenager_mode_tips_btn_bg;
    /**
     * The two tooltip_frame_ fields return to the imported R. Keeping them in alphabetical order
     * with the rest means the source class has to be checked line by line, not by position.
     */
    public static final int tooltip_frame_dark = R.drawable.tooltip_frame_dark;
    public static final int tooltip_frame_light = R.drawable.tooltip_frame_light;
    /**
     * The last field comes from vch.qqf.common.R. Adding a name after it follows the same rule as
     * every other field: choose the R class that declares that name.
     */
    public static final int utils_toast_bg = vch.qqf.common.R.drawable.utils_toast_bg;

    /**
     * Declaring this empty private constructor removes the default public one, so no code can
     * instantiate the class.
     */
    private R$drawable() {}

    // Returns a fixed value; the arguments are ignored.
    public static float fixedFloat(long value, boolean flag) {
        // Calling this static method still triggers class initialization of R$drawable the first
        // time. That runs every field initializer above and loads any of the three R classes whose
        // fields were not inlined, even though the result uses none of them.
        return 0.7672784F;
    }

    // Returns a fixed value; the arguments are ignored.
    public static double fixedDouble(String text, long value, float factor, boolean flag) {
        // As with fixedFloat, the literal is the whole result. Every combination of text, value,
        // factor and flag, including a null text, yields this same double, because no parameter is
        // read.
        return 0.10787215770829517;
    }
}
