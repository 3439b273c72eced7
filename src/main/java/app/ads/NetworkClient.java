/*
 * Abstracts the ad SDK's server requests, config lookups and two numeric setters. ResponseCallback
 * delivers parsed JSON on success, or just an error message string on failure.
 */
package app.ads;

import org.json.JSONObject;

import app.sdk.ad.data.bean.AdConfig;

public interface NetworkClient {
    boolean isConnected();

    AdConfig getHttpClient();

    void postRequest(String url, String event, JSONObject data, ResponseCallback callback);

    void getRequest(String url, String event, JSONObject data, ResponseCallback callback);

    void setRetryCount(int coin);

    void setBackoff(double bonusCash);

    interface ResponseCallback {
        void onResponse(JSONObject response);
        void onErrorResponse(String message);
    }
}
