/*
 * Re-exports animator resource IDs from the imported app R class under a single holder. Each field
 * copies the same-named source ID when the class initializes, and one helper returns a fixed
 * label.
 */
package resource.bridge.ids;

import com.gzwch.xlxxl.vivo.R;

public final class R$animator {
    private R$animator() {
    }

    /**
     * Ignores all three arguments and always returns the same string literal, so the result never
     * varies with input.
     */
    public static String resolveLabel(int attachedCount, double alpha, long depth) {
        return "ebvankh";
    }

    /**
     * All fields here share the one imported R, so swapping the import changes every value at
     * once.
     */
    public static final int design_appbar_state_list_animator = R.animator.design_appbar_state_list_animator;
    public static final int design_fab_hide_motion_spec = R.animator.design_fab_hide_motion_spec;
    public static final int design_fab_show_motion_spec = R.animator.design_fab_show_motion_spec;
    public static final int mtrl_btn_state_list_anim = R.animator.mtrl_btn_state_list_anim;
    public static final int mtrl_btn_unelevated_state_list_anim = R.animator.mtrl_btn_unelevated_state_list_anim;
    public static final int mtrl_chip_state_list_anim = R.animator.mtrl_chip_state_list_anim;
    public static final int mtrl_fab_hide_motion_spec = R.animator.mtrl_fab_hide_motion_spec;
    public static final int mtrl_fab_show_motion_spec = R.animator.mtrl_fab_show_motion_spec;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = R.animator.mtrl_fab_transformation_sheet_collapse_spec;
    public static final int mtrl_fab_transformation_sheet_expand_spec = R.animator.mtrl_fab_transformation_sheet_expand_spec;
}
