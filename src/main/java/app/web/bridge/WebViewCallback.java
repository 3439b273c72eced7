package app.web.bridge;

import app.web.callback.JsCallback;

/**
 * Callbacks a page's bridge uses to reach its host, extending JsCallback with onPageShown.
 */
public interface WebViewCallback extends JsCallback {
    @Override
    void onPageReady();

    void onPageShown();

    @Override
    void onPageClosed();
}
