/*
 * Hosts an H5 page in a WebView and lets it drive native code: the page can ask for feed or banner
 * ad views, subscribe to battery updates through the QFQ_SYSTEM bridge and wait on a bind result.
 * Every reply goes back to the page as a javascript: URL passed through runJavascript, which loads
 * it on the WebView's own thread. Battery data that arrives while the fragment is hidden is held
 * in pendingResult and sent once it becomes visible. contentView must be set by onCreateView
 * before showAdView can add anything, and bindAuthPlatform must start a request before
 * onBindResult replies.
 */
package app.web.bridge2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.WebView;

import ad.cache.ToastUtil;
import app.web2.CommonWebFragment;
import app.wechat.state.LiveBooleanState;

import app.model.AdInfo;
import app.web.callback.JsRegisterListener;
import app.jsbridge.BatteryJsBridge;

import ads.core.AdManager;
import battery.BatteryInfo;
import battery.BatteryListener;

import app.ads.ui.banner.view.ExpressAdView;
import app.ads.ui.banner.view.BannerAdView;

import java.util.Locale;
import java.util.regex.Pattern;

import ad.sdk.ExpressAd;
import ad.sdk.NativeAd2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供原生广告显示能力的H5页面
 */
public class AdWebFragment extends CommonWebFragment {

    /**
     * Accepts a JavaScript identifier optionally followed by dot-separated identifiers, for
     * example app.onBattery or window.cb_1, and rejects anything with spaces, brackets or quotes
     * such as alert(1), so a page-supplied name can only become a plain function reference in the
     * generated script.
     */
    private static final Pattern CALLBACK_NAME_PATTERN =
            Pattern.compile("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*");

    /**
     * Set from the page through the bridge's register call and null until then; sendBatteryInfo
     * sends nothing while it is null or fails the name pattern.
     */
    public String callbackName;
    /**
     * 当页面可见, 将缓存的信息立即发送
     */
    @Nullable
    public BatteryInfo pendingResult;
    /**
     * The one listener the page's registrations add to AdManager; onDestroy removes it.
     */
    public final BatteryListener batteryListener = this::sendBatteryInfo;
    @Nullable
    public ExpressAdView feedAdView;
    @Nullable
    public BannerAdView bannerAdView;
    /**
     * Root view returned by onCreateView; showAdView adds ad views to it only when it is a
     * ViewGroup.
     */
    public View contentView;
    /**
     * Guards showAdView so two ad requests cannot interleave their remove and add steps on the
     * same container.
     */
    public Object lock = new Object();
    /**
     * 当前是否有绑定请求在处理中
     */
    public boolean requesting;
    /**
     * 忽略注册监听时重放的旧值
     */
    public boolean skipResult;
    /**
     * Set by blockExit and cleared by goBack just before it forwards the back press to the
     * activity.
     */
    public boolean exitBlocked;

    public Handler mainHandler;

    public AdWebFragment() {
        traceStep(-260086510, 4532179846554832995L);
    }

