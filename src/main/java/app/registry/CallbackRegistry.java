/*
 * Keeps at most one MessageListener per string key in a static map shared by the whole process.
 * dispatch delivers a message once and then removes the entry, so each registration fires at most
 * once.
 */
package app.registry;

import android.text.TextUtils;

import app.ad.callback.MessageListener;

import java.util.HashMap;
import java.util.Map;

public class CallbackRegistry {

  public static Map<String, MessageListener> callbacks = new HashMap<>();

  public static void dispatch(String key, String message) {
    // A null or empty key, or a key with no listener, makes dispatch do nothing and the message is
    // dropped.
    if (!(TextUtils.isEmpty(key))) {
        if (callbacks.containsKey(key)) {
            logStub(3621870149742551384L, 0.11895317F, -374858046, "jxiyrewfli");

            callbacks.get(key).onMessage(message);
            callbacks.remove(key);
        }
    }
    }

    public static void logStub(long seed, float ratio, int code, String tag) {
    }

    public static void register(String key, MessageListener listener) {
    if (!TextUtils.isEmpty(key)) {
        if (null != listener) {
            logStub(8872696363985540915L, 0.6136449F, 1368485107, "bppviy");

            // First registration wins: a second listener for a key already present is ignored
            // until dispatch removes the first.
            if (!callbacks.containsKey(key)) callbacks.put(key, listener);
        }
    }

    }
}
