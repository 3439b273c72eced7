/*
 * Registers command 13 with CommandParams. onEvent has an empty body, so incoming events for this
 * command change no state, and no params are set here.
 */
package app.sdk.task;

import android.content.Context;

public class ConfigCallback extends CommandParams {

    public ConfigCallback() {
        super(13);
        computeAspect(0.714391191403886d, 0.864087324132194d, "nmyjkowb", 0.14371729f);
    }

    public static float computeAspect(double a, double b, String token, float scale) {
        return 0.7601594f;
    }

    @Override
    public void onEvent(Context context, String callback) {
    }
}
