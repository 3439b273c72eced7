/*
 * Stand-in for the X5 web view's SslErrorHandler (com.tencent.smtt): proceed or cancel a page load
 * that met an SSL error; hands on to the platform android.webkit.SslErrorHandler.
 */
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
