/*
 * Hosts a web page in an embedded WebView and bridges it to the ad SDK. onAttach keeps the host
 * activity. onCreate reads a start URL and a JSON page config from arguments or saved state.
 * onCreateView then creates the two JavaScript bridges, builds the views and web clients,
 * registers local broadcast receivers and dispatcher listeners, and loads the start page once
 * reporter config is available. Ad callbacks and outside events reach the page as injected
 * `javascript:` URLs. The pageVisible and resumeCount fields decide when the page gets its show
 * notification. onDestroy removes every receiver and listener that onCreateView registered.
 */
package app.webview.qfq;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import g.a.a.c_2;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import ad.sdk.AdReporter;
import ad.sdk.AdSdk;
import app.adsdk.init.AdSdkInitializer;
import app.webview.bridge.QfqJsBridge;
import app.webview.bridge.WebJsBridge;
import app.ad.sdk.core.common.listener.AdActionListener;
import app.ad.loader.CallbackDispatcher;
import app.ad.loader.MainScheduler;
import app.ad.loader.VideoAdJsBridge;
import app.ads.callback.ActivityHost;
import app.ads.AdFacade;
import app.webview.callback.WebViewRefs;
import app.device.DeviceUtils;
import app.device.RequestSigner;
import app.device.ServerUrls;
import app.device.ToastUtil;
import app.device.UsageAccessHelper;

import org.json.JSONObject;

import com.sdkapp.module.R;
import com.telrevo.adkit.sdk.ui.dialog.PullVideoDialog2Activity;
import com.telrevo.adkit.sdk.ui.dialog.PullVideoDialog1Activity;
import app.sdk.core.ads.net.popup.AdPopupInfo;
import app.sdk.core.ads.net.popup.PkgCallbackInfo;
import app.sdk.core.ads.net.popup.AdExtraInfo;
import app.sdk.ad.data.bean.MemberInfo;
import app.sdk.ad.data.bean.PageUiConfig;
import com.mobile.sdk.ui.widget.TencentWebView;
import com.mobile.sdk.ui.widget.NetworkErrorView;

@SensorsDataFragmentTitle(title = "QfqWebViewFragment")
public class QfqWebViewFragment extends Fragment implements AdActionListener, ActivityHost {
    /**
     * Both bridges are created in onCreateView before initViews, whose last step, addJsInterfaces,
     * registers them with the page.
     */
    public QfqJsBridge jsBridge;
    public WebJsBridge adManager;
    /**
     * Source page URL, taken from saved state or arguments. A non-blank value is also stored in
     * MMKV under FROM_URL, and its md5 keys the dispatcher listeners.
     */
    private String fromUrl;
    public TencentWebView webView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout toolbarLayout;
    private ImageView backButton;
    private ImageView closeButton;
    private ImageView refreshButton;
    private ImageView loadingImage;
    /**
     * Guards loadStartUrl so the start page loads once, even when both a config callback and a
     * direct call reach it. Only reloadWithConfig clears it.
     */
    private boolean urlLoaded;
    /**
     * Starts false and only onAdClosed sets it. Until then onShow is never injected, and
     * onPause/onResume leave the WebView alone.
     */
    private boolean pageVisible = false;
    /**
     * Counts notifyShown calls. reloadWithConfig resets it to 0.
     */
    private int resumeCount = 0;
    private PageUiConfig pageConfig;
    private WebViewRefs.DownloadProgressReceiver downloadReceiver;
    private WebViewRefs.ShareResultReceiver shareReceiver;
    /**
     * Last Referer request header seen in shouldInterceptRequest. It is sent back as a "referer"
     * header when an http(s) navigation is reloaded through loadUrl.
     */
    private String referer;
    /**
     * md5 of fromUrl, set only when registerNotifications registers listeners. While it is null,
     * unregisterNotifications has nothing to remove.
     */
    private String encodedUrl;

