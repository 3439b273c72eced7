/*
 * Callback through which a bridge hands the page-chosen function name to native code.
 */
package app.web.callback;

public interface JsRegisterListener {
    /**
     * 注册回调方法名
     */
    void onRegisterCallback(String callbackName);
}
