/*
 * Hosts a web page that talks to native code through a JavaScript bridge: the page registers a
 * callback name, battery updates from AdManager are formatted into a script call, and bind results
 * and ad sizes are pushed back the same way. Every outgoing script goes through evaluateJs, which
 * posts it onto the WebView. Battery updates that arrive while paused are held in pendingPlayInfo
 * and flushed on resume. The bind flow uses the loading and bindPending flags to gate observers of
 * LiveBooleanState, and showAd inserts banner or feed views into the page's root layout.
 */
package com.calvetec.app.ui.web.page;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import ad.cache.ToastUtil;
import app.wechat.state.LiveBooleanState;

import app.jsbridge.BatteryJsBridge;

import app.web.bridge.WebViewCallback;
import app.web.callback.JsRegisterListener;
import app.web.jsbridge.JsBridge;

import app.sdk.main.web.WebBaseActivity;

import ads.core.AdManager;
import battery.BatteryInfo;
import battery.BatteryListener;

import app.model.AdInfo;

import com.calvetec.app.R;
import app.ads.ui.banner.view.ExpressAdView;
import app.ads.ui.banner.view.BannerAdView;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.regex.Pattern;

import ad.sdk.ExpressAd;
import ad.sdk.NativeAd2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告Web页面Activity
 * 
 * 功能：
 * - Web页面展示
 * - 广告位展示（Banner、Feed）
 * - 电池信息查询
 * - 微信绑定功能
 * - JavaScript交互
 */
public class AdWebActivity extends WebBaseActivity {

    // 广告视图
    public BannerAdView bannerAd;           // Banner广告
    /**
     * Each ad view is kept so the next showAd call of the same type can remove it from the layout
     * before adding a new one; null means none of that type is attached.
     */
    public ExpressAdView feedAd;                  // Feed广告
    
    // Activity 弱引用（避免内存泄漏）
    public WeakReference<AdWebActivity> activityRef;

    // 待处理的电池信息
    public BatteryInfo pendingPlayInfo;
    // The one listener the page's registrations add to AdManager; onDestroy removes it.
    public final BatteryListener batteryListener = this::notifyPlayInfo;
    // JavaScript回调函数名
    public String jsCallbackName;
    //返回是否拦截
    public boolean interceptBack;

    /**
     * Created on the main looper in onCreate; in the shown code it is only used to drop queued
     * callbacks and messages in onDestroy.
     */
    public Handler handler;

    /**
     * True from the moment bindWechat starts until sendBindResult delivers a result, so repeated
     * bind calls in between register no further observers.
     */
    public boolean loading;
    /**
     * Set when an observer is registered over a held false, so sendBindResult can skip the value
     * delivered at registration and react only to a later one.
     */
    public boolean bindPending;
    /**
     * True between onResume and onPause; while it is false notifyPlayInfo stores battery data
     * instead of running scripts.
     */
    public boolean resumed;
    /**
     * Monitor held by showAd so finding the container and swapping ad views happens as one step
     * per call.
     */
    public Object lock = new Object();

    // JavaScript回调函数名格式（标识符，允许以"."分隔的成员访问）
    private static final Pattern CALLBACK_NAME_PATTERN =
            Pattern.compile("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*");

    /**
     * The callback name is spliced into script text, so only a plain identifier or a dotted chain
     * such as "app.onBattery" passes; null and names with parentheses, spaces or quotes are
     * rejected.
     */
    private static boolean isCallbackName(String name) {
        return name != null && CALLBACK_NAME_PATTERN.matcher(name).matches();
    }
    /**
     * 启用返回键拦截
     */
    public void enableBackIntercept() {
        interceptBack = true;
    }
    
    /**
     * 执行JavaScript代码
     * 
     * @param javaScript JavaScript代码（必须以 "javascript:" 开头）
     */
    public void evaluateJs(String javaScript){
        // Anything not starting with "javascript:" is ignored. Posting to the WebView makes
        // loadUrl run on the view's thread even when this is called from a listener elsewhere.
        if(!TextUtils.isEmpty(javaScript) && javaScript.startsWith("javascript:")){
            WebView webView = getWebView();
            placeholderLabel(1331532243);
            if(webView != null) {
                webView.post(() -> webView.loadUrl(javaScript));
            }
            return;
        }
        placeholderLabel(-989055467);
    }

    /**
     * 是否拦截返回键
     */
    public boolean isBackIntercepted(){
        return this.interceptBack;
    }

