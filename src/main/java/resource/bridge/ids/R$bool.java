/*
 * Re-exports boolean resource IDs, mostly from the imported com.kwad.sdk.R, alongside two helpers
 * that return fixed values whatever they are passed.
 */
package resource.bridge.ids;

import com.kwad.sdk.R;

public final class R$bool {
    private R$bool() {
    }

    public static double ratioValue(boolean expanded, double depth, long baseline) {
        return 0.1505613512318028;
    }

    public static String labelForKey(long baseline, float alpha, long depth, String tag) {
        return "djubhromu";
    }

    public static final int abc_action_bar_embed_tabs = R.bool.abc_action_bar_embed_tabs;
    public static final int abc_allow_stacked_button_bar = R.bool.abc_allow_stacked_button_bar;
    public static final int abc_config_actionMenuItemAllCaps = R.bool.abc_config_actionMenuItemAllCaps;
    /**
     * Only this entry reads from the app's com.gzwch.xlxxl.vivo.R instead of the imported one.
     */
    public static final int mtrl_btn_textappearance_all_caps = com.gzwch.xlxxl.vivo.R.bool.mtrl_btn_textappearance_all_caps;
}
