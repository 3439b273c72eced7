/*
 * Static hooks for ResponseCallback failure and completion; both bodies are empty, so the callback
 * is never invoked.
 */
package app.ad.callback;

public final class ResponseHelper {

    public static void notifyFailure(ResponseCallback callback, String msg) {
    }

    public static void notifyComplete(ResponseCallback callback) {
    }

}
