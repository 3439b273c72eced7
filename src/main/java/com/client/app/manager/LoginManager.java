/*
 * Drives app start-up for an ad SDK: it prepares settings, starts the SDK, logs the user in and
 * publishes the outcome. The order is init, then initSdk. init stores the SettingsData and builds
 * the SDK result callback. initSdk checks privacy consent and starts AdSdk. When the SDK succeeds,
 * the callback runs a custom action, auto-login or a plain login, and then registers the WeChat
 * mini-program launcher. A successful login applies user info, builds and stores QfqSdkInfo, and
 * calls notifyInitResult, which updates the shared loggedIn state and notifies the queued
 * SettingsListeners.
 */
package com.client.app.manager;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.reflect.TypeToken;

import com.bytedance.hume.readapk.HumeSDK;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import ad.cache.AppInfoUtils;
import ad.cache.HttpRequest;
import ad.cache.ToastUtil;

import ad.sdk.AdConfig;
import ad.sdk.AdReporter;
import ad.sdk.AdResultCallback;
import ad.sdk.AdSdk;

import app.ads.AdFacade;
import app.ads.AdServices;
import app.ads.SensorsAnalytics;
import app.module.ModuleManager;
import app.settings.SettingsAction;
import app.settings.SettingsData;
import app.settings.SettingsListener;
import app.user.ApiUrls;
import app.user.UserCenterViewModel;
import app.user.UserInfo;
import app.wechat.state.LiveBooleanState;

import com.client.app.R;
import com.obnelia.qfq.loader.AdLoaderImpl;
import com.obnelia.qfq.loader.NetworkLoaderImpl;
import com.obnelia.qfq.loader.ConfigLoaderImpl;
import com.obnelia.qfq.loader.DataLoaderImpl;
import com.obnelia.qfq.loader.ReportEventLoaderImpl;
import com.obnelia.qfq.loader.StatisticsLoaderImpl;
import valdevel.meollt1.tgmlgkyhgq8.wetjfw1.ApiResponse;
import app.client.sdk.privacy.PrivacyActivity;
import app.sdk.core.splash.ServiceHub;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.QfqBaseInitializer;
import vch.qqf.common.QfqStatistics;
import vch.qqf.common.bean.QfqSdkInfo;
import vch.qqf.common.report.QfqReportEvent;
import vch.qqf.common.service.QfqService;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;

import app.sdk.ad.data.bean.MemberInfo;

public class LoginManager {
    private static final String TAG = "pyqpnhhsj1";
    private static final LoginManager INSTANCE = new LoginManager();
    /**
     * Process-wide foreground flag, fed by the observer that observeAppLifecycle registers: true
     * on ON_START and false on ON_STOP.
     */
    private static final MutableLiveData<Boolean> foregroundState = new MutableLiveData<>();
    /**
     * Listeners waiting for the login result. notifyInitResult calls each one and empties the list
     * only on success, so listeners that saw a failure still hear a later retry. loggedIn is null
     * until a result arrives.
     */
    private final List<SettingsListener> callbacks = new ArrayList<>();
    // 是否登录
    private Boolean loggedIn = null;
    // 是否有权限
    private boolean permissionGranted;
    // 配置
    private SettingsData appConfig;
    // 初始化结果回调，包含登录流程
    private AdResultCallback initCallback;
    /**
     * When set, it replaces the built-in login choice after SDK start-up; reset clears it.
     */
    private SettingsAction sdkListener;
    // 登录状态
    private byte loginStatus = 0;
    /**
     * Counts retries of bindWeChatInfo, which retries only while this is 0. Only logout and reset
     * set it back to 0, so later bind errors in the same session go straight to the toast.
     */
    private int retryCount = 0;
    // 自动登录
    private Set<String> allowedOpenIds = new HashSet<>();

    public LoginManager() {
    }