    /**
     * Registers a BatteryJsBridge under the JavaScript name "QFQ_SYSTEM"; when the page registers
     * a callback through it, the name is stored and an AdManager listener is added that forwards
     * each battery update to notifyPlayInfo, so every registration adds another listener.
     */
    @Override
    public void addJsInterfaces() {
        super.addJsInterfaces();
        // The page's DRQFQ calls reach this screen as on the web tab (WebViewFragment): ads,
        // WeChat bind, scripts, back handling.
        getWebView().addJavascriptInterface(new JsBridge(this, new WebViewCallback() {
            @Override
            public void onPageReady() {
                exitWebView();
            }

            @Override
            public void onPageShown() {
            }

            @Override
            public void onPageClosed() {
                enableBackIntercept();
            }

            @Override
            public void onBindRequest(String callback) {
                bindWechat(callback);
            }

            @Override
            public void onShareRequest(String script) {
                evaluateJs(script);
            }

            @Override
            public void onAdRequest(AdInfo adInfo) {
                showAd(adInfo);
            }
        }), "DRQFQ");
        placeholderFlag(true, 0.73972094F, 0.71216387F);
        getWebView().addJavascriptInterface(new BatteryJsBridge(this, new JsRegisterListener() {
                    @Override
                    public void onRegisterCallback(String callbackName) {
                        jsCallbackName = callbackName;
                        placeholderId(0.38679849670340805, 0.8834517738920035, false);
                        AdManager.getInstance().removeListener(batteryListener);
                        AdManager.getInstance().addListener(batteryListener);
                    }

                    public static long placeholderId(double a, double b, boolean c) {
                        return -6613317502970363L;
                    }
                }),
                "QFQ_SYSTEM"
        );
    }

    @Override
    public Resources getResources() {
        // When the system font scale is not 1, resources come from a context built on a default
        // Configuration, whose font scale is 1, so a user scale of 1.3 still yields unscaled
        // native text sizes.
        Resources resources = super.getResources();
        float scale = resources.getConfiguration().fontScale;
        if (scale != 1.0f) {
            placeholderLabel(-2086990569);
            Configuration config = new Configuration();
            config.setToDefaults();
            Context configurationContext = createConfigurationContext(config);
            return configurationContext.getResources();
        }
        placeholderFlag(true, 0.6867405F, 0.6143422F);
        return super.getResources();
    }

    @Override
    public void onBackPressed() {
        // With interception on, the page's onBack() function decides what back does; otherwise
        // normal activity back handling runs.
        if(isBackIntercepted()){
            placeholderFlag(false, 0.8790374F, 0.7399072F);
            evaluateJs("javascript:onBack()");
        }else{
            super.onBackPressed();
        }
    }
    
    // ========== 生命周期 ==========
    
