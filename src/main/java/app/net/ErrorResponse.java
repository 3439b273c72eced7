/*
 * Why a request failed: code 0 when no reply arrived, the HTTP status for an error status, and -1
 * for a reply that could not be parsed; message tells the detail.
 */
package app.net;

public class ErrorResponse {
    private final int code;
    private final String message;

    public ErrorResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ErrorResponse{code=" + code + ", message=" + message + "}";
    }
}
