/*
 * Reports an operation's outcome: success, or failure with code and message.
 */
package app.ads.callback;

public interface OperationCallback {
    void onSuccess();
    void onError(int code, String message);
}
