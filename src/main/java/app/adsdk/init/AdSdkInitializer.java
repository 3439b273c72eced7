/*
 * Boots the app's ad stack through one lazily created shared instance. init stores the application
 * and local AdConfig, initializes MMKV and the risk tracker, then fetches an OAID and starts
 * analytics. Only after the analytics identify callback does it request the remote ad config. A
 * successful response is stored in fields, preferences and the MMKV cache, then drives per-network
 * SDK init, a one-time notice fetch and a 30-minute refresh timer. Registered AdResultCallback
 * listeners are removed as they are notified, so each hears only the first result reported after
 * it was added.
 */
package app.adsdk.init;

import adtimer.TimerManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import c.p.e.k.e_2;

import com.anythink.core.api.ATSDK;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.google.gson.Gson;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTAdSdk;
import com.tencent.mmkv.MMKV;

import adtimer.TimerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import ad.sdk.AdConfig;
import ad.sdk.AdResultCallback;
import app.ad.loader.GuideDownloadManager;
import app.ad.track.AdRiskTracker;
import app.ads.SensorsAnalytics;
import app.ads.callback.VoidCallback;
import app.api.NbApiClient;
import app.device.AdSelector;
import app.device.AdStatsStore;
import app.device.ConfigPrefs;
import app.device.DelayedRunner;
import app.device.DeviceUtils;
import app.device.JsonUtil;
import app.device.LogUtil;
import app.device.MapHolder;
import app.device.OaidHelper;

import org.json.JSONObject;

import app.http.HttpCallbacks;
import app.http.HttpError;

import sdk.ads.mix.core.lifecycle.ForegroundTracker;
import app.reward.sdk.core.activity.AnnouncementActivity;
import app.sdk.ad.data.bean.AdConfig2;
import app.sdk.ad.data.bean.AdSlot2;
import sdk.ads.mix.core.model.SdkInfo;
import tracking.client.sdk.report.request.payload.OaidPayload;
import com.mobile.sdk.ui.widget.LoadingViewFactory;

public class AdSdkInitializer {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * object; every callback in this class works on this one shared instance.
     */
    public static volatile AdSdkInitializer instance;