    /**
     * Activity 创建
     * 
     * 初始化Handler和Activity弱引用
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        placeholderLabel(-2040071727);
        // The handler posts to the main thread, and activityRef gives the ad views this activity
        // as context through a weak reference.
        handler = new Handler(getMainLooper());
        activityRef = new WeakReference<>(this);

        getWebView().getSettings().setAllowFileAccess(true);
    }

    /**
     * Activity 恢复
     * 
     * 标记Activity可见，如果有待处理的电池信息则立即通知
     */
    @Override
    public void onResume() {
        super.onResume();
        placeholderLabel(-141708114);
        // Set before flushing so notifyPlayInfo treats the activity as visible and sends the
        // buffered data instead of storing it again.
        resumed = true;
        if(null != pendingPlayInfo){
            notifyPlayInfo(pendingPlayInfo);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here until the next onResume, battery updates are only stored, and only the latest
        // one is kept.
        resumed = false;
        placeholderFlag(false, 0.72745717F, 0.361772F);
    }

    /**
     * Activity 销毁
     * 
     * 清理资源，避免内存泄漏
     * - 移除微信绑定状态的观察者
     * - 取消所有Handler消息
     */
    @Override
    public void onDestroy() {
        // Removing observers first keeps a late bind result from reaching the page after teardown;
        // clearing the handler drops anything still queued.
        LiveBooleanState.getInstance().removeStateObservers(AdWebActivity.this);
        AdManager.getInstance().removeListener(batteryListener);
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        placeholderRatio();
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While interception is on, the back key is consumed and routed to onBack(), and returning
        // true marks the event as handled; other keys keep their default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && isBackIntercepted()){
            placeholderFlag(false, 0.69529337F, 0.8887866F);
            evaluateJs("javascript:onBack()");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * 发送电池信息到JavaScript
     * 
     * 如果Activity不可见，则保存待处理，等待可见时再发送
     * 
     * @param batteryInfo 电池信息对象
     */
    public final void notifyPlayInfo(BatteryInfo batteryInfo){
        // Each call while paused overwrites pendingPlayInfo, so only the most recent update
        // survives.
        if(!resumed){
            placeholderRatio();
            pendingPlayInfo = batteryInfo;
            return;
        }
        // Pending data is cleared before the name check, so an update arriving before the page
        // registered a valid callback is dropped rather than kept.
        pendingPlayInfo = null;
        placeholderRatio();
        if (!isCallbackName(jsCallbackName)) {
            return;
        }
        // Example: callback "app.onBattery" with health
        // 2, temperature 300, voltage 4200, level 85, status 2, technology Li-ion, capacity 4000
        // and power 3.5 gives javascript:app.onBattery(2,300,4200,85.000000,2,"Li-ion",4000,3.5),
        // since %f prints six decimals and %.1f one.
        evaluateJs(String.format(Locale.ENGLISH,
                "javascript:%s(%d,%d,%d,%f,%d,\"%s\",%d,%.1f)",
                jsCallbackName,
                batteryInfo.getHealth(),
                batteryInfo.getTemperature(),
                batteryInfo.getVoltage(),
                batteryInfo.getLevelPercent(),
                batteryInfo.getStatus(),
                batteryInfo.getTechnology(),
                batteryInfo.getFullCapacity(),
                batteryInfo.getPower()));
        placeholderRatio();
    }
    
    /**
     * 监听微信绑定结果
     * 
     * @param callBackStr JavaScript 回调函数名
     *                    - 如果为空或为"bindWechatResult"，使用默认格式
     *                    - 否则使用JSON格式回调
     */
    public void bindWechat(String callBackStr){

        // Only the first call of a bind attempt does anything; bindPending is set before
        // observeState so sendBindResult can tell the registration-time value from a real result.
        // Only a held false is delivered at registration: with no value yet none is, and a held
        // true answers the page at once below.
        if(!loading){
            placeholderRatio();
            loading = true;
            bindPending = Boolean.FALSE.equals(LiveBooleanState.getInstance().liveState.getValue());
            if(!LiveBooleanState.getInstance().isEnabled()){
                // Clearing old observers first keeps this activity to a single observer, so one
                // state change yields one callback to the page.
                LiveBooleanState.getInstance().removeStateObservers(AdWebActivity.this);
                placeholderFlag(true, 0.12266594F, 0.7984193F);
                LiveBooleanState.getInstance().observeState(AdWebActivity.this, (Boolean isActive) -> {
                    sendBindResult(callBackStr,isActive);
                });
            }else{
                // Already bound: the page hears the result now and the attempt ends.
                sendBindResult(callBackStr, true);
            }

        }
        placeholderLabel(-1193018952);
    }

    private void sendBindResult(String callBackStr, Boolean isActive){
        // 注册观察者后立即收到的首次回调不处理
        if(bindPending){
            bindPending = false;
        }else{
            if(isActive){
                ToastUtil.showShort(getApplicationContext(), "微信绑定成功");
            }
            placeholderRatio();
            // An empty name or "bindWechatResult" gives javascript:bindWechatResult(1) or (0);
            // "afterBindAuthPlatform" passes "1" or "0" plus an empty second string; any other
            // name gets a JSON object with a "result" field, sent only if the name passes
            // isCallbackName.
            if(TextUtils.isEmpty(callBackStr) || "bindWechatResult".equals(callBackStr)){
                evaluateJs(String.format(Locale.ENGLISH,
                        "javascript:bindWechatResult(%d)",
                        null != isActive && isActive ? 1 : 0));
            }else {
                if("afterBindAuthPlatform".equals(callBackStr)) {
                    evaluateJs(String.format(Locale.ENGLISH,
                            "javascript:afterBindAuthPlatform(\"%s\",\"%s\")",
                            null != isActive && isActive ? "1" : "0",
                            ""));
                }else{
                    placeholderRatio();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("result", null != isActive && isActive ? "1" : "0");
                    } catch (JSONException e) {
                        placeholderLabel(-1486672180);
                        e.printStackTrace();
                    }
                    if (isCallbackName(callBackStr)) {
                        evaluateJs(String.format(Locale.ENGLISH,
                                "javascript:%s(%s)",
                                callBackStr, JSONObject.quote(jsonObject.toString())));
                    }
                }
            }
            // Once a result is delivered the observer is removed and loading cleared, so the next
            // bindWechat call starts a fresh attempt.
            LiveBooleanState.getInstance().removeStateObservers(AdWebActivity.this);
            placeholderFlag(false, 0.11294925F, 0.7626587F);
            loading = false;
        }
    }
    
    /**
     * 显示广告
     * 
     * 根据广告类型（Banner或Feed）显示对应的广告视图
     * 
     * 支持的广告类型：
     * - Banner：横幅广告
     * - Feed：信息流广告
     * 
     * @param adInfo 广告信息对象
     */
    public void showAd(AdInfo adInfo){
        synchronized (lock) {
            placeholderLabel(-1975972636);

            // The container is R.id.root if the layout has one, otherwise the first child of the
            // window content view when that child is a ViewGroup; with neither, no ad is shown.
            ViewGroup content = findViewById(R.id.root);
            if (content == null) {
                ViewGroup decorContent = findViewById(android.R.id.content);
                if (decorContent.getChildCount() > 0) {
                    placeholderLabel(1613730212);
                    View child = decorContent.getChildAt(0);
                    if (child instanceof ViewGroup) {
                        content = (ViewGroup) child;
                    }
                }
            }
            placeholderLabel(-749236268);

            if (content == null) return;

            // Unknown adType values fall to default and change nothing.
            switch (adInfo.adType) {
                case "banner": {

                    // An existing banner is always removed first, so closeAdvert true just takes
                    // the banner away and false replaces it.
                    if (bannerAd != null) {
                        placeholderLabel(-128480856);
                        content.removeView(bannerAd);
                        bannerAd = null;
                    }
                    if (!adInfo.closeAdvert) {
                        bannerAd = new BannerAdView(activityRef.get(), adInfo);
                        placeholderFlag(true, 0.33255798F, 0.6717471F);
                        bannerAd.setListen(new NativeAd2.NativeAdListener() {
                            private void reportPosition(AdInfo adInfo){
                                adInfo.setRealSize(bannerAd.getWidth(), bannerAd.getHeight());
                                evaluateJs(String.format("javascript:loadAdvertViewInPosOnBack(%s)", adInfo.toString()));
                            }
                            @Override
                            public void onAdShow() {
                                // Posting defers the report until the view has been laid out, so
                                // getWidth and getHeight give its displayed size; the page
                                // receives that size through loadAdvertViewInPosOnBack with
                                // adInfo.toString() as the argument.
                                bannerAd.post(() -> {
                                    reportPosition(adInfo);
                                });
                                placeholderStamp(true, 0.8963214F, false);
                            }
                            public static long placeholderStamp(boolean a, float b, boolean c) {
                                return -6872132761635498557L;
                            }
                            @Override
                            public void onAdLoaded() {

                            }
                            @Override
                            public void onAdClicked() {
                            }
                            @Override
                            public void onError(int errorCode, String msg) {
                            }
                        });
                        placeholderLabel(264235068);
                        content.addView(bannerAd);
                    }
                }
                break;
                case "feed": {
                    // Same remove-then-add steps as the banner branch, using the feed view and its
                    // own listener.
                    if(feedAd != null){
                        placeholderRatio();
                        content.removeView(feedAd);
                        feedAd = null;
                    }
                    if(!adInfo.closeAdvert) {
                        placeholderFlag(false, 0.029977381F, 0.2260325F);
                        feedAd = new ExpressAdView(activityRef.get(), adInfo);
                        feedAd.setListen(new ExpressAd.ExpressAdListener() {
                            private void reportPosition(AdInfo adInfo){
                                adInfo.setRealSize(feedAd.getWidth(), feedAd.getHeight());
                                placeholderTag("ormcawacyt");
                                evaluateJs(String.format("javascript:loadAdvertViewInPosOnBack(%s)", adInfo.toString()));
                            }
                            @Override
                            public void onAdShow() {
                                // As with the banner, the size is read in a posted runnable once
                                // the view has been laid out.
                                feedAd.post(() -> {
                                    reportPosition(adInfo);
                                });
                                placeholderTag("ykgtknqf");
                            }
                            public static long placeholderTag(String text) {
                                return -6740450007070690579L;
                            }
                            @Override
                            public void onAdClicked() {

                            }
                            @Override
                            public void onError(int errorCode, String msg) {

                            }
                        });
                        content.addView(feedAd);
                    }
                }
                break;
                default:
                    break;
            }
            placeholderFlag(true, 0.2455352F, 0.5324791F);
        }
    }

    public void exitWebView() {
        // Clearing interceptBack first makes onBackPressed take the normal path instead of calling
        // the page's onBack() again.
        interceptBack = false;
        placeholderRatio();
        onBackPressed();
    }

    public static boolean placeholderFlag(boolean a, float b, float c) {
        return false;
    }

    public static String placeholderLabel(int code) {
        return "rsixyfb";
    }

    public static float placeholderRatio() {
        return 0.26309127F;
    }
}
