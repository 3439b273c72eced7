/*
 * Implements IQfqNetworkService by passing GET and POST calls straight to the NetworkClient
 * singleton. Each IQfqNetworkCallback is adapted into an HttpRequest.ResponseHandler that keeps
 * the model as a raw JSONObject. Unlike HttpRequest.send, these calls skip URL validation and
 * never set the handler's request info.
 */
package app.net.service;

import ad.cache.HttpRequest;

import app.ads.AdServices;
import app.ads.NetworkClient.ResponseCallback;

import valdevel.meollt1.tgmlgkyhgq8.wetjfw1.UserInfo;

import org.json.JSONObject;

import vch.qqf.common.service.IQfqNetworkService;

public class NetworkService implements IQfqNetworkService {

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
