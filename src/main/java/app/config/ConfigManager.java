/*
 * Keeps configuration values in a ConfigStore, refreshes them from the server at most once per
 * interval, and tells registered ConfigListener objects when values are ready. checkUpdate
 * registers the listener, then either notifies at once or calls requestConfig, which sends the
 * request with a ConfigRequestCallback and a ConfigResponseParser. ConfigRequestCallback saves the
 * parsed map into the store, records the update time and notifies. Every notification is posted to
 * the main looper as a ConfigNotifier, which calls each queued listener once and then empties the
 * list. init must run before any other instance method, since store, callbacks and handler are
 * only created there.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.channel.ChannelStore;
import app.channel.ServerUrls;
import app.crypto.DeviceIds;
import app.crypto.Logger;
import app.union.init.CookieShareManager;
import app.net.HttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 配置信息管理类<br>
 *  1. 自动根据间隔时间请求配置，使用方通过回掉接口接收配置信息更新<br>
 *  2. 提供外部接口获取指定名称的配置信息<br>
 */
public class ConfigManager {

    private Context context;
    private Handler handler;
    private ConfigStore store;
    /**
     * Listeners waiting for the next dispatch; ConfigNotifier empties it after each run, so a
     * listener fires once per registration.
     */
    private List callbacks;
    private boolean requesting;

    /**
     * 返回ConfigManager实例。<br>
     * <p>
     * {@code ConfigManager}模块中的各个功能接口都需要通过实例调用。
     * </p>
     * @return ConfigManager实例
     */
    public static ConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     *  配置信息更新回调接口
     */
    public interface ConfigListener {

        void onConfigReady();
    }

    /**
     * 单例持有者，用于实现静态内部类的单例模式
     */
    private static class InstanceHolder {
        private static final ConfigManager INSTANCE = new ConfigManager();

        private InstanceHolder() {}

        private static ConfigManager getInstance(){
            return INSTANCE;
        }
    }

    private ConfigManager() {
    }

    /**
     * Static accessors let the package helper classes reach this instance's private state;
     * setRequesting returns the value it was passed.
     */
    public static void dispatchNotify(ConfigManager manager) {
        manager.notifyCallbacks();
    }

    public static ConfigStore getStore(ConfigManager manager) {
        return manager.store;
    }

    public static Context getContext(ConfigManager manager) {
        return manager.context;
    }

    public static List getCallbacks(ConfigManager manager) {
        return manager.callbacks;
    }

    public static boolean setRequesting(ConfigManager manager, boolean requesting) {
        manager.requesting = requesting;
        return requesting;
    }

    public void init(Context ctx) {
        // Keeping the application context rather than the caller's avoids holding a short-lived
        // context in the singleton.
        this.context = ctx.getApplicationContext();
        store = new ConfigStore(this.context);
        // Vector gives synchronized add and remove for listeners added here and dispatched from
        // posted runnables.
        callbacks = new Vector();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 获取配置
     * @param key 配置项名称
     * @param defaultValue 默认值
     * @return 配置信息，配置项名称为空时返回""
     */
    public String getConfig(String key, String defaultValue) {
        return store.getString(key, defaultValue);
    }

    /**
     * 检查配置更新
     * @param gamePkg 游戏包名
     * @param configListener 监听
     */
    public void checkUpdate(String gamePkg, ConfigListener configListener) {
        Logger.info("UnionConfigManager", "gamePkg:" + gamePkg);
        if (configListener != null)
            callbacks.add(configListener);
        // A whole-name match: the stored blacklist string is split on any character that cannot
        // appear in a package name, and only an equal entry counts as listed.
        String blackStr = store.getString("blacklist", "");
        boolean isBlack = !android.text.TextUtils.isEmpty(gamePkg)
                && java.util.Arrays.asList(blackStr.split("[^\\w.]+")).contains(gamePkg);
        if (isBlack) {
            Logger.info("UnionConfigManager", "blackList app");
        }

        ChannelStore channelStore = ChannelStore.getInstance(context);
        long lastUpdateTime = channelStore.getConfigUpdateTime();
        boolean isLostTime = false;
        long intervalTime = 0;
        try {
            // The interval is stored in minutes: the default "60" gives 60 × 60000 = 3,600,000 ms.
            // If parsing fails, isLostTime stays false and a request is sent.
            intervalTime = Integer.parseInt(store.getString("interval", String.valueOf(defaultIntervalMinutes))) * intervalUnitMillis;
            Logger.info("UnionConfigManager", "commonConfig intervalTime : " + intervalTime);
            Logger.info("UnionConfigManager", "commonConfig lastUpdateTime : " + lastUpdateTime);
            Logger.info("UnionConfigManager", "commonConfig currentTime : " + System.currentTimeMillis());
            // True while the last update is still fresh: last update 1,000,000 plus 3,600,000 is
            // 4,600,000, so at time 2,000,000 no request is sent.
            isLostTime = lastUpdateTime + intervalTime > System.currentTimeMillis();
        } catch (Exception e) {
            Logger.error("UnionConfigManager", "requestConfig: interval error " + e);
        }
        if (isBlack || isLostTime) {// 黑名单 或 请求时间在间隔时间内，直接返回结果
            notifyCallbacks();
            return;
        }
        // On a first fetch the time is zero, so listeners are only notified when the request
        // finishes; otherwise they get the stored values at once.
        if (0 != lastUpdateTime) {//开始请求配置时，立即回调一次，第一个请求完成强制返回数据。
            notifyCallbacks();
        }
        requestConfig(gamePkg);   //过滤黑名单并且满足时间间隔请求
    }

    private void requestConfig(String gamePkg) {
        Map params = new HashMap();
        params.put("configType", "sdk");
        params.put("packageName", gamePkg);
        params.put("supportDegradeVersion", "true");
        if (Build.VERSION.SDK_INT >= 29) {
            // A new store has an empty map, so these reads always fall through to ChannelStore.
            ConfigStore store = new ConfigStore(context);
            params.put("vaid", store.getString("vaid", ""));
            params.put("oaid", store.getString("oaid", ""));
            params.put("aaid", store.getString("aaid", ""));
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The device id is only sent when the shared login flag is set.
        boolean isUserLogin = sp.getBoolean("com.vivo.unionsdk.IS_LOGIN", false);
        if (isUserLogin) {
            params.put("imei", ServerUrls.urlEncode(DeviceIds.getImei(context)));
        }
        CookieShareManager shareManager = CookieShareManager.init(context);
        params.put("openid", shareManager.getMainOpenId());
        HttpClient.post(ServerUrls.COMMON_CONFIG_URL, params, new ConfigRequestCallback(this), new ConfigResponseParser(context));
    }

    private void notifyCallbacks() {
        // Posting to the main looper means listeners always run on the UI thread, after any store
        // writes made before the post.
        handler.post(new ConfigNotifier(this));
    }

    private static long defaultIntervalMinutes = 60;
    private static long intervalUnitMillis = 60*1000;
}
