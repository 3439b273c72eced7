/*
 * Lets page JavaScript push a battery state string to native code and read phone information as
 * JSON. registerBatteryCallback ignores empty or repeated states and hands each new one to the
 * JsRegisterListener. Context and liveness checks prefer the fragment when one is still referenced
 * and fall back to the activity otherwise.
 */
package app.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import app.web.bridge2.AdWebFragment;
import app.web.callback.JsRegisterListener;
import app.web2.JsBridge;

import ads.core.AdManager;

import com.calvetec.app.ui.web.page.AdWebActivity;

import vch.qqf.common.utils.QfqStringUtil;

public class BatteryJsBridge extends JsBridge {

    /**
     * Last state passed to the listener, used to drop repeats; it is set on the activity's UI
     * thread, not on the JavaScript calling thread.
     */
    public String lastBatteryState;
    public final String tag = BatteryJsBridge.class.getSimpleName();
    public JsRegisterListener listener = null;

    public BatteryJsBridge(AdWebActivity activity, JsRegisterListener jsRegisterListener) {
        super(activity);
        listener = jsRegisterListener;
    }

    public BatteryJsBridge(AdWebFragment adWebFragment2, JsRegisterListener jsRegisterListener) {
        super(adWebFragment2.getActivity(), adWebFragment2);
        listener = jsRegisterListener;
    }

    @JavascriptInterface
    public void registerBatteryCallback(String state) {
        Log.d(tag, "registerBatteryCallback:[" + state + "]");
        // For example, "charging" followed by "charging" notifies the listener once, and an empty
        // or null state never reaches it.
        if (!TextUtils.isEmpty(state) && !state.equals(lastBatteryState)) {
            runOnActivity(activity -> onBatteryChanged(state, activity));
        }
    }

    private void onBatteryChanged(String state, Activity activity) {
        lastBatteryState = state;
        if (listener != null) {
            listener.onRegisterCallback(lastBatteryState);
        }
    }

    /**
     * Returns null while the page is going away, so getContext below is only reached while a
     * fragment or activity is still referenced.
     */
    @JavascriptInterface
    public String getPhoneInfo() {
        if (isActivityGone()) {
            return null;
        }
        return QfqStringUtil.toJson(AdManager.getInstance().getPhoneInfo(getContext()));
    }

    /**
     * The fragment path gives the fragment's own context, while the activity path gives the
     * application context instead.
     */
    public Context getContext() {
        if (fragmentRef.get() != null)
            return fragmentRef.get().getContext();
        return activityRef.get().getApplicationContext();
    }

    /**
     * A referenced fragment decides the answer alone: it counts as gone when detached,
     * activity-less, destroyed or finishing, even if activityRef is still alive.
     */
    public boolean isActivityGone() {
        if (fragmentRef.get() != null)
            return fragmentRef.get().isDetached() || fragmentRef.get().getActivity() == null || fragmentRef.get().getActivity().isDestroyed() || fragmentRef.get().getActivity().isFinishing();
        return activityRef.get() == null || activityRef.get().isFinishing() || activityRef.get().isDestroyed();
    }

    // Constant-returning helper.
    public static boolean paddingFlag(boolean flag) {
        return true;
    }
}
