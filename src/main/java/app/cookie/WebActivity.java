/*
 * Hosts a full-screen WebView page on top of a host Activity through FakeBase, reading pageType,
 * webUrl and forceKillGame from the launch params in onCreate. Layout building must come before
 * WebView configuration and loading. The page is given the JsBridge interface "AppWebClient" only
 * when the start URL passes isTrustedDomain. lastUrl is shared state: loadWebUrl and PageClient
 * write it on the UI thread, while every bridge method except close reads it from the script
 * thread to repeat the domain check. On destroy, handleExitAction reports an unfinished login or
 * payment depending on pageType.
 */
package app.cookie;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zenvario.ZenvaRioManager;
import app.zenvario.LoginResult;
import app.channel.WorkThread;
import app.crypto.DeviceSerialProvider;
import app.util.StatusBarUtils;
import app.crypto.Logger;
import app.crypto.UrlUtils;
import app.dialog.FakeBase;
import app.union.init.CookieShareManager;
import app.union.init.SdkCore;
import app.union.init.WebManager;
import app.pay.session.PayManager;

import java.util.HashMap;
import java.util.Map;

public class WebActivity extends FakeBase {
    /**
     * -1 means no valid pageType param; handleExitAction acts only on 0, reporting a login result,
     * and on 1, finishing a pending payment.
     */
    public int pageType = -1;
    /**
     * Set by the bridge's login callback; it stops handleExitAction from reporting a cancelled
     * login.
     */
    public boolean accountLoggedIn;
    public WebView webView;
    public TextView errorView;
    public ProgressBar progressBar;
    public boolean historyClearPending;  // need to clear history later
    public boolean forceKillGame = false;
    /**
     * Volatile because the bridge reads it on the script thread while navigation writes it on the
     * UI thread.
     */
    public volatile String lastUrl;  //for js use
    /**
     * The start URL with from=native appended; it is also reused to upload cookie info again after
     * logout.
     */
    public String signedUrl;

    public WebActivity(Activity ctx, Map<String, String> params) {
        super(ctx, params);
    }

    /**
     * Static accessors let PageClient, ProgressChromeClient, TouchReloadListener, DownloadHandler
     * and JsBridge reach this instance's fields; the setters return the value they store.
     */
    public static boolean isUrlAllowed(WebActivity webActivity, String url) {
        return webActivity.isTrustedDomain(url);
    }

    public static boolean setAccountLoggedIn(WebActivity webActivity, boolean loggedIn) {
        webActivity.accountLoggedIn = loggedIn;
        return loggedIn;
    }

    public static ProgressBar getProgressBar(WebActivity webActivity) {
        return webActivity.progressBar;
    }

    public static Activity getActivityForStart(WebActivity webActivity) {
        return webActivity.activity;
    }

    public static Activity getActivityForDownload(WebActivity webActivity) {
        return webActivity.activity;
    }

    public static String getLastUrl(WebActivity webActivity) {
        return webActivity.lastUrl;
    }

    public static Activity getActivityForLogin(WebActivity webActivity) {
        return webActivity.activity;
    }

    public static Activity getActivityForLogout(WebActivity webActivity) {
        return webActivity.activity;
    }

    public static String getSignedUrl(WebActivity webActivity) {
        return webActivity.signedUrl;
    }

    public static Activity getActivityForCookies(WebActivity webActivity) {
        return webActivity.activity;
    }

    public static Activity getActivityForPay(WebActivity webActivity) {
        return webActivity.activity;
    }

    public static Activity getActivityForZenvaRio(WebActivity webActivity) {
        return webActivity.activity;
    }

    public static TextView getErrorView(WebActivity webActivity) {
        return webActivity.errorView;
    }

    public static String setLastUrl(WebActivity webActivity, String url) {
        webActivity.lastUrl = url;
        return url;
    }

    public static boolean setHistoryClearPending(WebActivity webActivity, boolean pending) {
        webActivity.historyClearPending = pending;
        return pending;
    }

    public static boolean isHistoryClearPending(WebActivity webActivity) {
        return webActivity.historyClearPending;
    }

    public static WebView getWebView(WebActivity webActivity) {
        return webActivity.webView;
    }

