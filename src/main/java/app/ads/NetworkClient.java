/*
 * Abstracts the ad SDK's server requests, config lookups and two numeric setters. ResponseCallback
 * delivers parsed JSON on success, or just an error message string on failure.
 * Callers such as AppUpdateChecker use it to check connectivity and to issue GET or POST requests
 * built from a base URL, an API path and JSON parameters.
 */
package app.ads;

import org.json.JSONObject;

import app.sdk.ad.data.bean.AdConfig;

public interface NetworkClient {
    /**
     * 检查是否可连网络
     */
    boolean isConnected();

    /**
     * 获取 HTTP 客户端
     */
    AdConfig getHttpClient();

    /**
     * POST 请求
     *
     * @param url      请求前缀
     * @param event    api路径
     * @param data     请求参数
     * @param callback 响应callback
     */
    void postRequest(String url, String event, JSONObject data, ResponseCallback callback);

    /**
     * GET 请求
     *
     * @param url      请求前缀
     * @param event    api路径
     * @param data     请求参数
     * @param callback 响应callback
     */
    void getRequest(String url, String event, JSONObject data, ResponseCallback callback);

    /**
     * 设置请求重复次数
     */
    void setRetryCount(int coin);

    /**
     * 设置请求失败时的退避因子
     */
    void setBackoff(double bonusCash);

    /**
     * 请求响应
     */
    interface ResponseCallback {
        /**
         * 正常响应
         */
        void onResponse(JSONObject response);

        /**
         * 错误响应
         */
        void onErrorResponse(String message);
    }
}
