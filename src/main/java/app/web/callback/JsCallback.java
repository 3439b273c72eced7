/*
 * Declares the page events native code can receive: page ready, page closed, bind, share and ad
 * requests.
 */
package app.web.callback;

import app.model.AdInfo;

public interface JsCallback {
    void onPageReady();

    void onPageClosed();

    void onBindRequest(String action);

    void onShareRequest(String action);

    void onAdRequest(AdInfo adInfo);
}
