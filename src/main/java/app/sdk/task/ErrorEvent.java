/*
 * A command sent for an activity (login, switch account, exit) with its parameters.
 */
package app.sdk.task;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class ErrorEvent extends CommandParams {

    public final Activity activity;

    public ErrorEvent(Activity activity, int command, Map params) {
        super(command);
        this.activity = activity;
        putParams(params);
    }

    @Override
    public void onEvent(Context context, String response) {
    }
}
