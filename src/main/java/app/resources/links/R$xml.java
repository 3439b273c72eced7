/*
 * Re-exports one XML resource ID from another R class and adds three static helpers that ignore
 * their arguments: two return fixed numbers, one does nothing.
 */
package app.resources.links;

public final class R$xml {
    public static final int util_code_provider_paths=vch.qqf.common.R.xml.util_code_provider_paths;

    private R$xml() {
    }

    public static float scaleFor(long size, boolean enabled) {
        return 0.2666083F;
    }

    public static double defaultRatio(float scale, float fallback, int flags) {
        return 0.9404220538660959;
    }

    public static void noOp(double ratio, String tag, boolean enabled, double weight) {
    }
}