    @Override
    public void onCreate() {
        // requestWindowFeature must run before buildLayout calls setContentView, since Android
        // rejects window features once content is set; parsePageType also runs before loading so
        // pageType is known for exit handling.
        super.onCreate();
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);  // 隐藏标题栏
        buildLayout();
        configureWebView();
        parsePageType(params.get("pageType"));
        loadWebUrl(params.get("webUrl"));
        // Only a case-insensitive "true" enables killing the game on back press; any other
        // non-empty value sets false.
        if (!TextUtils.isEmpty(params.get("forceKillGame"))) {
            forceKillGame = Boolean.parseBoolean(params.get("forceKillGame"));
        }
    }

    public final void buildLayout() {
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); //防键盘遮挡输入框

        // The error view and progress bar are added after the WebView so they draw above it; the
        // error view stays hidden until PageClient reports a main-frame error.
        RelativeLayout mainLayout = new RelativeLayout(activity);

        webView = new WebView(activity);
        mainLayout.addView(webView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        // 网页加载出错时显示
        errorView = new TextView(activity);
        RelativeLayout.LayoutParams errorLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        errorLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainLayout.addView(errorView, errorLayoutParams);
        errorView.setText("请检查网络或稍后再试");
        errorView.setBackgroundColor(Color.WHITE);
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(View.GONE);
        webView.setOnTouchListener(new TouchReloadListener(this));

        // 设置进度条样式
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // The bar is 2 dp tall, converted to pixels for this screen's density, and sits at the top
        // because no position rule is added.
        int height = StatusBarUtils.dpToPx(activity, 2.0F);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, height);
        mainLayout.addView(progressBar, params);
        activity.setContentView(mainLayout);
    }

    public final void configureWebView() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);

        // to control page cache
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setAppCachePath(activity.getCacheDir().getAbsolutePath());
        webSetting.setDomStorageEnabled(true);  // html storage
        webSetting.setAppCacheEnabled(true);

        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setHorizontalScrollBarEnabled(false); //水平不显示小方块
        webView.setVerticalScrollBarEnabled(false); //垂直不显示小方块

        // These names are interfaces that some older system WebViews register by themselves;
        // removing them leaves AppWebClient as the only one this code adds.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.setWebViewClient(new PageClient(this));
        webView.setWebChromeClient(new ProgressChromeClient(this));

        webView.setDownloadListener(new DownloadHandler(this));
    }

    /**
     * An empty URL does nothing, and a URL failing isTrustedDomain removes any earlier
     * AppWebClient and loads nothing. Otherwise the bridge is added before loading so the first
     * page can call it, cookie info is uploaded for signedUrl, and lastUrl is set to signedUrl
     * before the load so the bridge's checks pass for that page.
     */
    public void loadWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!isTrustedDomain(url)) {
            if (webView != null) {
                webView.removeJavascriptInterface("AppWebClient");
            }
            return;
        }
        if (webView != null) {
            webView.addJavascriptInterface(new JsBridge(), "AppWebClient");

            HashMap<String, String> extra = new HashMap<String, String>();
            extra.put("from", "native");
            signedUrl = UrlUtils.appendParams(url, extra);
            CookieHelper.uploadCookieInfo(activity, signedUrl);
            lastUrl = signedUrl;
            webView.loadUrl(signedUrl);
        }
    }

    public final boolean isTrustedDomain(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!URLUtil.isNetworkUrl(url)) {
            return false;
        }

        final String[] additional = {".gamehub.cn.example", ".gamehub.example"};
        Uri urlObject = Uri.parse(url);
        String userInfo = urlObject.getUserInfo();  // a trusted host written before '@' is only user info
        if (userInfo != null) {
            return false;
        }

        String host = urlObject.getHost();  // the query is not part of the host
        Logger.debug("WebActivity", "[+]real url host is: " + host);

        if (!host.contains("\\")) {
            for (int j = 0; j < additional.length; j++) {
                if (host.endsWith(additional[j])) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Exit results are reported first; the WebView is then detached from its parent before
        // destroy, and the field is nulled so later null checks, such as TouchReloadListener's,
        // skip it.
        handleExitAction();
        if (webView != null) {
            webView.clearHistory();
            webView.removeAllViews();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // Back first walks the page history; only when none is left does it optionally kill the
        // game and defer to FakeBase.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (forceKillGame) {
            DeviceSerialProvider.killGame();
        }
        return super.onBackPressed();
    }

    // Exposed to page scripts as AppWebClient; every call checks the domain of the current page
    public class JsBridge {

        /**
         * Methods here run on the WebView's script thread, not the UI thread, so view work is
         * posted to webView; a failed domain check returns "" or does nothing.
         */
        @JavascriptInterface
        public String getFingerCode() {
            if (!isUrlAllowed(WebActivity.this, lastUrl)) {
                return "";
            }
            return SdkCore.getInstance().fingerCode();
        }

        @JavascriptInterface
        public void onVivoAccountLogin(final String json) {
            Logger.info("WebActivity", "onVivoAccountLogin");
            if (!isUrlAllowed(WebActivity.this, lastUrl)) {
                return;
            }
            // Set at once, before any posted work, so handleExitAction will not dispatch result
            // code 1 afterwards.
            accountLoggedIn = true;

            // Cookie and account data are parsed from json on the script thread. The UI-thread
            // runnable then dispatches result 0, passes json to PayManager, checks the account and
            // finishes, while the share-cookie update runs on WorkThread with no set order between
            // the two.
            final String saved = CookieHelper.getCookie2(json);

            final LoginResult ret = CookieHelper.readAccount(json);
            WebManager.getInstance().updateLoginResult(ret);
            webView.post(new Runnable() {
                @Override
                public void run() {
                    WebManager.getInstance().dispatchLoginResult(0, ret, -1);
                    PayManager.getInstance().setAuthInfoFromString(json);
                    SdkCore.getInstance().checkAuthentic(activity, ret.getUserId(), ret.getAuthToken());
                    finish();
                }
            });

            // 异步处理
            WorkThread.post(new Runnable() {
                @Override
                public void run() {
                    CookieShareManager.init(activity).updateShareCookie(ret, saved);
                }
            });
        }

        @JavascriptInterface
        public void onVivoAccountLogout(int code) {
            if (!isUrlAllowed(WebActivity.this, lastUrl)) {
                return;
            }

            // Only code 1 acts: cookies are cleared through clearAllCookie, which repeats the
            // domain check, and cookie info for signedUrl is uploaded again.
            if (code == 1) {
                //清除webview中所有cookie
                clearAllCookie();

                if (webView != null) {
                    //重新上传cookie信息
                    CookieHelper.uploadCookieInfo(activity, signedUrl);
                }
            }
        }

        @JavascriptInterface
        public void clearAllCookie() {
            Logger.warn("CookieShareManager", "clearAllCookie!!!");
            if (!isUrlAllowed(WebActivity.this, lastUrl)) {
                return;
            }
            CookieHelper.clearCookies();
        }

        @JavascriptInterface
        public void clearHistory(int type) {
            if (!isUrlAllowed(WebActivity.this, lastUrl)) {
                return;
            }
            // Type 0 clears history now on the UI thread; any other type sets the flag that
            // PageClient consumes at the next history update, so the page about to load becomes
            // the oldest entry.
            if (type == 0) {
                if (webView != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.clearHistory();
                        }
                    });
                }
            } else {
                // 延迟执行
                historyClearPending = true;
            }
        }

        @JavascriptInterface
        public void close() {
            finish();
        }

        @JavascriptInterface
        public void doZenvaRio(String json, boolean isShowToast) {
            Logger.info("WebActivity", "doZenvaRio");
            if (!isUrlAllowed(WebActivity.this, lastUrl)) {
                return;
            }
            ZenvaRioManager.getInstance().init(getActivityForZenvaRio(WebActivity.this).getApplicationContext(), json, isShowToast);
        }

        @JavascriptInterface
        public void addAccountSecretParam(String cp) {
            if (!isUrlAllowed(WebActivity.this, lastUrl)) {
                return;
            }
            CookieHelper.restoreCookies(getActivityForCookies(WebActivity.this), cp);
        }

        @JavascriptInterface
        public void forceKillGame() {
            if (!isUrlAllowed(WebActivity.this, lastUrl)) {
                return;
            }
            DeviceSerialProvider.killGame();
        }

        @JavascriptInterface
        public void onPayResult(int resultCode, String p, String busiName) {
            if (!isUrlAllowed(WebActivity.this, lastUrl)) {
                return;
            }
            PayManager.getInstance().onPayResult(resultCode, p, busiName);
        }

        @JavascriptInterface
        public void restartPay(String cpt, String t) {
            if (!isUrlAllowed(WebActivity.this, lastUrl)) {
                return;
            }
            // cpt and t are only logged; payment resumes with the host Activity.
            Logger.debug("WebActivity", "restartPay, cpt=" + cpt + ", t=" + t);
            PayManager.getInstance().resumePay(getActivityForPay(WebActivity.this));
        }
    }

    public final void handleExitAction() {
        // pageType 0 without a login dispatches result code 1 with no account, where success uses
        // code 0; pageType 1 finishes a payment still in progress; other values do nothing.
        if (pageType == 0) {
            if (!accountLoggedIn) {
                WebManager.getInstance().dispatchLoginResult(1, null, -1);
            }
        } else if (pageType == 1) {
            if (PayManager.getInstance().isPaying()) {
                PayManager.getInstance().onPayFinished(activity);
            }
        }
    }

    @Override
    public void onResume() {
        try {
            // Orientation is only set when it differs, and any exception from the request is
            // logged instead of stopping resume.
            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            Logger.warn("WebActivity", "lockScreenOrientation exception:" + e.getMessage());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 9527 && grantResults.length > 0) {
            int grantResult = grantResults[0];
        }
    }

    public final void parsePageType(String pageType) {
        try {
            // An empty value keeps -1 and "1" gives 1; a non-number such as "x" is logged and the
            // previous value is kept.
            if (!TextUtils.isEmpty(pageType)) {
                this.pageType = Integer.valueOf(pageType);
            }
        } catch (NumberFormatException e) {
            Logger.info("WebActivity", e.toString());
        }
    }
}
