/*
 * Exposes native operations to page JavaScript: device info, ad display and caching, tab and page
 * navigation, logout, update checks and account binding. Most calls are posted through
 * runOnActivity, which runs them on the activity's UI thread only while that activity is alive;
 * the ad-cache calls and simple getters run directly on the calling thread. Binding goes through
 * doBind, which may fetch remote config and show a dialog before launching WeChat login. Results
 * reach the page as javascript: URLs passed to the JsCallback's onShareRequest.
 */
package app.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import ad.cache.AdCacheUtil;
import ad.cache.ToastUtil;

import app.adsdk.init.AdSdkInitializer;
import app.ads.AdFacade;

import app.util.ChannelUtils;
import app.config4.PullUpAppConfig2;
import app.model.AdInfo;
import app.service2.ServiceRegistry;
import app.ads.UpdateChecker;
import app.web.callback.JsCallback;
import app.web2.JsBridge;
import app.wechat.state.LiveBooleanState;
import app.wechat.state.WeChatHelper;

import app.sdk.ad.data.bean.AdConfig2;

import app.sdk.component.debug.AppInfoActivity;
import com.client.app.manager.LoginManager;
import app.sdk.main.settings.PermissionActivity;

import sybenix.mntsoyd2.jjmiryi7.aax4.withdraw.dialog.WithdrawDialogActivity;
import sybenix.mntsoyd2.jjmiryi7.aax4.usersetting.UserSettingActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.bottom_tab.BottomTabManager;
import vch.qqf.common.utils.Base64Utils;
import vch.qqf.common.utils.QfqDensityUtil;
import vch.qqf.common.utils.QfqStringUtil;

public abstract class WebJsBridge extends JsBridge {

    /**
     * Receives page-level requests (bind, advert, share URL, page events); several paths
     * null-check it before use but bindPlatform and the advert paths do not.
     */
    public JsCallback callback;
    /**
     * JSON from the first getDeviceInfo call, reused for the life of this bridge.
     */
    public String cachedDeviceInfo;

    public WebJsBridge(Activity activity, JsCallback callback2) {
        super(activity);
        callback = callback2;
    }

    public WebJsBridge(Fragment fragment, JsCallback callback2) {
        super(fragment.getActivity(), fragment);
        callback = callback2;
    }

    @JavascriptInterface
    public String getDeviceInfo() {
        // Only the first successful call builds the map, so values that change later, such as the
        // screen size after rotation, are not reflected.
        if (!TextUtils.isEmpty(cachedDeviceInfo)) {
            return cachedDeviceInfo;
        }
        Map map = new HashMap();
        map.put("manufacturer", Build.MANUFACTURER);
        map.put("brand", Build.BRAND);
        map.put("model", Build.MODEL);
        map.put("device", Build.DEVICE);
        map.put("supportAbi", Build.SUPPORTED_ABIS);
        // Screen and inset values always come from activityRef, even when a fragment is attached,
        // so a live activity reference is required here.
        map.put("screenHeight", QfqDensityUtil.getScreenHeight(activityRef.get()));
        map.put("screenWidth", QfqDensityUtil.getScreenWidth(activityRef.get()));
        map.put("density", Float.valueOf(activityRef.get().getResources().getDisplayMetrics().density));
        map.put("notchBarHeight", Integer.valueOf(AdFacade.getTopInset(activityRef.get())));
        map.put("isNotch", Boolean.valueOf(AdFacade.hasNotch(activityRef.get())));
        map.put("debug", Boolean.valueOf(LoginManager.getInstance().getConfig().isDebug()));
        map.put("channel", LoginManager.getInstance().getConfig().getChannel());
        map.put("reallyChannel", AdFacade.getChannel());
        map.put("umengChannel", ChannelUtils.getChannel(getContext()));
        map.put("checkedPrivacyChannel", LoginManager.getInstance().getConfig().getCheckedPrivacyChannel());
        cachedDeviceInfo = QfqStringUtil.toJson(map);
        return cachedDeviceInfo;
    }

    @JavascriptInterface
    public void loadIntAd(String type, String event, String showBtn) {
        // Parsing happens after the liveness check; a non-numeric type makes Integer.valueOf
        // throw, and showBtn is true only for "true" in any letter case, e.g. "1","evt","TRUE"
        // gives 1 and true.
        if (isInvalid()) {
            return;
        }

        host.feature.ads.facade.AdFacade.showInteractionAd(getActivity(), Integer.valueOf(type), event, Boolean.valueOf(showBtn));
    }

