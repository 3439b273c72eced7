/*
 * The result of an app.net.HttpClient request: the parsed reply, or why it failed.
 */
package app.net;

public interface NetCallback {

    void onSuccess(BaseResponse response);

    void onError(ErrorResponse error);
}
