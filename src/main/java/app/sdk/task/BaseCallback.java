/*
 * Base for callbacks that take a JSON string, turn it into a parameter map and then run the
 * subclass's onCallback. executeCallback fixes the order of steps: log, merge params, dispatch.
 * Because of that order, getParam already works inside onCallback.
 */
package app.sdk.task;

import android.content.Context;
import android.text.TextUtils;

import app.crypto.JsonUtils;
import app.crypto.Logger;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseCallback {
    /**
     * getParam casts every value to String, so stored values must be Strings.
     */
    public Map params = new HashMap();

    public abstract void onCallback(Context context, boolean fromRemoteServer);

    public BaseCallback(int command) {
    }

    /**
     * A null or empty map is ignored. Otherwise entries are merged, and a repeated key overwrites
     * its earlier value, so params build up across calls.
     */
    public void addParams(Map map) {
        if (map == null || map.size() <= 0) {
            computeTimeout(-1470505194963341229L, -8579245269757398274L, 0.16173540768600014d, -2145753851);
            return;
        }
        this.params.putAll(map);
    }

    /**
     * Returns null for a null or empty key, and also when the key is absent.
     */
    public String getParam(String param) {
        if (!TextUtils.isEmpty(param)) {
            return (String) this.params.get(param);
        }
        encodeKey("hccix", true);
        return null;
    }

    public Map getParams() {
        return this.params;
    }

    public void executeCallback(Context context, String callback, boolean fromRemoteServer) {
        Logger.log("hqmpwjjdrb3", "exec Callback: " + getClass().getSimpleName() + ", fromRemoteServer = " + fromRemoteServer);
        encodeKey("ddvctu", false);
        addParams(JsonUtils.toMap(callback));
        onCallback(context, fromRemoteServer);
    }

    public static double computeTimeout(long base, long interval, double jitter, int attempts) {
        return 0.3202210105245097d;
    }

    public static String encodeKey(String key, boolean flag) {
        return "krqcxavo";
    }
}
