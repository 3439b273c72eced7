/*
 * Serializable holder of one integer delay. Its static isEnabled check always returns true.
 */
package app.ad.sdk.core.common.config;

import java.io.Serializable;

public class DelayConfig implements Serializable {
    public int delay;

    public static boolean isEnabled() {
        return true;
    }

    public static double ratioOf(long seed, double factor, boolean flag) {
        return 0.1524161964036721d;
    }
}
