/*
 * Shows one web page inside a WebView whose toolbar, status bar and buttons are driven by a
 * PageUiConfig that arrives as JSON in the intent or in saved state. onCreate reads the URL and
 * config, picks a layout, binds views and WebView clients, exposes two JavaScript bridges,
 * registers local broadcast receivers and dispatcher listeners keyed by a hash of the URL, then
 * loads the page. Ad SDK callbacks arrive through the listener interface and are turned into
 * JavaScript calls on the page or into dialog activities. The closed flag makes closeWebView tear
 * down only once and tells onDestroy whether dispatcher listeners still need removing. File
 * chooser callbacks wait in fields between openImagePicker and onActivityResult under request code
 * 10000.
 */
package com.adsdk.app.module.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import g.a.a.c_2;

import java.util.HashMap;
import java.util.Map;

import app.webview.bridge.QfqJsBridge;
import app.webview.bridge.WebJsBridge;
import app.ad.loader.CallbackDispatcher;
import app.ad.loader.MainScheduler;
import app.ad.loader.VideoAdJsBridge;
import app.ads.AdFacade;
import app.ad.sdk.core.common.listener.AdActionListener;
import app.ads.callback.ActivityHost;
import app.adsdk.init.AdSdkInitializer;
import app.device.DeviceUtils;
import app.device.RequestSigner;
import com.blankj.utilcode.util.StringUtils;
import app.device.ToastUtil;
import app.device.UsageAccessHelper;
import app.webview.callback.WebViewRefs;

import org.json.JSONObject;

import com.adsdk.app.R;
import com.telrevo.adkit.sdk.ui.base.OrientationFixActivity;
import com.telrevo.adkit.sdk.ui.dialog.PullVideoDialog2Activity;
import com.telrevo.adkit.sdk.ui.dialog.PullVideoDialog1Activity;
import app.sdk.core.ads.net.popup.AdPopupInfo;
import app.sdk.core.ads.net.popup.PkgCallbackInfo;
import app.sdk.core.ads.net.popup.AdExtraInfo;
import app.sdk.ad.data.bean.WebPage;
import app.sdk.ad.data.bean.PageUiConfig;
import com.mobile.sdk.ui.widget.SystemWebView;
import com.mobile.sdk.ui.widget.NetworkErrorView;

/**
 * Implements the ad listener and host interfaces so ad SDK code can reach this activity and push
 * results back into the page it shows.
 */
public class WebBrowserActivity extends OrientationFixActivity implements AdActionListener, ActivityHost {
    // No-op helpers; their results are ignored.
    public static boolean recordMetric(float f) {
        return false;
    }

    public static float recordEvent(int i, long j) {
        return 0.86539507f;
    }

    public static boolean recordFlag(boolean z, boolean z2, long j) {
        return true;
    }

    /**
     * Holds this activity so the anonymous listeners and clients below can pass a Context without
     * qualifying the outer class.
     */
    public Context context;
    /**
     * Exposed to the page under the name "QFQ2019" and also handed to WebViewRefs, so the
     * broadcast receivers can call into the same bridge instance.
     */
    public QfqJsBridge jsBridge;

    public SystemWebView webView;
    public RelativeLayout toolbarLayout;
    public ImageView backIv;
    public ImageView closeIv;
    public TextView titleTv;
    public ImageView refreshIv;
    public ImageView loadingView;
    /**
     * Created on the first spinner show and then reused; it stays null until setLoadingVisible has
     * shown the spinner once.
     */
    public c_2 loadingDrawable;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Single-Uri file chooser callback from the older openFileChooser path; it is set to null
     * after a result is delivered so the page receives at most one answer.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Multi-Uri callback from onShowFileChooser; because that method returns true, the WebView
     * waits until this callback is called once, with a value or with null.
     */
    public ValueCallback<Uri[]> uploadMessageArray;
    /**
     * Exposed to the page as "QFQ" and used by onAdError to start a video ad after the dialog
     * delay.
     */
    public WebJsBridge adJsBridge;
    public WebViewRefs.DownloadProgressReceiver downloadReceiver;
    public WebViewRefs.ShareResultReceiver wxShareReceiver;
    public PageUiConfig pageConfig;
    /**
     * Set by the first closeWebView call, so JavaScript is disabled and listeners are removed only
     * once. onDestroy reads it to skip a second unregister.
     */
    public boolean closed = false;
    /**
     * URL to load. A blank value ends the activity in onCreate, and its hash keys the dispatcher
     * listeners.
     */
    public String fromUrl;
    /**
     * Last Referer header seen by shouldInterceptRequest. shouldOverrideUrlLoading sends it again
     * on in-app navigations.
     */
    public String referer;

