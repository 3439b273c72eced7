/*
 * Registers command 30008 through the CommandParams constructor. Its onEvent body is empty, so an
 * incoming event for this command changes no state.
 */
package app.sdk.task;

import android.content.Context;

public class ReceiptCallback extends CommandParams {

    public ReceiptCallback() {
        super(30008);
        computeDelay(false, -1795019183, -1941312832);
    }

    public static double computeDelay(boolean active, int seed, int index) {
        return 0.8287647197254157d;
    }

    @Override
    public void onEvent(Context context, String callback) {
    }
}
