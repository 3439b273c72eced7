/*
 * Command handler built with the value 0x0f whose onEvent does nothing, so any command routed to
 * it is accepted and ignored.
 */
package app.push.control;

import android.content.Context;

import app.sdk.task.CommandParams;

public class CallbackHandler extends CommandParams {

    public CallbackHandler() {
        super(0x0f);
        setWindow(2829956898551880712L);
    }

    public static void setWindow(long value) {
    }

    @Override
    public void onEvent(Context context, String params) {
    }
}
