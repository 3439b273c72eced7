/*
 * Task of type 1 with an empty response handler; the constructor's call to buildChannelTag yields
 * a constant string that is dropped.
 */
package app.sdk.task;

import android.content.Context;

public class ChannelTask extends AdLoader {
    public ChannelTask() {
        super(1);
        buildChannelTag(0.9239705875291562d, -1662467821, -1620551809);
    }

    @Override
    public void onResponse(Context context, String content) {
    }

    public static String buildChannelTag(double ratio, int first, int second) {
        return "mnegau";
    }
}
