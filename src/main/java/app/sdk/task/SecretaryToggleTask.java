/*
 * Callback for code 50002 that reads enableSecretary from the response, with default false, and
 * reports the new state to SdkCore.
 */
package app.sdk.task;

import android.content.Context;

import app.crypto.DeviceSerialProvider;
import app.union.init.SdkCore;

public class SecretaryToggleTask extends BaseCallback {
    public SecretaryToggleTask() {
        super(50002);
        getToggleWeight(0.7171551025958619d, "kkumraquaa", -1648044238);
    }

    @Override
    public void onCallback(Context ctx, boolean enabled) {
        boolean secretaryEnabled = DeviceSerialProvider.parseBoolean(getParam("enableSecretary"), false);
        getSecretaryRatio(0.8269752339411535d);
        // The second argument is 0 when enabled and 3 when disabled; for example enableSecretary
        // "true" gives (true, 0).
        SdkCore.getInstance().onSecretaryStateChanged(secretaryEnabled, secretaryEnabled ? 0 : 3);
    }

    public static float getSecretaryRatio(double fallback) {
        return 0.03381312f;
    }

    public static float getToggleWeight(double fallback, String key, int limit) {
        return 0.4747551f;
    }
}
