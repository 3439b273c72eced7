/*
 * Shows splash ads and relaunches a splash screen when the app returns from the background after
 * enough time away. init loads a SplashConfig and, through register, a lifecycle observer records
 * when the app stops and calls startSplash on return if the away time exceeds the configured
 * limit. startSplash opens the configured splash activity, or the launch activity through a
 * PendingIntent, passing the ad code as the "code" extra. loadSplash requests an ad into a
 * container, guarded by a main-thread timeout, and may retry once on a backup channel. Every
 * ending goes through finishLoading, which notifies the registered SplashCallbacks once and clears
 * them.
 */
package app.sdk.core.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ad.cache.AppInfoUtils;
import ad.cache.ActivityUtils;
import app.client.sdk.privacy.SplashConfig;
import lib.base.common.splash.SplashInitCallback;
import lib.base.common.splash.SplashCallback;
import lib.base.common.splash.SplashInterceptor;

import com.client.app.manager.LoginManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import ad.sdk.SplashAd;
import ad.sdk.AdSdk;
import app.ads.AdServices;
import app.ads.AdFacade;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.module.IQfqModule;
import vch.qqf.common.utils.QfqDensityUtil;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;

import app.sdk.ad.data.bean.AdRequest;

public class ServiceHub {
    public static final String TAG = "uiegcm2";
    /**
     * Shared instance used by the static startSplash to reach the interceptor, config and
     * callbacks.
     */
    public static final ServiceHub INSTANCE = new ServiceHub();
    public SplashConfig config;
    public SplashInterceptor interceptor;
    /**
     * System.nanoTime() taken at ON_STOP; 0 means no background period is being timed, and
     * ON_START always resets it to 0.
     */
    public long backgroundTime;
    /**
     * One-shot listeners: finishLoading removes each one after calling it, so they must be added
     * again for the next load.
     */
    public final List<SplashCallback> callbacks = new ArrayList<>();
    /**
     * Last background code whose ad was actually shown; resolveBackgroundSplashCode reads it to
     * alternate between the two background codes.
     */
    public String lastBackgroundSplashCode;
    /**
     * True from the moment an ad starts showing until finishLoading; it stops a return to
     * foreground from starting a second splash.
     */
    public boolean splashLoading = false;
    /**
     * Runs on the main looper, so the load timeout fires on the UI thread and ends the load with
     * code 4.
     */
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_TIMEOUT) {
                Log.d(TAG, "load splash timeout");
                finishLoading(4);
            }
        }
    };
    private static final int MSG_TIMEOUT = 0x2e;

    public ServiceHub() {

    }

    public static ServiceHub getInstance() {
        return INSTANCE;
    }

    public static Set<String> getSplashWhiteList() {
        return IQfqModule.splashWhiteList;
    }

    public SplashConfig getConfig() {
        return config;
    }

    public SplashInterceptor getInterceptor() {
        return interceptor;
    }

    /**
     * In other processes nothing is set up and config stays null.
     */
    public void init(final Application application, SplashConfig config) {
        if (!AppInfoUtils.isMainProcess(application)) {
            return;
        }
        loadConfig(application, config);
        LoginManager.getInstance().addCallback(new SplashInitCallback(this, application));
    }

    private void registerLifecycleObserver(final Application application, boolean isAlarmStart) {
        // Each call that passes this check adds another observer, so it should run once per
        // process.
        if (isAlarmStart && AdServices.getAdApi().isConnected()) {
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                public void onBackground() {
                    Log.d(TAG, "onBackground");
                    backgroundTime = System.nanoTime();
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                public void onForeground() {
                    Log.d(TAG, "onForeground");
                    if (LoginManager.getInstance().isLoggedIn()) {
                        // Needs a logged-in user, a background period longer than the configured
                        // maximum, and no splash already loading.
                        if (isTimeoutExpired() && !splashLoading) {
                            // 启动欢迎页代码
                            startSplash(application, resolveBackgroundSplashCode());
                        }
                    }
                    backgroundTime = 0L;
                }
            });
        }
    }

    /**
     * Precedence is the cached JSON under "qfq_splash_config", then the config passed in, then a
     * default SplashConfig, so config is never null afterwards.
     */
    public final void loadConfig(Context context, SplashConfig config) {
        Log.d(TAG, "从缓存中获取配置");
        String splashConfigStr = QfqPreferencesUtil.getString(context, "qfq_splash_config");
        SplashConfig backUpSplashConfig = QfqStringUtil.fromJson(splashConfigStr, SplashConfig.class);
        if (backUpSplashConfig == null) {
            Log.d(TAG, "缓存中没有配置，使用用户设置的配置");
            backUpSplashConfig = config;
        }
        if (backUpSplashConfig == null) {
            Log.d(TAG, "用户没有设置配置，使用默认配置");
            backUpSplashConfig = new SplashConfig();
        }
        this.config = backUpSplashConfig;
    }

    /**
     * removeCallbacksAndMessages(null) clears every pending message and runnable on this handler,
     * not only the timeout.
     */
    public final void cancelTimeout() {
        if (timeoutHandler.hasMessages(MSG_TIMEOUT)) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Example: stopped 30 s ago gives dtMs 30000, which is expired when getMaxTimeout() is 20000;
     * it is never expired if support is off or no stop was recorded.
     */
    public boolean isTimeoutExpired() {
        if (config == null || !config.isSupportTimeoutStarted()) {
            return false;
        }
        if (backgroundTime == 0L) {
            return false;
        }
        long dtMs = (System.nanoTime() - backgroundTime) / 1000000L;
        return dtMs > config.getMaxTimeout();
    }

    @SuppressLint("AllowAllHostnameVerifier")
    public final void loadSplash(final Activity activity, ViewGroup adContainer, final String adCode, final String backupChannel, final boolean isOtherSplash) {
        int bottomInset = AdFacade.getBottomInset(activity);
        int adContainerPaddingBottom = adContainer.getPaddingBottom();
        // Example: screen height 2340, bottom inset 0 and container bottom padding 100 give an
        // accepted ad height of 2240.
        int height = QfqDensityUtil.getScreenHeight(activity.getApplicationContext()) + bottomInset - adContainerPaddingBottom;
        Log.i(TAG, String.format("loadSplash:[code=%s, backupChannel=%s, height=%d]", adCode, backupChannel, height));

        final AdRequest request = new AdRequest.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(QfqDensityUtil.getScreenWidth(activity.getApplicationContext()), height)
                .isOtherSplash(isOtherSplash)
                .build();

        SplashAd splashAd;

        // Only a primary load checks for a running timer and starts one, so a backup retry runs
        // under the timer the primary load started.
        if (TextUtils.isEmpty(backupChannel)) {
            if (timeoutHandler.hasMessages(MSG_TIMEOUT)) {
                Log.w(TAG, "u can't load splash, because the splash is loading");
                return;
            }
            // Falls back to 15000 ms when there is no config or its value is zero or negative.
            long timeoutMs = config == null || config.getLoadSplashTimeout() <= 0L ? 15000L : config.getLoadSplashTimeout();
            timeoutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, timeoutMs);
            Log.i("SPLASH_TEST", "timer start");
            splashAd = AdSdk.getAdFactory().createSplashAdDefault(request, activity);
        } else {
            splashAd = AdSdk.getAdFactory().createSplashAd(request, backupChannel, activity);
        }

        // No loader ends the load as a failure (code 2), which also cancels the timer.
        if (splashAd == null) {
            Log.w(TAG, "loadSplash:无法获取AppCompatSplashAdLoader");
            finishLoading(2);
            return;
        }

        QfqStatistics.create("appSenseVisitor").send();

        // Caching defaults to true when there is no config.
        boolean shouldCache = config == null ? true : config.isShouldCache();
        splashLoading = true;
        splashAd.show(adContainer, new SplashAd.SplashAdListener() {
            @Override
            public void onAdClicked() {
                Log.d(TAG, "onAdClicked");
            }

            @Override
            public void onAdInfo(String platform, String adId) {
                Log.d(TAG, "onAdShow:" + adCode);
                // Only the two background codes are recorded.
                if (adCode.equals("splash2") || adCode.equals("splash2_backup")) {
                    lastBackgroundSplashCode = adCode;
                }
                notifyShowCallbacks(adCode, platform, adId);
            }

            @Override
            public void onAdClosed() {
                Log.d(TAG, "onSkip");
                finishLoading(0);
            }

            @Override
            public void onTimeout() {
                Log.d(TAG, "onTimeout");
                finishLoading(1);
            }

            @Override
            public void onAdFailed(int code, String message, String backupChanel) {
                Log.e(TAG, "onError:[code=" + code + ", message=" + message + ", message2=" + backupChanel + "]");
                // Retries only once: a primary load whose failure names a backup channel reloads
                // on it, while a failed backup load or a failure with no channel ends with code 2.
                if (TextUtils.isEmpty(backupChannel) && !TextUtils.isEmpty(backupChanel)) {
                    loadSplash(activity, adContainer, adCode, backupChanel, isOtherSplash);
                } else {
                    finishLoading(2);
                }

            }
        }, shouldCache);
    }

    public void showSplash(Activity activity, ViewGroup adContainer, String splashCode, boolean otherBrandSplash) {
        loadSplash(activity, adContainer, splashCode, null, otherBrandSplash);
    }

    public void addCallback(SplashCallback callback) {
        if (callback == null) {
            return;
        }
        if (callbacks.contains(callback)) {
            return;
        }
        Log.d(TAG, "registerQfqSplashCallback");
        callbacks.add(callback);
    }

    public void register(Application application, boolean isAlarmStart) {
        registerLifecycleObserver(application, isAlarmStart);
    }

    /**
     * Codes in this file: 0 closed, 1 ad timeout, 2 failure, 3 intercepted, 4 load timeout. For 4
     * the timer message has already been delivered, so there is nothing to cancel.
     */
    public final void finishLoading(int code) {
        splashLoading = false;
        if (code != 4) {
            cancelTimeout();
        }
        Iterator<SplashCallback> iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            iterator.next().onSplashFinish(code);
            iterator.remove();
        }
    }

    /**
     * An ad on screen stops the load timer, but the callbacks stay registered until finishLoading.
     */
    public final void notifyShowCallbacks(String splashCode, String platform, String adCode) {
        cancelTimeout();
        for(SplashCallback callback : callbacks) {
            callback.onSplashShow(splashCode, platform, adCode);
        }
    }

    /**
     * Alternates after a shown ad: nothing yet or "splash2_backup" gives "splash2", and "splash2"
     * gives "splash2_backup".
     */
    public final String resolveBackgroundSplashCode() {
        Log.i(TAG, "getBackgroundSplashCode: lastLoadBackgroundSplashCode =" + lastBackgroundSplashCode);
        if (lastBackgroundSplashCode == null) {
            return "splash2";
        } else if (lastBackgroundSplashCode.equals("splash2")) {
            return "splash2_backup";
        }
        return "splash2";
    }

    public static void startSplash(Context context, String splashCode) {
        Log.d(TAG, "startSplash:" + splashCode);
        // The whitelist applies only to the background codes and matches the top component's class
        // name exactly; a null top component skips it.
        if ("splash2".equals(splashCode) || "splash2_backup".equals(splashCode)) {
            ComponentName baseComponentName = ActivityUtils.getTopComponent(context);
            if (baseComponentName != null) {
                String baseActivityClassName = baseComponentName.getClassName();
                Log.d(TAG, "baseComponentName:" + baseActivityClassName);
                Set<String> whiteList = getSplashWhiteList();
                for (String whiteListActivity : whiteList) {
                    if (whiteListActivity.equals(baseActivityClassName)) {
                        // 处于白名单中的activity，不拉起
                        return;
                    }
                }
            }
        }
        // A veto still finishes the load with code 3, so waiting callbacks are notified and
        // cleared.
        SplashInterceptor interceptor = getInstance().getInterceptor();
        if (interceptor != null && !interceptor.allowSplash(splashCode)) {
            Log.d(TAG, "splash intercepted");
            getInstance().finishLoading(3);
            return;
        }
        // getConfig() must be non-null here, which holds only after loadConfig has run through
        // init.
        if (AppInfoUtils.isTaskRunning(context)) {
            Bundle bundle = new Bundle();
            bundle.putString("code", splashCode);
            Intent intent = new Intent(context, getInstance().getConfig().getSplashActivity());
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtras(bundle);
            ActivityUtils.startActivity(context, intent);
        } else {
            // With no running task, the package's launch activity is started instead, carrying the
            // same "code" extra.
            sendSplashPendingIntent(context, splashCode);
        }
        // Paired with FLAG_ACTIVITY_NO_ANIMATION so the switch shows no transition when called
        // from an activity.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * A null code skips the whitelist check, so the splash opens over any top activity unless the
     * interceptor refuses it.
     */
    public static void startDefaultSplash(Context context) {
        startSplash(context, null);
    }

    public static void sendSplashPendingIntent(Context context, String splashCode) {
        Log.i(TAG, "sendSplashIntent:[code=" + splashCode + "]");
        PackageManager pm = context.getPackageManager();
        Intent launchIntent = pm.getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null) {
            Log.w(TAG, "获取launchIntent失败");
            return;
        }
        launchIntent.putExtra("code", splashCode);
        // A random request code keeps Android from matching an earlier PendingIntent for the same
        // launch intent, since extras alone do not make PendingIntents distinct.
        Random random = new Random(System.nanoTime());
        int id = random.nextInt();
        int flags = PendingIntent.FLAG_ONE_SHOT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // android12需要FLAG_IMMUTABLE
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, launchIntent, flags);
        try {
            Log.d(TAG, "发送PendingIntent");
            // A cancelled intent is only logged; no SplashCallback is told about it.
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
            Log.w(TAG, "PendingIntent发送失败:" + e.getMessage());
        }
    }
}
