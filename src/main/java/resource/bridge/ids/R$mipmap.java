/*
 * Re-exports mipmap image resource IDs from the imported app R class so callers reach them through
 * one holder. Each field copies the int ID of the identically named source field, so a rename on
 * either side breaks compilation rather than failing at runtime. Two helpers return fixed numbers
 * and take no account of their arguments.
 */
package resource.bridge.ids;

import com.gzwch.xlxxl.vivo.R;

public final class R$mipmap {
    /**
     * The private constructor keeps the class static-only.
     */
    private R$mipmap() {
    }

    /**
     * Returns one fixed double on every call, with no input or state involved.
     */
    public static double iconRatio() {
        return 0.8414183423580266;
    }

    /**
     * All four parameters are ignored, and the result never changes.
     */
    public static float iconScale(boolean retry, boolean safeMode, float minDelay, boolean preferServer) {
        return 0.6386894f;
    }

    /**
     * These values are resource IDs to hand to APIs that take a mipmap resource ID, not image
     * data.
     */
    public static final int ic_prohibit = R.mipmap.ic_prohibit;
    /**
     * Ten entries numbered 0 to 9 are declared here, and there is no inject_view_10.
     */
    public static final int inject_view_0 = R.mipmap.inject_view_0;
    public static final int inject_view_1 = R.mipmap.inject_view_1;
    public static final int inject_view_2 = R.mipmap.inject_view_2;
    public static final int inject_view_3 = R.mipmap.inject_view_3;
    public static final int inject_view_4 = R.mipmap.inject_view_4;
    public static final int inject_view_5 = R.mipmap.inject_view_5;
    public static final int inject_view_6 = R.mipmap.inject_view_6;
    public static final int inject_view_7 = R.mipmap.inject_view_7;
    public static final int inject_view_8 = R.mipmap.inject_view_8;
    public static final int inject_view_9 = R.mipmap.inject_view_9;
    public static final int ksad_ic_guide_packet = R.mipmap.ksad_ic_guide_packet;
    public static final int nor_middle_close = R.mipmap.nor_middle_close;
    public static final int qfq_back_icon = R.mipmap.qfq_back_icon;
    public static final int qfq_black_circle_icon = R.mipmap.qfq_black_circle_icon;
    public static final int qfq_close_icon = R.mipmap.qfq_close_icon;
    public static final int qfq_luckpan_dialog_dl_tv = R.mipmap.qfq_luckpan_dialog_dl_tv;
    public static final int qfq_page_ad_get_arrow = R.mipmap.qfq_page_ad_get_arrow;
    public static final int qfq_page_ad_get_redpack = R.mipmap.qfq_page_ad_get_redpack;
    public static final int qfq_pop_bcoin = R.mipmap.qfq_pop_bcoin;
    public static final int qfq_pop_light = R.mipmap.qfq_pop_light;
    public static final int qfq_pop_scoin = R.mipmap.qfq_pop_scoin;
    public static final int qfq_popwindow_bg = R.mipmap.qfq_popwindow_bg;
    public static final int qfq_pull_video_dialog_circle = R.mipmap.qfq_pull_video_dialog_circle;
    public static final int qfq_pull_video_dialog_coin = R.mipmap.qfq_pull_video_dialog_coin;
    public static final int qfq_pull_video_dialog_gift = R.mipmap.qfq_pull_video_dialog_gift;
    public static final int qfq_pull_video_dialog_star = R.mipmap.qfq_pull_video_dialog_star;
    public static final int qfq_pull_video_dialog_text_bg = R.mipmap.qfq_pull_video_dialog_text_bg;
    public static final int qfq_reward_countdown_black_close = R.mipmap.qfq_reward_countdown_black_close;
    public static final int qfq_reward_countdown_close = R.mipmap.qfq_reward_countdown_close;
}
