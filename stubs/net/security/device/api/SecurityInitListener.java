/*
 * Stand-in for the Aliyun device-security SDK's SecurityInitListener (net.security.device.api):
 * told when init ends, with 10000 for success.
 */
package net.security.device.api;

public interface SecurityInitListener {
    void onInitFinish(int code);
}