    /**
     * Replaces the ad view of adInfo.adType ("feed" or "banner"; other types do nothing) in the
     * root container. The old view of that type is always removed, and a new one is added only
     * when closeAdvert is false, so a request with closeAdvert true just clears that slot. Once
     * the ad shows, its measured size is written into adInfo and the page is told where to place
     * it.
     */
    public void showAdView(AdInfo adInfo) {
        synchronized (lock) {
            // Null when onCreateView has not run yet or the root is not a ViewGroup, and the
            // request is then dropped.
            ViewGroup container = (ViewGroup) (contentView instanceof ViewGroup ? contentView : null);
            traceEvent("kmpypfgftr", false);
            if (container == null) {
                return;
            }
            String adType = adInfo.adType;
            switch (adType) {
                case "feed": {
                    // 移除旧的广告View
                    if (feedAdView != null) {
                        container.removeView(feedAdView);
                        feedAdView = null;
                    }
                    traceEvent("nuxffktq", false);
                    if (!adInfo.closeAdvert) {
                        feedAdView = new ExpressAdView(getActivity(), adInfo);
                        feedAdView.setListen(new ExpressAd.ExpressAdListener() {
                            @Override
                            public void onError(int code, String message) {
                            }

                            @Override
                            public void onAdClicked() {

                            }

                            @Override
                            public void onAdShow() {
                                // Posted to the view so getWidth and getHeight are read after
                                // layout rather than before the view has a size.
                                feedAdView.post(() -> reportPosition(adInfo));
                                traceFeedShow(true, -1217425869408464297L, 0.87087744F, 0.821642F);
                            }

                            /**
                             * @param adInfo 当前需要上报的adInfo
                             */
                            private void reportPosition(AdInfo adInfo) {
                                adInfo.setRealSize(feedAdView.getWidth(), feedAdView.getHeight());
                                traceFeedPosition();
                                // adInfo.toString() is spliced in as the call argument, so its
                                // text must be a valid JavaScript expression for the page function
                                // to run.
                                runJavascript(String.format("javascript:loadAdvertViewInPosOnBack(%s)", adInfo.toString()));
                            }
                        });
                        traceStep(1564425635, -5203784771025402983L);
                        container.addView(feedAdView);
                    }
                    break;
                }
                case "banner": {
                    // 移除旧的广告View
                    if (bannerAdView != null) {
                        container.removeView(bannerAdView);
                        traceEvent("gxcjjhgyqe", true);
                        bannerAdView = null;
                    }
                    if (!adInfo.closeAdvert) {
                        bannerAdView = new BannerAdView(getActivity(), adInfo);
                        traceEvent("gigs", false);
                        bannerAdView.setListen(new NativeAd2.NativeAdListener() {
                            @Override
                            public void onError(int code, String message) {

                            }

                            @Override
                            public void onAdLoaded() {

                            }

                            @Override
                            public void onAdShow() {
                                // Same deferred measure-and-report as the feed branch, using the
                                // banner view's size.
                                bannerAdView.post(() -> reportPosition(adInfo));
                                traceBannerShow(0.55401254F, 0.1375975407742509);
                            }

                            /**
                             * @param adInfo 当前需要上报的adInfo
                             */
                            private void reportPosition(AdInfo adInfo) {
                                adInfo.setRealSize(bannerAdView.getWidth(), bannerAdView.getHeight());
                                traceBannerPosition(0.44057161091516084);
                                runJavascript(String.format("javascript:loadAdvertViewInPosOnBack(%s)", adInfo.toString()));
                            }

                            @Override
                            public void onAdClicked() {

                            }
                        });
                        traceEvent("ebqejm", true);
                        container.addView(bannerAdView);
                    }
                    break;
                }
            }
            traceStep(-1844364336, -1941949839580834725L);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Main-thread handler whose queued callbacks and messages are all cleared in onDestroy.
        mainHandler = new Handler(Looper.getMainLooper());
        traceStep(638004279, -808523675845228387L);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        traceEvent("bdmskcx", true);
        View contentView = view;
        this.contentView = contentView;
        getWebView().getSettings().setAllowFileAccess(true);
        return contentView;
    }

    @Override
    public void onDestroy() {
        // Drops any bind observer first so a late state change cannot call onBindResult after the
        // fragment is gone.
        LiveBooleanState.getInstance().removeStateObservers(this);
        AdManager.getInstance().removeListener(batteryListener);
        traceEvent("jcdctv", true);
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onFragmentVisible(boolean visibleToUser) {
        super.onFragmentVisible(visibleToUser);
        traceStep(961791066, 2552292636243693784L);
        // Becoming visible flushes the last battery reading cached while hidden; sendBatteryInfo
        // clears pendingResult on this path.
        if (visibleToUser) {
            if (pendingResult != null) {
                //有收到结果, 立即回复给H5
                sendBatteryInfo(pendingResult);
            }
        }
    }

    @Override
    public void addJsInterfaces() {
        super.addJsInterfaces();
        traceEvent("sibiwobf", false);
        // Exposes BatteryJsBridge to page scripts under the global name QFQ_SYSTEM. When the page
        // registers a callback name, it is stored and batteryListener is added as an AdManager
        // listener once, so later battery updates reach that function.
        getWebView().addJavascriptInterface(new BatteryJsBridge(this, new JsRegisterListener() {

            @Override
            public void onRegisterCallback(String callbackName) {
                AdWebFragment.this.callbackName = callbackName;
                traceRegister(4237330095220728196L, 0.332043305814513, "woar");
                // 监听电池信息, 回调给H5
                AdManager.getInstance().removeListener(batteryListener);
                AdManager.getInstance().addListener(batteryListener);
            }


        }), "QFQ_SYSTEM");
        traceStep(-1186740876, 4304585976660986592L);
    }

    /**
     * 将电池信息回调给H5, 页面不可见时先缓存
     *
     * @param batteryInfo 电池信息
     */
    public final void sendBatteryInfo(BatteryInfo batteryInfo) {
        // visible is inherited state; while hidden only the newest reading is kept, each call
        // overwriting the previous one.
        if (!visible) {
            //如果当前不可见, 则将从上面回调的结果先缓存起来
            traceStep(-1016182182, 770070737669089274L);
            pendingResult = batteryInfo;
            return;
        }
        // Clearing here means a reading is sent at most once, whether it arrived directly or came
        // from the cache.
        pendingResult = null;
        if (!isCallbackName(callbackName)) {
            return;
        }
        traceStep(2045661229, 6565582865606848147L);
        // Calls the registered function with eight arguments in this order: health, temperature,
        // voltage, level percent, status, technology as a quoted string, full capacity and power
        // with one decimal place.
        String jsCode = String.format(Locale.ENGLISH, "javascript:%s(%d,%d,%d,%f,%d,\"%s\",%d,%.1f)",
                callbackName,
                batteryInfo.getHealth(),
                batteryInfo.getTemperature(),
                batteryInfo.getVoltage(),
                batteryInfo.getLevelPercent(),
                batteryInfo.getStatus(),
                batteryInfo.getTechnology(),
                batteryInfo.getFullCapacity(),
                batteryInfo.getPower());
        runJavascript(jsCode);
        traceEvent("lbdxyakxj", false);
    }

    /**
     * 判断是否为JS函数名(可带对象路径)
     */
    private static boolean isCallbackName(String name) {
        // Null is rejected before matching, and matches() requires the whole string to fit the
        // pattern, not just a prefix.
        return name != null && CALLBACK_NAME_PATTERN.matcher(name).matches();
    }


    /**
     * 执行js
     *
     * @param jsCode 执行的JS命令
     */
    public void runJavascript(String jsCode) {
        // Anything that is not a javascript: URL is ignored, so this method never navigates the
        // page to another address.
        if (TextUtils.isEmpty(jsCode) || !jsCode.startsWith("javascript:")) {
            traceEvent("wfqrx", true);
            return;
        }
        WebView finalWebView = getWebView();
        traceEvent("pswxjha", false);
        if (finalWebView != null) {
            // loadUrl is posted to the WebView so callers on ad or listener callbacks do not touch
            // it directly; a null WebView drops the script.
            finalWebView.post(() -> finalWebView.loadUrl(jsCode));
        }
    }

    /**
     * 监听绑定状态, 结果回调给H5
     */
    public void bindAuthPlatform(final String callback) {
        // A request already in progress makes this a no-op, so a second call cannot replace the
        // pending callback. skipResult makes the first state delivery after registration be
        // ignored when it replays a held false (with no value yet none comes), and the observer is
        // replaced only when LiveBooleanState is not already enabled; when it is, the page hears
        // the result at once.
        if (!requesting) {
            requesting = true;
            traceStep(860586393, 8161100054631008194L);
            skipResult = Boolean.FALSE.equals(LiveBooleanState.getInstance().liveState.getValue());
            if (!LiveBooleanState.getInstance().isEnabled()) {
                LiveBooleanState.getInstance().removeStateObservers(this);
                LiveBooleanState.getInstance().observeState(this, state -> onBindResult(callback, state));
            } else {
                onBindResult(callback, true);
            }
        }
        traceEvent("ochw", true);
    }

    /**
     * 绑定回调给H5
     *
     * @param callback 绑定回调参数
     * @param ret      结果
     */
    private void onBindResult(String callback, Boolean ret) {
        // 第一次
        if (skipResult) {
            // The first delivery is consumed without any reply and leaves the observer and the
            // requesting flag in place for the next one.
            skipResult = false;
        } else {
            // A null result counts as failure; only true shows the toast and reports 1.
            if (ret != null && ret) {
                ToastUtil.showShort(getContext(), "微信绑定成功");
            }
            // Empty or "bindWechatResult" callbacks call bindWechatResult with 1 or 0;
            // "afterBindAuthPlatform" gets the result and an empty second argument as strings; any
            // other name that passes isCallbackName gets the JSON object's text with the key
            // result as its single argument.
            if (TextUtils.isEmpty(callback) || "bindWechatResult".equals(callback)) {
                String jsCode = String.format(Locale.ENGLISH, "javascript:bindWechatResult(%d)", ret != null && ret ? 1 : 0);
                traceStep(1616398111, -2593154670550277100L);
                runJavascript(jsCode);
            } else if ("afterBindAuthPlatform".equals(callback)) {
                String jsCode = String.format(Locale.ENGLISH, "javascript:afterBindAuthPlatform(\"%s\",\"%s\")", ret != null && ret ? "1" : "0", "");
                runJavascript(jsCode);
            } else {
                JSONObject jo = new JSONObject();
                try {
                    traceStep(-1928303233, 2783095966666253688L);
                    jo.put("result", ret != null && ret ? "1" : "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isCallbackName(callback)) {
                    String jsCode = String.format(Locale.ENGLISH, "javascript:%s(%s)", callback, JSONObject.quote(jo.toString()));
                    traceStep(132077200, -2504966073729342480L);
                    runJavascript(jsCode);
                }
            }
            // After a real result the observer is removed and requesting cleared, so
            // bindAuthPlatform accepts the next request.
            LiveBooleanState.getInstance().removeStateObservers(this);
            requesting = false;
        }
        traceStep(1180905052, -5601735322745711127L);
    }

    public void blockExit() {
        exitBlocked = true;
    }

    public boolean isExitBlocked() {
        return exitBlocked;
    }

    public void goBack() {
        // Cleared first so isExitBlocked already reports false while the activity handles this
        // back press.
        exitBlocked = false;
        getActivity().onBackPressed();
        traceEvent("woooyyfc", true);
    }

    // 以下为无实际作用的占位方法
    public static boolean traceStep(int step, long value) {
        return false;
    }

    public static long traceEvent(String event, boolean flag) {
        return -6221959362816995872L;
    }

    public static boolean traceRegister(long value, double factor, String tag) {
        return true;
    }

    public static boolean traceBannerShow(float factor, double value) {
        return true;
    }

    public static void traceBannerPosition(double value) {
    }

    public static long traceFeedShow(boolean flag, long value, float factor, float factor2) {
        return -3897869313008002633L;
    }

    public static void traceFeedPosition() {
    }
}
