/*
 * Implements IQfqNetworkService by passing GET and POST calls straight to the NetworkClient
 * singleton. Each IQfqNetworkCallback is adapted into an HttpRequest.ResponseHandler that keeps
 * the model as a raw JSONObject. Unlike HttpRequest.send, these calls skip URL validation and
 * never set the handler's request info. It is also the app's ApiService (ApiRequest's transport),
 * where an ApiCallback is adapted the same way with the model parsed to its response class.
 */
package app.net.service;

import ad.cache.HttpRequest;

import app.ads.AdServices;
import app.ads.NetworkClient.ResponseCallback;
import app.service2.ApiService;
import app.service2.ApiServiceHelper;

import valdevel.meollt1.tgmlgkyhgq8.wetjfw1.UserInfo;

import org.json.JSONObject;

import vch.qqf.common.service.IQfqNetworkService;

public class NetworkService implements IQfqNetworkService, ApiService {

    public NetworkService() {
    }

    /**
     * Returns null for a null callback, so the client gets no handler. Otherwise every handler
     * hook forwards to the matching callback method.
     */
    public final ResponseCallback createCallback(final IQfqNetworkCallback callback) {
        if (callback == null) {
            return null;
        }
        return new HttpRequest.ResponseHandler<JSONObject>(JSONObject.class) {
            // Raw "ext" object, captured in onResponse before the base class parses it into
            // UserInfo.
            public JSONObject ext;

            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onError(message);
                }
            }

            @Override
            public void onExtParsed(UserInfo ext) {
                // handleExt calls this from inside super.onResponse, after the override below has
                // stored the raw object. The callback therefore receives the JSON form rather than
                // the parsed UserInfo.
                if (this.ext != null && callback != null) {
                    callback.onExtResponse(this.ext);
                }
            }

            @Override
            public void onFinished(boolean success) {
                if (callback != null) {
                    callback.onFinish(success);
                }
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (callback != null) {
                    callback.onSuccess(jsonObject);
                }
            }

            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject != null) {
                    if (jsonObject.has("ext")) {
                        this.ext = jsonObject.optJSONObject("ext");
                    }
                }
                // The capture above must happen before this call, because the ext hook fires
                // during it.
                super.onResponse(jsonObject);
            }
        };
    }


    public final <T> ResponseCallback createApiCallback(final ApiCallback<T> callback) {
        if (callback == null) {
            return null;
        }
        return new HttpRequest.ResponseHandler<T>(callback.getResponseClass()) {
            public JSONObject ext;

            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onExtParsed(UserInfo ext) {
                if (this.ext != null) {
                    callback.onExtResponse(this.ext);
                }
            }

            @Override
            public void onFinished(boolean success) {
                callback.onFinish(success);
            }

            @Override
            public void onSuccess(T model) {
                callback.onSuccess(model);
            }

            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject != null) {
                    this.ext = jsonObject.optJSONObject("ext");
                }
                super.onResponse(jsonObject);
            }
        };
    }

    @Override
    public <T> void postRequest(String hostUrl, String pathUrl, JSONObject params, ApiCallback<T> callback) {
        AdServices.getAdApi().postRequest(hostUrl, pathUrl, params, createApiCallback(callback));
    }

    @Override
    public <T> void getRequest(String hostUrl, String pathUrl, JSONObject params, ApiCallback<T> callback) {
        AdServices.getAdApi().getRequest(hostUrl, pathUrl, params, createApiCallback(callback));
    }

    @Override
    public String getName() {
        return ApiServiceHelper.getServiceKey(this);
    }

    @Override
    public void get(String host, String uri, JSONObject requestVo, IQfqNetworkCallback callback) {
        AdServices.getAdApi().getRequest(host, uri, requestVo, createCallback(callback));
    }

    @Override
    public void post(String host, String uri, JSONObject requestVo, IQfqNetworkCallback callback) {
        AdServices.getAdApi().postRequest(host, uri, requestVo, createCallback(callback));
    }

    @Override
    public String getVersion() {
        return "1.0.0";
    }


}
