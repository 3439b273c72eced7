/*
 * Stand-in for the X5 web view's WebResourceResponse (com.tencent.smtt): carries the platform
 * android.webkit.WebResourceResponse it stands for.
 */
package com.tencent.smtt.export.external.interfaces;

public class WebResourceResponse {
    private final android.webkit.WebResourceResponse response;

    public WebResourceResponse(android.webkit.WebResourceResponse response) {
        this.response = response;
    }

    public android.webkit.WebResourceResponse getPlatformResponse() {
        return response;
    }
}
