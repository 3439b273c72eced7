/*
 * Platform WebView that configures itself in its constructors (JavaScript, DOM storage, file
 * access, wide viewport, no zoom) and hands downloads to DownloadHelper. It loads URLs arriving
 * through MessageListener on the UI thread. When a SwipeRefreshLayout is attached, pull-to-refresh
 * is enabled only at the top of the page and only if allowed. Load failures for the current page
 * show a network or load error in errorView.
 */
package com.mobile.sdk.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.overlay.MessageListener;
import app.device.DownloadHelper;
import app.device.NetworkUtil;

import com.mobile.sdk.R;

public class SystemWebView extends WebView implements MessageListener {

    public SwipeRefreshLayout refreshLayout;

    // vivo 的 Android 5.0、5.1 机型使用新的 Configuration 创建 Context
    public static Context createCompatContext(Context context) {
        // This is static because it runs inside the super(...) argument, before the instance
        // exists. Only API 21 and 22 on vivo get an empty Configuration context; every other
        // device keeps the given context.
        if (isVivoDevice() && (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1)) {
            Configuration configuration = new Configuration();
            context = context.createConfigurationContext(configuration);
        }
        return context;
    }

    public static boolean isVivoDevice() {
        String manufacturer = Build.MANUFACTURER;
        // A null or empty manufacturer yields false; otherwise it is a case-insensitive exact
        // match.
        return manufacturer != null && manufacturer.length() > 0 && manufacturer.toLowerCase().equals("vivo");
    }

    public SystemWebView(Context context, AttributeSet attrs) {
        super(createCompatContext(context), attrs);

        Activity activity = (Activity) getContext();

        configureSettings();
    }
    @Override
    public void onMessage(final String message) {
        // post runs loadUrl on the view's UI thread, so onMessage can be called from any thread;
        // the message is used directly as the URL.
        this.post(new Runnable() {
            @Override
            public void run() {
                loadUrl(message);
            }
        });
    }
    public final void setupDownloadListener (){
        this.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart (String url, String userAgent, String contentDisposition, String mimeType, long contentLength){
                DownloadHelper.downloadFile(getContext(), url);
            }
        });
    }

    public NetworkErrorView errorView;

    public void showLoadError(Context context, int errorCode, String currentUrl) {
        // Errors for a URL other than the original URL of the current page are ignored.
        // TextUtils.equals also treats two nulls as equal.
        if (TextUtils.equals(currentUrl, this.getOriginalUrl())) {
            // 当错误提示与当前 url 匹配时，显示错误提示。
            boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(context);
            // errorView must be assigned before a matching error arrives. This method only ever
            // makes errorView visible and never hides it.
            if (!isNetworkAvailable) {
                errorView.setVisibility(VISIBLE);
                errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_error));
                errorView.errorTitle.setText("您的手机网络不太顺畅哦~");

            } else {
                // With the network up, only these four codes change the view; any other code
                // leaves it as it was.
                if (errorCode == -4 || errorCode == -8 || errorCode == -6 || errorCode == -7) {
                    errorView.setVisibility(VISIBLE);
                    errorView.errorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.qfq_web_404));
                    errorView.errorTitle.setText("数据加载失败了~");
                }
            }

        }
    }


    public final void configureSettings() {
        WebSettings webSettings = getSettings();

        webSettings.setJavaScriptEnabled(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        // 支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // The condition is strictly greater than LOLLIPOP, so mixed content is set on API 22 and
        // above only.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // 不允许 HTTPS 页面加载 HTTP 内容
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setBlockNetworkImage(false);


        // The download listener is installed here, so every constructor that calls
        // configureSettings routes downloads to DownloadHelper.
        setupDownloadListener();


    }

    public boolean refreshEnabled;

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout , boolean enabled) {
        refreshLayout = swipeRefreshLayout;
        refreshEnabled = enabled;
        // The initial state follows only the flag; whether the page is at the top is first checked
        // on the next scroll change.
        if (!enabled){
            swipeRefreshLayout.setEnabled(false);
        }else{
            swipeRefreshLayout.setEnabled(true);
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // 注意，这里的t为WebView滚动条到顶端的距离
        super.onScrollChanged(l, t, oldl, oldt);

        // 只有滚动到顶部且允许刷新时，下拉刷新才可用
        if (refreshLayout == null) return;
        // Re-evaluated on every scroll, so the refresh gesture is disabled as soon as the page
        // leaves the top and re-enabled on returning to it.
        if(getScrollY() == 0 && refreshEnabled){
            refreshLayout.setEnabled(true);
        }
        else{
            refreshLayout.setEnabled(false);
        }

    }

    public SystemWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(createCompatContext(context), attrs, defStyleAttr);

        android.app.Activity activity = (Activity) getContext();

        configureSettings();
    }


}
