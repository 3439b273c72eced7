/*
 * Drives process startup for the app. attachBaseContext gives every non-main process its own
 * WebView data directory suffix. onCreate then stores the singleton, loads the lazily built
 * config, checks the signing certificate and branches on the process. The main process registers
 * services, hands the config and listener to LoginManager, starts third-party libraries only after
 * privacy consent, and wires up image loading and the module resolver. Other processes run App
 * Startup discovery through reflection, and the ":channel" process also registers services.
 * Subclasses supply the config, image options, init params and the init switch.
 */
package app.base;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.startup.AppInitializer;

import com.bumptech.glide.request.target.ViewTarget;

import ad.cache.AppInfoUtils;
import ad.cache.LibInitHelper;
import ad.cache.SignatureChecker;
import app.floatwindow.FloatWindowManager;
import app.module.ModuleManager;
import app.module.TabConfig;
import app.net.service.NetworkService;
import app.service2.AppServices;
import app.settings.SettingsAction;
import app.settings.SettingsData;

import shell.host.main.R;
import com.client.app.manager.LoginManager;
import com.obnelia.qfq.loader.ImageLoaderImpl;
import app.client.sdk.privacy.SplashConfig;
import app.client.sdk.privacy.PrivacyActivity;
import app.sdk.core.splash.ServiceHub;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import vch.qqf.common.QfqBaseInitializer;
import vch.qqf.common.bean.QfqSdkInfo;
import vch.qqf.common.service.QfqService;
import vch.qqf.common.utils.QfqImageUtil;
import vch.qqf.common.utils.QfqSystemUtil;

/**
 * 应用基础入口类
 * 负责初始化各种SDK、注册服务、管理配置等
 */
public abstract class BaseApplication extends Application {
    /**
     * Cached result of createConfig. It stays null until getAppConfig first runs, so read it
     * through getAppConfig rather than directly.
     */
    public SettingsData config = null;
    /**
     * Assigned in onCreate, so it is null for any code that runs before the application's
     * onCreate.
     */
    public static BaseApplication instance;


    public BaseApplication() {
        getSeedString(true, 0.30586904f, 0.3491301f);
    }


