/*
 * Shows a rewarded video ad whose HTML is fetched from an ad server and played in a WebView,
 * running a native countdown that keeps the close button disabled until the video time has passed.
 * onCreate binds the views, reads the intent, requests the ad list and registers a local download
 * receiver; the page then reports its duration, impressions, clicks and download requests back
 * through a JavaScript bridge. Playback state lives in the remaining and total second counters,
 * which the timer, pause/resume handling and the bridge all read and write. Every event is
 * forwarded to the shared listener in ListenerHolder, which is cleared when the activity is
 * destroyed.
 */
package com.adsdk.video.module.activity;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import java.lang.reflect.InvocationTargetException;

import app.api.NbApiClient;
import app.device.AdSelector;
import app.device.DeviceUtils;
import app.device.ServerUrls;
import app.device.ToastUtil;
import app.adsdk.init.AdSdkInitializer;
import app.http.HttpCallbacks;
import app.http.HttpError;
import app.webbridge.AdListener;
import app.webbridge.ListenerHolder;
import app.webbridge.WebLauncher;

import org.json.JSONException;
import org.json.JSONObject;

import com.adsdk.video.R;
import com.telrevo.adkit.sdk.ui.base.OrientationFixActivity;
import app.sdk.core.ads.net.popup.PkgDownloadInfo;
import app.sdk.core.ads.net.response.AdResponse;
import app.sdk.ad.data.bean.AdParams;
import xtudrpon0.uaayurr8.ccpqklh1.jlvuumy8.upmgkgjdy3.ApkDownloadService;

public class RewardVideoActivity extends OrientationFixActivity {
    private AdParams adInfo;
    private String code;
    private RelativeLayout closeLayout;//关闭按钮的布局
    private ImageView skipIcon;//跳过视频的图标
    private TextView skipText;//显示倒计时间
    private WebView webView;
    private boolean backEnabled = false;
    private int remainingSeconds;//倒计时时间(秒)
    private int totalSeconds;//广告素材时间（秒）
    private boolean packageInstalled = false;// 应用是否安装
    private boolean adClicked = false;// 广告是否被点击
    private boolean downloadComplete;// 下载是否完成
    private String packageName;// 包名
    /**
     * Only one timer exists at a time: createCountDownTimer reuses this instance while it is
     * non-null, so onPause must null it for a resumed countdown to start with a new length.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set only after a successful ad list response; until then the close button treats the ad as
     * template style.
     */
    private AdResponse adResponse;// 广告数据
    private DownloadReceiver downloadReceiver;// 下载监听器

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        setContentView(R.layout.qfq_reward_video_layout);
        initViews();
        readIntentExtras();
        // Must follow initViews and readIntentExtras, since it needs adInfo and code and the
        // response callback loads into the WebView.
        loadAd();
        registerDownloadReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (webView != null) {
            webView.destroy();
        }
        unregisterDownloadReceiver();
        // The listener is held in a static field, so it is dropped here so later events from other
        // ad screens are not delivered to a stale callback.
        ListenerHolder.listener = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While backEnabled is false every key event is swallowed by returning false, so the user
        // can only leave through the close button.
        if (!backEnabled) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With one second or less left the timer is left running so it can still reach onFinish
        // and report completion; otherwise it is discarded and rebuilt in onResume.
        if (countDownTimer != null && remainingSeconds > 1) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (webView != null) {
            try {
                // WebView.onResume is invoked by reflection; any failure is only logged and skips
                // the countdown handling below.
                webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
                // On the first resume remainingSeconds is still 0, so the else branch enables
                // closing until the page reports its duration and startCountdown disables it
                // again.
                if (remainingSeconds > 1) {
                    final JSONObject jsonObject = new JSONObject();
                    // Rewinds playback by three seconds after more than three seconds have
                    // elapsed, e.g. total 30 and remaining 20 gives elapsed 10, so the page
                    // resumes at 7 and the countdown restarts at 23.
                    int time = totalSeconds - remainingSeconds;
                    if (time > 3) {
                        time -= 3;
                        remainingSeconds += 3;
                    }
                    jsonObject.put("currentTime", time + "");
                    // The JSON is passed inside single quotes to the page's onVideoPlay function,
                    // for example {"currentTime":"7"}.
                    webView.loadUrl("javascript:onVideoPlay('" + jsonObject + "')");
                    createCountDownTimer(remainingSeconds).start();
                } else {
                    closeLayout.setEnabled(true);
                    skipIcon.setVisibility(View.VISIBLE);
                    skipText.setVisibility(View.GONE);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Once a download has delivered a package name, each resume checks whether that app is now
        // installed and, the first time it is, reports the package through the listener's onFailed
        // callback.
        if (!packageInstalled) {
            if (!DeviceUtils.isBlank(packageName)) {
                packageInstalled = DeviceUtils.isAppInstalled(this, packageName);
                if (packageInstalled) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ListenerHolder.listener != null) {
                                ListenerHolder.listener.onFailed(packageName);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 获取服务器地址
     */
    public String getBaseUrl() {
        // Debug mode in the SDK app config selects the test server; without a config the official
        // URL is used.
        String url = ServerUrls.officialApiUrl;
        if (AdSdkInitializer.getInstance().appConfig != null
                && AdSdkInitializer.getInstance().appConfig.isDebugMode()) {
            url = ServerUrls.testApiUrl;
        }
        return url;
    }

    /**
     * Returns the existing timer unchanged when one is already set, ignoring seconds; zero or
     * negative seconds give a zero-length timer.
     */
    private CountDownTimer createCountDownTimer(int seconds) {
        long time = 0;
        if (seconds > 0) {
            // One extra second is added to the length, e.g. 15 seconds gives a 16000 ms timer
            // ticking every 1000 ms.
            time = (seconds + 1) * 1000;
        }
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(time, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    long v = millisUntilFinished / 1000;
                    // Whole seconds left, rounded down, are kept so onPause and onResume know
                    // where the countdown stopped.
                    remainingSeconds = (int) v;
                    skipText.setText(v + "");
                }

                @Override
                public void onFinish() {
                    closeLayout.setEnabled(true);
                    skipIcon.setVisibility(View.VISIBLE);
                    skipText.setVisibility(View.GONE);
                    // Tells the page the required viewing time has elapsed, then reports
                    // completion to the listener.
                    webView.loadUrl("javascript:onTimeout()");
                    if (ListenerHolder.listener != null) {
                        ListenerHolder.listener.onVideoComplete();
                    }
                    cancel();
                }
            };
        }
        return countDownTimer;
    }

    // 获取webView尺寸
    private void measureVideoView() {
        try {
            int width = webView.getMeasuredWidth();
            int height = webView.getMeasuredHeight();
            // The point near the centre of the view and its screen location are computed, but
            // nothing is stored; any exception is ignored.
            int x = (int) (width / 2 + Math.random());
            int y = (int) (height / 2 + Math.random());
            int[] location = new int[2];
            webView.getLocationOnScreen(location);
        } catch (Exception e) {

        }
    }

    private void initViews() {
        webView = findViewById(R.id.qfq_self_video_webView);//显示视频的容器
        skipIcon = findViewById(R.id.qfq_self_video_skip_iv);// 跳过图标
        closeLayout = findViewById(R.id.qfq_self_close_Rl);//关闭按钮的容器
        skipText = findViewById(R.id.qfq_self_video_skip_tv); // 倒计时

        // Closing stays disabled until the countdown finishes or resume finds no time remaining.
        closeLayout.setEnabled(false);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For native-style ads the first tap only marks the ad clicked and stays open; a
                // second tap, or any tap on template style or after a click from the page, closes
                // the screen.
                if (!adClicked && adResponse != null && adResponse.getOriginalityStyle() > 0) {// 原生样式且未点击
                    adClicked = true;
                    measureVideoView();
                } else {// 模版样式或者原生点击后，执行finish
                    AdListener listener = ListenerHolder.listener;
                    if (listener != null) {
                        listener.onAdClose();
                    }
                    finish();
                }

            }
        });
        configureWebView();
    }

