/*
 * The "QFQ2019" bridge of the web screens (WebBrowserActivity, WebViewActivity, QfqWebViewFragment).
 * It keeps the page's pending share request (pageId, requestId and the page's callback name), which
 * WebViewRefs' share receiver answers, and reports each share result. When the app is asked to go to
 * the background, the page calls onQFQInBackground and the host's task moves to the back.
 */
package app.webview.bridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import java.lang.ref.WeakReference;

import app.ad.sdk.core.common.listener.AdActionListener;
import app.sdk.ad.data.bean.ReportBuilder;

public class QfqJsBridge {
    public WeakReference<AdActionListener> hostRef;
    public String pageId;
    public String requestId;
    public String callbackName;

    public QfqJsBridge(AdActionListener host) {
        hostRef = new WeakReference<>(host);
    }

    public void onShareResult(String pageId, String action, String requestId, int result) {
        ReportBuilder.create().className("QFQ2019").methodName(action).paramValue(pageId)
                .requestId(requestId).returnValue(result > 0 ? "1" : "0").report();
    }

    @JavascriptInterface
    public void onQFQInBackground() {
        AdActionListener host = hostRef.get();
        Activity activity = host == null ? null : host.getActivity3();
        if (activity != null) {
            activity.moveTaskToBack(true);
        }
    }
}