    /**
     * Value of RequestSigner.md5 for fromUrl. Registration and removal in the dispatcher must both
     * use it so they address the same entries.
     */
    public String notificationKey;

    public MainScheduler mainHandler;
    /**
     * Share request kept so that returning from the screen opened with request code 17 can run the
     * usage access check again with the same data.
     */
    public PkgCallbackInfo pendingRequest;

    // Opens the given page in this activity with a fixed toolbar and status bar style.
    public static void startActivity(Activity activity, WebPage model) {
        Intent intent = new Intent();
        recordMetric(0.9163486f);
        WebPage.Builder builder = new WebPage.Builder();
        // StringUtils.isEmpty covers null as well as empty, so the builder receives "" rather than
        // null for a missing title.
        WebPage.Builder withUrl = builder.title(StringUtils.isEmpty(model.getTitle()) ? "" : model.getTitle()).url(model.getUrl());
        recordMetric(0.47051823f);
        // Fixes orientation to 1 and shows only the back button. Refresh and close stay hidden.
        WebPage.Builder withButtons = withUrl.orientation(1).hasRefresh(false).hasBack(true).hasClose(false);
        recordMetric(0.28161484f);
        withButtons.toolbarStatus(1).statusBarColor("#ee4235");
        // The config travels as a string and is parsed back with Gson in readIntentExtras. The key
        // must match the one used there and in onSaveInstanceState.
        intent.putExtra("ext_webView_pageconfig", builder.build().toPageConfig());
        recordMetric(0.20911825f);
        intent.putExtra("ext_webView_from_url", model.getUrl());
        intent.setClass(activity, WebBrowserActivity.class);
        recordFlag(true, true, 3472063334768704877L);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        recordEvent(-1527370660, -6551234790988760410L);
        // Both bridges are built before the extras are read because they need only the activity.
        // They are attached to the WebView later, in bindViews.
        jsBridge = new QfqJsBridge(this);
        adJsBridge = new WebJsBridge(this);
        mainHandler = new MainScheduler();
        // Must run before applyLayout, which picks the layout from the pageConfig set here.
        readIntentExtras(savedInstanceState);
        recordMetric(0.65771115f);
        // Exits before any layout, receiver or listener is set up. This is why onDestroy
        // null-checks webView and both receivers.
        if (DeviceUtils.isBlank(fromUrl)) {
            finish();
            return;
        }
        recordMetric(0.118017554f);
        applyEnterAnimation();
        applyLayout();
        recordFlag(true, false, -419315941192356389L);
        bindViews();
        applyPageConfig(pageConfig);
        // Only a restored instance checks for the SDK token. finish() does not return here, so the
        // registrations and page load below still happen and onDestroy releases them.
        if (savedInstanceState != null) {
            recordFlag(true, false, 4147681144742475781L);
            if (AdSdkInitializer.getInstance().getToken2() == null) {
                finish();
            }
        }
        recordFlag(true, true, -6231573683554265362L);
        registerDownloadReceivers();
        registerNotificationListeners();
        loadPage();
    }

    public final void applyEnterAnimation() {
        // Slides this screen in from the right while the previous screen fades out.
        overridePendingTransition(R.anim.qfq_right_anim_enter, R.anim.qfq_alpha_out);
        recordFlag(false, false, -7758930271804286661L);
    }

    public final void applyLayout() {
        // Uses the second layout only when the config has a toolbar section. A null config or a
        // missing toolbar uses the first. bindViews looks up the same ids in both, so both layouts
        // must contain them.
        if (pageConfig == null || pageConfig.getToolbar() == null) {
            setContentView(R.layout.qfq_activity_broswer);
        } else {
            recordFlag(false, false, -6026565658825107065L);
            setContentView(R.layout.qfq_activity_broswer2);
        }
        recordFlag(true, true, -1053086317195635737L);
    }

