/*
 * Remote config contract: refresh without a listener, or request or update with a listener that
 * receives the JSON result. The two nested listener types differ in taking raw text or a parsed
 * JSONObject.
 */
package app.service2;

import org.json.JSONObject;

public interface RequestService extends Service2 {

    void refreshConfig();

    void requestConfig(JsonResponseListener listener);

    void updateConfig(JsonResponseListener listener);

    public static interface IConfigResponb {
        void onResponse(String content);
    }
    public static interface JsonResponseListener {
        void onResponse(JSONObject data);
    }
}
