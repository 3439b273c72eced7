/*
 * Gathers string resource IDs from several other generated R classes under one class, so code in
 * this package can refer to them through a single name. Each public static final int copies the ID
 * held by the same-named field of another package's R.string. Nothing here computes or checks IDs.
 * A renamed or removed source field therefore stops this class from compiling, rather than failing
 * later. The class cannot be instantiated and holds no mutable state. Besides the IDs it has one
 * static helper that returns a fixed number.
 */
package app.resources.links;

public final class R$string {
    /**
     * Every abc_ field, and status_bar_notification_info_overflow, reads from the same source R
     * class. The IDs are whatever that module's build assigned, not values chosen here.
     */
    public static final int abc_prepend_shortcut_label=com.kwad.sdk.R.string.abc_prepend_shortcut_label;

    /**
     * androidx_startup comes from a different source R class than its neighbours, so its ID
     * follows that module's resources.
     */
    public static final int androidx_startup=vch.qqf.common.R.string.androidx_startup;

    public static final int abc_menu_sym_shortcut_label=com.kwad.sdk.R.string.abc_menu_sym_shortcut_label;

    public static final int abc_menu_meta_shortcut_label=com.kwad.sdk.R.string.abc_menu_meta_shortcut_label;

    public static final int abc_activitychooserview_choose_application=com.kwad.sdk.R.string.abc_activitychooserview_choose_application;

    public static final int abc_activity_chooser_view_see_all=com.kwad.sdk.R.string.abc_activity_chooser_view_see_all;

    public static final int abc_action_mode_done=com.kwad.sdk.R.string.abc_action_mode_done;

    public static final int abc_action_menu_overflow_description=com.kwad.sdk.R.string.abc_action_menu_overflow_description;

    public static final int abc_action_bar_up_description=com.kwad.sdk.R.string.abc_action_bar_up_description;

    public static final int abc_action_bar_home_description=com.kwad.sdk.R.string.abc_action_bar_home_description;

    public static final int status_bar_notification_info_overflow=com.kwad.sdk.R.string.status_bar_notification_info_overflow;

    public static final int abc_shareactionprovider_share_with_application=com.kwad.sdk.R.string.abc_shareactionprovider_share_with_application;

    public static final int abc_shareactionprovider_share_with=com.kwad.sdk.R.string.abc_shareactionprovider_share_with;

    /**
     * app_name is taken from yet another source R class. It names that module's app_name resource,
     * not one of the labels around it.
     */
    public static final int app_name=com.qq.e.R.string.app_name;

    public static final int abc_searchview_description_voice=com.kwad.sdk.R.string.abc_searchview_description_voice;

    public static final int abc_searchview_description_submit=com.kwad.sdk.R.string.abc_searchview_description_submit;

    public static final int abc_searchview_description_search=com.kwad.sdk.R.string.abc_searchview_description_search;

    public static final int abc_searchview_description_query=com.kwad.sdk.R.string.abc_searchview_description_query;

    public static final int abc_searchview_description_clear=com.kwad.sdk.R.string.abc_searchview_description_clear;

    public static final int abc_search_hint=com.kwad.sdk.R.string.abc_search_hint;

    public static final int abc_menu_space_shortcut_label=com.kwad.sdk.R.string.abc_menu_space_shortcut_label;

    public static final int abc_menu_shift_shortcut_label=com.kwad.sdk.R.string.abc_menu_shift_shortcut_label;

    public static final int abc_menu_function_shortcut_label=com.kwad.sdk.R.string.abc_menu_function_shortcut_label;

    public static final int abc_menu_enter_shortcut_label=com.kwad.sdk.R.string.abc_menu_enter_shortcut_label;

    public static final int abc_menu_delete_shortcut_label=com.kwad.sdk.R.string.abc_menu_delete_shortcut_label;

    public static final int abc_menu_ctrl_shortcut_label=com.kwad.sdk.R.string.abc_menu_ctrl_shortcut_label;

    public static final int abc_menu_alt_shortcut_label=com.kwad.sdk.R.string.abc_menu_alt_shortcut_label;

    public static final int abc_capital_on=com.kwad.sdk.R.string.abc_capital_on;

    public static final int abc_capital_off=com.kwad.sdk.R.string.abc_capital_off;

    /**
     * The tt_mediation and qfq_tag fields from here down all share one further source R class.
     */
    public static final int tt_mediation_format_adapter_name=com.gzwch.xlxxl.vivo.R.string.tt_mediation_format_adapter_name;

    public static final int tt_mediation_format_setting_error_msg=com.gzwch.xlxxl.vivo.R.string.tt_mediation_format_setting_error_msg;

    public static final int tt_mediation_format_show_success_msg=com.gzwch.xlxxl.vivo.R.string.tt_mediation_format_show_success_msg;

    public static final int tt_mediation_format_error_msg=com.gzwch.xlxxl.vivo.R.string.tt_mediation_format_error_msg;

    public static final int tt_mediation_format_no_ad_error_msg=com.gzwch.xlxxl.vivo.R.string.tt_mediation_format_no_ad_error_msg;

    public static final int tt_mediation_format_success_msg=com.gzwch.xlxxl.vivo.R.string.tt_mediation_format_success_msg;

    public static final int tt_mediation_label_cancel=com.gzwch.xlxxl.vivo.R.string.tt_mediation_label_cancel;

    /**
     * The semicolon on its own line is only layout; the initializer is still a single field
     * reference.
     */
    public static final int tt_mediation_request_permission_descript_external_storage=com.gzwch.xlxxl.vivo.R.string.tt_mediation_request_permission_descript_external_storage

            ;

    public static final int tt_mediation_request_permission_descript_read_phone_state=com.gzwch.xlxxl.vivo.R.string.tt_mediation_request_permission_descript_read_phone_state

            ;

    public static final int tt_mediation_request_permission_descript_location=com.gzwch.xlxxl.vivo.R.string.tt_mediation_request_permission_descript_location

            ;

    public static final int tt_mediation_label_ok=com.gzwch.xlxxl.vivo.R.string.tt_mediation_label_ok

            ;

    public static final int tt_mediation_permission_denied=com.gzwch.xlxxl.vivo.R.string.tt_mediation_permission_denied

            ;

    public static final int qfq_tag_gm_native_mainImage=com.gzwch.xlxxl.vivo.R.string.qfq_tag_gm_native_mainImage

            ;

    /**
     * The private constructor keeps the class a static-only holder, since no code here creates an
     * instance.
     */
    private R$string() {
    }

    /**
     * Ignores all four arguments and always returns the same constant. A null label, any flag bits
     * and any scale, including zero or NaN, give an identical result.
     */
    public static double fallbackRatio(String label, boolean enabled, int flags, float scale) {
        return 0.03300766909839625;
    }
}
