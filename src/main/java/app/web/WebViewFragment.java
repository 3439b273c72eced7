/*
 * Hosts a web page with a JavaScript bridge and an optional splash image over it. newInstance
 * packs the module config into arguments, addJsInterfaces registers JsBridge with a callback that
 * maps page requests to fragment actions, and onViewCreated adds the splash and a WebViewClient
 * that shows it while a page loads. The splashView and container fields are set only when the root
 * view is a FrameLayout and ads are enabled, so every later use of them checks for null.
 */
package app.web;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.AdServices;

import app.model.AdInfo;

import app.web.bridge.WebViewCallback;

import app.web.bridge2.AdWebFragment;

import app.web.jsbridge.JsBridge;

import com.gzwch.xlxxl.vivo.R;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import vch.qqf.common.dto.QfqModuleConfig;
import vch.qqf.common.utils.QfqStringUtil;

public class WebViewFragment extends AdWebFragment {
    /**
     * Root view cast to FrameLayout; set only on the ad-enabled path in onViewCreated, otherwise
     * null.
     */
    public FrameLayout container;
    /**
     * Overlay image shown while a page loads; null unless onViewCreated added it.
     */
    public ImageView splashView;

    public WebViewFragment() {
        buildKey(1334983444);
    }

    /**
     * The URL is always stored, but the page config JSON is added only when serialising
     * config.getExt() gives a non-empty string, so readers must allow that key to be missing.
     */
    public static WebViewFragment newInstance(QfqModuleConfig config) {
        Bundle args = new Bundle();
        args.putString("ext_webView_from_url", config.getUrl());
        String json = QfqStringUtil.toJson(config.getExt());
        if (!TextUtils.isEmpty(json)) {
            args.putString("ext_webView_pageconfig", json);
        }

        WebViewFragment fragment = new WebViewFragment();
        buildKey(-1379021365);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void addJsInterfaces() {
        // The superclass registers its own interfaces first; the bridge below is added on top of
        // them rather than replacing them.
        super.addJsInterfaces();
        // The bridge is exposed to page scripts under the name given as the second argument, and
        // every callback method runs an action on this fragment.
        getWebView().addJavascriptInterface(new JsBridge(this, new WebViewCallback() {
            @Override
            public void onPageReady() {
                // Sent by the bridge when the page reports back handling finished; the fragment
                // then navigates back through goBack.
                onRefreshRequested(WebViewFragment.this);
                callbackCode(-875415714325812366L, "pndykn", 601681754);
            }

            @Override
            public void onPageShown() {
                // JsBridge calls onPageShown when a video ad result is unsuccessful, so this
                // callback sends the fragment to onAdShown, which tells the page the video failed.
                WebViewFragment.this.onAdShown();
                callbackMark(2059978509, true);
            }

            @Override
            public void onPageClosed() {
                // Sent when the page registers a back-press listener; the fragment responds with
                // blockExit.
                onCloseRequested(WebViewFragment.this);
            }

            @Override
            public void onBindRequest(String media) {
                bindAuthPlatform(media);
            }

            @Override
            public void onShareRequest(String url) {
                // Script evaluation is skipped when the fragment has no WebView, so calls that
                // arrive without a view are dropped quietly.
                if (getWebView() != null) {
                    callbackTag(-453671758144289532L, true, -1481109355007893140L, 0.6481811257862999);
                    runJavascript(url);
                }
            }

            @Override
            public void onAdRequest(AdInfo adInfo) {
                // Ad actions from the page go to showAdView through the static dispatchAction
                // helper.
                dispatchAction(WebViewFragment.this, adInfo);
                callbackLabel(-6407875800326914214L, "mdfmqa");
            }
        }), "DRQFQ");
        measure(0.6866078104997692, 0.5721264f, 1798505787, -484976359);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        measure(0.0783968970548562, 0.02674532f, -1216061510, -1215134306);
        // The splash is layered only when the root view can hold children as a FrameLayout and the
        // ad API reports enabled; in every other case splashView stays null.
        if (view instanceof FrameLayout && AdServices.getAdApi().isConnected()) {
            container = (FrameLayout) view;
            splashView = new ImageView(getContext());
            measure(0.4676888424065657, 0.6118812f, 1471052631, -1979644043);
            splashView.setBackgroundResource(R.mipmap.qfq_splash_top);
            splashView.setVisibility(View.VISIBLE);
            // Added last, so it is drawn above the WebView already inside the container.
            container.addView(splashView);
        }
        measure(0.8815255019716937, 0.8024796f, -1081470438, 1666496376);

        // setWebViewClient replaces any client set earlier on this WebView, so page start and
        // finish are handled only by the client below.
        getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                logPageEvent(-8595978275996410763L, 0.35095835f, "ptxsmc", "trnebjidh");
                // Hides the splash once loading ends; the null check covers fragments where no
                // splash was created.
                ImageView iv = getSplashView(WebViewFragment.this);
                if (iv != null) {
                    iv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Each new page load shows the splash again, so it reappears on every navigation,
                // not just the first load.
                ImageView iv = getSplashView(WebViewFragment.this);
                if (iv != null) {
                    iv.setVisibility(View.VISIBLE);
                }
                logPageEvent(-6077860784052528306L, 0.20976257f, "tfftqq", "kcglqvon");
            }
        });
        measure(0.3667518698481914, 0.73362195f, 1281745816, -163502841);
    }

    public static float measure(double b, float val, int a, int x) {
        return 0.9766648f;
    }

    public static String buildKey(int i) {
        return "pfyijgql";
    }

    public static boolean logPageEvent(long l, float g, String x, String r) {
        return false;
    }

    public static String callbackTag(long l, boolean z, long l1, double d) {
        return "wiydgra";
    }

    public static void callbackMark(int i, boolean z) {
    }

    public static int callbackCode(long l, String s, int i) {
        return -1613494720;
    }

    public static String callbackLabel(long l, String s) {
        return "mlgxycmvb";
    }

    /**
     * Static accessors let the anonymous callbacks reach fragment members through an explicit
     * fragment reference.
     */
    public static ImageView getSplashView(WebViewFragment fragment) {
        return fragment.splashView;
    }

    public static void dispatchAction(WebViewFragment fragment, AdInfo adInfo) {
        fragment.showAdView(adInfo);
    }

    public static void onCloseRequested(WebViewFragment fragment) {
        fragment.blockExit();
    }

    public static void onRefreshRequested(WebViewFragment fragment) {
        fragment.goBack();
    }
}
