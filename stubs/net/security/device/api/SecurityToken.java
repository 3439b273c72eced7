/*
 * Stand-in for the Aliyun device-security SDK's SecurityToken (net.security.device.api): the
 * device token the app sends to its backend for the risk check.
 */
package net.security.device.api;

public class SecurityToken {
    public int code;
    public String token;

    public SecurityToken(int code, String token) {
        this.code = code;
        this.token = token;
    }
}
