/*
 * Hosts a full-screen WebView page with a toolbar of back, close and refresh buttons. onCreate
 * takes the target URL and an optional JSON PageUiConfig from the saved state bundle, or else from
 * the intent. It styles the status bar, toolbar and buttons from that config, then loads the URL.
 * The WebViewClient keeps the progress bar and the network error view in step with page loads,
 * remembers the last Referer header seen on a request and attaches it to later http(s)
 * navigations, and hands any other scheme to an external app. The WebChromeClient feeds load
 * progress and the page title into the toolbar.
 */
package app.reward.sdk.core.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import app.device.DeviceUtils;
import app.device.StatusBarUtil;

import app.reward.sdk.R;
import com.telrevo.adkit.sdk.ui.base.OrientationFixActivity;
import app.sdk.ad.data.bean.PageUiConfig;
import com.mobile.sdk.ui.widget.SystemWebView;
import com.mobile.sdk.ui.widget.NetworkErrorView;

public class ExtWebActivity extends OrientationFixActivity {
    public SystemWebView webView;
    public ProgressBar progressBar;
    public ImageView backImage;
    public ImageView closeImage;
    public ImageView refreshImage;
    public TextView titleText;
    public RelativeLayout toolbarLayout;
    public String fromUrl;
    /**
     * Set to the activity itself; used for the rotate animation and by showLoadError.
     */
    public Context context = this;
    /**
     * Null when no config string was supplied; applyPageConfig then leaves the layout defaults in
     * place.
     */
    public PageUiConfig pageConfig;


