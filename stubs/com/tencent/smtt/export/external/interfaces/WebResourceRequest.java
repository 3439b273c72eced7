/*
 * Stand-in for the X5 web view's WebResourceRequest (com.tencent.smtt): the request of a page
 * load as the platform web view reports it.
 */
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

import java.util.Map;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();

    Map<String, String> getRequestHeaders();
}
