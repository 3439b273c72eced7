/*
 * Shows a web page in a WebView whose look and back behaviour come from an optional JSON page
 * config and a required start URL, both taken from the intent or from saved state. onCreate runs a
 * fixed setup sequence: it reads the extras, picks a layout, binds views and installs the WebView
 * clients, applies the toolbar config, registers the broadcast receivers and dispatcher listeners,
 * and then loads the URL. The page calls native code through two injected JavaScript interfaces.
 * Native code calls back into the page by loading javascript: URLs such as onBack(), onShow() and
 * QFQ.onDialogButtonClick. The shared closed flag makes exit cleanup run once, and ad listener
 * callbacks either push results into the page or re-style the toolbar.
 */
package app.reward.sdk.core.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import g.a.a.c_2;

import java.util.HashMap;
import java.util.Map;

import app.webview.bridge.QfqJsBridge;
import app.ad.sdk.core.common.listener.AdActionListener;
import app.ad.loader.CallbackDispatcher;
import app.ad.loader.VideoAdJsBridge;
import app.ads.callback.ActivityHost;
import app.device.JsonUtil;
import app.device.DeviceUtils;
import app.device.UsageAccessHelper;
import app.webview.bridge.WebJsBridge;
import app.ad.loader.MainScheduler;
import app.webview.callback.WebViewRefs;
import app.device.ToastUtil;
import app.device.RequestSigner;
import app.ads.AdFacade;
import app.adsdk.init.AdSdkInitializer;

import org.json.JSONObject;

import app.client.sdk.R;
import com.telrevo.adkit.sdk.ui.base.OrientationFixActivity;
import com.telrevo.adkit.sdk.ui.dialog.PullVideoDialog2Activity;
import com.telrevo.adkit.sdk.ui.dialog.PullVideoDialog1Activity;
import app.sdk.core.ads.net.popup.AdPopupInfo;
import app.sdk.core.ads.net.popup.PkgCallbackInfo;
import app.sdk.core.ads.net.popup.AdExtraInfo;
import app.sdk.ad.data.bean.WebPage;
import app.sdk.ad.data.bean.PageUiConfig;
import com.mobile.sdk.ui.widget.TencentWebView;
import com.mobile.sdk.ui.widget.NetworkErrorView;

/**
 * Acts as both the ad listener and the activity host, so ad code can reach this Activity and
 * report back through it; callbacks that touch the page or views are wrapped in runOnUiThread.
 */
public class WebViewActivity extends OrientationFixActivity implements AdActionListener, ActivityHost {