    /**
     * Must run after setContentView. Every lookup is cast directly, so a missing id would fail
     * here on first use.
     */
    public final void bindViews() {
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbar_rl);
        webView = (SystemWebView) findViewById(R.id.tbsWebview);
        recordMetric(0.15122837f);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        // Pull-to-refresh starts disabled. applyPageConfig may enable it when the config asks for
        // it.
        webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
        backIv = (ImageView) findViewById(R.id.back_iv);
        recordEvent(-1965476921, -6621864627489442815L);
        closeIv = (ImageView) findViewById(R.id.close_iv);
        titleTv = (TextView) findViewById(R.id.title_tv);
        refreshIv = (ImageView) findViewById(R.id.refresh_iv);
        loadingView = (ImageView) findViewById(R.id.loadingIv);
        // The error view lives on the WebView object, and the reload button listener below reaches
        // it through that field.
        webView.errorView = (NetworkErrorView) findViewById(R.id.netErrorView);
        recordMetric(0.46255863f);
        backIv.setOnClickListener(createBackClickListener());
        closeIv.setOnClickListener(createCloseClickListener());
        refreshIv.setOnClickListener(createRefreshClickListener());
        webView.errorView.reloadButton.setOnClickListener(createReloadClickListener());
        recordEvent(-545045403, 6889054668902394918L);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Any load end hides the spinner and stops a pull-to-refresh indicator started by
                // the user.
                setLoadingVisible(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                setLoadingVisible(View.VISIBLE);
                // A new load hides the error page left by a previous failure.
                webView.errorView.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                // Only failures of the top-level document show the error page. Failed images,
                // scripts and frames leave the page as it is.
                if (request.isForMainFrame()) {
                    webView.showLoadError(context, error.getErrorCode(), request.getUrl().toString());
                }
            }

            @TargetApi(21)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
                super.onReceivedHttpError(view, request, response);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                webView.showLoadError(context, errorCode, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView webview, SslErrorHandler handler, SslError error) {
                // Cancelling means any page with a certificate error stops loading. No path
                // proceeds past the error.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every URL starting with "http" (which includes https) is loaded in this WebView.
                // Returning true below means this method decides every navigation itself.
                if (url.startsWith("http") || url.startsWith("https")) {
                    // An empty header map is passed when no referer has been seen yet.
                    HashMap<String, String> extraHeaders = new HashMap<String, String>();
                    if (!TextUtils.isEmpty(referer)) {
                        extraHeaders.put("referer", referer);
                        view.loadUrl(url, extraHeaders);
                    } else {
                        view.loadUrl(url, extraHeaders);
                    }
                } else {
                    // Other schemes, such as a custom app link, go to an external activity through
                    // ACTION_VIEW. If nothing resolves, a toast is shown instead of throwing
                    // ActivityNotFoundException.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) == null) {
                        ToastUtil.showToast(WebBrowserActivity.this, "应用未安装");
                    } else {
                        // NEW_TASK with RESET_TASK_IF_NEEDED opens the target app in its own task
                        // instead of stacking it on this one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        WebBrowserActivity.this.startActivity(intent);
                    }
                }
                return true;
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                request.getUrl().toString();

