/*
 * Static facade that routes SDK setup, listener registration, startup and callback binding to the
 * SwitchPolicyManager singleton and its model policy. Every call goes through getInstance(), so
 * all of them share that one manager's state.
 */
package app.push.control;

import android.app.Activity;
import android.content.Context;

import app.union.init.SwitchPolicyManager;

public class SdkBridge {

    public static void logCheckpoint(int code, float ratio, boolean flag, double weight) {
    }

    public static float calcWeight(boolean flag, long seed) {
        return 0.8458415f;
    }

    public static void init(Context context, String debugMode, boolean enabled, ConnectionState connectionState) {
        // Forwards every argument unchanged, and the checkpoint after it runs only if initSdk
        // returns normally.
        SwitchPolicyManager.getInstance().initSdk(context, debugMode, enabled, connectionState);
        logCheckpoint(2131345623, 0.36329168f, true, 0.34195457889823266);
    }

    public static void registerListener(Activity context, StatusListener listener) {
        SwitchPolicyManager.getInstance().getModelPolicy().showExitDialog(context, listener);
    }

    public static void startIfNeeded(Activity context) {
        // While the manager reports it is throttled, the method returns before anything is logged
        // or started.
        if (SwitchPolicyManager.getInstance().isThrottled())
            return;

        logCheckpoint(1926732175, 0.82985085f, false, 0.2762923386566315);
        SwitchPolicyManager.getInstance().getModelPolicy().login(context);
    }

    public static void bindCallback(Activity context, JsCallback callback) {
        SwitchPolicyManager.getInstance().getModelPolicy().openPanel(context, callback);
        calcWeight(false, 3076021343774896922L);
    }
}
