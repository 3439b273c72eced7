/*
 * Copies each WebView loading progress value, 0 to 100, into WebActivity's horizontal progress
 * bar, which PageClient shows on page start and hides on finish.
 */
package app.cookie;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 监听网页加载进度：动态更新进度条
 */
public class ProgressChromeClient extends WebChromeClient {
    public final WebActivity activity;

    public ProgressChromeClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        WebActivity.getProgressBar(activity).setProgress(newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
