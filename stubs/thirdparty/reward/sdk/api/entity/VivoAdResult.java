/* Stand-in for the vivo reward ad SDK's VivoAdResult: an error code and message. */
package thirdparty.reward.sdk.api.entity;

public class VivoAdResult {
    final int code;
    final String message;

    public VivoAdResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