    private void configureWebView() {
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        // Transparent background so the layout behind shows until the HTML paints.
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        settings.setJavaScriptEnabled(true);
        // Applies on API 22 and above, the condition being strictly greater than Lollipop.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setBlockNetworkImage(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failing main page hides the WebView; errors on sub-resources such as
                // images are left to the page.
                if (request.isForMainFrame()) {
                    // 隐藏webview
                    webView.setVisibility(View.GONE);
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

            // 文件选择不做处理
            public void openFileChooser(ValueCallback<Uri> valueCallback) {

            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {

            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return true;
            }
        });
        // Lets the ad video autoplay without a user tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // The page reaches the bridge methods under the global name QFQAd.
        webView.addJavascriptInterface(new JsBridge(), "QFQAd");
    }

    private void loadAd() {
        // Without ad parameters from the intent there is nothing to request, so the screen closes
        // immediately.
        if (adInfo == null) {
            finish();
            return;
        }
        int originalityStyle = 0;
        try {
            // Any failure in looking up the style leaves it at 0, which the close button treats as
            // template style.
            originalityStyle = AdSelector.getOriginalityStyle(code, "official");
        } catch (Exception e) {
        }
        String baseUrl = getBaseUrl();
        JSONObject json = new JSONObject();
        try {
            json.put("appId", AdSelector.getPlatformId("official"));
            json.put("codeId", adInfo.getAdId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Copied into a final local so the anonymous callback can capture it.
        final int style = originalityStyle;
        NbApiClient.getInstance().sendGet(baseUrl, "Ads/List",
                json, new HttpCallbacks.SuccessCallback<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A null response is ignored, leaving the screen open with an empty
                        // WebView and the close button as set by onResume.
                        if (response != null) {
                            Gson gson = new Gson();
                            AdResponse returnData = gson.fromJson(response.toString(), AdResponse.class);
                            // A missing model or empty ad list is reported as error 1400 and
                            // closes the screen, so loadAdContent can assume at least one ad.
                            if (returnData == null || returnData.getModel() == null
                                    || returnData.getModel().getAdsList() == null
                                    || returnData.getModel().getAdsList().size() <= 0) {
                                if (ListenerHolder.listener != null) {
                                    ListenerHolder.listener.onError(1400, "激励视频异常");
                                }
                                finish();
                            } else {
                                returnData.setOriginalityStyle(style);
                                adResponse = returnData;
                                loadAdContent();
                            }
                        }
                    }
                }, new HttpCallbacks.ErrorCallback() {
                    @Override
                    public void onError(HttpError error) {
                        if (ListenerHolder.listener != null) {
                            ListenerHolder.listener.onError(1400, "激励视频异常");
                        }
                        finish();
                    }
                });
    }