    /**
     * Reads the UMENG_CHANNEL manifest meta-data. Any exception, such as a package lookup failure,
     * is logged and gives null. A missing key gives the text "null", because String.valueOf is
     * applied to a null object.
     */
    public static String getUmengChannel(Context context) {
        String channel = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Object value = applicationInfo.metaData.get("UMENG_CHANNEL");
            channel = String.valueOf(value);
        } catch (Exception e) {
            Log.w(TAG, "获取友盟渠道失败:" + e.getMessage());
        }
        return channel;
    }

    // 获取应用的其他信息
    public static String getChannel(Context context) {
        // A manifest channel of "0" is replaced by the HumeSDK channel when that value is
        // non-empty; otherwise the manifest value is returned unchanged.
        String channel = getUmengChannel(context);
        if ("0".equals(channel)) {
            String temp = HumeSDK.getChannel(context);
            if (!TextUtils.isEmpty(temp)) {
                return temp;
            }
        }
        return channel;
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public static boolean checkPermission(Context context) {
        // 检查是否已经同意隐私政策
        return PrivacyActivity.hasAcceptedPrivacy(context);
    }

    /**
     * Registers the handler only when a WeChat app id can be resolved; with an empty id, reporter
     * events never launch a mini program.
     */
    public static void initWeChat(final Context context) {
        AdReporter adApi = AdSdk.getReporter();
        String weChatAppId = getInstance().getWeChatAppId(context);
        Log.d(TAG, "initWeChat:" + weChatAppId);
        if (!TextUtils.isEmpty(weChatAppId)) {
            // Each event builds a new IWXAPI for the resolved app id and opens the given user name
            // and path as a release-type mini program.
            adApi.setEventCallback((userName, path) -> {
                // 拉起微信小程序
                IWXAPI api = WXAPIFactory.createWXAPI(context, weChatAppId);

                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = userName;
                req.path = path;
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版 这里是正式版
                api.sendReq(req);
            });
        }
    }

    /**
     * Uses login with no openId when the current app key is in allowedOpenIds. Otherwise it falls
     * back to the openId cached in preferences.
     */
    private void autoLogin(Context context) {
        boolean found = false;
        // An empty set skips the search, so the cached-openId path is taken.
        if (this.allowedOpenIds.size() != 0) {
            Iterator<String> iterator = this.allowedOpenIds.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                String next = iterator.next();
                if (next.equals(AdFacade.getChannel())) {
                    found = true;
                    break;
                }
            }
        }
        if (found) {
            login(context, null);
        } else {
            loginWithCachedOpenId(context);
        }
    }

    /**
     * Maps the tri-state loggedIn to false both before any result (null) and after a failure.
     */
    public boolean isLoggedIn() {
        return loggedIn != null && loggedIn;
    }

    /**
     * True for status codes 1, 2 and 3. In this class, 1 is set when no cached openId exists and 3
     * by onLoginFailed; 2 is set only through setLoginStatus.
     */
    public boolean isStatusPending() {
        return loginStatus == 1 || loginStatus == 2 || loginStatus == 3;
    }

    /**
     * Sends the openId, which may be null, through the SDK reporter. The member config callback
     * either completes the login or reports failure through notifyInitResult.
     */
    public void login(final Context context, String openId) {
        // Status 4 marks a login request in flight, which isStatusPending does not count.
        loginStatus = 4;
        AdSdk.getReporter().reportEvent(openId, new JSONObject(), new AdReporter.ConfigCallback() {
            @Override
            public void onConfig(final MemberInfo config, final String userInfoStr) {
                // 登录成功
                SensorsAnalytics.setDeviceProfile(false);
                // A parse failure or a missing model goes down the not-bound branch below. In that
                // branch, binding is tried only when isHidden is set; otherwise the WeChat state
                // is left as it was.
                ApiResponse<UserInfo> userInfoResponse = QfqStringUtil.fromJson(userInfoStr, new TypeToken<ApiResponse<UserInfo>>() {
                }.getType());
                if (userInfoResponse == null || userInfoResponse.model == null || !userInfoResponse.model.isWechatBound()) {
                    if (LoginManager.this.getConfig().isHidden()) {
                        LoginManager.this.bindWeChatInfo(context);
                    }
                } else {
                    LiveBooleanState.getInstance().setState(true);
                }
                Log.d(TAG, "loggingIn:[userInfoStr=" + userInfoStr + "]");
                if (userInfoResponse != null && userInfoResponse.model != null) {
                    UserCenterViewModel.getInstance().setListenerBridge(userInfoResponse.model);
                }
                // After applying the user info from the login response, it also requests a fresh
                // copy from the server, which overwrites it when the request succeeds.
                fetchUserInfo(context);
                LoginManager.this.initSdkInfo();
                // Must come after initSdkInfo so that listeners hear of success only once the SDK
                // info is published.
                LoginManager.this.notifyInitResult(true, null);
            }

            @Override
            public void onConfigError(String errorMsg) {
                Log.e(TAG, "loginFailed:[errorMsg=" + errorMsg + "]");
                LoginManager.this.notifyInitResult(false, "用户登陆失败：" + errorMsg);
            }
        });
    }

    /**
     * Blanks the cached openId, so a later loginWithCachedOpenId fails with status 1. Registered
     * callbacks are kept, and the default splash is shown again.
     */
    public void logout(Context context, boolean accountClosed) {
        QfqPreferencesUtil.putString(context, "login_wx_openid", "");
        if (accountClosed) {
            // true 表示注销了账号
            QfqPreferencesUtil.putBoolean(context, "logout_close_account", true);
        }
        // Setting loggedIn back to null makes addCallback queue listeners again instead of
        // answering at once.
        loggedIn = null;
        loginStatus = 0;
        retryCount = 0;
        ServiceHub.startDefaultSplash(context);
    }


    /**
     * Needs appConfig from init. If the service already holds an SdkInfo, it refreshes that
     * object's runtime fields. It then builds a full new QfqSdkInfo, publishes it to
     * QfqBaseInitializer and saves it as JSON.
     */
    private void initSdkInfo() {
        QfqSdkInfo sdkInfo = QfqService.getInstance().getSdkInfo();
        if (sdkInfo != null) {
            sdkInfo.setAppChannel(appConfig.getResolvedName());
            sdkInfo.setTurn(AdFacade.getTurn2());
            sdkInfo.setAdTurn(AdFacade.getAdTurn2());
            sdkInfo.setAppOpen(AdServices.getAdApi().isConnected());
            sdkInfo.setMemberId(AdFacade.getMemberId());
            sdkInfo.setCsjId(AdFacade.getPlatformId());
            sdkInfo.setAdPopConfirm(AdFacade.isPopConfirmEnabled());
        }


        QfqSdkInfo sdkInfo1 = new QfqSdkInfo();
        sdkInfo1.setDebug(appConfig.isEnabled());
        sdkInfo1.setAppId(appConfig.getResolvedLabel());
        sdkInfo1.setAppName(appConfig.getLabel());
        sdkInfo1.setAppChannel(appConfig.getResolvedName());
        sdkInfo1.setTurn(AdFacade.getTurn2());
        sdkInfo1.setAdTurn(AdFacade.getAdTurn2());
        sdkInfo1.setAppOpen(AdServices.getAdApi().isConnected());
        sdkInfo1.setMemberId(AdFacade.getMemberId());
        sdkInfo1.setCsjId(AdFacade.getPlatformId());
        // 上报日志信息
        sdkInfo1.setLogEnabled(appConfig.isDirty());
        // Writes these extras into appConfig before getExtra is copied into the new info, so the
        // custom config includes them.
        appConfig.putExtra("teenagerMode", appConfig.isShown());
        appConfig.putExtra("deviceId", AdFacade.getDeviceId());
        sdkInfo1.setCustomConfig(appConfig.getExtra());
        sdkInfo1.setQfqAdLoader(new AdLoaderImpl());
        sdkInfo1.setQfqDataLoader(new DataLoaderImpl());
        sdkInfo1.setQfqNetworkLoader(new NetworkLoaderImpl());
        sdkInfo1.setQfqConfigInterfaceLoader(new ConfigLoaderImpl());
        sdkInfo1.setAdPopConfirm(AdFacade.isPopConfirmEnabled());
        QfqBaseInitializer.notifySdkInitSuccess(sdkInfo1);
        // Saved to the default MMKV store under "QfqSdkInfo" as JSON.
        MMKV.defaultMMKV().encode("QfqSdkInfo", QfqStringUtil.toJson(sdkInfo1));
    }

    /**
     * Each listener gets onText with the message (null on success) and then onFlag with the
     * result, in that order.
     */
    public void notifyInitResult(boolean z, String errorMsg) {
        loggedIn = z;
        Log.i(TAG, "notifySdkInitResult:[success=" + z + "]-" + Thread.currentThread().getName());
        for (SettingsListener listener : callbacks) {
            listener.onText(errorMsg);
            listener.onFlag(z);
        }
        // Clearing only on success means one listener can be notified of several failures followed
        // by one success.
        if (z) {
            Log.i(TAG, "clear Callback:" + Thread.currentThread().getName());
            callbacks.clear();
        }
    }

    /**
     * Fire-and-forget GET of v1/getuser. Only a non-null result is applied, and errors use the
     * handler's default behaviour.
     */
    public void fetchUserInfo(Context context) {
        HttpRequest.get(ApiUrls.getWebBaseUrl(), "v1/getuser").send(new HttpRequest.ResponseHandler<UserInfo>(UserInfo.class) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                super.onSuccess(userInfo);
                if (userInfo != null) {
                    UserCenterViewModel.getInstance().setListenerBridge(userInfo);
                }
            }
        });
    }

    /**
     * Clears every per-run field, including listeners and sdkListener. init calls it so that a
     * repeated init starts from a clean state.
     */
    private void reset() {
        callbacks.clear();
        loggedIn = null;
        loginStatus = 0;
        retryCount = 0;
        permissionGranted = false;
        sdkListener = null;
    }

    /**
     * Removes the cached openId and the stored WeChat profile together with its bind flag, so
     * bindWeChatInfo later sees no data.
     */
    public void clearWeChatPrefs(Context context) {
        QfqPreferencesUtil.remove(context, "login_wx_openid");
        QfqPreferencesUtil.remove(context, "login_wx_info_detail");
        QfqPreferencesUtil.remove(context, "login_wx_info_detail_bind_success");
    }

    public SettingsData getConfig() {
        return appConfig;
    }

    public byte getLoginStatus() {
        return this.loginStatus;
    }

    public void setLoginStatus(byte b) {
        this.loginStatus = b;
    }

    public void setSdkListener(SettingsAction sdkListener) {
        this.sdkListener = sdkListener;
    }

    /**
     * If a result is already known, the listener hears it at once. After success it is not stored.
     * After failure, or with no result yet, it is queued once, with duplicates found by equals.
     */
    public void addCallback(SettingsListener settingsListener) {
        if (loggedIn != null) {
            settingsListener.onFlag(isLoggedIn());
            if (isLoggedIn()) {
                return;
            }
        }
        if (!callbacks.contains(settingsListener)) {
            Log.i(TAG, "addCallback:" + Thread.currentThread().getName());
            callbacks.add(settingsListener);
        }
    }

    public void removeCallback(SettingsListener settingsListener) {
        callbacks.remove(settingsListener);
    }

    /**
     * Adds entries to the app keys that autoLogin treats as allowed for login without an openId;
     * there is no method to remove them.
     */
    public void addAllowedOpenIds(Set<String> collection) {
        allowedOpenIds.addAll(collection);
    }

    /**
     * Changes the current UserInfo object in place and does nothing when none is loaded.
     */
    private void updateWeChatUser(String icon, String nickname) {
        if (UserCenterViewModel.getInstance().getListener() != null) {
            UserCenterViewModel.getInstance().getListener().wechat = 1;
            UserCenterViewModel.getInstance().getListener().icon = icon;
            UserCenterViewModel.getInstance().getListener().nickname = nickname;
        }
    }

    public void loginWithCachedOpenId(Context context) {
        String openId = QfqPreferencesUtil.getString(context, "login_wx_openid", "");
        if (TextUtils.isEmpty(openId)) {
            // Status 1 together with a failure notification is the only result when there is no
            // cached openId; no network call is made.
            loginStatus = 1;
            notifyInitResult(false, "微信自动登陆失败,本地没有openId");
            return;
        }
        login(context, openId);
    }

    /**
     * Entry point for callers outside the class; it records status 3 and fails every queued
     * listener.
     */
    public void onLoginFailed(String errorMsg) {
        loginStatus = 3;
        notifyInitResult(false, errorMsg);
    }

    /**
     * Every call adds one more observer, and init calls it each time it runs on the main process.
     */
    private void observeAppLifecycle() {
        // 观察整个应用的生命周期
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                Log.i("TEST_SDK", "onForeground");
                // setValue rather than postValue works here because lifecycle events arrive on the
                // main thread.
                getForegroundState().setValue(true);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                Log.i("TEST_SDK", "onBackground");
                getForegroundState().setValue(false);
            }
        });
    }

    /**
     * Runs only when the config is active and the loaded user is a new member with no share code
     * yet. The clipboard text is sent as the share code, and an empty clipboard sends nothing.
     */
    public void bindShareCode(Context context) {
        final UserInfo latestUserInfo = UserCenterViewModel.getInstance().getListener();
        if (!this.appConfig.isActive() || latestUserInfo == null || !latestUserInfo.isNewMember || !TextUtils.isEmpty(latestUserInfo.shareCode)) {
            return;
        }
        final String safeClipboardText = AppInfoUtils.getSafeClipboardText(context);
        if (!TextUtils.isEmpty(safeClipboardText)) {
            HttpRequest postTo = HttpRequest.postTo(ApiUrls.getWebBaseUrl(), "v1/bindsharecode");
            postTo.putParam("shareCode", safeClipboardText);
            postTo.send(new HttpRequest.ResponseHandler<JSONObject>(JSONObject.class) {
                @Override
                public void onSuccess(JSONObject response) {
                    super.onSuccess(response);
                    // Updates the cached UserInfo so that a later call returns early without
                    // posting again.
                    UserCenterViewModel.getInstance().getListener().shareCode = safeClipboardText;
                }
            });
        }
    }

    /**
     * Posts the WeChat profile stored as JSON under login_wx_info_detail. The outcome is published
     * through LiveBooleanState: true when bound, false when no data exists, the data cannot be
     * parsed, or the retry has also failed.
     */
    public void bindWeChatInfo(final Context context) {
        String weChatInfo = QfqPreferencesUtil.getString(context, "login_wx_info_detail");
        boolean bindSuccess = QfqPreferencesUtil.getBoolean(context, "login_wx_info_detail_bind_success", false);
        final UserInfo latestUserInfo = UserCenterViewModel.getInstance().getListener();
        // Skips the request only when the stored bind flag, the stored data and the server-side
        // bound state all agree.
        if (bindSuccess && !TextUtils.isEmpty(weChatInfo) && latestUserInfo != null && latestUserInfo.isWechatBound()) {
            LiveBooleanState.getInstance().setState(true);
            return;
        }
        if (TextUtils.isEmpty(weChatInfo)) {
            LiveBooleanState.getInstance().setState(false);
            return;
        }
        JSONObject weChatInfoObject = null;
        try {
            weChatInfoObject = new JSONObject(weChatInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Parse errors leave the object null, so invalid JSON is handled the same way as a bad
        // bind.
        if (weChatInfoObject == null) {
            LiveBooleanState.getInstance().setState(false);
            return;
        }
        final String headImgUrl = weChatInfoObject.optString("headimgurl");
        final String nickname = weChatInfoObject.optString("nickname");
        // headimgurl and nickname are also kept in final locals so the callbacks can copy them
        // into the current user.
        final HttpRequest postTo = HttpRequest.postTo(ApiUrls.getWebBaseUrl(), "share/bindwechat");
        postTo.putParam("wechatId", getWeChatAppId(context));
        postTo.putParam("openId", weChatInfoObject.optString("openid"));
        postTo.putParam("unionId", weChatInfoObject.optString("unionid"));
        postTo.putParam("nickname", weChatInfoObject.optString("nickname"));
        postTo.putParam("sex", weChatInfoObject.optInt("sex"));
        postTo.putParam("province", weChatInfoObject.optString("province"));
        postTo.putParam("city", weChatInfoObject.optString("city"));
        postTo.putParam("headImgUrl", weChatInfoObject.optString("headimgurl"));
        postTo.putParam("country", weChatInfoObject.optString("country"));
        postTo.putParam("language", weChatInfoObject.optString("language"));

        postTo.send(new HttpRequest.ResponseHandler<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // The flag is set first, so a later call can return early once the server also
                // reports the account as bound.
                QfqPreferencesUtil.putBoolean(context, "login_wx_info_detail_bind_success", true);
                updateWeChatUser(headImgUrl, nickname);
                fetchUserInfo(context);
                LiveBooleanState.getInstance().setState(true);
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                // The server's "already bound" message counts as success: the user is updated and
                // the flag is stored, but user info is not fetched again.
                if ("该微信号已绑定，无需重复绑定".equals(errorMsg)) {
                    updateWeChatUser(headImgUrl, nickname);
                    LiveBooleanState.getInstance().setState(true);
                    QfqPreferencesUtil.putBoolean(context, "login_wx_info_detail_bind_success", true);
                } else {
                    // Example: first error with retryCount 0, so it becomes 1 and the whole bind
                    // runs again; a second error then shows the toast and publishes false.
                    if (retryCount == 0) {
                        retryCount++;
                        bindWeChatInfo(context);
                    } else {
                        ToastUtil.showShort(context, errorMsg);
                        LiveBooleanState.getInstance().setState(false);
                    }
                }
                // Every bind error is logged and reported as a wechatLogin statistic, including
                // the ones treated as success.
                Log.d(TAG, "bindWechatInfoError memberId:" + AdFacade.getMemberId() + " error:" + errorMsg);
                QfqStatistics.create("wechatLogin")
                        .params("login_state", "memberId:" + AdFacade.getMemberId() + " error:" + errorMsg)
                        .send();
            }
        });
    }

    /**
     * The app id configured in SettingsData wins. Otherwise it is taken from NavConfig and cached
     * back into the config; with neither present, the empty or null value is returned.
     */
    public String getWeChatAppId(Context context) {
        String appId = this.appConfig.getTitle();
        if (TextUtils.isEmpty(appId)) {
            app.sdk.ad.data.bean.AdConfig navConfig = ModuleManager.getInstance().getNavConfig();
            if (navConfig != null) {
                appId = navConfig.getWeChatAppID();
                appConfig.setTitle(appId);
            }
        }
        return appId;
    }

    public void init(final Application application, SettingsData settingsData) {
        // These two run in every process, before the main-process check, so statistics and event
        // reporting work everywhere.
        QfqStatistics.init(new StatisticsLoaderImpl());
        QfqReportEvent.init(new ReportEventLoaderImpl());
        if (!AppInfoUtils.isMainProcess(application)) {
            return;
        }
        // A null config fails here, after the process check, so secondary processes never need
        // one.
        if (settingsData == null) {
            throw new IllegalArgumentException();
        }
        // reset runs before the new config is stored, so listeners from an earlier run are
        // dropped.
        reset();
        observeAppLifecycle();
        this.appConfig = settingsData;
        if (TextUtils.isEmpty(this.appConfig.getLabel())) {
            this.appConfig.setLabel(application.getString(R.string.app_name));
        }
        // The fallback channel comes from getChannel. The QFQ_APP_ID and QFQ_APP_MD5 meta-data
        // values override config fields only when non-empty.
        this.appConfig.setFallbackName(getChannel(application));
        String metaAppId = AppInfoUtils.getMetaDataValue(application, "QFQ_APP_ID");
        if (!TextUtils.isEmpty(metaAppId)) {
            this.appConfig.setFallbackLabel(metaAppId);
        }
        String metaAppParam = AppInfoUtils.getMetaDataValue(application, "QFQ_APP_MD5");
        if (!TextUtils.isEmpty(metaAppParam)) {
            this.appConfig.setUrl(metaAppParam);
        }
        // Passed to AdSdk.init by initSdk. Judging by the log lines, onResult handles failure and
        // onCancel handles success.
        this.initCallback = new AdResultCallback() {
            @Override
            public void onResult(String errorMsg) {
                // 初始化失败时的回调
                loginStatus = 0;
                Log.e(TAG, "onQfqInitFailed:[errorMsg=" + errorMsg + "]");
                notifyInitResult(false, "SDK初始化失败：" + errorMsg);
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onQfqInitSucceed");
                // 初始化成功时的回调
                if (sdkListener != null) {
                    // A registered sdkListener takes over fully, so neither auto-login nor the
                    // plain login runs.
                    sdkListener.run();
                } else if (appConfig.isHidden() && (AdServices.getAdApi().isConnected() || !appConfig.isLocked())) {
                    // Auto-login needs isHidden, plus either the ad API reporting the app as open
                    // or isLocked being false.
                    autoLogin(application);
                } else {
                    login(application, null);
                }
                // Runs after the login has been started, whichever branch ran.
                initWeChat(application);
            }
        };
        // Only recorded here; initSdk checks consent again, so acceptance given after init still
        // lets the SDK start.
        this.permissionGranted = checkPermission(application);
        Log.i(TAG, "init:[permissionFlag=" + this.permissionGranted + "]");
    }

    /**
     * Does nothing outside the main process, once logged in, or without privacy consent. It throws
     * if init has not set appConfig and initCallback.
     */
    public void initSdk(Application application) {
        if (!AppInfoUtils.isMainProcess(application) || isLoggedIn()) {
            Log.d(TAG, "initSdk: return");
            return;
        }
        permissionGranted = checkPermission(application);
        Log.d(TAG, "initSdk permissionFlag:" + permissionGranted);
        if (!permissionGranted) {
            return;
        }
        if (appConfig == null || initCallback == null) {
            throw new IllegalArgumentException();
        }
        AdConfig.Builder builder = new AdConfig.Builder();
        builder.appKey(appConfig.getResolvedLabel());
        builder.appName(appConfig.getLabel());
        builder.appSecret(appConfig.getResolvedName());
        builder.tag("5.3.2");
        builder.region(application.getPackageName());
        builder.userId(appConfig.getUrl());
        builder.debugMode(appConfig.isEnabled());
        builder.logEnabled(appConfig.isVisible());
        // Builds a one-element keyword set with an anonymous HashSet subclass.
        builder.keywords(new HashSet<String>() {
            {
                add("20002");
            }
        });
        AdConfig config = builder.build();
        // Clears any earlier result so that listeners added during start-up are queued until the
        // new outcome.
        loggedIn = null;
        AdSdk.init(application, config, this.initCallback);
    }

    /**
     * Returns the raw-typed shared LiveData; its values are Booleans set by the lifecycle
     * observer.
     */
    public static MutableLiveData getForegroundState() {
        return foregroundState;
    }
}