    @JavascriptInterface
    public void showPodAd(String posId) {
        if (isInvalid()) {
            return;
        }
        host.feature.ads.facade.AdFacade.openAdPage(getActivity(), posId, true);
    }

    @JavascriptInterface
    public void logout(String backToMain) {
        if (isInvalid()) {
            return;
        }
        // Only the exact string "1" returns to the main screen; null or any other value logs out
        // without doing so.
        LoginManager.getInstance().logout(getActivity(), "1".equals(backToMain));
    }

    @Override
    @JavascriptInterface
    public void switchTab(String event) {
        // Runs later on the UI thread, so the tab switch is silently dropped if the activity is
        // gone by then.
        runOnActivity(activity -> openTab(event, activity));
    }

    private void openTab(String event, Activity activity) {
        try {
            if (TextUtils.isEmpty(event)) {
                return;
            }

            // Names ending in "Activity" are matched by their Base64 form.
            String tab = event;
            // The encoded form is only used for matching; the default branch still stores the raw
            // event.
            if (event.endsWith("Activity")) {
                tab = Base64Utils.encode(event.getBytes());
            }

            switch (tab) {
                case "qfqInfo": {
                    startActivity(new Intent(getContext(), AppInfoActivity.class));
                }
                break;
                case "UWZxUGVybWlzc2lvbkFjdGl2aXR5":
                case "QXBwQ29tcGF0UGVybWlzc2lvbkFjdGl2aXR5":
                case "QfqPermissionActivity":
                case "cancelPermission":
                case "ujuj2": {
                    startActivity(new Intent(getContext(), PermissionActivity.class));
                }
                break;
                case "QFQ_SETTING": {
                    startActivity(new Intent(getContext(), UserSettingActivity.class));
                }
                break;
                default: {
                    // Any name not matched above is treated as a bottom-tab key and handed to
                    // BottomTabManager unchanged.
                    BottomTabManager.getInstance().putValue(event);
                }
                break;

            }
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void checkUpdate() {
        runOnActivity(activity -> UpdateChecker.getInstance().checkUpdate(activity, true));
    }

    @JavascriptInterface
    @Deprecated
    public void bindWechat() {
        runOnActivity(this::bindWechatPlatform);
    }

    @JavascriptInterface
    @Deprecated
    public void bindWechatOnly() {
        runOnActivity(this::bindWechatOnlyPlatform);
    }

    private void bindWechatOnlyPlatform(Activity activity) {
        doBind(activity, "wechat", false, null);
    }

    private void bindWechatPlatform(Activity activity) {
        doBind(activity, "wechat", true, null);
    }

    @JavascriptInterface
    public void bindAuthPlatform(String platform) {
        runOnActivity(activity -> bindPlatform(platform, activity));
    }

    @JavascriptInterface
    public void bindWechatV2(String params) {
        runOnActivity(activity -> bindWechatV2Platform(params, activity));
    }

    @JavascriptInterface
    public void loadAdvertViewInPos(String jsonString) {
        // Validation runs on the calling thread; a missing adCode or adType drops the request
        // before anything is posted.
        AdInfo adInfoForWeb = QfqStringUtil.fromJson(jsonString, AdInfo.class);
        if (adInfoForWeb == null || TextUtils.isEmpty(adInfoForWeb.adCode) || TextUtils.isEmpty(adInfoForWeb.adType)) {
            return;
        }
        runOnActivity(activity -> loadAdvertView(adInfoForWeb, activity));
    }

    @JavascriptInterface
    public void closeAdvertViewInPos(String type) {
        runOnActivity(activity -> closeAdvertView(type, activity));
    }

    @JavascriptInterface
    public void onBackPressedFinished() {
        runOnActivity(activity -> onBackPressed(activity));
    }

    @JavascriptInterface
    public void registerOnBackPressedListen() {
        runOnActivity(activity -> registerBackPressListener(activity));
    }

    @JavascriptInterface
    public void cacheVideo(String posId) {
        AdCacheUtil.loadVideo(getActivity(), posId);
    }

    @JavascriptInterface
    public void cacheFeed(String posId) {
        AdCacheUtil.loadFeed(getActivity(), posId);
    }

    @JavascriptInterface
    public void cacheInteraction(String posId) {
        AdCacheUtil.loadInteraction(getActivity(), posId);
    }

    @JavascriptInterface
    public void cacheFullscreen(String posId) {
        AdCacheUtil.loadFullscreen(getActivity(), posId);
    }

    @JavascriptInterface
    public int getUserRegisterDay() {
        return AdFacade.getRegisterDays();
    }

    @JavascriptInterface
    public int getNotchBarHeight() {
        return AdFacade.getTopInset(activityRef.get());
    }

    @JavascriptInterface
    public String getAdPlatformStr() {
        AdConfig2.AdConfigModel adConfig = AdSdkInitializer.getInstance().getAdConfig();
        if (adConfig == null) {
            return "";
        }
        return adConfig.getPlatform_str();
    }

    @Override
    @JavascriptInterface
    public void openWebModuleWithType(int ads, String url, String title) {
        if (isInvalid()) {
            return;
        }
        // A zero value opens the URL as an ordinary web page right away; any other value is posted
        // to the UI thread and sent as a report instead.
        if (ads == 0) {
            openWeb(url, title, ServiceRegistry.getPlatformService().getActivityClass());
        } else {
            runOnActivity(activity -> openWebModule(ads, url, title, activity));
        }
    }

    private void openWebModule(int ads, String url, String title, Activity activity) {
        AdFacade.openPageByType(ads, url, title, getActivity());
    }

    private void bindWechatV2Platform(String params, Activity activity) {
        // With unparseable params, jsonObject stays null and all defaults apply: platform
        // "wechat", dialog shown, funName null.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String platform = "wechat";
        if (jsonObject != null) {
            // An empty "platform" value is replaced below, so "{\"platform\":\"\"}" still binds
            // "wechat"; with parsed JSON that lacks funName, optString yields "" rather than null.
            platform = jsonObject.optString("platform", "wechat");
        }
        if (TextUtils.isEmpty(platform)) {
            platform = "wechat";
        }
        doBind(activity, platform, jsonObject != null ? jsonObject.optBoolean("showWithdrawDialog", true) : true, jsonObject != null ? jsonObject.optString("funName") : null);
    }

    private void bindPlatform(String platform, Activity activity) {
        // Each failure branch answers the page through afterBindAuthPlatform with "0" and a
        // message, so the page always gets a reply.
        if (ServiceRegistry.getAuthService() == null) {
            callback.onShareRequest("javascript:afterBindAuthPlatform(\"0\",\"没有配置认证服务,请联系开发人员\")");
            return;
        }

        if (TextUtils.isEmpty(platform)) {
            callback.onShareRequest("javascript:afterBindAuthPlatform(\"0\",\"不支持次平台\")");
            return;
        }

        switch (platform) {
            case "wechat":
            case "xcx":
                // WeChat and "xcx" share the WeChat flow, with the dialog enabled and
                // afterBindAuthPlatform as the callback name.
                doBind(activity, platform, true, "afterBindAuthPlatform");
                break;
            case "alipay":
                // Alipay waits for remote config before choosing between the dialog and the auth
                // service.
                PullUpAppConfig2.getInstance().loadConfig(configModel -> bindAlipayPlatform(activity, platform, configModel));
                break;
            default:
                callback.onShareRequest("javascript:afterBindAuthPlatform(\"0\",\"不支持次平台\")");
                break;
        }
    }

    private void bindAlipayPlatform(Activity activity, String platform, JSONObject configModel) {
        // With the "wechartLoginWin" flag on, the dialog's result is relayed to the page;
        // otherwise the auth service handles it with request type 2 and a BindCallback holding
        // this bridge.
        if (configModel != null && configModel.optBoolean("wechartLoginWin")) {
            WithdrawDialogActivity.start(activity, platform, (result, info) -> callAfterBind(result, info));
        } else {
            ServiceRegistry.getAuthService().requestAuth(activity, 2, new BindCallback(this));
        }
    }

    private void callAfterBind(boolean result, String info) {
        // JSONObject.quote makes info a valid JavaScript string, and a null info becomes "null"
        // first; e.g. true with "ok" gives javascript:afterBindAuthPlatform("1","ok").
        callback.onShareRequest(String.format("javascript:afterBindAuthPlatform(\"%s\",%s)", result ? "1" : "0", JSONObject.quote(String.valueOf(info))));
    }

    public void doBind(Activity activity, String platform, boolean bindWechat, String funName) {
        // The callback always learns the function name first, even when one of the checks below
        // then stops the bind.
        if (callback != null) {
            callback.onBindRequest(funName);
        }
        Context context = activity.getApplicationContext();
        String appId = LoginManager.getInstance().getWeChatAppId(context);
        // Both early exits set LiveBooleanState to false and send a "wechatLogin" statistic with
        // the reason, so observers of that state see the cancellation.
        if (TextUtils.isEmpty(appId)) {
            ToastUtil.showShort(context, "请联系客服绑定微信APPId");
            LiveBooleanState.getInstance().setState(false);
            QfqStatistics.create("wechatLogin").params("login_state", "绑定微信取消,缺少APPID").send();
            return;
        }
        if (null == WeChatHelper.getApi(context, appId)) {
            LiveBooleanState.getInstance().setState(false);
            QfqStatistics.create("wechatLogin").params("login_state", "绑定微信取消,没有微信").send();
            return;
        }

        // True defers to remote config, which may show a dialog instead of logging in; false
        // launches WeChat login at once.
        if (bindWechat) {
            PullUpAppConfig2.getInstance().loadConfig(configModel -> onWechatLoginCheck(context, appId, activity, platform, configModel));
        } else {
            launchWechat(context, appId);
        }
    }

    private void onWechatLoginCheck(Context context, String appId, Activity activity, String platform, JSONObject configModel) {
        // A failed dialog result clears LiveBooleanState; a successful one changes nothing here.
        if (configModel != null && configModel.optBoolean("wechartLoginWin")) {
            WithdrawDialogActivity.start(activity, platform, (result, info) -> {
                if (!result) {
                    LiveBooleanState.getInstance().setState(false);
                }
            });
        } else {
            launchWechat(context, appId);
        }
    }

    public final void launchWechat(Context context, String appId) {
        WeChatHelper.loginWeChat(context, appId);
    }

    private void loadAdvertView(AdInfo adInfo, Activity activity) {
        callback.onAdRequest(adInfo);
    }

    private void closeAdvertView(String jsonString, Activity activity) {
        AdInfo object = null;
        // Accepts either an AdInfo JSON object or a bare ad type; e.g. "banner" gives an AdInfo
        // with adType "banner" and closeAdvert true.
        if (jsonString.trim().startsWith("{")) {
            object = QfqStringUtil.fromJson(jsonString, AdInfo.class);
        }

        // Also covers JSON that parses to null, so handleAdvert always gets an object.
        if (object == null) {
            object = new AdInfo();
            object.adType = jsonString;
        }
        object.closeAdvert = true;
        callback.onAdRequest(object);
    }

    private void onBackPressed(Activity activity) {
        if (callback != null) {
            callback.onPageReady();
        }
    }

    private void registerBackPressListener(Activity activity) {
        if (callback != null) {
            callback.onPageClosed();
        }
    }

    @Override
    public void runOnActivity(ActivityCallback activityCallback) {
        Activity activity = null;
        if (activityRef != null) {
            activity = activityRef.get();
        }
        if (activity != null && activityCallback != null) {
            Activity finalActivity = activity;
            activity.runOnUiThread(() -> {
                // Checked again on the UI thread because the activity may finish between posting
                // and running.
                if (finalActivity.isFinishing() || finalActivity.isDestroyed()) {
                    return;
                }
                if (activityCallback != null) {
                    activityCallback.onActivity(finalActivity);
                }
            });
        }
    }

    public boolean isInvalid() {
        // A referenced fragment takes priority: its detach state and its activity's state decide,
        // not activityRef.
        if (fragmentRef.get() != null)
            return fragmentRef.get().isDetached() || fragmentRef.get().getActivity() == null || fragmentRef.get().getActivity().isDestroyed() || fragmentRef.get().getActivity().isFinishing();
        return activityRef.get() == null || activityRef.get().isFinishing() || activityRef.get().isDestroyed();
    }

    public void startActivity(Intent intent) {
        // Prefers the fragment so results route to it; if neither reference is alive, the intent
        // is dropped.
        if (fragmentRef != null && fragmentRef.get() != null) {
            fragmentRef.get().startActivity(intent);
        } else if (activityRef != null && activityRef.get() != null) {
            activityRef.get().startActivity(intent);
        }
    }

    public Context getContext() {
        // Fragment path returns the fragment's context; activity path returns the application
        // context, which startActivity calls above then launch from.
        if (fragmentRef.get() != null)
            return fragmentRef.get().getContext();
        return activityRef.get().getApplicationContext();
    }

    public Activity getActivity() {
        // Returns the fragment's activity, which is null once the fragment is detached, so callers
        // should check isInvalid first.
        if (fragmentRef.get() != null)
            return fragmentRef.get().getActivity();
        return activityRef.get();
    }

    // Constant-returning helpers.
    public static int paddingInt(String text, double value) {
        return -102532028;
    }

    public static boolean paddingFlag(String text, long value) {
        return true;
    }

    public static String paddingText(long value, double ratio) {
        return "gbalvrkpy";
    }
}
