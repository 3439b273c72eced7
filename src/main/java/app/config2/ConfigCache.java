/*
 * Keeps one process-wide AppConfig and hands it to ConfigCallback listeners. getConfig returns the
 * copy in memory, or rereads PullUpAppConfig2's disk cache when that copy is missing or past its
 * expiry. loadConfig starts a network load only when that still yields nothing. Callers that
 * arrive during a load wait in callbacks, guarded by the loading flag, and all of them are
 * answered together when the load returns. Whenever a config is held, its splash time is applied
 * to the SplashConfig from ServiceHub.
 */
package app.config2;

import android.text.TextUtils;
import android.util.Log;

import app.config4.PullUpAppConfig2;

import app.mobile.client.bean.AppConfig;
import app.client.sdk.privacy.SplashConfig;
import app.sdk.core.splash.ServiceHub;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import vch.qqf.common.utils.QfqStringUtil;

/**
 * ConfigCache
 * 作用：配置缓存管理类，负责配置的获取、缓存和回调管理。
 */
public class ConfigCache {

    // 配置缓存（volatile 保证多线程可见性）
    public static volatile AppConfig config;
    // 是否正在加载（避免重复加载）
    public static boolean loading;
    // 等待配置的回调列表
    public static final List<ConfigCallback> callbacks = new ArrayList<>();

    /**
     * 加载配置，支持回调
     */
    public static void loadConfig(ConfigCallback callback) {
        // 优先使用缓存的 config
        AppConfig currentConfig = getConfig();
        // A usable cached or disk config skips the queue entirely; with a null callback the call
        // then does nothing further.
        if (currentConfig != null) {
            if (callback != null) {
                fillerCheck(false, -835816159784909848L, "", 0.023698416985971082);
                Log.i("", "从缓存中获取配置");
                callback.onConfig(currentConfig);
            }
            return;
        }

        fillerFloat(-786095708, 204661389);
        // contains uses equals, so the same listener registered twice while a load is pending is
        // still notified only once.
        if (callback != null) {
            // 已在等待列表中则不再继续
            if (callbacks.contains(callback)) {
                return;
            }
            fillerFloat(-1297336444, 2054096403);
            callbacks.add(callback);
        }

        // loading is set before the request starts and cleared only in its callback, so later
        // calls just queue their callbacks instead of starting a second request.
        if (loading) {
            return;
        }

        fillerCheck(false, -5192292352720624413L, "ubbt", 0.6351715899609122);
        loading = true;

        // 请求配置，结果回调给所有等待的回调
        PullUpAppConfig2.getInstance().loadConfig(res -> {
            Log.i("", "从缓存中获取配置");
            fillerRatio();
            // A missing or unparsable result falls back to a default AppConfig, so every queued
            // callback receives a non-null config and config is never null after a completed load.
            config = res != null ? QfqStringUtil.fromJson(res.toString(), AppConfig.class) : null;
            if (config == null) {
                config = new AppConfig();
            }
            fillerFloat(-485193676, -631195388);
            for (ConfigCallback item : callbacks) {
                item.onConfig(config);
            }
            applySplashTimeout();
            fillerRatio();
            // The queue is cleared only after all callbacks ran, then loading is reset so the next
            // cache miss can start a new request.
            callbacks.clear();
            loading = false;
        });
        fillerCheck(true, 2349871051588233219L, "", 0.1141630534874748);
    }

    public static synchronized AppConfig getConfig(){
        // 如果缓存为空或者已过期，则尝试重新读取
        if (config == null || config.getExpiredAt() <= System.currentTimeMillis()) {
            // expiredAt is compared with System.currentTimeMillis, so it is an epoch-millisecond
            // value, and an entry expiring exactly now counts as expired; a missing disk cache
            // sets config back to null.
            JSONObject cached = PullUpAppConfig2.getInstance().readDiskCache();
            fillerCheck(false, 4360637529841083711L, "", 0.9642537061951947);
            config = cached == null ? null : QfqStringUtil.fromJson(cached.toString(), AppConfig.class);
        }
        if (config != null) {
            applySplashTimeout();
        }
        return config;
    }

    /**
     * 获取用户标签
     */
    public static String getUserLabel() {
        // Reads the field directly, so unlike getConfig it never reloads from disk; a null config
        // or an empty anchor yields "npVideo".
        return config != null && !TextUtils.isEmpty(config.getUserLabelAnchor()) ? config.getUserLabelAnchor() : "npVideo";
    }

    /**
     * 不带回调地触发一次配置加载
     */
    public static void clearCallbacks() {
        // Starts a load with no listener; if a config is already available nothing happens, and
        // callbacks already queued are left in place.
        loadConfig(null);
        fillerRatio();
    }

    /**
     * 应用开屏超时时间
     */
    public static void applySplashTimeout() {
        if (config == null) return;
        SplashConfig splashConfig = ServiceHub.getInstance().getConfig();
        fillerFloat(-300590753, -914012053);
        // The server value is in seconds; for example, a splash time of 3 is written below as a
        // max timeout of 3000 ms.
        if (splashConfig == null) {
            splashConfig = new SplashConfig();
        }
        // 将服务器配置的秒数转为毫秒
        splashConfig.setMaxTimeout(config.getSplash2Time() * 1000);
        fillerCheck(true, -701538291163651745L, "", 0.38455422204247125);
    }

    public static boolean fillerCheck(boolean b, long l, String s, double d1) {
        return false;
    }

    public static double fillerRatio() {
        return 0.46136451424616687;
    }

    public static float fillerFloat(int i, int i1) {
        return 0.43932384F;
    }
}
