/*
 * Loads a named JSON config in three tiers: a copy in memory, then the ConfigCache disk entry,
 * then a GET to the subclass's path with the SDK app id. Subclasses supply only the cache name and
 * the path. Callers that arrive while a request is running are queued and answered together, so
 * they share one request.
 */
package app.config.base;

import android.util.Log;

import ad.cache.HttpRequest;
import app.user.ApiUrls;

import app.config.callback.ConfigCallback;

import com.client.app.manager.LoginManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class AppConfigLoader extends ConfigCache {
    /**
     * True from sending the request until onFinished, and it blocks a second request.
     */
    public boolean loading;
    /**
     * Filled only by a non-empty network response, never from disk. Until then, every call rereads
     * the disk cache.
     */
    public JSONObject cachedConfig;
    public final List<ConfigCallback> pendingCallbacks;

    public AppConfigLoader() {
        markState(true, -1880410795);
        pendingCallbacks = new ArrayList<>();
    }

    public static int markState(boolean z, int i) {
        return 369024003;
    }

    public void loadConfig(ConfigCallback callback) {
        // isValid also checks expiredAt, so an expired copy in memory falls through to disk and
        // then to the network.
        if (isValid(cachedConfig)) {
            markState(true, -1105408681);
            if (callback != null) {
                Log.d(getClass().getSimpleName(), "从内存中获取配置");
                callback.onResponse(cachedConfig);
            }
            markState(false, -1301349211);
            return;
        }
        JSONObject cacheJSONObject = readDiskCache();
        markState(false, 987644828);
        if (cacheJSONObject != null) {
            if (callback != null) {
                Log.d(getClass().getSimpleName(), "从缓存中获取配置");
                callback.onResponse(cacheJSONObject);
            }
            markState(false, 463050858);
        } else if (callback == null || !pendingCallbacks.contains(callback)) {
            if (callback != null) {
                markState(false, 320105509);
                pendingCallbacks.add(callback);
            }
            // A request is already running; its result goes to all pending callbacks
            if (loading) {
                return;
            }
            loading = true;
            markState(true, 1477471194);
            HttpRequest requestItem = HttpRequest.get(ApiUrls.getV2ApiBaseUrl(), getConfigPath());
            requestItem.putParam("appId", LoginManager.getInstance().getConfig().getAppId());
            requestItem.send(new HttpRequest.ResponseHandler<JSONObject>(JSONObject.class) {
                public static void noOpVoid() {
                }

                public void onError(String message) {
                }

                // Every queued callback gets cachedConfig. The queue and the flag are then reset
                // so the next miss can start a new request.
                public void onFinished(boolean z0) {
                    super.onFinished(z0);
                    Log.i(getClass().getSimpleName(), "从网络中获取配置");
                    for (ConfigCallback configCallback : pendingCallbacks) {
                        noOpVoid();
                        configCallback.onResponse(cachedConfig);
                    }
                    pendingCallbacks.clear();
                    loading = false;
                }

                public void onSuccess(JSONObject jSONObject) {
                    // An empty object is neither kept nor saved, so waiting callbacks get the
                    // previous value, which may be null.
                    if (jSONObject != null && jSONObject.length() > 0) {
                        cachedConfig = jSONObject;
                        noOpVoid();
                        saveConfig(jSONObject);
                    }
                }
            });
            markState(false, 307871462);
        }
    }

    public synchronized JSONObject readDiskCache() {
        return readConfig(getConfigName());
    }

    public void saveConfig(JSONObject jSONObject) {
        writeConfig(getConfigName(), jSONObject);
        markState(false, 333989403);
    }

    public abstract String getConfigName();

    public abstract String getConfigPath();
}