    /**
     * Attached to the reload view inside the network error view; onPageStarted hides that error
     * view again once the reload begins.
     */
    public final View.OnClickListener createRefreshClickListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //网络断开重试
                webView.reload();
            }
        };
        return onClickListener;
    }

    /**
     * Steps back through the WebView history first, so the activity finishes only when there is no
     * earlier page.
     */
    public final View.OnClickListener createBackClickListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 按页面返回，而非关闭activity
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    ExtWebActivity.this.finish();
                    ExtWebActivity.this.applyFadeTransition();
                }
            }
        };
        return onClickListener;
    }

    public final View.OnClickListener createCloseClickListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExtWebActivity.this.finish();
            }
        };
        return onClickListener;
    }

    /**
     * Toolbar refresh: spins the tapped icon once with qfq_360_anim_rotate while the page reloads.
     */
    public final View.OnClickListener createRotateRefreshListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.qfq_360_anim_rotate);
                v.startAnimation(rotateAnimation);
                webView.reload();
            }
        };
        return onClickListener;
    }

    /**
     * Every view is looked up in qfq_activity_ext_web, so this must run after setContentView.
     * onCreate calls it before loading the URL so the clients are in place for the first page.
     */
    public final void initViews() {
        webView = (SystemWebView) findViewById(R.id.tbsWebview);
        backImage = (ImageView) findViewById(R.id.back_iv);
        closeImage = (ImageView) findViewById(R.id.close_iv);
        titleText = (TextView) findViewById(R.id.title_tv);
        progressBar = (ProgressBar) findViewById(R.id.tbsProgress);
        refreshImage = (ImageView) findViewById(R.id.refresh_iv);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_rl);

        // The error view is handed to the SystemWebView so showLoadError can display it.
        webView.errorView = (NetworkErrorView) findViewById(R.id.netErrorView);
        webView.errorView.reloadButton.setOnClickListener(createRefreshClickListener());
        refreshImage.setOnClickListener(createRotateRefreshListener());
        backImage.setOnClickListener(createBackClickListener());
        closeImage.setOnClickListener(createCloseClickListener());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start shows the progress bar and clears any error view left from an
                // earlier failure.
                progressBar.setVisibility(View.VISIBLE);
                webView.errorView.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }

            // Both the request-based overload (main-frame requests only) and the older code-and-URL
            // overload pass the error code and failing URL to showLoadError.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    webView.showLoadError(context, error.getErrorCode(), request.getUrl().toString());
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Records the Referer header of each intercepted request so
                // shouldOverrideUrlLoading can reuse the last one seen. The request itself goes to
                // the default handler, so the WebView fetches it as usual.
                final Map<String, String> headers = request.getRequestHeaders();
                if (headers.containsKey("Referer")) {
                    ExtWebActivity.this.referer = headers.get("Referer");
                }
                final String url = request.getUrl().toString();
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                webView.showLoadError(context, errorCode, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                String headScheme = "http";
                // "https" also starts with "http", so only non-http schemes take this branch, for
                // example a tel: link.
                if (!url.startsWith(headScheme) && !url.startsWith("https")) {
                    // 若 scheme 不是 http/https 特殊处理
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // The browsable category and the cleared component and selector limit
                    // resolution to activities that accept browsable links. When nothing resolves,
                    // the link is still consumed and nothing opens.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent);
                    }
                    return true;
                }
                // http(s) URLs are loaded explicitly, with the captured referer under the
                // lowercase key "referer" or with no extra headers if none was seen. Returning
                // true keeps the WebView from loading the URL a second time.
                HashMap<String, String> headerMap = new HashMap<>();
                if (!TextUtils.isEmpty(referer)) {
                    headerMap.put("referer", referer);
                    view.loadUrl(url, headerMap);
                } else {
                    view.loadUrl(url, headerMap);
                }
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                // Progress runs from 0 to 100 and drives the bar that onPageStarted shows and
                // onPageFinished hides.
                progressBar.setProgress(progress);
                super.onProgressChanged(webView, progress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // Page titles overwrite the toolbar text, including a title set from PageUiConfig,
                // but the title view's visibility is left unchanged.
                titleText.setText(title);
            }
        });
    }

    /**
     * Written from shouldInterceptRequest and read when building navigation headers; null until a
     * request carrying Referer is intercepted.
     */
    public String referer;

    /**
     * A null config changes nothing. Color.parseColor throws on a malformed string, and the catch
     * only logs it, so every step after the failing one is skipped; a bad status bar color leaves
     * the toolbar and buttons unstyled.
     */
    public void applyPageConfig(PageUiConfig pageUiConfig) {
        try {
            if (pageUiConfig != null) {
                if (pageUiConfig.getStatusbar() != null && !DeviceUtils.isBlank(pageUiConfig.getStatusbar().getStatusbarColor())) {
                    StatusBarUtil.setTranslucentStatusBar(this, Color.parseColor(pageUiConfig.getStatusbar().getStatusbarColor()), 0);
                }
                if (pageUiConfig.getToolbar() != null) {
                    // A toolbar section without a color falls back to qfq_colorSdkBg; with no
                    // toolbar section the layout's own background stays.
                    if (DeviceUtils.isBlank(pageUiConfig.getToolbar().getToolbarBgColor())) {
                        toolbarLayout.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                    } else {
                        toolbarLayout.setBackgroundColor(Color.parseColor(pageUiConfig.getToolbar().getToolbarBgColor()));
                    }
                    // The title view is made visible only for a non-blank configured title.
                    if (!DeviceUtils.isBlank(pageUiConfig.getToolbar().getTitle())) {
                        titleText.setText(pageUiConfig.getToolbar().getTitle());
                        titleText.setVisibility(View.VISIBLE);
                    }
                }

                if (pageUiConfig.getButtonInfo() != null) {
                    // Hidden buttons use INVISIBLE, so they keep their space in the toolbar.
                    if (pageUiConfig.getButtonInfo().isHasBack()) {
                        backImage.setVisibility(View.VISIBLE);
                    } else {
                        backImage.setVisibility(View.INVISIBLE);
                    }

                    if (pageUiConfig.getButtonInfo().isHasClose()) {
                        closeImage.setVisibility(View.VISIBLE);
                    } else {
                        closeImage.setVisibility(View.INVISIBLE);
                    }
                    if (pageUiConfig.getButtonInfo().isHasRefresh()) {
                        refreshImage.setVisibility(View.VISIBLE);
                    } else {
                        refreshImage.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void applyActivityTransition() {
        overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyActivityTransition();
        setContentView(R.layout.qfq_activity_ext_web);
        // Default status bar color; applyPageConfig may replace it when the config names one.
        StatusBarUtil.setTranslucentStatusBar(this, getResources().getColor( R.color.qfq_colorSdkBg ), 0);
        initViews();
        // A restored instance reads the same two keys from the saved bundle instead of the intent.
        if (savedInstanceState != null) {
            String pageConfigStr = savedInstanceState.getString("ext_webView_pageconfig");
            fromUrl = savedInstanceState.getString("ext_webView_from_url");
            if (!DeviceUtils.isBlank(pageConfigStr)) {
                pageConfig = new Gson().fromJson(pageConfigStr, PageUiConfig.class);
            }
            applyPageConfig(pageConfig);
        } else {
            Intent intent = getIntent();
            String pageConfigStr = intent.getStringExtra("ext_webView_pageconfig");
            fromUrl = intent.getStringExtra("ext_webView_from_url");
            if (!DeviceUtils.isBlank(pageConfigStr)) {
                pageConfig = new Gson().fromJson(pageConfigStr, PageUiConfig.class);
            }
            applyPageConfig(pageConfig);
        }
        // fromUrl is loaded whichever source supplied it.
        webView.loadUrl(fromUrl);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("ext_webView_from_url", fromUrl);
        if (pageConfig != null) {
            outState.putString("ext_webView_pageconfig", new Gson().toJson(pageConfig));
        }
    }
}