    @Override
    public void onAdClosed() {
        // Only the first call has an effect. onShow is injected only if notifyShown already ran;
        // otherwise notifyShown sends it on its next call.
        if (!pageVisible) {
            pageVisible = true;
            if (resumeCount > 0) {
                // WebView calls have to run on the UI thread, so the script load is posted through
                // the activity.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:onShow()");
                    }
                });
            }
        }
    }

    private View inflateLayout(LayoutInflater inflater) {
        // Inflated without a parent; the fragment manager attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.qfq_fragment_broswer, null);
    }

    public void addJsInterfaces() {
        // "QFQ" and "QFQ2019" are the page globals that this fragment's own injected scripts call,
        // such as QFQ.onDialogButtonClick and QFQ2019.onQFQInBackground.
        webView.addJavascriptInterface(adManager, "QFQ");
        webView.addJavascriptInterface(jsBridge, "QFQ2019");
    }

    @Override
    public void onAdEvent(String eventName, String eventData) {
        VideoAdJsBridge.notifyVideoClose(webView, eventName, eventData);
    }

    /**
     * Holds the single-Uri chooser callback from openFileChooser. onActivityResult, or a failed
     * picker launch, delivers a value and clears it.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Holds the Uri-array callback from onShowFileChooser, answered through
     * handleFileChooserResult.
     */
    private ValueCallback<Uri[]> filePathCallback;


    @Override
    public void reportError(final String jsMethod, final int errorCode) {
        // The error code is passed as a quoted string argument. For example, jsMethod "onErr" with
        // code 3 gives "javascript:onErr('3')".
        final String loadScript = "javascript:" + jsMethod + "('" + errorCode + "')";
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getWebView().loadUrl(loadScript);
            }
        });
    }

    private void initViews(View container) {
        toolbarLayout = container.findViewById(R.id.toolbar_rl);
        webView = container.findViewById(R.id.tbsWebview);
        backButton = container.findViewById(R.id.back_iv);
        closeButton = container.findViewById(R.id.close_iv);
        TextView titleView = (TextView) container.findViewById(R.id.title_tv);
        refreshButton = container.findViewById(R.id.refresh_iv);
        loadingImage = container.findViewById(R.id.loadingIv);
        swipeRefreshLayout = container.findViewById(R.id.swiperefreshlayout);

        // Pull-to-refresh starts off; applyPageConfig turns it on when the page config asks for
        // it.
        webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
        // The error view and its reload button are attached to the web view so that showLoadError
        // can display them.
        webView.errorView = (NetworkErrorView) container.findViewById(R.id.netErrorView);
        webView.errorView.reloadButton = (Button) container.findViewById(R.id.reloadPageBtn);

        backButton.setOnClickListener(createBackListener());
        closeButton.setOnClickListener(createCloseListener());
        refreshButton.setOnClickListener(createRefreshListener());
        webView.errorView.reloadButton.setOnClickListener(createReloadListener());

        // Only on devices where DeviceUtils.getSdkVersion() is at most 25 and
        // DeviceUtils.isVivoRom() is true is the client set on the inner system WebView through
        // reflection.
        boolean isRomVivo = DeviceUtils.getSdkVersion() <= 25 && DeviceUtils.isVivoRom();
        boolean clientSet = false;
        if (isRomVivo) {
            try {
                // the inner system WebView is kept in field "g"
                Class clazz = webView.getClass();
                Field field = clazz.getDeclaredField("g");
                field.setAccessible(true);
                android.webkit.WebView innerWebview = (android.webkit.WebView) field.get(webView);
                // This client copies the fallback's page-finished and URL-routing logic but has no
                // onPageStarted or error handlers. On this path, page starts do not show the
                // loading indicator and load errors do not show the error view.
                innerWebview.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(android.webkit.WebView view, String url) {
                        showLoadingIndicator(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        super.onPageFinished(view, url);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                        boolean isurl = url.startsWith("http") || url.startsWith("https");
                        if (!isurl) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                                ToastUtil.showToast(activity, "应用未安装");
                                return true;
                            }
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            startActivity(intent);
                            return true;
                        } else {
                            HashMap<String, String> headers = new HashMap<String, String>();
                            if (!TextUtils.isEmpty(referer)) {
                                headers.put("referer", referer);
                                webView.loadUrl(url, headers);
                                return true;
                            } else {
                                webView.loadUrl(url, headers);
                                return true;
                            }
                        }
                    }
                });
                // Set only after the reflective lookup, the cast and setWebViewClient have all
                // succeeded. Any exception leaves it false, so the fallback client below is
                // installed instead.
                clientSet = true;
            } catch (Exception e) {
                // reflection failed: fall back to the default client
            }
        }
        if (!clientSet) {
            webView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    showLoadingIndicator(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    super.onPageFinished(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Each new page load shows the indicator and hides an error view left from an
                    // earlier failure.
                    showLoadingIndicator(View.VISIBLE);
                    webView.errorView.setVisibility(View.GONE);
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    webView.showLoadError(activity, errorCode, failingUrl);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Only main-frame failures replace the page with the error view; a failed
                    // subresource leaves the page in place.
                    if (request.isForMainFrame()) {
                        webView.showLoadError(activity, error.getErrorCode(), request.getUrl().toString());
                    }
                }

                @TargetApi(21)
                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    if(AdSdkInitializer.getInstance().appConfig != null && AdSdkInitializer.getInstance().appConfig.isDebugMode()){
                        sslErrorHandler.proceed();
                    }else{
                        super.onReceivedSslError(webView,sslErrorHandler,sslError);
                     }
                }

                @Nullable
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                    // Records the Referer header, matched by the exact key "Referer". The request
                    // itself is left to the default handling by returning super.
                    String url = webResourceRequest.getUrl().toString();
                    Map<String, String> headers = webResourceRequest.getRequestHeaders();
                    if (headers.containsKey("Referer")) {
                        referer = headers.get("Referer");
                    }
                    return super.shouldInterceptRequest(webView, webResourceRequest);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    // URLs that are not http(s), for example "tel:123", go to an external
                    // activity. If nothing resolves them, a toast is shown and navigation stops.
                    // http(s) URLs are reloaded through loadUrl with the recorded referer when
                    // there is one. Every branch returns true, so the WebView never follows a link
                    // on its own.
                    boolean isurl = url.startsWith("http") || url.startsWith("https");
                    if (!isurl) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        if (intent.resolveActivity(activity.getPackageManager()) == null) {
                            ToastUtil.showToast(activity, "应用未安装");
                            return true;
                        }
                        // NEW_TASK is used so the external app opens in its own task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        startActivity(intent);
                        return true;
                    } else {
                        HashMap<String, String> headers = new HashMap<String, String>();
                        if (!TextUtils.isEmpty(referer)) {
                            headers.put("referer", referer);
                            webView.loadUrl(url, headers);
                            return true;
                        } else {
                            webView.loadUrl(url, headers);
                            return true;
                        }
                    }
                }
            });
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView the result will be delivered later through the
                // stored callback.
                filePathCallback = valueCallback;
                openImagePicker();
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
                // Older single-file chooser path; it uses the same image picker and the same
                // request code.
                fileCallback = callback;
                openImagePicker();
            }
        });
        // The JavaScript interfaces are registered after the clients are set, on the same view.
        addJsInterfaces();
    }

    private void readArguments(@Nullable Bundle savedInstanceState) {
        // Saved state takes precedence over arguments. On a first creation getArguments() must not
        // be null.
        Bundle args = getArguments();
        String json;
        if (savedInstanceState != null) {
            json = savedInstanceState.getString("ext_webView_pageconfig");
            fromUrl = savedInstanceState.getString("ext_webView_from_url");
        } else {
            json = args.getString("ext_webView_pageconfig");
            fromUrl = args.getString("ext_webView_from_url");
        }
        // Mirrored to MMKV so that getStartUrl can find this URL when there is no page config.
        if (!DeviceUtils.isBlank(fromUrl)) {
            MMKV.defaultMMKV().encode("FROM_URL", fromUrl);
        }
        // A blank config leaves pageConfig null. loadStartUrl then uses getStartUrl instead of
        // fromUrl.
        if (!DeviceUtils.isBlank(json)) {
            Gson gson = new Gson();
            pageConfig = gson.fromJson(json, PageUiConfig.class);
        }
    }

    private void registerReceivers() {
        // Both receivers share one WebViewRefs holding webView and jsBridge, so this method has to
        // run after initViews. They are local broadcasts and are removed in onDestroy.
        WebViewRefs webViewRefs = new WebViewRefs(webView, jsBridge);
        downloadReceiver = webViewRefs.new DownloadProgressReceiver();
        IntentFilter downloadFilter = new IntentFilter();
        downloadFilter.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        LocalBroadcastManager.getInstance(activity).registerReceiver(downloadReceiver, downloadFilter);
        shareReceiver = webViewRefs.new ShareResultReceiver();
        IntentFilter shareFilter = new IntentFilter();
        shareFilter.addAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        LocalBroadcastManager.getInstance(activity).registerReceiver(shareReceiver, shareFilter);
    }

    private void loadStartUrl() {
        if (urlLoaded) {
            return;
        }
        // Without a config, the URL comes from getStartUrl: the MMKV FROM_URL value, else a server
        // URL. With a config, fromUrl is loaded directly.
        if (pageConfig == null) {
            String startUrl = getStartUrl();
            webView.loadUrl(startUrl);
        } else {
            webView.loadUrl(fromUrl);
        }
        urlLoaded = true;
    }

    private void initLoginState() {
        // When the reporter has no config yet, it is requested and the page loads from either
        // callback. A config failure therefore still loads the page.
        if (AdSdk.getReporter().getConfig() == null) {
            final AdReporter.ConfigCallback configCallback = new AdReporter.ConfigCallback() {
                @Override
                public void onConfig(MemberInfo memberInfo, String error) {
                    loadStartUrl();
                }

                @Override
                public void onConfigError(String error) {
                    loadStartUrl();
                }
            };
            AdSdk.getReporter().requestConfig(configCallback);
        } else {
            loadStartUrl();
        }
    }

    private View.OnClickListener createReloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.reload();
            }
        };
    }

    private View.OnClickListener createBackListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // no action on the back button
            }
        };

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onAdShown() {
        VideoAdJsBridge.notifyVideoError(webView);
    }

    /**
     * @param requestCode 与 TBS openFileChooser 约定的 code
     */
    @TargetApi(21)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        // Handles only request code 10000, the one openImagePicker uses. When the result has
        // ClipData, every item URI is collected, but a non-null data string then replaces them
        // with a single-element array. A cancelled or empty result delivers null.
        if (requestCode != 10000 || filePathCallback == null)
            return;
        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                result = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    Uri uri = item.getUri();
                    result[i] = uri;
                }
            }
            if (dataString != null)
                result = new Uri[]{Uri.parse(dataString)};
        }
        filePathCallback.onReceiveValue(result);
        // Cleared so the next chooser request starts fresh and this callback is not answered
        // twice.
        filePathCallback = null;
    }

    private void openImagePicker() {
        try {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_PICK);
            i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult.
            startActivityForResult(i, 10000);
        } catch (Exception ex) {
            // If the picker cannot be launched, both pending callbacks get null and are cleared,
            // so the page is not left waiting for a file.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
            if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000) {
            if (fileCallback == null && filePathCallback == null)
                return;
            // Single-Uri result for the older chooser path: null when the picker was cancelled or
            // returned no intent, otherwise the intent's data URI.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            if (filePathCallback != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (fileCallback != null) {
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        } else if (requestCode == 17) {
            // Result code 17 reruns the usage-access check with the stored pending callback.
            setPendingDialogCallback(pendingDialogCallback);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept here for the listeners, clients and receivers that use activity. The cast requires
        // the host context to be an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys readArguments reads back. A null pageConfig is not written, so
        // a restore reads it as blank and keeps it null.
        outState.putString("ext_webView_from_url", fromUrl);
        if (pageConfig != null) {
            outState.putString("ext_webView_pageconfig", new Gson().toJson(pageConfig));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The bridges and the scheduler must exist before initViews, because initViews registers
        // the bridges with the page.
        jsBridge = new QfqJsBridge(this);
        adManager = new WebJsBridge(this);
        adManager.setFragment(this);
        delayedTaskRunner = new MainScheduler();
        final View container2 = inflateLayout(inflater);
        initViews(container2);
        applyPageConfig(pageConfig);
        if (savedInstanceState != null) {
            // On recreation with no token, the host activity is asked to finish; the setup below
            // still runs.
            if (AdSdkInitializer.getInstance().getToken2() == null) {
                activity.finish();
            }
        }
        registerReceivers();
        registerNotifications();
        // Runs last so that the receivers and listeners are in place before any page loads.
        initLoginState();
        return container2;
    }


    private void registerNotifications() {
        // For a URL u, the listeners are keyed md5(u) and "NOTIFICATION_QFQ_IN_BACKGROUND" +
        // md5(u). The first passes its JSON and fromUrl to QFQ.onDialogButtonClick, each inside
        // single quotes. Nothing is registered when fromUrl is blank.
        if (!DeviceUtils.isBlank(fromUrl)) {
            encodedUrl = RequestSigner.md5(fromUrl);
            CallbackDispatcher.getInstance().register(encodedUrl, new CallbackDispatcher.ResultListener() {
                @Override
                public void onResult(String json) {
                    webView.loadUrl("javascript:QFQ.onDialogButtonClick('" + json + "','" + fromUrl + "')");
                }
            });
            CallbackDispatcher.getInstance().register("NOTIFICATION_QFQ_IN_BACKGROUND" + encodedUrl, new CallbackDispatcher.ResultListener() {
                @Override
                public void onResult(String data) {
                    webView.loadUrl("javascript:QFQ2019.onQFQInBackground()");
                }
            });
        }
    }

    public void reloadWithConfig(String url, String config) {
        // Both strings must be non-empty and the config must parse to a non-null object. Otherwise
        // a toast is shown and the page is not reloaded.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(config)) {
            Toast.makeText(getContext(), "数据已丢失，无法重新加载", Toast.LENGTH_SHORT).show();
            return;
        }
        Gson gson = new Gson();
        pageConfig = gson.fromJson(config, PageUiConfig.class);
        if (pageConfig==null) {
            Toast.makeText(getContext(), "数据已丢失，无法重新加载", Toast.LENGTH_SHORT).show();
            return;
        }

        // Resets the show counter, stores the new URL and clears urlLoaded. With pageConfig now
        // non-null, loadStartUrl loads the new fromUrl.
        resumeCount = 0;
        fromUrl = url;
        MMKV.defaultMMKV().encode("FROM_URL", fromUrl);
        urlLoaded = false;
        loadStartUrl();
    }

    @Override
    public void onDestroy() {
        // Removes the dispatcher listeners and local receivers before super. The null checks cover
        // a fragment whose view was never created.
        unregisterNotifications();
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(downloadReceiver);
        }
        if (shareReceiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(shareReceiver);
        }
        super.onDestroy();
    }

    private void unregisterNotifications() {
        // A null encodedUrl means registerNotifications registered nothing.
        if (encodedUrl == null) { return;}
        if (!DeviceUtils.isBlank(fromUrl)) {
            CallbackDispatcher.getInstance().removeByKey(encodedUrl);
            CallbackDispatcher.getInstance().removeByKey("NOTIFICATION_QFQ_IN_BACKGROUND" + encodedUrl);
        }
    }

    private View.OnClickListener createCloseListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Closing finishes the whole host activity, not only this fragment.
                activity.finish();
            }
        };
    }

    private View.OnClickListener createRefreshListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped refresh button spins while the page reloads.
                Animation operatingAnim = AnimationUtils.loadAnimation(activity, R.anim.qfq_360_anim_rotate);
                v.startAnimation(operatingAnim);
                webView.reload();
            }
        };
    }

    private String getStartUrl() {
        final MMKV localStorage = MMKV.defaultMMKV();
        // This local shadows the field. A non-blank FROM_URL saved in MMKV takes precedence;
        // otherwise ServerUrls.reloadUrl is used, or reloadTestUrl when the app config is in debug
        // mode.
        String fromUrl = localStorage.decodeString("FROM_URL");
        if (!DeviceUtils.isBlank(fromUrl)) {
            return fromUrl;
        }
        String startUrl = ServerUrls.reloadUrl;
        if (AdSdkInitializer.getInstance().appConfig != null && AdSdkInitializer.getInstance().appConfig.isDebugMode()) {
            startUrl = ServerUrls.reloadTestUrl;
        }
        return startUrl;
    }

    @Override
    public Fragment getFragment() {
        return null;
    }

    @Override
    public Activity getActivity3() {
        return activity;
    }

    /**
     * Stored so that a later result with request code 17 can repeat the usage-access check.
     */
    private PkgCallbackInfo pendingDialogCallback;

    public void setPendingDialogCallback(PkgCallbackInfo pendingDialogCallback) {
        this.pendingDialogCallback = pendingDialogCallback;
        UsageAccessHelper.checkUsageAccess(pendingDialogCallback, this);
    }

    @Override
    public Activity getActivity2() {
        return null;
    }


    public void applyStatusBar() {
        // Applies the status bar style only when the page config has status bar settings.
        if (pageConfig != null && pageConfig.getStatusbar() != null) {
            DeviceUtils.setStatusBarStyle(getActivity(), true, null, pageConfig.getStatusbar().isDark());
        }
    }

    c_2 loadingDrawable;

    private void showLoadingIndicator(int visibility) {
        try {
            loadingImage.setVisibility(visibility);
            // Making the indicator visible also lazily creates the drawable, starts it, and
            // schedules a hide after 5000 ms. Each visible call schedules its own hide. Hiding
            // stops the drawable, and any exception is printed rather than thrown.
            if (loadingImage.getVisibility() == View.VISIBLE) {
                // set gif
                if (loadingDrawable == null) {
                    loadingDrawable = new c_2(getResources(), R.drawable.qfq_loading);
                }
                loadingImage.setImageDrawable(loadingDrawable);

                // loop
                loadingDrawable.start();

                // hide delayed
                delayedTaskRunner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed hide is moved to the UI thread before it touches views.
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                showLoadingIndicator(View.GONE);
                            }
                        });
                    }
                }, 5000);

            } else {
                loadingDrawable.stop();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void applyPageConfig(PageUiConfig config) {
        if (config != null) {
            try {
                applyStatusBar();
                // The toolbar's top margin uses the top inset on notched screens and the bottom
                // inset otherwise.
                FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();

                if (AdFacade.hasNotch(activity)) {
                    llp.topMargin = AdFacade.getTopInset(activity);
                } else {
                    llp.topMargin = AdFacade.getBottomInset(activity);
                }
                toolbarLayout.setLayoutParams(llp);
                // Button settings control the refresh button and pull-to-refresh. Without them
                // both keep their layout defaults.
                if (config.getButtonInfo() != null) {
                    if (config.getButtonInfo().isHasRefresh()) {
                        refreshButton.setVisibility(View.VISIBLE);
                    } else {
                        refreshButton.setVisibility(View.GONE);
                    }
                    if (swipeRefreshLayout == null) return;
                    if (config.getButtonInfo().hasPullToRefresh()) {
                        webView.setSwipeRefreshLayout(swipeRefreshLayout, true);
                        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                // A pull asks the page to refresh through QFQ.pullToRefreshWeb
                                // instead of reloading. onPageFinished later clears the refreshing
                                // state.
                                webView.loadUrl("javascript:QFQ.pullToRefreshWeb()");
                            }
                        });
                    } else {
                        webView.setSwipeRefreshLayout(swipeRefreshLayout, false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void notifyHidden() {
        if (webView != null) {
            webView.loadUrl("javascript:QFQ.onHide()");
        }
    }

    public void notifyShown() {
        // The counter goes up before the check, so resumeCount > 0 always holds there, and only
        // pageVisible gates onShow. For example, a first call with pageVisible false sets the
        // count to 1 and sends nothing; onAdClosed then sees 1 and sends onShow.
        resumeCount++;
        if (webView != null && pageVisible && resumeCount > 0) {
            webView.loadUrl("javascript:onShow()");
        }
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public WebView getWebView() {
        return webView;
    }

    private MainScheduler delayedTaskRunner;
    private Activity activity;

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused and resumed only after pageVisible has been set.
        if (pageVisible && webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onAdRewarded() {
        VideoAdJsBridge.notifyRewardClose(webView);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pageVisible) {
            if (webView != null) {
                webView.onResume();
            }
        }
    }

    @Override
    public void onAdFailed(String error) {

    }

    /**
     * Code 1 parses e into an AdExtraInfo and code 2 into an AdPopupInfo. Each opens its dialog
     * activity and, after adConfig.time seconds, shows a video ad with that adType and adCode;
     * time 3 gives a 3000 ms delay. Other codes and a blank e do nothing, and parse errors are
     * swallowed.
     */
    @Override
    public void onAdError(int errorCode, String e) {
        AdExtraInfo slotConfig;
        AdPopupInfo popupInfo;
        try {
            if (errorCode == 1){
                if (!DeviceUtils.isBlank(e)) {
                    JSONObject json = new JSONObject(e);
                    slotConfig = new AdExtraInfo();
                    slotConfig.jsonToObject(json);
                    if (!DeviceUtils.isBlank(e)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_model", slotConfig);
                        intent.setClass(getActivity(), PullVideoDialog1Activity.class);
                        startActivity(intent);
                    }

                    delayedTaskRunner.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adManager.showVideoAdWithType(slotConfig.adConfig.adType, slotConfig.adConfig.adCode, null);
                        }
                    }, slotConfig.adConfig.time * 1000);
                }
            }else if (errorCode == 2){
                if (!DeviceUtils.isBlank(e)) {
                    JSONObject json = new JSONObject(e);
                    popupInfo = new AdPopupInfo();
                    popupInfo.jsonToObject(json);
                    if (!DeviceUtils.isBlank(e)) {
                        Intent intent = new Intent();
                        intent.putExtra("ext_pull_video_dialog_2_model", popupInfo);
                        intent.setClass(getActivity(), PullVideoDialog2Activity.class);
                        startActivity(intent);
                    }

                    delayedTaskRunner.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adManager.showVideoAdWithType(popupInfo.adConfig.adType, popupInfo.adConfig.adCode, null);
                        }
                    }, popupInfo.adConfig.time * 1000);
                }
            }

        } catch (Exception ex) {

        }
    }


}
