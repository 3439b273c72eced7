/*
 * Network service contract used by ApiRequest: POST or GET to host plus path with optional JSON
 * params, results going to a typed callback.
 */
package app.service2;

import org.json.JSONObject;

public interface ApiService extends Service2 {

    interface ApiCallback<T> {
        void onSuccess(T response);
        void onExtResponse(JSONObject response);
        void onError(String msg);
        void onFinish(boolean success);
        /**
         * Exposes T at runtime, since the generic type itself is erased.
         */
        Class<T> getResponseClass();
    }

    <T> void postRequest(String hostUrl, String pathUrl, JSONObject params, ApiCallback<T> callback);

    <T> void getRequest(String hostUrl, String pathUrl, JSONObject params, ApiCallback<T> callback);

}
