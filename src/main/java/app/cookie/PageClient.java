/*
 * Drives WebActivity's page chrome from WebView navigation callbacks. The progress bar shows
 * between page start and finish, and a main-frame error blanks the page and reveals the error
 * view. A history clear requested through the script bridge is carried out on the next history
 * update. shouldOverrideUrlLoading hands non-http(s) links to other apps, and for URLs
 * DomainChecker accepts it records lastUrl before loading, so bridge calls from the new page are
 * checked against it.
 */
package app.cookie;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.crypto.Logger;
import app.crypto.UrlUtils;

import java.util.HashMap;

public class PageClient extends WebViewClient {
    public final WebActivity activity;

    public PageClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);

        // The flag is reset before clearing so one request clears history once; running it here,
        // after the new entry is recorded, keeps that entry and drops the earlier ones.
        if (WebActivity.isHistoryClearPending(activity) && WebActivity.getWebView(activity) != null) {
            WebActivity.setHistoryClearPending(activity, false);
            WebActivity.getWebView(activity).clearHistory();
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        Logger.debug("WebActivity", "onPageFinished" + url);
        WebActivity.getProgressBar(activity).setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        WebActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failed subresources such as images are ignored; only a main-frame failure replaces the
        // content with a blank body and shows the error view, which TouchReloadListener hides
        // again on tap.
        if (!request.isForMainFrame()) {
            return;
        }
        view.loadUrl("javascript:document.body.innerHTML=\" \"");
        WebActivity.getErrorView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url == null) {
            return false;
        }
        Logger.debug("WebActivity", "shouldOverrideUrlLoading：" + url);
        // Schemes other than http and https, such as tel:, open through ACTION_VIEW in the
        // browsable category with component and selector cleared, so only the URI picks the
        // target; returning true stops the WebView loading it even when no app handles it.
        if (!URLUtil.isNetworkUrl(url)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                WebActivity.getActivityForStart(activity).startActivity(intent);
            } catch (Exception e) {
                Logger.debug("WebActivity", e.getMessage());
            }
            return true;
        }

        if (!DomainChecker.isTrustedDomain(url)) {
            Logger.warn("WebActivity", "shouldOverrideUrlLoading, not trust domain, refuse accessing..");
            return false;
        }

        WebActivity.setLastUrl(activity, url);
        String lastUrl = webView.getUrl();
        Logger.debug("WebActivity", "lastUrl=" + lastUrl);
        // With no current page there is nothing to send as Referer; otherwise the current URL as
        // returned by UrlUtils.stripQuery goes into the header, and any failure falls back to a
        // plain load.
        if (TextUtils.isEmpty(lastUrl)) {
            webView.loadUrl(url);
        } else {
            HashMap<String, String> extraHeaders = new HashMap<String, String>();
            try {
                String leftUrl = UrlUtils.stripQuery(webView.getUrl());
                extraHeaders.put("Referer", leftUrl);
                webView.loadUrl(url, extraHeaders);
            } catch (Exception ex) {
                Logger.error("WebActivity", "append referer exception", ex);
                webView.loadUrl(url);
            }
        }

        return true;
    }
}
