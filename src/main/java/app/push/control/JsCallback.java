/*
 * Receives the account results of a login: a logged-in account, a logout with its code, or a
 * cancelled login. Registered through SdkBridge.bindCallback and called by WebManager and SdkCore.
 */
package app.push.control;

public interface JsCallback {

    void onAccountLogin(String userName, String authToken, String userId);

    void onAccountLogout(int code);

    void onAccountLoginCancel();
}
