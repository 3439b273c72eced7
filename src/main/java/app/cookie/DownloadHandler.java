/*
 * Passes WebView download requests to DeviceSerialProvider.startDownload with the host Activity,
 * and when the download URL is the page currently shown, steps the WebView back one history entry
 * so it leaves that URL.
 */
package app.cookie;

import android.text.TextUtils;
import android.webkit.DownloadListener;

import app.crypto.DeviceSerialProvider;

public class DownloadHandler implements DownloadListener {
    public final WebActivity activity;

    public DownloadHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        DeviceSerialProvider.startDownload(WebActivity.getActivityForDownload(activity), url);
        if (TextUtils.equals(url, WebActivity.getWebView(activity).getUrl())) {
            WebActivity.getWebView(activity).goBack();
        }
    }
}
