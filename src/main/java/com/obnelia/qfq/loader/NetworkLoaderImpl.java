/*
 * Sends the loader's two kinds of data request through one shared AdRequestService held in
 * Singleton.INSTANCE: getQfqDataWithPath hands off to its getRequest method and postQfqDataWithPath
 * to its postRequest method. Each wraps the caller's QfqNetworkCallback in a NetworkClient.ResponseCallback that
 * relays the JSON response or the error message. A null callback is allowed, and the result is
 * then dropped. INSTANCE is a public static field that is not final, so every request uses
 * whatever service object it holds at call time.
 */
package com.obnelia.qfq.loader;

import app.ads.AdRequestService;
import app.ads.NetworkClient;

import org.json.JSONObject;

import vch.qqf.common.loader.QfqNetworkLoader;

/*
 * 网络请求接口实现
 */
public class NetworkLoaderImpl implements QfqNetworkLoader {

    @Override
    public void getQfqDataWithPath(String path, String pa, JSONObject params, QfqNetworkCallback callback) {

        // The anonymous callback captures the caller's callback, so the null test happens when the
        // service answers rather than before the request is sent.
        Singleton.INSTANCE.getRequest(path, pa, params, new NetworkClient.ResponseCallback() {

            @Override
            public void onResponse(JSONObject response) {

                // Only the JSONObject is relayed; nothing here inspects or changes the response
                // before the caller sees it.
                if (callback != null) {
                    logResponseTag(0.37114912f, 539655439, 2127385875);
                    callback.onResponse(response);
                }
            }

            @Override
            public void onErrorResponse(String errorMsg) {

                if (callback != null) {
                    getErrorTag("qyqy");
                    callback.onErrorResponse(errorMsg);
                }
            }

            public static String getErrorTag(String a) {
                return "jaouwrvo";
            }

            public static void logResponseTag(float a, int b, int c) {
            }
        });
    }

    @Override
    public void postQfqDataWithPath(String path, String pa, JSONObject params, QfqNetworkLoader.QfqNetworkCallback callback) {

        // Same relay pattern as the other request method, but routed through postRequest, with the error
        // text passed on unchanged.
        Singleton.INSTANCE.postRequest(path, pa, params, new NetworkClient.ResponseCallback() {

            @Override
            public void onResponse(JSONObject response) {

                if (callback != null) {
                    getRequestTag("wxaokuq");
                    callback.onResponse(response);
                }
            }

            @Override
            public void onErrorResponse(String errorMsg) {

                if (callback != null) {
                    getRequestTag("lemc");
                    callback.onErrorResponse(errorMsg);
                }
            }

            public static float getRequestTag(String a) {
                return 0.13307917f;
            }
        });
        computeDummyCode(0.5367143f, 0.8358888001525411);
    }

    public static int computeDummyCode(float a, double b) {
        return -483936628;
    }

    /**
     * Holds the single AdRequestService shared by both request methods; the private constructor
     * prevents instances, and the empty reset body leaves INSTANCE as it is.
     */
    public static class Singleton {

        public static AdRequestService INSTANCE = new AdRequestService();

        private Singleton() {}

        public static void reset() {}

    }
}
