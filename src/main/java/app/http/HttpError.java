/*
 * Why a request failed. networkResponse holds the server's status and body when a reply came
 * back with an error status; it is null when no reply arrived or the reply could not be read.
 */
package app.http;

public class HttpError extends Exception {

    public static class NetworkResponse {
        public final int statusCode;
        public final String data;

        public NetworkResponse(int statusCode, String data) {
            this.statusCode = statusCode;
            this.data = data;
        }
    }

    public final NetworkResponse networkResponse;

    public HttpError(String message, NetworkResponse networkResponse) {
        super(message);
        this.networkResponse = networkResponse;
    }
}
