/*
 * Re-exports animation resource IDs under one class, so callers need not know which generated R
 * class owns each one. Each field copies the int ID of the same-named entry in a source R class.
 * Unqualified R means the imported app R, while fully qualified names pick an SDK or AndroidX R
 * instead. Values are fixed when this class initializes, so there is no state or call order to
 * manage.
 */
package resource.bridge.ids;

import com.gzwch.xlxxl.vivo.R;

public final class R$anim {
    /**
     * Private, so the class only serves as a static holder of IDs and is never instantiated.
     */
    private R$anim() {
    }

    /**
     * Has an empty body, so calling it with either flag value has no effect.
     */
    public static void ignoreFlag(boolean loaded) {
    }

    /**
     * The entries up to abc_tooltip_exit read from com.kwad.sdk.R rather than the imported R. Each
     * field name must match its source name exactly or compilation fails.
     */
    public static final int abc_fade_in = com.kwad.sdk.R.anim.abc_fade_in;
    public static final int abc_fade_out = com.kwad.sdk.R.anim.abc_fade_out;
    public static final int abc_grow_fade_in_from_bottom = com.kwad.sdk.R.anim.abc_grow_fade_in_from_bottom;
    public static final int abc_popup_enter = com.kwad.sdk.R.anim.abc_popup_enter;
    public static final int abc_popup_exit = com.kwad.sdk.R.anim.abc_popup_exit;
    public static final int abc_shrink_fade_out_from_bottom = com.kwad.sdk.R.anim.abc_shrink_fade_out_from_bottom;
    public static final int abc_slide_in_bottom = com.kwad.sdk.R.anim.abc_slide_in_bottom;
    public static final int abc_slide_in_top = com.kwad.sdk.R.anim.abc_slide_in_top;
    public static final int abc_slide_out_bottom = com.kwad.sdk.R.anim.abc_slide_out_bottom;
    public static final int abc_slide_out_top = com.kwad.sdk.R.anim.abc_slide_out_top;
    public static final int abc_tooltip_enter = com.kwad.sdk.R.anim.abc_tooltip_enter;
    public static final int abc_tooltip_exit = com.kwad.sdk.R.anim.abc_tooltip_exit;
    /**
     * Unqualified R here resolves to the import at the top. Changing that import silently
     * retargets every unqualified entry below to another package's IDs.
     */
    public static final int anythink_reward_activity_close = R.anim.anythink_reward_activity_close;
    public static final int anythink_reward_activity_open = R.anim.anythink_reward_activity_open;
    public static final int anythink_reward_activity_stay = R.anim.anythink_reward_activity_stay;
    public static final int design_bottom_sheet_slide_in = R.anim.design_bottom_sheet_slide_in;
    public static final int design_bottom_sheet_slide_out = R.anim.design_bottom_sheet_slide_out;
    public static final int design_snackbar_in = R.anim.design_snackbar_in;
    public static final int design_snackbar_out = R.anim.design_snackbar_out;
    public static final int fragment_close_enter = R.anim.fragment_close_enter;
    public static final int fragment_close_exit = R.anim.fragment_close_exit;
    public static final int fragment_fade_enter = R.anim.fragment_fade_enter;
    public static final int fragment_fade_exit = R.anim.fragment_fade_exit;
    /**
     * Unlike the entries around it, this one reads from androidx.fragment.R.
     */
    public static final int fragment_fast_out_extra_slow_in = androidx.fragment.R.anim.fragment_fast_out_extra_slow_in;
    public static final int fragment_open_enter = R.anim.fragment_open_enter;
    public static final int fragment_open_exit = R.anim.fragment_open_exit;
    public static final int mbridge_anim_bottom_dialog_in = com.mbridge.msdk.R.anim.mbridge_anim_bottom_dialog_in;
    public static final int mbridge_anim_bottom_dialog_out = com.mbridge.msdk.R.anim.mbridge_anim_bottom_dialog_out;
    public static final int mbridge_reward_activity_open = R.anim.mbridge_reward_activity_open;
    public static final int mbridge_reward_activity_stay = R.anim.mbridge_reward_activity_stay;
    public static final int qfq_360_anim_rotate = R.anim.qfq_360_anim_rotate;
    public static final int qfq_alpha_in = R.anim.qfq_alpha_in;
    public static final int qfq_alpha_out = R.anim.qfq_alpha_out;
    public static final int qfq_bottom_anim_exit = R.anim.qfq_bottom_anim_exit;
    public static final int qfq_breathe_anim = R.anim.qfq_breathe_anim;
    public static final int qfq_right_anim_enter = R.anim.qfq_right_anim_enter;
    /**
     * The last two entries come from com.qq.e.R.
     */
    public static final int slide_right_in = com.qq.e.R.anim.slide_right_in;
    public static final int slide_up = com.qq.e.R.anim.slide_up;
}