    /**
     * Without a page config a click does nothing. With one, history is tried first, and only when
     * there is none does the intercept flag hand control to the page's onBack(); onKeyDown checks
     * the intercept flag before history instead.
     */
    private View.OnClickListener backButtonListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageConfig != null) {
                    if (pageConfig.getButtonInfo() != null) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else if (pageConfig.getButtonInfo().isHasInterceptBackBtn()) {
                            webView.loadUrl("javascript:onBack()");
                        } else {
                            exitPage();
                            applyFadeTransition();
                        }
                    } else {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            exitPage();
                            applyFadeTransition();
                        }
                    }
                }
            }
        };
    }

    /**
     * Exits at once whatever the WebView history holds, with the same fade as the back path.
     */
    private View.OnClickListener closeButtonListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPage();
                applyFadeTransition();
            }
        };
    }

    /**
     * Plays the rotate animation on the tapped icon once per click and reloads the current page,
     * not the start URL.
     */
    private View.OnClickListener refreshListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation rotation = AnimationUtils.loadAnimation(context, R.anim.qfq_360_anim_rotate);
                v.startAnimation(rotation);
                webView.reload();
            }
        };
    }

    /**
     * Attached to the error view's reload button, so after a failed load the user retries the same
     * URL.
     */
    private View.OnClickListener reloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        };
    }

    private TencentWebView webView;
    private SwipeRefreshLayout refreshLayout;
    private RelativeLayout toolbarLayout;
    private TextView titleTv;
    private ImageView backIv;
    private ImageView closeIv;
    private ImageView refreshIv;
    /**
     * Set to true only by the first onAdClosed; once it is set, every onResume calls the page's
     * onShow() again.
     */
    private boolean shown = false;
    private ImageView loadingView;
    /**
     * A blank value makes onCreate finish before any view is created; the value is also hashed to
     * build notifyKey.
     */
    private String fromUrl;
    private PageUiConfig pageConfig;
    /**
     * MD5 of fromUrl, used as the dispatcher key; it stays null when fromUrl is blank, because
     * initNotifications then registers nothing.
     */
    private String notifyKey;
    /**
     * The last Referer header seen in shouldInterceptRequest; it is replayed on http(s)
     * navigations in shouldOverrideUrlLoading.
     */
    private String referer;
    private c_2 loadingDrawable;
    private WebViewRefs.DownloadProgressReceiver downloadReceiver;
    private WebViewRefs.ShareResultReceiver shareReceiver;
    private QfqJsBridge jsBridge;
    private WebJsBridge adManager;
    /**
     * Pending result from the older single-Uri chooser API; cleared after a value is delivered so
     * a later result can't reach it.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Pending result from onShowFileChooser; handled by handleImagePickResult and cleared the same
     * way.
     */
    private ValueCallback<Uri[]> uploadCallbacks;
    private Context context;
    private MainScheduler handler;
    /**
     * Guards exitPage's cleanup so that back, close and onDestroy together run it only once.
     */
    private boolean closed = false;

    /**
     * Shared by openImagePicker and onActivityResult to recognise the picker's result.
     */
    private static final int FILE_CHOOSER_REQ = 10000;

    /**
     * The order matters: pageConfig must be read before setupContentView picks a layout, views
     * must be bound before applyToolbarConfig writes to them, and webView must exist before
     * registerReceivers wraps it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        jsBridge = new QfqJsBridge(this);
        adManager = new WebJsBridge(this);
        handler = new MainScheduler();
        readIntentExtras(savedInstanceState);
        if (DeviceUtils.isBlank(fromUrl)) {
            finish();
            return;
        }
        setupTransition();
        setupContentView();
        bindViews();
        applyToolbarConfig(pageConfig);
        // On recreation from saved state, a missing SDK token makes the activity finish.
        if (savedInstanceState != null) {
            if (AdSdkInitializer.getInstance().getToken2() == null) {
                finish();
            }
        }
        registerReceivers();
        initNotifications();
        loadStartUrl();
    }

    /**
     * Saved state wins over the intent, so a recreated activity keeps the config and URL written
     * by onSaveInstanceState under the same keys.
     */
    protected void readIntentExtras(@Nullable Bundle savedInstanceState) {
        String jsonConfig = null;
        if (savedInstanceState != null) {
            jsonConfig = savedInstanceState.getString("ext_webView_pageconfig");
            fromUrl = savedInstanceState.getString("ext_webView_from_url");
        } else {
            jsonConfig = getIntent().getStringExtra("ext_webView_pageconfig");
            fromUrl = getIntent().getStringExtra("ext_webView_from_url");
        }
        // The config is optional; leaving pageConfig null makes the back button inert and makes
        // applyToolbarConfig and onKeyDown fall back to defaults.
        if (!DeviceUtils.isBlank(jsonConfig)) {
            pageConfig = new Gson().fromJson(jsonConfig, PageUiConfig.class);
        }
    }

    protected void setupTransition() {
        overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
    }

    /**
     * The toolbar-styled layout is used only when the config has a toolbar section; otherwise the
     * plain layout is used.
     */
    protected void setupContentView() {
        if (pageConfig != null && pageConfig.getToolbar() != null) {
            setContentView(R.layout.qfq_activity_broswer2_x5);
        } else {
            setContentView(R.layout.qfq_activity_broswer_x5);
        }
    }

    protected void bindViews() {
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_rl);
        webView = (TencentWebView) findViewById(R.id.tbsWebview);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        // Pull-to-refresh starts disabled; only the no-toolbar branch of applyToolbarConfig can
        // switch it on.
        webView.setSwipeRefreshLayout(refreshLayout, false);
        backIv = (ImageView) findViewById(R.id.back_iv);
        closeIv = (ImageView) findViewById(R.id.close_iv);
        titleTv = (TextView) findViewById(R.id.title_tv);
        refreshIv = (ImageView) findViewById(R.id.refresh_iv);
        loadingView = (ImageView) findViewById(R.id.loadingIv);
        // The error view is attached to the WebView so showLoadError can reveal it; onPageStarted
        // hides it again on the next load.
        webView.errorView = (NetworkErrorView) findViewById(R.id.netErrorView);
        backIv.setOnClickListener(backButtonListener());
        closeIv.setOnClickListener(closeButtonListener());
        refreshIv.setOnClickListener(refreshListener());
        webView.errorView.reloadButton.setOnClickListener(reloadListener());
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                updateLoadingView(View.VISIBLE);
                WebViewActivity.this.webView.errorView.setVisibility(View.GONE);
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                updateLoadingView(View.GONE);
                refreshLayout.setRefreshing(false);
                super.onPageFinished(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                if(s.startsWith("http") || s.startsWith("https")) {
                    HashMap<String, String> extraHeaders = new HashMap<>();
                    if (!TextUtils.isEmpty(referer)) {
                        extraHeaders.put("referer", referer);
                        webView.loadUrl(s, extraHeaders);
                    } else {
                        webView.loadUrl(s, extraHeaders);
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                    if (intent.resolveActivity(getPackageManager()) == null) {
                        ToastUtil.showToast(WebViewActivity.this, "应用未安装");
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent);
                    }

                }
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                WebViewActivity.this.webView.showLoadError(context, i, s1);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    webView.showLoadError(context, error.getErrorCode(), request.getUrl().toString());
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            // Remembers the last Referer so later navigations can send it along
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Map<String, String> headers = request.getRequestHeaders();
                request.getUrl().toString();
                // The key lookup is exact, so only a header stored under "Referer" is captured;
                // the request itself is passed on unchanged.
                if (headers.containsKey("Referer")) {
                    referer = headers.get("Referer");
                }
                return super.shouldInterceptRequest(view, request);
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadCallback = valueCallback;
                openImagePicker();
            }

            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadCallbacks = filePathCallback;
                openImagePicker();
                return true;
            }
        });
        addJsInterfaces();
    }

    /**
     * The page reaches adManager as the global QFQ and jsBridge as QFQ2019; the javascript: calls
     * built elsewhere in this class use the same two names.
     */
    protected void addJsInterfaces() {
        webView.addJavascriptInterface(adManager, "QFQ");
        webView.addJavascriptInterface(jsBridge,"QFQ2019");
    }

    public WebView getWebView() {
        return webView;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleImagePickResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILE_CHOOSER_REQ && uploadCallbacks != null) {
            Uri[] results = null;
            //Check if response is positive
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
            }

            uploadCallbacks.onReceiveValue(results);
            uploadCallbacks = null;
        }
    }

    /**
     * If no activity can take the pick intent, both pending callbacks get null, so the page's file
     * input is not left waiting forever.
     */
    private void openImagePicker() {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, FILE_CHOOSER_REQ);
        } catch (Exception e) {
            if (uploadCallbacks != null) {
                uploadCallbacks.onReceiveValue(null);
                uploadCallbacks = null;
            }
            if (uploadCallback != null) {
                uploadCallback.onReceiveValue(null);
                uploadCallback = null;
            }
        }
    }

    /**
     * Showing the image creates the loading drawable once from the loading resource and starts it.
     * Each show also posts a hide five seconds later, so the image disappears even if
     * onPageFinished never fires. Hiding stops the drawable, and any exception is printed rather
     * than thrown.
     */
    private void updateLoadingView(int visibility) {
        try {
            loadingView.setVisibility(visibility);
            if (loadingView.getVisibility() == View.VISIBLE) {
                if (loadingDrawable == null) {
                    loadingDrawable = new c_2(getResources(), R.drawable.qfq_loading);
                }
                loadingView.setImageDrawable(loadingDrawable);
                loadingDrawable.start();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // runOnUiThread makes sure the view change happens on the UI thread,
                        // whichever thread runs the delayed task.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateLoadingView(View.GONE);
                            }
                        });
                    }
                }, 1000L * 5);
            } else {
                loadingDrawable.stop();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Both receivers come from one WebViewRefs holding this webView and jsBridge. They listen only
     * on the local broadcast manager for these two action strings and are unregistered in
     * onDestroy.
     */
    private void registerReceivers() {
        WebViewRefs refs = new WebViewRefs(webView, jsBridge);
        downloadReceiver = refs.new DownloadProgressReceiver();
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, filter1);
        shareReceiver = refs.new ShareResultReceiver();
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        LocalBroadcastManager.getInstance(this).registerReceiver(shareReceiver, filter2);
    }

    /**
     * Keys come from an MD5 of the start URL, so two pages with the same URL share keys. The first
     * listener puts the result string and URL inside single-quoted JS literals in
     * QFQ.onDialogButtonClick; the second, with a prefixed key, calls QFQ2019.onQFQInBackground().
     */
    private void initNotifications() {
        if (!DeviceUtils.isBlank(fromUrl)) {
            notifyKey = RequestSigner.md5(fromUrl);
            CallbackDispatcher.getInstance().register(notifyKey, new CallbackDispatcher.ResultListener() {
                @Override
                public void onResult(String s) {
                    webView.loadUrl("javascript:QFQ.onDialogButtonClick('" + s + "','" + fromUrl + "')");
                }
            });
            CallbackDispatcher.getInstance().register("NOTIFICATION_QFQ_IN_BACKGROUND" + notifyKey, new CallbackDispatcher.ResultListener() {
                @Override
                public void onResult(String s) {
                    webView.loadUrl("javascript:QFQ2019.onQFQInBackground()");
                }
            });
        }
    }

    private void loadStartUrl() {
        webView.loadUrl(fromUrl);
    }

    /**
     * The first call turns off JavaScript and drops the dispatcher listeners, so no late callback
     * runs page code; finish is requested on every call.
     */
    protected void exitPage() {
        if (!closed) {
            closed = true;
            webView.getSettings().setJavaScriptEnabled(false);
            removeNotificationListeners();
        }
        finish();
    }

    private void removeNotificationListeners() {
        // The finish notice is dispatched before the listeners are removed. When notifyKey is
        // null, Java string concatenation makes the key end in "null".
        CallbackDispatcher.getInstance().dispatchDelayed("notification_popwindow_finish" + notifyKey, null);
        if (notifyKey != null && !DeviceUtils.isBlank(fromUrl)) {
            CallbackDispatcher.getInstance().removeByKey(notifyKey);
            CallbackDispatcher.getInstance().removeByKey("NOTIFICATION_QFQ_IN_BACKGROUND" + notifyKey);
        }
    }

    /**
     * With a toolbar section, the toolbar and status bar get the configured colour or a default,
     * and hidden buttons become INVISIBLE, keeping their space. Without one, the status bar
     * section may make the bar see-through and push the toolbar down, hidden buttons become GONE,
     * and pull-to-refresh can be enabled. A malformed colour makes Color.parseColor throw, which
     * skips every later setting.
     */
    public void applyToolbarConfig(PageUiConfig pageConfig) {
        if (pageConfig == null) {
            return;
        }
        try {
            if (pageConfig.getToolbar() != null) {
                if (DeviceUtils.isBlank(pageConfig.getToolbar().getToolbarBgColor())) {
                    toolbarLayout.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                } else {
                    toolbarLayout.setBackgroundColor(Color.parseColor(pageConfig.getToolbar().getToolbarBgColor()));
                }
                if (!DeviceUtils.isBlank(pageConfig.getToolbar().getTitle())) {
                    titleTv.setText(pageConfig.getToolbar().getTitle());
                    titleTv.setVisibility(View.VISIBLE);
                } else {
                    titleTv.setVisibility(View.GONE);
                }
                if (DeviceUtils.isBlank(pageConfig.getToolbar().getToolbarBgColor())) {
                    DeviceUtils.setStatusBarStyle(this, false, "#ee4235", false);
                } else {
                    DeviceUtils.setStatusBarStyle(this, false, pageConfig.getToolbar().getToolbarBgColor(), false);
                }
                if (pageConfig.getButtonInfo() != null) {
                    if (pageConfig.getButtonInfo().isHasBack()) {
                        backIv.setVisibility(View.VISIBLE);
                    } else {
                        backIv.setVisibility(View.INVISIBLE);
                    }

                    if (pageConfig.getButtonInfo().isHasClose()) {
                        closeIv.setVisibility(View.VISIBLE);
                    } else {
                        closeIv.setVisibility(View.INVISIBLE);
                    }

                    if (pageConfig.getButtonInfo().isHasRefresh()) {
                        refreshIv.setVisibility(View.VISIBLE);
                    } else {
                        refreshIv.setVisibility(View.INVISIBLE);
                    }

                    if (refreshLayout != null) {
                        webView.setSwipeRefreshLayout(refreshLayout, false);
                    }
                }
            } else {
                if (pageConfig.getStatusbar() != null) {
                    // In see-through mode the toolbar top margin is set to the notch inset when
                    // AdFacade reports a notch, or otherwise to AdFacade's bottom inset; the other
                    // mode resets it to zero.
                    if (pageConfig.getStatusbar().isPenetrable()) {
                        DeviceUtils.setStatusBarStyle(this, true, null, pageConfig.getStatusbar().isDark());
                        FrameLayout.LayoutParams currentLps = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
                        if (AdFacade.hasNotch(this)) {
                            currentLps.topMargin = AdFacade.getTopInset(this);
                        } else {
                            currentLps.topMargin = AdFacade.getBottomInset(this);
                        }
                        toolbarLayout.setLayoutParams(currentLps);
                    } else {
                        if (!DeviceUtils.isBlank(pageConfig.getStatusbar().getStatusbarColor())) {
                            DeviceUtils.setStatusBarStyle(this, false, pageConfig.getStatusbar().getStatusbarColor(), false);
                        }
                        FrameLayout.LayoutParams currentLps = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
                        currentLps.topMargin = 0;
                        toolbarLayout.setLayoutParams(currentLps);
                    }
                }
                if (pageConfig.getButtonInfo() != null) {
                    if (pageConfig.getButtonInfo().isHasBack()) {
                        backIv.setVisibility(View.VISIBLE);
                    } else {
                        backIv.setVisibility(View.GONE);
                    }

                    if (pageConfig.getButtonInfo().isHasClose()) {
                        closeIv.setVisibility(View.VISIBLE);
                    } else {
                        closeIv.setVisibility(View.GONE);
                    }

                    if (pageConfig.getButtonInfo().isHasRefresh()) {
                        refreshIv.setVisibility(View.VISIBLE);
                    } else {
                        refreshIv.setVisibility(View.GONE);
                    }

                    if (refreshLayout != null) {
                        // A pull asks the page to refresh itself through QFQ.pullToRefreshWeb
                        // instead of reloading the WebView.
                        if (pageConfig.getButtonInfo().hasPullToRefresh()) {
                            webView.setSwipeRefreshLayout(refreshLayout, true);
                            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                @Override
                                public void onRefresh() {
                                    webView.loadUrl("javascript:QFQ.pullToRefreshWeb()");
                                }
                            });
                        } else {
                            webView.setSwipeRefreshLayout(refreshLayout, false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_REQ) {
            if (uploadCallback == null && uploadCallbacks == null) {
                return;
            }
            Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
            if (uploadCallbacks != null) {
                handleImagePickResult(requestCode, resultCode, data);
            } else if(uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        } else if (requestCode == 17) {
            // Check the pending package callback again once its request returns
            bindPkgCallback(pendingModel);
        }
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("ext_webView_from_url", fromUrl);
        if (pageConfig != null) {
            outState.putString("ext_webView_pageconfig", new Gson().toJson(pageConfig));
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        }
        if (shareReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(shareReceiver);
        }
        if (!closed) {
            removeNotificationListeners();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (pageConfig != null) {
            if (pageConfig.getButtonInfo() != null) {
                if (keyCode == KeyEvent.KEYCODE_BACK && pageConfig.getButtonInfo().isHasInterceptBackBtn()) {
                    webView.loadUrl("javascript:onBack()");
                    return true;
                } else {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                        exitPage();
                        applyFadeTransition();
                        return true;
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            if (shown) {
                webView.loadUrl("javascript:onShow()");
            }
        }
    }

    @Override
    public void reportError(String methodName, int errorCode) {
        final String script = "javascript:" + methodName + "('" + errorCode + "')";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWebView().loadUrl(script);
            }
        });
    }

    @Override
    public void onAdShown() {
        VideoAdJsBridge.notifyVideoError(webView);
    }

    @Override
    public void onAdClosed() {
        if (!shown) {
            shown = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:onShow()");
                }
            });
        }
    }

    @Override
    public void onAdFailed(String errorConfig) {
        if (DeviceUtils.isBlank(errorConfig)) {
            return;
        }
        pageConfig = new Gson().fromJson(errorConfig, PageUiConfig.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                applyToolbarConfig(pageConfig);
            }
        });
    }

    @Override
    public void onAdRewarded() {
        VideoAdJsBridge.notifyRewardClose(webView);
    }

    @Override
    public void onAdEvent(String eventType, String message) {
        VideoAdJsBridge.notifyVideoClose(webView, eventType, message);
    }

    @Override
    public void onAdError(int actionType, String model) {
        if (actionType == 1) {
            if (!DeviceUtils.isBlank(model)) {
                try {
                    final AdExtraInfo slotConfig = new AdExtraInfo();
                    slotConfig.jsonToObject(new JSONObject(model));
                    if (!DeviceUtils.isBlank(model)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_model", slotConfig);
                        intent.setClass(this, PullVideoDialog1Activity.class);
                        startActivity(intent);
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WebJsBridge manager = adManager;
                            manager.showVideoAdWithType(slotConfig.adConfig.adType, slotConfig.adConfig.adCode, null);
                        }
                    }, slotConfig.adConfig.time * 1000);
                } catch (Exception e) {
                }
            }
        } else if (actionType == 2) {
            if (!DeviceUtils.isBlank(model)) {
                try {
                    final AdPopupInfo popupInfo = new AdPopupInfo();
                    popupInfo.jsonToObject(new JSONObject(model));
                    if (!DeviceUtils.isBlank(model)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_2_model", popupInfo);
                        intent.setClass(this, PullVideoDialog2Activity.class);
                        startActivity(intent);
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WebJsBridge manager = adManager;
                            manager.showVideoAdWithType(popupInfo.adConfig.adType, popupInfo.adConfig.adCode, null);
                        }
                    }, popupInfo.adConfig.time * 1000);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public Fragment getFragment() {
        return null;
    }

    @Override
    public Activity getActivity3() {
        return WebViewActivity.this;
    }

    @Override
    public Activity getActivity2() {
        return WebViewActivity.this;
    }

    /**
     * The model is kept so that the result with request code 17 can run the same check again.
     */
    public void bindPkgCallback(PkgCallbackInfo model) {
        this.pendingModel = model;
        UsageAccessHelper.checkUsageAccess(pendingModel, WebViewActivity.this);
    }

    private PkgCallbackInfo pendingModel;

    /**
     * Opens the page with fixed defaults: portrait, back button only, toolbarStatus 1 and a red
     * status bar; a blank title becomes an empty string. The URL goes into both the config and the
     * from_url extra, which onCreate requires to be non-blank, under the keys readIntentExtras
     * reads.
     */
    public static void startActivity(Activity activity, WebPage config) {
        Intent intent = new Intent();
        WebPage.Builder builder = new WebPage.Builder();
        String title = JsonUtil.isBlank(config.getTitle()) ? "" : config.getTitle();
        String url = config.getUrl();
        builder.title(title).url(url)
                .orientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .hasRefresh(false).hasBack(true).hasClose(false).toolbarStatus(1)
                .statusBarColor("#ee4235");
        intent.putExtra("ext_webView_pageconfig", builder.build().toPageConfig());
        intent.putExtra("ext_webView_from_url", url);
        intent.setClass(activity, WebViewActivity.class);
        activity.startActivity(intent);
    }
}
