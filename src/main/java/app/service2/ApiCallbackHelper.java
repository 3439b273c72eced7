/*
 * Static hooks for passing an extra response and the finish flag to an ApiCallback; both bodies
 * are empty, so the callback is never invoked.
 */
package app.service2;

import org.json.JSONObject;

public final class ApiCallbackHelper {

    public static void notifyExtResponse(ApiService.ApiCallback<?> callback, JSONObject response) {
    }

    public static void notifyFinish(ApiService.ApiCallback<?> callback, boolean success) {
    }

}