    private void registerDownloadReceiver() {
        downloadReceiver = new DownloadReceiver();
        IntentFilter filter = new IntentFilter();
        // Receives the progress broadcasts that the download service sends within this app's
        // process.
        filter.addAction("qufenqian.sdk.ad:action_download_broad_cast");
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, filter);
    }

    public void loadAdContent() {

        // Only the first ad in the list is shown.
        AdResponse.QfqActionInfo item = adResponse.getModel().getAdsList().get(0);
        // The ad's content field holds Base64-encoded HTML, decoded here with the platform default
        // charset.
        String html = new String(Base64.decode(item.getContent().getBytes(), android.util.Base64.DEFAULT));
        // A null base URL loads the markup as standalone data with no origin of its own.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        // adInfo may be null when the extra is absent, which loadAd handles by finishing.
        adInfo = (AdParams) intent.getSerializableExtra("adInfo");
    }

    private void startCountdown(int seconds) {
        // Locks the close button and shows the number instead of the skip icon for the countdown's
        // duration.
        closeLayout.setEnabled(false);
        skipIcon.setVisibility(View.GONE);
        skipText.setVisibility(View.VISIBLE);
        createCountDownTimer(seconds).start();
    }

    private void unregisterDownloadReceiver() {
        // Guards against onDestroy running before the receiver was registered.
        if (downloadReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
    }

    private class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final PkgDownloadInfo apkInfo = intent.getParcelableExtra("download_apk_info");
            // A progress above 99 is treated as a finished download; earlier progress updates are
            // ignored.
            if (apkInfo.progress > 99) {// 下载成功
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        downloadComplete = true;
                        // Storing the package name enables the install check in onResume.
                        packageName = apkInfo.pkName;
                        AdListener listener = ListenerHolder.listener;
                        if (listener != null) {
                            listener.onLoaded(packageName);
                        }
                    }
                });
            }
        }
    }

    /**
     * Methods are called from the WebView's JavaScript thread, so those touching views or the
     * listener post their work to the UI thread.
     */
    class JsBridge {

        @JavascriptInterface
        public void onAdVideoInfo(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("time")) {
                    // A JSON without time keeps the previous counters; the total is kept so
                    // onResume can work out the elapsed time.
                    totalSeconds = jsonObject.optInt("time");
                    remainingSeconds = totalSeconds;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A positive duration starts the locked countdown; zero or invalid input just
                    // shows the skip icon, leaving the close button as it was.
                    if (remainingSeconds > 0) {
                        startCountdown(remainingSeconds);
                    } else {
                        skipIcon.setVisibility(View.VISIBLE);
                        skipText.setVisibility(View.GONE);
                    }
                }
            });
        }

        @JavascriptInterface
        public void onAdShow() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ListenerHolder.listener != null) {
                        ListenerHolder.listener.onAdShow();
                    }
                }
            });
        }

        @JavascriptInterface
        public void onAdClicked() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdListener listener = ListenerHolder.listener;
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                    // Marks the ad clicked so the next tap on the close button closes the screen
                    // instead of only registering a click.
                    adClicked = true;
                }
            });
        }

        @JavascriptInterface
        public void onError(final int code, final String error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdListener listener = ListenerHolder.listener;
                    if (listener != null) {
                        listener.onError(code, error);
                    }
                }
            });
        }

        @JavascriptInterface
        public void openInnerUrl(final String adType, String adId, String url) {
            // Runs directly on the bridge thread; the event is reported first and the page is then
            // opened for the given ad type and id.
            WebLauncher.reportEvent(url, "openInnerUrl", adType, -1);
            WebLauncher.openWebPage(RewardVideoActivity.this, adType, adId, url);
        }

        @JavascriptInterface
        public void downloadApp(final String name, final String packageName, final String appId, final String url) {
            // Name, URL and package name must all be non-blank or the request is dropped; appId
            // may be blank.
            if (!DeviceUtils.isBlank(name) && !DeviceUtils.isBlank(url) && !DeviceUtils.isBlank(packageName)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Starts tracking at progress 0; DownloadReceiver picks up the completion
                        // broadcast for this package.
                        PkgDownloadInfo downloadInfo = new PkgDownloadInfo(url, packageName, appId, name, 0);
                        ApkDownloadService.startDownload(RewardVideoActivity.this, downloadInfo);
                        ToastUtil.showToast(RewardVideoActivity.this, "已开始下载");
                    }
                });

            }
        }
    }

}
