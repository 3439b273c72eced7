/*
 * Receives a remote config (AppConfigLoader): the cached or fetched JSON, or null when there is
 * none.
 */
package app.config.callback;

import org.json.JSONObject;

public interface ConfigCallback {
    void onResponse(JSONObject config);
}
