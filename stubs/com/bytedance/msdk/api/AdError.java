/* Stand-in for the GroMore mediation SDK's AdError: an error code and message. */
package com.bytedance.msdk.api;

public class AdError {
    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + "," + message;
    }
}