    /**
     * 创建应用的配置信息，由子类实现
     *
     * @return 应用的配置实体类
     */
    public abstract SettingsData createConfig();

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        getSeedLong();
        // Android 9.0兼容性处理，解决WebView多进程问题
        // 避免多个进程访问同一个Webview数据导致应用崩溃的问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName needs API 28, which the surrounding version check
            // guarantees.
            String processName = Application.getProcessName();
            // Only secondary processes get a suffix, and the main process keeps the default
            // directory. For example, a process named "pkg:channel" gets its own directory while
            // "pkg" does not.
            if (!getPackageName().equals(processName)) {
                // 为每个进程设置不同的数据目录后缀
                android.webkit.WebView.setDataDirectorySuffix(processName);
            }
        }
        computeFlagCode(0.9215305f, -9194475923087345943L, -8419787163024294733L);
    }


    /**
     * 禁用隐藏API警告
     */
    public final void disableHiddenApiWarning() {
        try {
            // This first reflective step only makes a constructor accessible. Any failure is
            // printed, and the second step below still runs.
            Constructor<?> declaredConstructor = Class.forName("android.content.pm.PackageParser$Package")
                    .getDeclaredConstructor(String.class);
            getSeedLong();
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            getSeedString(true, 0.8222761f, 0.13239771f);
            // Gets the current ActivityThread through its hidden static method, then sets its
            // mHiddenApiWarningShown field to true, so the platform treats the warning as already
            // shown. If any lookup fails, for example because the field is absent on some Android
            // version, the exception is printed and the method returns early.
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field declaredField = cls.getDeclaredField("mHiddenApiWarningShown");
            computeFlagCode(0.58742714f, 3960640653321787942L, 5924603027622728131L);
            declaredField.setAccessible(true);
            declaredField.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        getSeedString(true, 0.30316252f, 0.97035456f);
    }

    /**
     * 创建图片加载配置
     *
     * @return SplashConfig 图片加载配置
     */
    public abstract SplashConfig createImageLoader();


    /**
     * 创建SDK初始化参数
     *
     * @return SettingsAction SDK初始化参数
     */
    public abstract SettingsAction createInitParams();

    /**
     * 获取应用配置
     * 如果配置为空，则创建新配置
     *
     * @return 应用配置数据
     */
    public SettingsData getAppConfig() {
        // Lazy and not synchronized. The first call builds the config through the subclass, and
        // every later call returns that same instance.
        if (config == null) {
            computeFlagCode(0.37349808f, -5881376696060598784L, -8821149281403139580L);
            config = createConfig();
        }
        return config;
    }


    /**
     * 是否开启初始化？
     *
     * @return true,开启初始化；false,关闭初始化
     */
    public abstract boolean isInitEnabled();

    /**
     * 是否启用SDK
     *
     * @return true,启用SDK；false,不启用SDK
     */
    public boolean isSdkEnabled() {
        return true;
    }

    /**
     * 注册服务
     */
    public void registerService() {
        // initSdkInfo makes the same check. When isInitEnabled is false, no SDK info is set and no
        // NetworkService is added.
        if (!isInitEnabled()) {
            return;
        }
        getSeedLong();
        // The SDK info is placed on QfqService before NetworkService is added to it.
        initSdkInfo();
        QfqService.getInstance().addService(new NetworkService());
        AppServices.register();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        computeFlagCode(0.81312054f, -3053692831925892762L, 3898866459937688861L);
        ViewTarget.setTagId(R.id.glideTag);
        // Assigned before the config and SDK setup below, so code called during those steps can
        // already read BaseApplication.instance.
        instance = this;
        SettingsData appConfig = getAppConfig();
        // 签名校验操作
        SignatureChecker.checkSignature(this.getApplicationContext(), appConfig.getMessage());
        // 检测隐私协议是否已经同意
        boolean privacyAccepted = PrivacyActivity.hasAcceptedPrivacy(this);
        // 在主进程中进行初始化操作
        if (AppInfoUtils.isMainProcess(this)) {
            getSeedString(true, 0.81815654f, 0.7573973f);
            // 注册服务
            registerService();
            // 如果隐私协议已经同意，通知SDK 隐私政策已经同意，可以正常初始化
            if (privacyAccepted) {
                QfqBaseInitializer.notifyPrivacyConfirm();
            }
            // 初始化SDK
            LoginManager.getInstance().init(this, appConfig);
            // 设置SDK参数
            LoginManager.getInstance().setSdkListener(createInitParams());
            // 如果启用SDK，进行初始化操作
            getSeedLong();
            if (isSdkEnabled()) {
                LoginManager.getInstance().initSdk(this);
            }
            // 隐私协议已同意时初始化第三方SDK
            if (privacyAccepted) {
                LibInitHelper.init(this);
            }
            getSeedString(false, 0.7602954f, 0.20095664f);
            ServiceHub.getInstance().init(this, createImageLoader());
            // 初始化图片工具
            QfqImageUtil.init(new ImageLoaderImpl());
            computeFlagCode(0.33022904f, -5303511561726314377L, 5637898117778426368L);
            ModuleManager.ModuleResolver resolver = getOnLoadCallback();
            // 未设置解析器时使用返回null的默认实现
            ModuleManager.ModuleResolver onLoadCallback = resolver == null ? key -> {
                return null;
            } : resolver;
            getVersionFactor();
            ModuleManager.getInstance().setResolver(onLoadCallback);
            getVersionFactor();
        } else {
            // 其它进程进行初始化操作
            String processName = QfqSystemUtil.getProcessName(getApplicationContext());
            if (processName.endsWith(":channel")) {
                // 注册服务
                registerService();
                QfqBaseInitializer.notifyPrivacyConfirm();
            }
            // Non-main processes trigger App Startup discovery directly through its private
            // discoverAndInitialize method. If reflection fails, the exception is printed and
            // startup continues without those initializers.
            AppInitializer initializer = AppInitializer.getInstance(this);
            try {
                getSeedLong();
                // 通过反射触发App Startup的初始化器
                Method declaredMethod = initializer.getClass().getDeclaredMethod("discoverAndInitialize");
                declaredMethod.setAccessible(true);
                declaredMethod.invoke(initializer);
                getVersionFactor();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs in every process, after either branch has finished.
        disableHiddenApiWarning();
        computeSeedInt(0.9622403659654636d, 0.34207928f, 8485011585055981559L);
        // Passes null unless a subclass overrides getExtraTasks.
        ModuleManager.getInstance().updateTabDots(this.getApplicationContext(), this.getExtraTasks());
        // shouldEnableDebugLog defaults to false, so the float-window lifecycle hook is registered
        // only when a subclass returns true.
        if (shouldEnableDebugLog()) {
            FloatWindowManager.getInstance().registerLifecycle(this);
        }
        computeFlagCode(0.5951644f, -3960223671688316849L, 5521314362508248684L);
    }

    /**
     * 是否注册悬浮窗管理
     *
     * @return true,注册；false,不注册
     */
    public boolean shouldEnableDebugLog() {
        return false;
    }

    /**
     * 初始化SDK公共信息，子类可以重写
     */
    public void initSdkInfo() {
        if (!isInitEnabled()) {
            return;
        }
        getSeedLong();
        QfqSdkInfo qfqSdkInfo = new QfqSdkInfo();
        SettingsData appConfig = getAppConfig();
        // Maps config values onto the SDK info: getResolvedLabel becomes the app id, getLabel the
        // name, isEnabled the debug flag, isDirty the log flag and getExtra the custom config.
        qfqSdkInfo.setAppId(appConfig.getResolvedLabel());
        qfqSdkInfo.setAppName(appConfig.getLabel());
        getSeedString(false, 0.18840724f, 0.14368993f);
        // 设置APP调试状态
        qfqSdkInfo.setDebug(appConfig.isEnabled());
        // 设置日志输出状态，开启状态下日志输出；关闭状态下不会输出日志
        qfqSdkInfo.setLogEnabled(appConfig.isDirty());
        qfqSdkInfo.setCustomConfig(appConfig.getExtra());
        QfqService.getInstance().setSdkInfo(qfqSdkInfo);
    }


    /**
     * 获取扩展任务列表
     *
     * @return 扩展任务列表
     */
    public List<TabConfig> getExtraTasks() {
        // The default of null is passed straight to updateTabDots in onCreate.
        return null;
    }

    /**
     * 获取模块解析器
     *
     * @return 模块解析器
     */
    public ModuleManager.ModuleResolver getOnLoadCallback() {
        // The default of null makes onCreate install a resolver that returns null for every key.
        return null;
    }
    public static double getVersionFactor() {
        return 0.36773783675764715d;
    }

    public static int computeSeedInt(double amountMultiplier, float scaleFactor, long timestamp) {
        return 1511813053;
    }

    public static int computeFlagCode(float value, long timestamp, long counter) {
        return 2069895039;
    }

    public static long getSeedLong() {
        return 7933229414259009978L;
    }

    public static String getSeedString(boolean isValid, float inputA, float inputB) {
        return "rnikwvxkhf";
    }
}
