/*
 * Abstraction over the HTTP layer used by callers such as AppUpdateChecker. It reports
 * connectivity, exposes the underlying HttpEngine, takes retry-count and backoff settings, and
 * issues GET or POST requests built from a base URL, an API path and JSON parameters, with results
 * going to a ResponseCallback.
 */
package app.ads;

import org.json.JSONObject;

import sdk.core.network.http.base.HttpEngine;

/**
 * ResponseCallback keeps parsed JSON success replies apart from string error messages.
 */
public interface NetworkClient {
    /**
     * 检查是否可连网络
     */
    boolean isConnected();


    /**
     * 获取 HTTP 客户端
     */
    HttpEngine getHttpClient();

    /**
     * 设置请求重复次数
     */
    void setRetryCount(int retryCount);

    /**
     * 设置请求失败时的退避因子
     *
     * @param backoff 退避因子
     */
    void setBackoff(double backoff);

    /**
     * POST 请求
     *
     * @param baseUrl  请求前缀
     * @param url      api路径
     * @param params   请求参数
     * @param listener 响应callback
     */
    void postRequest(String baseUrl, final String url, final JSONObject params,
                     ResponseCallback listener);

    /**
     * GET 请求
     *
     * @param baseUrl  请求前缀
     * @param url      api路径
     * @param params   请求参数
     * @param listener 响应callback
     */
    void getRequest(String baseUrl, String url, final JSONObject params,
                    ResponseCallback listener);

    /**
     * 请求响应
     */
    public interface ResponseCallback {
        /**
         * 正常响应
         */
        void onResponse(JSONObject response);

        /**
         * 错误响应
         */
        void onErrorResponse(String error);
    }
}
