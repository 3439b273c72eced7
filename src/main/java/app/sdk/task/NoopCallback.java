/*
 * Registers command 11 with CommandParams, sets no params of its own and does nothing on incoming
 * events.
 */
package app.sdk.task;

import android.content.Context;

public class NoopCallback extends CommandParams {

    public NoopCallback() {
        super(11);
        isAllowed();
    }

    public static boolean isAllowed() {
        return true;
    }

    @Override
    public void onEvent(Context context, String callback) {
    }
}
