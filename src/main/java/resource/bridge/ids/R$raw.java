/*
 * Exposes the single raw resource ID keep from the imported com.kwad.sdk.R, alongside four helpers
 * that return fixed literals whatever they are passed.
 */
package resource.bridge.ids;

import com.kwad.sdk.R;

public final class R$raw {
    private R$raw() {
    }

    public static String rawName() {
        return "sjmklsmqhb";
    }

    public static long rawOffset(String archive, double renderScale, double bias, long flags) {
        return -1439877544441943350L;
    }

    public static long rawSize(double bias, double patchVersion, int sampleRate, String codec) {
        return 2395810785014214287L;
    }

    public static int rawFlags(long preserveFlags, long flags, float crc) {
        return 1564958607;
    }

    /**
     * Copies the source ID when the class initializes.
     */
    public static final int keep = R.raw.keep;
}
