/*
 * Re-exports integer resource IDs so callers can use one class regardless of which generated R
 * owns each entry. Unqualified R means the imported com.kwad.sdk.R, while fully qualified entries
 * pull from the app's R or com.qq.e.R. The three helper methods ignore their arguments and each
 * returns a fixed literal.
 */
package resource.bridge.ids;

import com.kwad.sdk.R;

public final class R$integer {
    private R$integer() {
    }

    /**
     * Both arguments are ignored, and the result is always the same float.
     */
    public static float scaleFactor(boolean disabled, String alias) {
        return 0.12945777f;
    }

    public static float alphaRatio(double margin) {
        return 0.36953533f;
    }

    /**
     * depth plays no part, and the same long is returned on every call.
     */
    public static long timeoutMillis(long depth) {
        return 1278092021065655383L;
    }

    /**
     * Each field holds a resource ID, not the integer value itself. Read the value through the
     * platform's Resources.getInteger with this ID.
     */
    public static final int abc_config_activityDefaultDur = R.integer.abc_config_activityDefaultDur;
    public static final int abc_config_activityShortDur = R.integer.abc_config_activityShortDur;
    public static final int app_bar_elevation_anim_duration = com.gzwch.xlxxl.vivo.R.integer.app_bar_elevation_anim_duration;
    public static final int bottom_sheet_slide_duration = com.gzwch.xlxxl.vivo.R.integer.bottom_sheet_slide_duration;
    public static final int cancel_button_image_alpha = R.integer.cancel_button_image_alpha;
    public static final int config_tooltipAnimTime = R.integer.config_tooltipAnimTime;
    public static final int design_snackbar_text_max_lines = com.gzwch.xlxxl.vivo.R.integer.design_snackbar_text_max_lines;
    public static final int design_tab_indicator_anim_duration_ms = com.gzwch.xlxxl.vivo.R.integer.design_tab_indicator_anim_duration_ms;
    public static final int hide_password_duration = com.gzwch.xlxxl.vivo.R.integer.hide_password_duration;
    public static final int min_screen_width_bucket = com.qq.e.R.integer.min_screen_width_bucket;
    public static final int mtrl_btn_anim_delay_ms = com.gzwch.xlxxl.vivo.R.integer.mtrl_btn_anim_delay_ms;
    public static final int mtrl_btn_anim_duration_ms = com.gzwch.xlxxl.vivo.R.integer.mtrl_btn_anim_duration_ms;
    public static final int mtrl_chip_anim_duration = com.gzwch.xlxxl.vivo.R.integer.mtrl_chip_anim_duration;
    public static final int mtrl_tab_indicator_anim_duration_ms = com.gzwch.xlxxl.vivo.R.integer.mtrl_tab_indicator_anim_duration_ms;
    public static final int show_password_duration = com.gzwch.xlxxl.vivo.R.integer.show_password_duration;
    public static final int status_bar_notification_info_maxnum = R.integer.status_bar_notification_info_maxnum;
}
