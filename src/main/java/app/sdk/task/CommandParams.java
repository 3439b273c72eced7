/*
 * A command for the union service: its code and parameters (sent as JSON). execute runs the
 * command's onEvent with the service's response when the service asks the app to run it.
 */
package app.sdk.task;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.crypto.Logger;

public abstract class CommandParams {

    public final int command;
    public Map params = new HashMap();

    public CommandParams(int command) {
        this.command = command;
    }

    public abstract void onEvent(Context context, String response);

    public void putParam(String key, String value) {
        this.params.put(key, value);
    }

    public void putParams(Map map) {
        if (map != null) {
            this.params.putAll(map);
        }
    }

    public void setParams(Map map) {
        this.params.clear();
        putParams(map);
    }

    public int getCommand() {
        return command;
    }

    public String getParams() {
        return new JSONObject(params).toString();
    }

    public void execute(Context context, String response, String action) {
        Logger.d("CommandParams", "exec command " + command + ", action = " + action);
        onEvent(context, response);
    }
}