                // WebView calls this method off the UI thread. The key lookup is case-sensitive,
                // so only a header stored exactly as "Referer" updates the field.
                Map<String, String> headers = request.getRequestHeaders();
                if (headers.containsKey("Referer")) {
                    referer = headers.get("Referer");
                }
                return super.shouldInterceptRequest(view, request);
            }
        });
        recordFlag(true, false, -2946038334423237687L);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged( view, newProgress );
            }

            // These openFileChooser overloads are not overrides in the current SDK. Older WebView
            // versions call them by signature, and all three route to the same image picker.
            public void openFileChooser(ValueCallback<Uri> uploadFile) {
                uploadMessage = uploadFile;
                openImagePicker();
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
                uploadMessage = uploadFile;
                openImagePicker();
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                uploadMessage = uploadFile;
                openImagePicker();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true commits to answering filePathCallback. openImagePicker on
                // failure, or onActivityResult, delivers that answer.
                uploadMessageArray = filePathCallback;
                openImagePicker();
                return true;
            }
        });
        recordMetric(0.06302625f);
        addJsInterfaces();
    }

    public final void readIntentExtras(@Nullable Bundle savedInstanceState) {
        String configJson = null;
        // Saved state wins over the launching intent, because after process recreation the saved
        // values carry any config replaced later by onAdFailed.
        if (savedInstanceState != null) {
            recordFlag(false, false, -1901311301966017303L);
            configJson = savedInstanceState.getString("ext_webView_pageconfig");
            fromUrl = savedInstanceState.getString("ext_webView_from_url");
        } else {
            configJson = getIntent().getStringExtra("ext_webView_pageconfig");
            fromUrl = getIntent().getStringExtra("ext_webView_from_url");
        }
        recordEvent(-68649612, 8578802324141115071L);
        // pageConfig stays null when no JSON is present. A null config gives the default layout,
        // no back-button behaviour and no config-driven key handling.
        if (!DeviceUtils.isBlank(configJson)) {
            pageConfig = new Gson().fromJson(configJson, PageUiConfig.class);
        }
    }

    public final void registerDownloadReceivers() {
        // Both receivers share one WebViewRefs wrapping the WebView and JS bridge, so this must
        // run after bindViews has set webView.
        WebViewRefs refs = new WebViewRefs(webView, jsBridge);
        recordFlag(false, true, -4271178509306074902L);
        downloadReceiver = refs.new DownloadProgressReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        // LocalBroadcastManager delivers only broadcasts sent inside this process with the
        // matching action.
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, filter);

        recordMetric(0.23861945f);
        wxShareReceiver = refs.new ShareResultReceiver();
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        LocalBroadcastManager.getInstance(this).registerReceiver(wxShareReceiver, filter2);
        recordMetric(0.15494502f);
    }

    public final void loadPage() {
        // Loads without extra headers. Referer forwarding applies only to later navigations passed
        // through shouldOverrideUrlLoading.
        webView.loadUrl(fromUrl);
        recordMetric(0.23004627f);
    }

    /**
     * With a null config the back button does nothing. With button info: go back in history if
     * possible, else either call the page's onBack() when interception is enabled, or close.
     * Without button info: history first, then close.
     */
    public final View.OnClickListener createBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageConfig != null) {
                    if (pageConfig.getButtonInfo() != null) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            if (pageConfig.getButtonInfo().isHasInterceptBackBtn()) {
                                webView.loadUrl("javascript:onBack()");
                            } else {
                                closeWebView();
                                applyFadeTransition();
                            }
                        }
                    } else {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            closeWebView();
                            applyFadeTransition();
                        }
                    }
                }
            }
        };
    }

    /**
     * Closes regardless of WebView history, unlike the back button.
     */
    public final View.OnClickListener createCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWebView();
                applyFadeTransition();
            }
        };
    }

    public final View.OnClickListener createRefreshClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Spins the tapped refresh icon once as feedback while the current page reloads.
                Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.qfq_360_anim_rotate);
                view.startAnimation(operatingAnim);
                webView.reload();
            }
        };
    }

    public final View.OnClickListener createReloadClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the page that failed. onPageStarted then hides the error view again.
                webView.reload();
            }
        };
    }

    /**
     * The teardown runs once, guarded by closed, but finish() runs on every call. Disabling
     * JavaScript stops page scripts from reacting to callbacks that arrive during the exit
     * transition.
     */
    public final void closeWebView() {
        if (!closed) {
            recordFlag(false, true, -8570855997987021728L);
            closed = true;
            webView.getSettings().setJavaScriptEnabled(false);
            recordMetric(0.95863587f);
            unregisterNotificationListeners();
        }
        finish();
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public Activity getActivity3() {
        return this;
    }

    @Override
    public Fragment getFragment() {
        return null;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return swipeRefreshLayout;
    }
    public WebView getWebView() {
        return webView;
    }
    public ViewGroup getWebContainer() {
        // The WebView's container is taken as the parent of the refresh layout, which is why the
        // cast to ViewGroup is used.
        return (ViewGroup) swipeRefreshLayout.getParent();
    }
    public void addJsInterfaces() {
        // These bridge names must match the object names used in the injected JavaScript, such as
        // QFQ.onDialogButtonClick and QFQ2019.onQFQInBackground.
        webView.addJavascriptInterface(adJsBridge, "QFQ");
        webView.addJavascriptInterface(jsBridge, "QFQ2019");
        recordFlag(true, true, 197015046109534310L);
    }
    public void handleShareRequest(PkgCallbackInfo request) {
        // The request is stored first so that onActivityResult with code 17 can pass the same
        // object back in.
        pendingRequest = request;
        recordFlag(true, true, 1398102332678297294L);
        UsageAccessHelper.checkUsageAccess(request, this);
    }
    /**
     * Showing starts the drawable animation and posts a hide 5000 ms later, through mainHandler
     * and then the UI thread. Any spinner shown is therefore gone within five seconds even if
     * onPageFinished never arrives. Hiding stops the animation. Any exception is printed and
     * ignored.
     */
    public final void setLoadingVisible(int visible) {
        try {
            loadingView.setVisibility(visible);
            recordFlag(false, false, -2253077818140238647L);
            if (loadingView.getVisibility() == View.VISIBLE) {
                if (loadingDrawable == null) {
                    loadingDrawable = new c_2(getResources(), R.drawable.qfq_loading);
                }
                recordEvent(-628483440, 5239754441794865926L);
                loadingView.setImageDrawable(loadingDrawable);
                loadingDrawable.start();
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setLoadingVisible(View.GONE);
                            }
                        });
                    }
                }, 5000L);
            } else {
                recordMetric(0.9158198f);
                loadingDrawable.stop();

            }
        } catch (Exception e) {
            recordEvent(272655329, -8013145968802526130L);
            e.printStackTrace();
        }
    }
    @TargetApi(21)
    public final void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        // Handles only the picker request and only when the multi-Uri callback is waiting. Any
        // other request falls through untouched.
        if (requestCode == 10000 && uploadMessageArray != null) {
            Uri[] results = null;
            // -1 is Activity.RESULT_OK. A cancel leaves results null, and the page receives null.
            if (resultCode == -1) {
                if (intent != null) {
                    recordFlag(false, false, -1329365361977370764L);
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            recordFlag(false, true, 4947830308633037340L);
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    recordMetric(0.8355042f);
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
            }
            recordMetric(0.77231824f);
            uploadMessageArray.onReceiveValue(results);
            // The callback is cleared after use so that a later result cannot answer a chooser
            // that has already been resolved.
            uploadMessageArray = null;
            return;
        }
        recordFlag(false, false, 7818048020670631787L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        recordEvent(548934376, -1960314314389927150L);
        // Code 10000 is the image picker started by openImagePicker, and 17 is the share flow.
        // When both callbacks are null, the picker result is dropped.
        if (requestCode == 10000) {
            if (null == uploadMessage && null == uploadMessageArray) return;
            // The single-Uri path receives the picked Uri only on RESULT_OK with an intent.
            // Otherwise it receives null.
            Uri result = intent == null || resultCode != -1 ? null : intent.getData();
            // The multi-Uri callback is preferred when both exist, and the single callback then
            // stays set.
            if (uploadMessageArray != null) {
                recordMetric(0.38982636f);
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == 17) {
            handleShareRequest(pendingRequest);
        }
    }

    public final void openImagePicker() {
        try {
            // Opens the system gallery for images under request code 10000. If no activity can
            // handle it, both waiting callbacks get null so the WebView does not stay blocked on a
            // chooser.
            Intent i = new Intent();
            recordMetric(0.306805f);
            i.setAction(Intent.ACTION_PICK);
            i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(i, 10000);
        } catch (Exception e) {
            if (uploadMessageArray != null) {
                uploadMessageArray.onReceiveValue(null);
                uploadMessageArray = null;
            }
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
        }
        recordMetric(0.6645492f);
    }

    /**
     * Registers two dispatcher listeners, both keyed by the URL hash: one forwards dialog button
     * results to the page, the other tells the page it went to the background.
     * unregisterNotificationListeners removes them under the same keys.
     */
    public final void registerNotificationListeners() {
        if (!DeviceUtils.isBlank(fromUrl)) {
            recordFlag(false, true, -1750529785614624957L);
            notificationKey = RequestSigner.md5(fromUrl);

            CallbackDispatcher.getInstance().register(notificationKey, new CallbackDispatcher.ResultListener() {
                @Override
                public void onResult(String extraData) {
                    // Both arguments pass through toJsStringLiteral, so quotes or backslashes in
                    // the data cannot end the JavaScript string early.
                    webView.loadUrl("javascript:QFQ.onDialogButtonClick(" + toJsStringLiteral(extraData) + "," + toJsStringLiteral(fromUrl) + ")");
                }
            });

            CallbackDispatcher.getInstance().register("NOTIFICATION_QFQ_IN_BACKGROUND" + notificationKey, new CallbackDispatcher.ResultListener() {
                @Override
                public void onResult(String extraData) {
                    webView.loadUrl("javascript:QFQ2019.onQFQInBackground()");
                }
            });
        }
        recordEvent(-29423171, -2447609911223800551L);
    }

    private static String toJsStringLiteral(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder("'");
        for (int k = 0; k < text.length(); k++) {
            char c = text.charAt(k);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int p = hex.length(); p < 4; p++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.append("'").toString();
    }

    public final void unregisterNotificationListeners() {
        // Sends the finish notification for this page's key through the dispatcher before its own
        // listeners are removed.
        CallbackDispatcher.getInstance().dispatchDelayed("notification_popwindow_finish" + notificationKey, null);
        recordFlag(true, false, 7792298054196740674L);
        // Removal happens only when a key was registered, which requires a non-blank fromUrl in
        // registerNotificationListeners.
        if (notificationKey != null && !DeviceUtils.isBlank(fromUrl)) {
            CallbackDispatcher.getInstance().removeByKey(notificationKey);
            CallbackDispatcher.getInstance().removeByKey("NOTIFICATION_QFQ_IN_BACKGROUND" + notificationKey);
        }
    }

    /**
     * Applies one of two UI modes. With a toolbar section: toolbar and status bar colours, title,
     * and buttons hidden as INVISIBLE so they keep their space. Without one: status bar mode and
     * buttons hidden as GONE, with optional pull-to-refresh. Any exception, such as a malformed
     * colour string rejected by Color.parseColor, skips the rest of the settings.
     */
    public void applyPageConfig(PageUiConfig uiConfig) {
        if (uiConfig != null) {
            try {
                recordEvent(-150885855, -5967486309815429180L);
                if (uiConfig.getToolbar() != null) {
                    if (DeviceUtils.isBlank(uiConfig.getToolbar().getToolbarBgColor())) {
                        // A blank toolbar colour falls back to the SDK background resource for the
                        // toolbar and to "#ee4235" for the status bar below.
                        toolbarLayout.setBackgroundColor(getResources().getColor(R.color.qfq_colorSdkBg));
                    } else {
                        toolbarLayout.setBackgroundColor(Color.parseColor(uiConfig.getToolbar().getToolbarBgColor()));
                    }
                    if (!DeviceUtils.isBlank(uiConfig.getToolbar().getTitle())) {
                        recordEvent(1746337065, -30767990061662114L);
                        titleTv.setText(uiConfig.getToolbar().getTitle());
                        titleTv.setVisibility(View.VISIBLE);
                    } else {
                        titleTv.setVisibility(View.GONE);
                    }
                    recordFlag(false, false, -1400174807130821279L);
                    if (DeviceUtils.isBlank(uiConfig.getToolbar().getToolbarBgColor())) {
                        DeviceUtils.setStatusBarStyle(this, false, "#ee4235", false);
                    } else {
                        DeviceUtils.setStatusBarStyle(this, false, uiConfig.getToolbar().getToolbarBgColor(), false);
                    }
                    recordFlag(true, false, -5934250163558968478L);
                    if (uiConfig.getButtonInfo() != null) {
                        if (uiConfig.getButtonInfo().isHasBack()) {
                            backIv.setVisibility(View.VISIBLE);
                        } else {
                            recordEvent(-689083827, -7579690869839389796L);
                            backIv.setVisibility(View.INVISIBLE);
                        }
                        if (uiConfig.getButtonInfo().isHasClose()) {
                            closeIv.setVisibility(View.VISIBLE);
                        } else {
                            closeIv.setVisibility(View.INVISIBLE);
                        }
                        recordMetric(0.34912288f);
                        if (uiConfig.getButtonInfo().isHasRefresh()) {
                            refreshIv.setVisibility(View.VISIBLE);
                        } else {
                            refreshIv.setVisibility(View.INVISIBLE);
                        }
                        recordMetric(0.88713765f);
                        if (swipeRefreshLayout != null) {
                            // In toolbar mode pull-to-refresh is always attached in its disabled
                            // state.
                            webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                        }
                    }
                } else {
                    if (uiConfig.getStatusbar() != null) {
                        recordEvent(-524169941, -3895236974923086296L);
                        // A penetrable status bar draws the page under it, so the toolbar is
                        // pushed down by the top inset on notched screens. Otherwise it uses
                        // AdFacade.getBottomInset as its margin.
                        if (uiConfig.getStatusbar().isPenetrable()) {
                            recordMetric(0.17848003f);
                            DeviceUtils.setStatusBarStyle(this, true, null, uiConfig.getStatusbar().isDark());
                            // The cast assumes the toolbar sits directly in a FrameLayout. A
                            // different parent would throw, and the surrounding catch would end
                            // the config pass.
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
                            lp.topMargin = AdFacade.hasNotch(this) ? AdFacade.getTopInset(this) : AdFacade.getBottomInset(this);
                            toolbarLayout.setLayoutParams(lp);
                            recordEvent(795950261, 6885800782778298974L);
                        } else {
                            // A non-penetrable bar is recoloured only when a colour is given, and
                            // the toolbar margin is reset to 0 in both cases.
                            if (!DeviceUtils.isBlank(uiConfig.getStatusbar().getStatusbarColor())) {
                                DeviceUtils.setStatusBarStyle(this, false, uiConfig.getStatusbar().getStatusbarColor(), false);
                            }
                            recordFlag(true, true, -36134755919096041L);
                            FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
                            lp2.topMargin = 0;
                            toolbarLayout.setLayoutParams(lp2);
                        }
                    }
                    recordMetric(0.13439763f);
                    if (uiConfig.getButtonInfo() != null) {
                        if (uiConfig.getButtonInfo().isHasBack()) {
                            backIv.setVisibility(View.VISIBLE);
                        } else {
                            recordEvent(-550186587, -1494429344946436419L);
                            backIv.setVisibility(View.GONE);
                        }
                        if (uiConfig.getButtonInfo().isHasClose()) {
                            closeIv.setVisibility(View.VISIBLE);
                        } else {
                            closeIv.setVisibility(View.GONE);
                        }
                        if (uiConfig.getButtonInfo().isHasRefresh()) {
                            refreshIv.setVisibility(View.VISIBLE);
                        } else {
                            recordFlag(true, true, 7142004532087288951L);
                            refreshIv.setVisibility(View.GONE);
                        }
                        if (swipeRefreshLayout != null) {
                            recordFlag(true, false, 226609849758288849L);
                            // Pull-to-refresh is enabled only when asked for. The gesture then
                            // calls the page's QFQ.pullToRefreshWeb(), and the page is expected to
                            // handle the refresh itself.
                            if (uiConfig.getButtonInfo().hasPullToRefresh()) {
                                webView.setSwipeRefreshLayout(swipeRefreshLayout, true);
                                swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                    @Override
                                    public void onRefresh() {
                                        webView.loadUrl("javascript:QFQ.pullToRefreshWeb()");
                                    }
                                });;
                            } else {
                                recordFlag(false, false, -5379900304085480204L);
                                webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            recordMetric(0.7484508f);
        }
    }

    @Override
    public void reportError(String jsCallback, int error) {
        // Wraps the error code in quotes as a string argument. For example, jsCallback "onErr"
        // with error 3 gives "javascript:onErr('3')". It is posted to the UI thread because
        // WebView calls must run there.
        final String js = "javascript:" + jsCallback + "('" + error + "')";
        recordMetric(0.20185715f);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWebView().loadUrl(js);
            }
        });
    }

    /**
     * Latched by the first onAdClosed. From then on, every onResume also calls the page's
     * onShow().
     */
    public boolean hasShown = false;

    @Override
    public void onAdShown() {
        VideoAdJsBridge.notifyVideoError(webView);
        recordMetric(0.0623585f);
    }

    @Override
    public void onAdFailed(String configJson) {
        // The argument is treated as a replacement page config. A blank value keeps the current
        // config, and the new one is applied on the UI thread because it changes views.
        if (DeviceUtils.isBlank(configJson)) {
            recordFlag(false, false, -311733167745594476L);
            return;
        }
        pageConfig = new Gson().fromJson(configJson, PageUiConfig.class);
        recordFlag(false, true, 9080095665661097263L);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                applyPageConfig(pageConfig);
            }
        });
    }

    @Override
    public void onAdError(int errorType, String dataStr) {
        // Type 1 parses AdExtraInfo and opens the first dialog. Type 2 parses AdPopupInfo and
        // opens the second. Other types are ignored, and a parse failure shows nothing.
        if (errorType == 1) {
            if (!DeviceUtils.isBlank(dataStr)) {
                try {
                    recordFlag(false, true, -183630428720689455L);
                    JSONObject jsonObject = new JSONObject(dataStr);
                    final AdExtraInfo model = new AdExtraInfo();
                    recordFlag(true, false, -2009672157285925449L);
                    model.jsonToObject(jsonObject);
                    if (!DeviceUtils.isBlank(dataStr)) {
                        Intent intent = new Intent();
                        recordFlag(true, false, -2424063307936099022L);
                        intent.putExtra("ext_pull_video_dialog_model", model);
                        intent.setClass(this, PullVideoDialog1Activity.class);
                        startActivity(intent);
                    }
                    // The video ad starts adConfig.time seconds later, for example time 3 gives a
                    // 3000 ms delay, whether or not the user has dismissed the dialog.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adJsBridge.showVideoAdWithType(model.adConfig.adType, model.adConfig.adCode, null);
                        }
                    }, model.adConfig.time * 1000);
                } catch (Exception e) {
                    recordMetric(0.03254044f);
                    return;
                }
                recordMetric(0.7655067f);
            }
        } else if (errorType == 2) {
            if (!DeviceUtils.isBlank(dataStr)) {
                try {
                    recordFlag(false, false, -3552275593631848835L);
                    JSONObject jsonObject = new JSONObject(dataStr);
                    final AdPopupInfo model = new AdPopupInfo();
                    recordFlag(false, true, 5995107203376842734L);
                    model.jsonToObject(jsonObject);
                    if (!DeviceUtils.isBlank(dataStr)) {
                        Intent intent = new Intent();
                        recordFlag(true, true, 4301541376874077064L);
                        intent.putExtra("ext_pull_video_dialog_2_model", model);
                        intent.setClass(this, PullVideoDialog2Activity.class);
                        startActivity(intent);
                    }
                    recordEvent(-724605408, 4442616184883090740L);
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adJsBridge.showVideoAdWithType(model.adConfig.adType, model.adConfig.adCode, null);
                        }
                    }, model.adConfig.time * 1000);
                } catch (Exception e) {
                    recordFlag(false, false, -6733161255287129079L);
                }
            }
        }
        recordMetric(0.03254044f);
    }

    @Override
    public void onAdEvent(String eventName, String dataStr) {
        // Passes the event name and its data unchanged to the page through VideoAdJsBridge.
        VideoAdJsBridge.notifyVideoClose(webView, eventName, dataStr);
        recordMetric(0.643578f);
    }

    @Override
    public void onAdRewarded() {
        VideoAdJsBridge.notifyRewardClose(webView);
        recordEvent(1814489047, -8697224832943523454L);
    }

    @Override
    public void onAdClosed() {
        // Only the first close calls onShow() directly. Later returns to this screen rely on
        // onResume, which checks the same flag.
        if (!hasShown) {
            recordEvent(1503274966, 161936964235820237L);
            hasShown = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:onShow()");
                }
            });
        }
        recordFlag(false, false, 7579557511072543836L);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            recordMetric(0.2698419f);
            // The WebView is detached from its parent before destroy. It is then stopped with
            // JavaScript disabled, so no callback reaches the page while it is torn down.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            recordMetric(0.93417126f);
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            recordEvent(2053847781, 2036284489520410103L);
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        recordFlag(false, true, -8949700866337995044L);
        // Both receivers are null-checked because onCreate can finish before
        // registerDownloadReceivers runs.
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        }
        if (wxShareReceiver != null) {
            recordMetric(0.69458485f);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(wxShareReceiver);
        }
        // Listeners are removed here only if closeWebView never ran, for example when the system
        // destroys the activity.
        if (!closed) {
            recordFlag(false, false, -4536043326318402592L);
            unregisterNotificationListeners();
        }
        super.onDestroy();
        recordEvent(2096275729, -3808273497875775393L);
    }

    @Override
    public void onBackPressed() {
        // Closes without consulting history. When the config has button info, onKeyDown consumes
        // the back key first, so this runs only for configs without it.
        closeWebView();
        recordFlag(false, false, -1728211239534005462L);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Order for the back key: the page's onBack() if interception is enabled, then WebView
        // history, then close. A null config or missing button info leaves the key to the default
        // handling, which ends in onBackPressed.
        if (pageConfig != null) {
            recordEvent(-36376734, 7843077353399406063L);
            if (pageConfig.getButtonInfo() != null) {
                if (keyCode == KeyEvent.KEYCODE_BACK && pageConfig.getButtonInfo().isHasInterceptBackBtn()) {
                    recordEvent(270853528, -1520263884129438958L);
                    webView.loadUrl("javascript:onBack()");
                    return true;
                }
                recordEvent(-542541542, 1786566545596329927L);
                if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                recordEvent(-552059997, -1151755032481496183L);
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    closeWebView();
                    applyFadeTransition();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        recordFlag(true, true, 1768654041437690620L);
        if (webView != null) {
            // Resumes the WebView's timers and media paused by the activity lifecycle.
            webView.onResume();
            if (hasShown) {
                webView.loadUrl("javascript:onShow()");
            }
        }
        recordMetric(0.54150355f);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the current config and URL under the same keys readIntentExtras reads on restore.
        // A null config is stored as null and read back as blank.
        outState.putString("ext_webView_pageconfig", pageConfig == null ? null : new Gson().toJson(pageConfig));
        outState.putString("ext_webView_from_url", fromUrl);
    }
}
