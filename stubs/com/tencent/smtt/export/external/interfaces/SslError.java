/*
 * Stand-in for the X5 web view's SslError (com.tencent.smtt): carries the platform
 * android.net.http.SslError it stands for.
 */
package com.tencent.smtt.export.external.interfaces;

public class SslError {
    private final android.net.http.SslError error;

    public SslError(android.net.http.SslError error) {
        this.error = error;
    }
}
