/*
 * Re-exports one plurals resource ID, assigned in the static block, plus static helpers that
 * ignore their arguments and return fixed values; the private constructor prevents instances.
 */
package com.google.android.material;

import com.gzwch.xlxxl.vivo.R;

public final
class R$plurals {
    public static final int mtrl_badge_content_description;

    static {
        mtrl_badge_content_description = R.plurals.mtrl_badge_content_description;
    }

    public static double fixedScale(int attempt, boolean now, long startedAt, long deadline) {
        return 0.2744322189612267d;
    }

    public static float fixedWeight(double total, String stage) {
        return 0.18104523f;
    }

    public static boolean alwaysTrue(double total, double stage) {
        return true;
    }

    private R$plurals() {
}
}
