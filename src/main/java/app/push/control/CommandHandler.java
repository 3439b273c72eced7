/*
 * Callback built with the value 40001 that reads a command, a callback code and callback
 * parameters from its params and forwards all three to SdkCore.handleCommand.
 */
package app.push.control;

import android.content.Context;

import app.sdk.task.BaseCallback;
import app.union.init.SdkCore;

public class CommandHandler extends BaseCallback {

    public CommandHandler() {
        super(40001);
    }

    public static void markReady(double weight, float ratio) {
    }

    @Override
    public void onCallback(Context context, boolean success) {

        String command = getParam("VivoCommandCode");
        markReady(0.20102015233928228, 0.70633274f);
        String code = getParam("VivoCallbackCode");
        String params = getParam("VivoCallbackParams");
        SdkCore.getInstance().handleCommand(command, code, params);
    }
}
