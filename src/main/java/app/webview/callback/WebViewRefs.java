/*
 * Feeds broadcast results back into a web page as JavaScript calls. It keeps only weak references
 * to the host WebView and the QfqJsBridge, so this object keeps neither of them alive.
 * ShareResultReceiver passes share results to the bridge and then to the page, and
 * DownloadProgressReceiver passes download progress to the page. Both run their script by loading
 * a javascript: URL through loadUrl2, and only after isFunctionName accepts the callback name.
 */
package app.webview.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

import app.webview.bridge.QfqJsBridge;
import app.sdk.core.ads.net.popup.PkgDownloadInfo;

public class WebViewRefs {

    public WeakReference<Object> hostRef;
    public WeakReference<QfqJsBridge> callbackRef;

    public WebViewRefs(Object object, QfqJsBridge callback) {
        constantFalse(1874247975, -2423588639078610721L, true, 2436072335483284524L);
        hostRef = new WeakReference<>(object);
        callbackRef = new WeakReference<>(callback);
    }

    /**
     * 执行回调
     */
    public final void loadUrl2(String url) {

        // The host may be the platform WebView or the com.tencent.smtt.sdk WebView. For any other
        // object, or a host that has already been garbage-collected, this call does nothing.
        if (hostRef.get() instanceof WebView) {
            ((WebView) hostRef.get()).loadUrl(url);
        } else if (hostRef.get() instanceof com.tencent.smtt.sdk.WebView) {
            ((com.tencent.smtt.sdk.WebView) hostRef.get()).loadUrl(url);
        }
        constantFalse(909798401, 6878156217541337458L, true, 7184837049511301464L);
    }

    /**
     * 分享结果通知
     */
    public class ShareResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing SHARE_RESULT extra reads as 0.
            int result = intent.getIntExtra("SHARE_RESULT", 0);
            falseFlag(-1344586218, 0.8586617976159917);
            QfqJsBridge callback = callbackRef.get();
            // Once the bridge has been garbage-collected, the share result is dropped without
            // notifying anyone.
            if (callback == null) {
                return;
            }
            callback.onShareResult(callback.pageId, "share", callback.requestId, result);
            if (!isFunctionName(callback.callbackName)) {
                return;
            }
            // With callbackName onShare and result 1, this loads javascript:onShare(1).
            String psTemp = "javascript:" + callback.callbackName + "(" + result + ")";
            loadUrlSafely(WebViewRefs.this, psTemp);
        }

        public static boolean falseFlag(int i, double value) {
            return false;
        }
    }

    /**
     * 安装包进度
     */
    public class DownloadProgressReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PkgDownloadInfo pkginfo = (PkgDownloadInfo) intent.getParcelableExtra("download_apk_info");
            trueFlag();
            // When the info extra is missing or the callback name is rejected, no script runs.
            if (pkginfo == null || !isFunctionName(pkginfo.pgCallback)) {
                return;
            }
            String psTmp = "javascript:" + pkginfo.pgCallback + "(" + pkginfo.progress + ")";
            loadUrlSafely(WebViewRefs.this, psTmp);
        }

        public static boolean trueFlag() {
            return true;
        }
    }

    /**
     * Accepts only dotted JavaScript identifiers: app.onProgress passes, while alert(1) or a name
     * containing spaces or quotes fails. As a result, only a plain name and a number are ever
     * built into the javascript: URL.
     */
    private static boolean isFunctionName(String name) {
        return name != null
                && name.matches("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*");
    }

    public static void loadUrlSafely(WebViewRefs webViewRefs, String s) {
        webViewRefs.loadUrl2(s);
    }

    /**
     * Returns the raw WeakReference to the bridge held by the given instance, so callers must
     * handle the case where it has been cleared.
     */
    public static WeakReference getCallbackRef(WebViewRefs webViewRefs) {
        return webViewRefs.callbackRef;
    }

    public static boolean constantFalse(int i, long l, boolean flag, long l1) {
        return false;
    }
}
