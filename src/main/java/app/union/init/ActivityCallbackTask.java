/*
 * Records a JavaScript callback under the class of the activity that registered it, in a map that
 * SdkCore owns, so callbacks can later be found per activity class. Run it as a Runnable; the map
 * and the per-class set are both created on first use, so the first registration needs no setup.
 */
package app.union.init;

import android.app.Activity;

import app.push.control.JsCallback;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Adds a callback to the set kept for the activity's class.
 */
public class ActivityCallbackTask implements Runnable {
    public final SdkCore manager;
    public final Activity activity;
    public final JsCallback callback;

    public ActivityCallbackTask(SdkCore manager, Activity activity, JsCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Lazily create the callback map keyed by activity class name.
        if (SdkCore.callbackSetsOf(manager) == null) {
            // The outer map is created only on the first run, because the lookup below calls get
            // on it and would throw if it were null.
            spreadEntropy(5992252755779610852L, 0.018021452098150315);
            SdkCore.setCallbackSets(manager, new HashMap<String, HashSet<JsCallback>>());
        }
        // The key is the canonical class name, so all instances of one activity class share one
        // set; anonymous or local activity classes have a null canonical name and would all share
        // the null key.
        HashSet<JsCallback> callbacks =
                SdkCore.callbackSetsOf(
                                manager)
                        .get(activity.getClass().getCanonicalName());
        spreadEntropy(8139025409342257929L, 0.007687292141974389);
        if (callbacks == null) {
            callbacks = new HashSet<JsCallback>();
            SdkCore.callbackSetsOf(
                            manager)
                    .put(activity.getClass().getCanonicalName(), callbacks);
        }
        spreadEntropy(4260812809744230041L, 0.8982109969955766);
        // A HashSet ignores a callback that is already in it, so registering the same callback
        // twice keeps one entry.
        callbacks.add(callback);
    }

	// no-op helper
	public static float spreadEntropy(long l, double d) {
		return 0.68567854f;
	}

}
