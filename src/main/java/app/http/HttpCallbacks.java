/*
 * The two callbacks of an HTTP request: the parsed reply, or the error that ended it.
 */
package app.http;

public class HttpCallbacks {

    public interface SuccessCallback<T> {
        void onResponse(T response);
    }

    public interface ErrorCallback {
        void onError(HttpError error);
    }
}
