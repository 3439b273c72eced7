/*
 * A JSON request for HttpClient.execute: GET when there is no body, else POST of the body text.
 * The reply's JSON goes to the success callback, a failure to the error callback.
 */
package app.http.impl;

import org.json.JSONObject;

import app.http.HttpCallbacks;
import app.http.HttpError;

public class HttpRequest {
    public static final int GET = 0;
    public static final int POST = 1;

    private final int method;
    private final String url;
    private final String body;
    private final HttpCallbacks.SuccessCallback<JSONObject> successCallback;
    private final HttpCallbacks.ErrorCallback errorCallback;

    public HttpRequest(String url, String body, HttpCallbacks.SuccessCallback<JSONObject> successCallback,
                       HttpCallbacks.ErrorCallback errorCallback) {
        this(body == null ? GET : POST, url, body, successCallback, errorCallback);
    }

    public HttpRequest(int method, String url, String body, HttpCallbacks.SuccessCallback<JSONObject> successCallback,
                       HttpCallbacks.ErrorCallback errorCallback) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }

    public void deliverResponse(JSONObject response) {
        if (successCallback != null) {
            successCallback.onResponse(response);
        }
    }

    public void deliverError(HttpError error) {
        if (errorCallback != null) {
            errorCallback.onError(error);
        }
    }
}