    public AdSdkInitializer() {
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * threads that both saw null from creating two instances.
     */
    public static AdSdkInitializer getInstance() {
        if (instance == null) {
            synchronized (AdSdkInitializer.class) {
                if (instance == null) {
                    instance = new AdSdkInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * Shared static flag, set true only inside the identify callback in initIdentify, right before
     * the config request starts; it does not mean the config arrived or that any ad SDK finished.
     */
    public static AtomicBoolean getInitState() {
        return initFlag;
    }

    public String getSdkVersion() {
        return "3.8.6.3-vivo-SNAPSHOT";
    }

    public String userAgent;
    public Application application;
    public String configJson;
    /**
     * Model from the last response that parsed with status 0; null until requestConfig succeeds,
     * and replaced on each successful refresh. Most getters and the platform init read it.
     */
    public AdConfig2.AdConfigModel adConfig;
    public SdkInfo sdkInfo;
    public String eventCache;
    public String deviceCache;
    public OaidHelper oaidHelper;
    public AdConfig appConfig;
    /**
     * Parsed asset config, kept only when its channel equals getChannel(); null otherwise.
     */
    public AdSlot2 vivoConfig;
    public DelayedRunner refreshTimer;

    /**
     * 获取 vivo 配置
     */
    public AdSlot2 getVivoConfig() {
        return vivoConfig;
    }

    public Context getContext() {
        return application;
    }

    /**
     * Listeners waiting for a single init result; guarded by this object's monitor through the
     * synchronized add and notify methods.
     */
    public final List<AdResultCallback> initListeners = new ArrayList<>();
    public boolean noticeRequested = false; // 通知是否已请求的标志
    public boolean firstSync = true; // 首次刷新时跳过
    public VoidCallback pendingCallback; // 待执行的回调

    public static AtomicBoolean initFlag = new AtomicBoolean(false);

    public void setSdkInfo(SdkInfo sdkInfo) {
        this.sdkInfo = sdkInfo;
    }

    public SdkInfo getSdkInfo() {
        return sdkInfo;
    }

    /**
     * 添加初始化监听器
     */
    public final synchronized void addInitListener(AdResultCallback callback) {
        // Null is ignored and a listener already in the list is not added twice, so it hears at
        // most one result per registration.
        if (callback == null) return;
        if (!initListeners.contains(callback)) {
            initListeners.add(callback);
        }
    }

    /**
     * 通知所有监听器初始化结果
     */
    public final synchronized void notifyListeners(boolean success, String msg) {
        // Each listener is removed through the iterator right after it is called, which empties
        // the list; later calls reach only listeners added since. On success onCancel is called
        // and msg is unused; on failure onResult receives msg, which may be null.
        if (initListeners.size() > 0) {
            Iterator<AdResultCallback> it = initListeners.iterator();
            while (it.hasNext()) {
                AdResultCallback l = it.next();
                if (success) {
                    l.onCancel();
                } else {
                    l.onResult(msg);
                }
                it.remove();
            }
        }
    }

    /**
     * Stores the inverse of pc under key dd: an adPopConfirm of 2 stores 0, while 0 or any
     * negative value stores 1.
     */
    public final void saveDdFlag(int pc) {
        int dd = 1;
        if (pc > 0) {
            dd = 0;
        }
        MMKV.defaultMMKV().encode("dd", dd);
    }

    public final void initAnyThink(AdConfig2.AdConfigModel config, String appId, String appKey) {
        // Only dimension entries with a non-empty value are kept, and the map is passed on only if
        // one survives; e.g. {a:"1", b:""} passes {a:"1"}. Any exception here is swallowed, so the
        // SDK init below still runs.
        try {
            Map<String, String> dimension = config.getDimension();
            if (dimension != null && !dimension.isEmpty()) {
                Map<String, String> customMap = new HashMap<>();
                for (Map.Entry<String, String> entry : dimension.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        customMap.put(entry.getKey(), entry.getValue());
                    }
                }
                if (customMap.size() > 0) {
                    ATSDK.initCustomMap(customMap);
                }
            }
        } catch (Exception e) {
        }
        ATSDK.integrationChecking(application);
        ATSDK.init(application, appId, appKey);
    }

    /**
     * Entry point; it must run before anything reads MMKV.defaultMMKV, because MMKV.initialize is
     * called here. The callback is registered before the async chain starts, so it is already in
     * the list when the first result is reported.
     */
    public void init(Application application, AdConfig config, AdResultCallback callback) {
        this.application = application;
        this.appConfig = config;

        oaidHelper = new OaidHelper();
        MMKV.initialize(application);
        // 初始化监控
        AdRiskTracker.getInstance().init(this.application);
        // 预热 MapHolder
        MapHolder.ensureLoaded();
        // 添加监听器
        addInitListener(callback);
        // Starts the async chain OAID → analytics → requestConfig; init returns before any of it
        // completes.
        initIdentify();
    }

    /**
     * Falls back to true when init has not stored an AdConfig yet.
     */
    public boolean isDebug() {
        if (appConfig != null) {
            return appConfig.isDebugMode();
        }
        return true;
    }

    /**
     * 请求配置信息
     */
    public void requestConfig(String oaid) {
        OaidPayload oaidRequest = new OaidPayload();
        // A blank oaid leaves the request's OAID unset instead of sending an empty value.
        if (!DeviceUtils.isBlank(oaid)) {
            oaidRequest.setOaid(oaid);
        }
        ForegroundTracker.getInstance().init(application);
        NbApiClient.getInstance().uploadUserInfo(oaidRequest, new HttpCallbacks.SuccessCallback<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Gson gson = new Gson();
                AdConfig2 beanAdConfig = gson.fromJson(response.toString(), AdConfig2.class);
                // A response only counts when it parses, has a model and has status 0; anything
                // else takes the error-reporting branch below.
                if (beanAdConfig != null && beanAdConfig.getModel() != null && beanAdConfig.getStatus() == 0) {
                    // 保存配置json
                    configJson = response.toString();

                    // 写入adconfig
                    adConfig = beanAdConfig.getModel();

                    // 写入 qfq_turn 和 qfq_ad_turn
                    ConfigPrefs.putIntPref(application, "qfq_turn", beanAdConfig.getModel().getTurn());
                    ConfigPrefs.putIntPref(application, "qfq_ad_turn", beanAdConfig.getModel().getAdTurn());
                    // Only this first request updates dd; the periodic refresh in
                    // requestOaidConfig does not.
                    saveDdFlag(beanAdConfig.getModel().getAdPopConfirm());
                    // 写入本地缓存
                    MMKV.defaultMMKV().encode("QFQ_AD_INFO_367", response.toString());
                    AdStatsStore.resetAdCounters(beanAdConfig.getModel());
                    // 开始初始化流程
                    checkAndInit();

                    c.c.a.a.a_2.d(new LoadingViewFactory());

                    // 呼起神策
                    SensorsAnalytics.trackInstall();
                    // 定时刷新配置，更换oaid
                    startRefreshTimerTask();
                    // 安排引导下载
                    GuideDownloadManager.getInstance().scheduleGuideDownload(application);
                } else {
                    //上传日志
                    try {
                        // Reports the rejected payload itself. A failure while building or sending
                        // the event is swallowed, so listeners are still notified.
                        JSONObject log = new JSONObject();
                        log.put("message", "服务器返回出错");
                        log.put("response", response);
                        NbApiClient.getInstance().sendSdkEvent("SDK_INIT_ERROR", log, null, null);
                    } catch (Exception e) {

                    }
                    notifyListeners(false, "QfqAdConfig对象实例有错，服务器返回出错");
                }
                // 拉取并展示通知
                showNotice();
            }
        }, new HttpCallbacks.ErrorCallback() {
            @Override
            public void onError(HttpError error) {
                //上传日志
                try {
                    JSONObject log = new JSONObject();
                    String message = error.getMessage();
                    // networkResponse is null when no HTTP response arrived, so the status code is
                    // logged only when one exists.
                    if (error.networkResponse != null) {
                        log.put("statusCode", error.networkResponse.statusCode);
                    }
                    log.put("message", "接口调用失败：" + message);
                    NbApiClient.getInstance().sendSdkEvent("SDK_INIT_ERROR", log, null, null);
                } catch (Exception e) {

                }
                // Listeners get the HTTP error message; the notice is still requested below on
                // both the error and the success paths.
                notifyListeners(false, error.getMessage());

                // 拉取并展示通知
                showNotice();
            }
        });
    }

    public final void checkAndInit() {
        // On API level 25 or lower, on a ROM that DeviceUtils flags, a turn of 0 reports success
        // and skips every network SDK, initVivo included. Any other turn, or a missing model,
        // falls through to the full init.
        if ((DeviceUtils.getSdkVersion() <= 25 && DeviceUtils.isVivoRom())) { // Android 7.1 及以下的 vivo 设备：
            AdConfig2.AdConfigModel model = getInstance().getAdConfig();
            if (model != null && model.getTurn() == 0) {
                notifyListeners(true, null);
                return;
            }
        }
        // Network SDKs start before initVivo; initVivo only writes to the log and never notifies
        // listeners.
        startPlatformInit();
        initVivo();
    }

    public final void startPlatformInit() {
        AdConfig2.AdConfigModel model = getAdConfig();
        // A null model reports failure; an empty or missing platform list reports success without
        // starting any SDK.
        if (model == null) {
            notifyListeners(false, "无法获取配置");
            return;
        }
        List<AdConfig2.PlatformBean> platformBeans = model.getPlatform();
        if (platformBeans == null || platformBeans.isEmpty()) {
            notifyListeners(true, null);
            return;
        }
        // Only the first platform whose channel is backup starts the ATSDK, using that entry's id
        // and key.
        for (AdConfig2.PlatformBean res : platformBeans) {
            if ("backup".equals(res.getChannel())) {
                initAnyThink(model, res.getId(), res.getAppKey());
                break;
            }
        }
        // A non-empty csj_un id selects the mediation path: success is reported when the mediation
        // config loads, and the callback unregisters itself so it fires once. Otherwise the three
        // direct SDKs start, and of those only initTouTiao reports to listeners.
        String unionPlatformId = AdSelector.getPlatformId("csj_un");
        if (!TextUtils.isEmpty(unionPlatformId)) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    notifyListeners(true, null);
                    GMMediationAdSdk.unregisterConfigCallback(this);
                }
            });
            TimerManager.init(application.getApplicationContext(), appConfig.getAppName(), unionPlatformId, true);
        } else {
            initOnMainThread();
            initGdt();
            initKuaiShou();
        }
    }

    public final void initOnMainThread() {
        // TTAdSdk.init is kept on the main thread. It is called directly when already there;
        // otherwise it is posted to a main-looper Handler and runs later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            initTouTiao();
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    initTouTiao();
                }
            });
        }
    }


    public final void initTouTiao() {
        String csjPlatformId = AdSelector.getPlatformId("csj");
        // A blank csj id skips this SDK and reports nothing to listeners.
        if (!DeviceUtils.isBlank(csjPlatformId)) {
            // 创建 TTAdConfig
            TTAdConfig config = new TTAdConfig.Builder()
                    .appId(csjPlatformId)
                    // 可选，使用 TextureView
                    .useTextureView(true)
                    // 可选，应用名称
                    .appName(appConfig.getAppName())
                    // 可选，落地页主题
                    .titleBarTheme(1)
                    // 可选，允许穿山甲sdk展示通知栏
                    .allowShowNotify(true)
                    // 可选，调试模式
                    .debug(appConfig.isDebugMode())

                    // 允许直接下载的网络类型
                    .directDownloadNetworkType(4, 3)
                    // 可选，开启多进程
                    .supportMultiProcess(true)
                    .build();

            // 禁止 SDK 获取设备信息
            config.setCustomController(new TTCustomController() {
                // Each override returns false, so the SDK is refused location, phone state, Wi-Fi
                // state and Android ID access.
                @Override
                public boolean isCanUseLocation() {
                    return false;
                }

                @Override
                public boolean isCanUsePhoneState() {
                    return false;
                }

                @Override
                public boolean isCanUseWifiState() {
                    return false;
                }

                @Override
                public boolean isCanUseAndroidId() {
                    return false;
                }
            });
            // Both outcomes feed notifyListeners, so a listener still registered gets either
            // success or the SDK's fail message.
            TTAdSdk.init(application, config, new TTAdSdk.InitCallback() {
                @Override
                public void success() {
                    notifyListeners(true, null);
                }

                @Override
                public void fail(int code, String msg) {
                    notifyListeners(false, msg);
                }
            });
        }
    }

    public final void initGdt() {
        String gdtPlatformId = AdSelector.getPlatformId("gdt");
        // A blank id skips the SDK, and no result is reported either way; the same holds for
        // initKuaiShou.
        if (!JsonUtil.isBlank(gdtPlatformId)) {
            GDTAdSdk.init(application.getApplicationContext(), gdtPlatformId);
        }
    }

    public final void initKuaiShou() {
        String ksPlatformId = AdSelector.getPlatformId("ks");
        if (!JsonUtil.isBlank(ksPlatformId)) {
            KsAdSDK.init(application.getApplicationContext(), new SdkConfig.Builder().appId(ksPlatformId).showNotification(true).build());
        }
    }

    /**
     * 仅在 vivo 设备上，按 assets 中的 vivoconfig.json 初始化 vivo SDK
     */
    public final void initVivo() {
        // Compared case-insensitively against Build.MANUFACTURER, which is a different test from
        // the ROM check in checkAndInit.
        if (!"vivo".equalsIgnoreCase(Build.MANUFACTURER)) {
            return;
        }
        // A missing or blank asset ends here and leaves vivoConfig as it was.
        String vivoJson = DeviceUtils.readAssetFile(application, "vivoconfig.json");
        if (DeviceUtils.isBlank(vivoJson)) {
            return;
        }
        // The parse result is assigned before it is tested, so a null parse leaves vivoConfig
        // null.
        if ((vivoConfig = new Gson().fromJson(vivoJson, AdSlot2.class)) == null) {
            return;
        }
        // 渠道不一致时不使用 vivo 配置
        if (!getChannel().equals(vivoConfig.getChannel())) {
            // Clearing the field makes getVivoConfig return null when the asset's channel differs
            // from getChannel(), which is the remote channel or, failing that, getAppSecret's
            // value.
            vivoConfig = null;
            return;
        }
        e_2.a_2 builder = new e_2.a_2();
        builder.c(vivoConfig.getMediaId());
        builder.b(true);
        e_2 vivoSdkConfig = builder.a();
        // The outcome is only logged; listeners are not notified from here.
        c.p.e.i.d_2.a().b(application, vivoSdkConfig, new c.p.e.i.c_2() {
            @Override
            public void a() {
                LogUtil.logInfo("ViVoSDKInit", "suceess");
            }

            @Override
            public void b(@NonNull c.p.e.n.c.b_2 error) {
                LogUtil.logInfo("ViVoSDKInit", "failed: " + error.toString());
            }
        });
    }

    /**
     * 获取OAID后呼起神策SDK
     */
    public final void initIdentify() {
        // The received oaid is not passed on; requestConfig reads it again through getOaid. Config
        // is requested only inside the identify callback, so if that callback never fires,
        // initFlag stays false and no config is requested.
        oaidHelper.fetchOaid(application, new OaidHelper.OaidCallback() {
            @Override
            public void onResult(String oaid) {
                SensorsAnalytics.initSensorsData(application, appConfig.isDebugMode(), appConfig.getAppKey(), new SensorsAnalytics.IdentifyCallback() {
                    @Override
                    public void identify() {
                        initFlag.set(true);
                        requestConfig(getOaid());
                    }
                });
            }
        });
    }

    public String getToken2() {
        if (sdkInfo != null && sdkInfo.getExt() != null && !DeviceUtils.isBlank(sdkInfo.getExt().getToken())) {
            return sdkInfo.getExt().getToken();
        }
        return null;
    }

    public String getAppId() {
        // The remote appId wins when it is positive and is turned into a string (e.g. 1234 →
        // "1234"). A value of 0, a negative value or no config falls back to getAppKey, which may
        // return null.
        if (adConfig != null && adConfig.getAppId() > 0) {
            return adConfig.getAppId() + "";
        } else {
            return getAppKey();
        }
    }

    public String getAppKey() {
        if (appConfig != null && !DeviceUtils.isBlank(appConfig.getAppKey())) {
            return appConfig.getAppKey();
        }
        return null;
    }

    public String getAppName() {
        if (appConfig != null && !DeviceUtils.isBlank(appConfig.getAppName())) {
            return appConfig.getAppName();
        }
        return null;
    }

    public String getAppTag() {
        if (appConfig != null && !DeviceUtils.isBlank(appConfig.getUserId())) {
            return appConfig.getUserId();
        }
        return null;
    }

    public String getAppSecret() {
        // Null when appConfig or its getTimeout value is missing or blank; getChannel uses this as
        // its fallback.
        if (appConfig != null && !DeviceUtils.isBlank(appConfig.getAppSecret())) {
            return appConfig.getAppSecret();
        }
        return null;
    }

    public String getChannel() {
        // Prefers the remote config's channel. Before config arrives, or when that channel is
        // blank, it returns getAppSecret's value.
        if (adConfig != null && !DeviceUtils.isBlank(adConfig.getChannel())) {
            return adConfig.getChannel();
        }
        return getAppSecret();
    }

    public TTAdManager getTtAdManager() {
        return TTAdSdk.getAdManager();
    }

    public String getDeviceVersion() {
        // Lazily loaded from MMKV key dv and cached; while the cached value is blank, each call
        // reads MMKV again. getEventVersion does the same with key ev.
        if (DeviceUtils.isBlank(deviceCache)) {
            deviceCache = MMKV.defaultMMKV().decodeString("dv");
        }
        return deviceCache;
    }

    public String getEventVersion() {
        if (DeviceUtils.isBlank(eventCache)) {
            eventCache = MMKV.defaultMMKV().decodeString("ev");
        }
        return eventCache;
    }

    public String getOaid() {
        // Null before init has created oaidHelper.
        return oaidHelper != null ? oaidHelper.getOaid() : null;
    }

    public String getModelId() {
        if (sdkInfo != null && !DeviceUtils.isBlank(sdkInfo.getModel().getId())) {
            return sdkInfo.getModel().getId();
        }
        return null;
    }

    public String getUserAgent() {
        // Computed when first needed. If application is null or DeviceUtils throws, null is
        // returned and the next call tries again.
        if (DeviceUtils.isBlank(userAgent)) {
            try {
                if (application != null) {
                    synchronized (this) {
                        userAgent = DeviceUtils.getUniqueId(application);
                    }
                }
            } catch (Exception e) {

            }
        }
        return userAgent;
    }

    /**
     * 获取配置模型对象
     */
    public AdConfig2.AdConfigModel getAdConfig() {
        return adConfig;
    }

    /**
     * 获取配置json
     */
    public String getConfigJson() {
        return configJson;
    }


    public final void showNotice() {
        // 只请求一次，从服务器拉取通知配置并显示
        if (noticeRequested) {
            return;
        }
        // The flag is set before sending, so a failed or empty response is never retried.
        // requestConfig calls this on every outcome, but only the first call sends.
        noticeRequested = true;
        NbApiClient.getInstance().sendAppOffNotice(new HttpCallbacks.SuccessCallback<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    return;
                }
                try {
                    // model.forceClose and model.noticeUrl must both exist; a missing key throws,
                    // the exception is swallowed, and no activity starts.
                    JSONObject datas = response.getJSONObject("model");
                    int forceClose = datas.getInt("forceClose");
                    String noticeUrl = datas.getString("noticeUrl");
                    Intent intent = new Intent(application, AnnouncementActivity.class);
                    // NEW_TASK is required because the activity is started from the application
                    // context, not from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("url", noticeUrl);
                    // Any non-zero forceClose becomes true, e.g. 2 → true and 0 → false.
                    intent.putExtra("forceClose", forceClose != 0);
                    application.startActivity(intent);
                } catch (Throwable th) {
                    // 不理
                }
            }
        });
    }

    public final void requestOaidConfig() {
        // The first call only clears the flag, so the first timer run sends nothing and refreshes
        // start with the second run.
        if (firstSync) {
            firstSync = false;
            return;
        }
        OaidPayload oaidRequest = new OaidPayload();
        if (!DeviceUtils.isBlank(getOaid())) {
            oaidRequest.setOaid(getOaid());
        }
        NbApiClient.getInstance().uploadUserInfo(oaidRequest, new HttpCallbacks.SuccessCallback<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Gson gson = new Gson();
                AdConfig2 beanAdConfig = gson.fromJson(response.toString(), AdConfig2.class);
                // Uses the same acceptance test as requestConfig, but a refreshed config only
                // replaces stored data. It does not touch dd, restart SDKs or notify listeners,
                // and errors are ignored.
                if (beanAdConfig != null && beanAdConfig.getModel() != null && beanAdConfig.getStatus() == 0) {
                    // 保存配置json
                    configJson = response.toString();
                    // 写入adconfig
                    adConfig = beanAdConfig.getModel();
                    // 写入 qfq_turn 和 qfq_ad_turn
                    ConfigPrefs.putIntPref(application, "qfq_turn", beanAdConfig.getModel().getTurn());
                    ConfigPrefs.putIntPref(application, "qfq_ad_turn", beanAdConfig.getModel().getAdTurn());
                    // 写入本地缓存
                    MMKV.defaultMMKV().encode("QFQ_AD_INFO_367", response.toString());
                    AdStatsStore.resetAdCounters(beanAdConfig.getModel());
                }
            }
        }, new HttpCallbacks.ErrorCallback() {

            @Override
            public void onError(HttpError error) {

            }
        });

    }

    // 已触发过则立即执行，否则保存 VoidCallback 待触发时执行
    public void registerKsCallback(VoidCallback callback) {
        // A set persisted flag means the trigger already fired, possibly in an earlier process, so
        // the callback runs at once. Otherwise it replaces any pending callback, and a null
        // argument clears that callback.
        if (MMKV.defaultMMKV().decodeBool("has_ks_ad_clicked")) {
            if (callback != null) {
                callback.callback();
            }
        } else {
            pendingCallback = callback;
        }
    }

    /**
     * 广告触发回调
     */
    public void onAdTrigger(String platform, int triggerType) {
        // Acts only on ks triggers, and only when a config is loaded and a callback is waiting.
        if (adConfig == null || pendingCallback == null || !"ks".equals(platform)) {
            return;
        }
        if (MMKV.defaultMMKV().decodeBool("has_ks_ad_clicked")) {
            return;
        }
        // Fires only when platform_str is ocean and dimension adPlatformPosition is exactly "0";
        // any other value leaves the callback pending.
        if ("ocean".equals(adConfig.getPlatform_str())) {
            Map<String, String> dimension = adConfig.getDimension();
            if (dimension != null && dimension.containsKey("adPlatformPosition") && "0".equals(dimension.get("adPlatformPosition"))) {
                JSONObject messages = new JSONObject();
                try {
                    messages.put("trigger_platform", platform);
                    messages.put("trigger_type", triggerType);
                } catch (Exception e) {
                }
                SensorsAnalytics.trackEvent2("triggerCS", messages);
                // The flag is persisted before the callback runs, so the trigger fires at most
                // once across restarts; the slot is cleared afterwards.
                MMKV.defaultMMKV().encode("has_ks_ad_clicked", true);
                pendingCallback.callback();
                pendingCallback = null;
            }
        }
    }


    public final void startRefreshTimerTask() {
        // The guard keeps one timer per instance, so later calls from successful config responses
        // reuse it.
        if (refreshTimer != null) {
            return;
        }
        refreshTimer = new DelayedRunner(new Handler(Looper.getMainLooper()));
        Runnable task = new Runnable() {
            @Override
            public void run() {
                requestOaidConfig();
            }
        };
        // 1000 × 30 × 60 = 1,800,000 ms, i.e. every 30 minutes on the main looper; each run calls
        // requestOaidConfig.
        refreshTimer.postTask(task, /*delayMillis*/ 1000L * 30 * 60, /*repeat*/ true);
    }
}
