/*
 * Decides whether to send the user to one of the RiskActivity screens, from local integrity
 * probes, a security SDK, server verdicts and daily ad counters. showAd starts the SDK, whose
 * callback schedules checkAsync. RiskCheckTask then uploads collectDeviceInfo, and
 * reportCheckTimes may upload the SDK token, answering ResultCallback with 0, 1 or 2. close runs a
 * delayed RiskDeviceCheck followed by checkAdDaysLimit, and reportResult reports either through
 * the day counter (reportAdDays) or directly (reportRisk). These flows share state through MMKV
 * keys, including is_risk_device, check_risk, checkTime, AD_RISK_TIMES, the per-day AD_RISK_TODAY
 * entry and had_report_risk_device2.
 */
package app.ads2;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.accessibility.AccessibilityManager;

import com.snail.antifake.jni.EmulatorDetectUtil;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecurityToken;

import app.http.HttpCallbacks.ErrorCallback;
import app.http.HttpCallbacks.SuccessCallback;
import app.http.HttpError;

import app.adsdk.init.AdSdkInitializer;
import app.ad.track.AdRiskTracker;
import app.api.NbApiClient;
import app.ads.SensorsAnalytics;
import app.device.DeviceUtils;
import app.device.ReceiverCompat;
import app.device.RequestSigner;
import app.device.SignatureUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.mivador.game.module.risk.RiskActivity;
import app.sdk.ad.data.bean.AdConfig;
import app.sdk.ad.data.bean.AdConfig2;
import app.sdk.ad.data.bean.DeviceInfo;

/**
 * The AdController methods are used as risk checks rather than ad playback: isReady, isLoaded,
 * isPlaying and setMuted return risk verdicts, close runs the server check, and showAd runs the
 * security-SDK check.
 */
public class RiskDeviceManager implements AdController {

    /**
     * Main-looper handler that runs every delayed RiskActivity launch, and also the 2-second
     * delayed start of checkAsync in SecurityInitCallback.
     */
    public final Handler mainHandler;
    /**
     * Set by close and cleared only when the delayed check ends (no config, a response or an
     * error). While it is set, further close calls return at once.
     */
    public boolean checking;
    /**
     * Last day count returned by RiskDeviceDaysCheck or RiskDeviceDaysAdd; it is also persisted as
     * AD_RISK_TIMES.
     */
    public int riskTimes;

    public RiskDeviceManager() {
        mainHandler = new Handler(Looper.getMainLooper());
        riskTimes = 0;
        checking = false;
    }

    public static boolean isEmulator(Context context) {
        // Any Throwable from the detection call, Errors included, is reported as not an emulator.
        try {
            return EmulatorDetectUtil.a(context);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Fills one DeviceInfo for RiskCheckTask, which calls this on its own thread. Each probe
     * catches its own failures and returns false or null, so one failing probe does not stop the
     * upload.
     */
    public DeviceInfo collectDeviceInfo(Context context) {
        DeviceInfo info = new DeviceInfo();
        info.setMd5(SignatureUtils.getSignatureHash(context, ""));
        info.setOsVersion(Build.VERSION.SDK_INT);
        info.setHook(isHooked());
        info.setRoot(isRooted());
        info.setCharging(isCharging(context));
        info.setUsbDebug(isUsbDebugEnabled(context));
        info.setWifi(isWifiConnected(context));
        info.setSimulator(isEmulator(context));
        info.setAccessibility(isAccessibilityEnabled(context));
        info.setAccessibilityServices(getAccessibilityServices(context));
        // Runs last and only adds fields: runInXposed, plus a key list when any cache keys pass
        // the filter.
        detectXposed(info);
        return info;
    }

    public final boolean isCharging(Context context) {
        try {
            Intent intent = ReceiverCompat.registerReceiver(
                    context,
                    null,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                    false
            );
            // EXTRA_PLUGGED is 0 on battery. A missing extra reads as -1 and so counts as
            // charging, while a null intent counts as not charging.
            return intent != null && intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) != 0;
        } catch (Throwable e) {
            return false;
        }
    }

    public final boolean isUsbDebugEnabled(Context context) {
        try {
            // Reads the adb setting with a default of 0, so an absent value means disabled.
            return Settings.Secure.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Looks for an executable entry in the usual binary directories.
     */
    public final boolean isRooted() {
        String[] paths = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/", "/su/bin/"};
        try {
            // The loop bound matches the six entries in paths. The first entry that exists and is
            // executable returns true.
            for (int i = 0; i < 6; i++) {
                String path = paths[i];
                File file = new File(path + "");
                if (file.exists() && file.canExecute()) {
                    return true;
                }
            }
        } catch (Throwable e) {
            return false;
        }
        return false;
    }

    public final boolean isWifiConnected(Context context) {
        try {
            // Only an active Wi-Fi network counts. No active network, or a null service whose call
            // throws and is caught, gives false.
            ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Throwable e) {
            return false;
        }
    }

    public final boolean isAccessibilityEnabled(Context context) {
        try {
            AccessibilityManager accessibilityManager = context.getSystemService(AccessibilityManager.class);
            // A null service throws on isEnabled and falls into the catch, giving false.
            return accessibilityManager.isEnabled();
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Any lookup failure gives false, so getAccessibilityServices keeps services whose package
     * cannot be read.
     */
    public static boolean isSystemApp(Context context, String packageName) {
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            ApplicationInfo ai = pm.getPackageInfo(packageName, 0).applicationInfo;
            return (ai.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM || (ai.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == ApplicationInfo.FLAG_SYSTEM;
        } catch (Throwable ignore) {
            //ignore
        }
        return false;
    }

    /**
     * Returns null when the package cannot be read; that null is stored unchanged as the service's
     * app name.
     */
    public static String getAppLabel(Context context, String packageName) {
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            ApplicationInfo ai = pm.getPackageInfo(packageName, 0).applicationInfo;
            return ai.loadLabel(pm).toString();
        } catch (Throwable ignore) {
            //ignore
        }
        return null;
    }

    /**
     * Lists installed non-system accessibility services, each marked enabled when its id appears
     * in the enabled list queried with FEEDBACK_GENERIC.
     */
    public static List<DeviceInfo.AccessibilityInfo> getAccessibilityServices(Context context) {
        try {
            AccessibilityManager accessibilityManager = context.getSystemService(AccessibilityManager.class);
            List<AccessibilityServiceInfo> enabledServices = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC);
            List<AccessibilityServiceInfo> services = accessibilityManager.getInstalledAccessibilityServiceList();
            //service id: com.xxx.xxx/com.xxx.xxx.DemoAccessibilityService
            List<DeviceInfo.AccessibilityInfo> serviceInfos = new ArrayList<>();
            for (AccessibilityServiceInfo info : services) {
                String id = info.getId();
                // An id without a slash gives index -1, substring then throws, and the catch
                // returns null for the whole list.
                int index = id.indexOf("/");
                String packageName = id.substring(0, index);
                if (isSystemApp(context, packageName)) {
                    continue;
                }
                DeviceInfo.AccessibilityInfo accessibilityInfo = new DeviceInfo.AccessibilityInfo();
                accessibilityInfo.setPackageName(packageName);
                accessibilityInfo.setServiceName(info.getId().substring(index + 1));
                accessibilityInfo.setDesc(info.getDescription());
                accessibilityInfo.setAppName(getAppLabel(context, packageName));
                // Linear scan by exact id. For example, if the enabled list holds only this
                // service's id, the entry gets enabled true; every other service gets false.
                boolean found = false;
                for (AccessibilityServiceInfo enabledService : enabledServices) {
                    if (TextUtils.equals(enabledService.getId(), info.getId())) {
                        found = true;
                        break;
                    }
                }
                accessibilityInfo.setEnabled(found);
                serviceInfos.add(accessibilityInfo);
            }
            return serviceInfos;
        } catch (Throwable ignore) {
            //ignore
        }
        return null;
    }


    /**
     * Detect xposed.
     */
    public static void detectXposed(DeviceInfo info) {
        if (info == null) {
            return;
        }
        try {
            // The class must be loadable through the system class loader and instantiable. Any
            // failure leaves info untouched.
            ClassLoader classLoader = ClassLoader.getSystemClassLoader();
            Class xposedHelper = classLoader.loadClass("de.robv.android.xposed.XposedHelpers");
            Object xposedHelperInstance = xposedHelper.newInstance();
            // Set before the caches are read, so it stays true even when no keys are collected.
            info.setRunInXposed(true);
            List<String> xposedInfos = new ArrayList<>();
            // The three caches are read in turn into one list. A missing field or a non-HashMap
            // value adds nothing.
            collectHookNames(xposedHelperInstance, "fieldCache", xposedInfos);
            collectHookNames(xposedHelperInstance, "methodCache", xposedInfos);
            collectHookNames(xposedHelperInstance, "constructorCache", xposedInfos);
            if (!xposedInfos.isEmpty()) {
                info.setXposedInfo(xposedInfos);
            }
        } catch (Throwable error) {
            //ignore
        }
    }

    /**
     * 是否引入了 hook框架
     *
     * @return 是否被hook
     */
    public static boolean isHooked() {
        try {
            // Throwing and catching a local exception captures the current call stack, which is
            // then scanned frame by frame.
            throw new Exception("findhook");
        } catch (Exception e) {
            int i = 0;
            for (StackTraceElement stackTraceElement : e.getStackTrace()) {
                if (stackTraceElement.getClassName().equals("com.android.internal.os.ZygoteInit")) {
                    // ZygoteInit counts only on its second appearance; a single occurrence does
                    // not trigger.
                    if (++i == 2) {
                        return true;
                    }
                }
                // Each remaining check matches an exact class and method pair, and the first match
                // returns true without scanning further frames.
                if (stackTraceElement.getClassName().equals("com.saurik.substrate.MS$2")
                        && stackTraceElement.getMethodName().equals("invoked")) {
                    return true;
                }
                if (stackTraceElement.getClassName().equals("de.robv.android.xposed.XposedBridge")
                        && stackTraceElement.getMethodName().equals("main")) {
                    return true;
                }
                if (stackTraceElement.getClassName().equals("de.robv.android.xposed.XposedBridge")
                        && stackTraceElement.getMethodName().equals("handleHookedMethod")) {
                    return true;
                }
            }
        }
        // Reached only when no frame matched.
        return false;
    }

    /**
     * 收集 xposed hook 信息
     *
     * @param xposedHelperInstance XposedHelper 实例
     * @param fieldName            成员域名 fieldCache,methodCache,constructorCache
     * @param xposedInfos          容器
     */
    public static void collectHookNames(Object xposedHelperInstance, String fieldName, List<String> xposedInfos) {
        try {
            // getDeclaredField looks only at the instance's own class, not its superclasses, and
            // setAccessible allows a private field to be read.
            Class<?> xposedHelperClass = xposedHelperInstance.getClass();
            Field fieldCacheField = xposedHelperClass.getDeclaredField(fieldName);
            fieldCacheField.setAccessible(true);
            Object fieldCache = fieldCacheField.get(xposedHelperInstance);
            Set<String> fieldKeys = null;
            // Only a HashMap value is used. Any other type, null, or an empty map leaves the list
            // unchanged.
            if (fieldCache instanceof HashMap) {
                fieldKeys = ((HashMap) fieldCache).keySet();
            }
            if (fieldKeys == null || fieldKeys.isEmpty()) {
                return;
            }
            for (String key : fieldKeys) {
                // A key is kept only when it is non-empty and none of the lowercased prefix checks
                // match. Kept keys are added in the map's iteration order.
                if (key != null
                        && key.length() > 0
                        && !key.toLowerCase().startsWith("android.support")
                        && !key.toLowerCase().startsWith("javax.")
                        && !key.toLowerCase().startsWith("android.webkit")
                        && !key.toLowerCase().startsWith("java.util")
                        && !key.toLowerCase().startsWith("android.widget")
                        && !key.toLowerCase().startsWith("")) {
                    xposedInfos.add(key);
                }
            }
        } catch (Throwable error) {
            //ignore
        }
    }

    public final String buildDeviceKey(String androidId, String mac, String oaid, String fingerprint) {
        // A stored key always wins: once saved, it is returned on every later call whatever
        // arguments are passed.
        String key = MMKV.defaultMMKV().decodeString("risk_device_key");
        if(!TextUtils.isEmpty(key)) {
            return key;
        }
        // A present OAID gives the md5 of the OAID alone; otherwise the key is the md5 of
        // androidId, fingerprint and mac joined in that order. For example, a blank OAID with
        // androidId a1, fingerprint f1 and mac m1 hashes a1f1m1.
        if(!TextUtils.isEmpty(oaid) && !"".equals(oaid)) {
            key = RequestSigner.md5(oaid);
        } else {
            key = RequestSigner.md5(androidId+fingerprint+mac);
        }
        // Persisted so that the same key reaches RiskDeviceCheck, RiskDeviceDaysCheck and the
        // report payloads.
        MMKV.defaultMMKV().encode("risk_device_key", key);
        return key;
    }

    /**
     * Returns null when the ad config or its template is missing. isLoaded, isPlaying, close and
     * checkAdDaysLimit treat null as the check being off, and reportResult then skips the
     * day-count path.
     */
    public final AdConfig.RiskIndicator getRiskConfig() {
        AdConfig2.AdConfigModel configModel = AdSdkInitializer.getInstance().getAdConfig();
        if (configModel == null) {
            return null;
        }
        AdConfig template = configModel.getTemplate();
        if (template == null) {
            return null;
        }
        return template.getRiskIndicator();
    }

    @Override
    public boolean isReady() {
        // Builds the per-day key that checkAdDaysLimit and reportAdDays set to true. All three
        // places build it the same way, so they address the same entry.
        SimpleDateFormat dateFormat = new SimpleDateFormat("", Locale.US);
        String dateStr = dateFormat.format(System.currentTimeMillis());
        String key = "AD_RISK_TODAY:" + dateStr;
        // decodeBool defaults to false, so a day with no stored flag is not risky.
        boolean isRisk = MMKV.defaultMMKV().decodeBool(key);
        if (isRisk) {
            // The daily-limit screen opens 2 seconds later on the main looper. The flag is
            // returned at once either way.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RiskActivity.startDailyAdLimit(AdSdkInitializer.getInstance().getContext());
                }
            }, 2000L);
        }
        return isRisk;
    }

    /**
     * Returns today's inclusive bounds in the default time zone as millisecond strings. On a
     * 24-hour day starting at millisecond S, the pair is S and S+86399999.
     */
    public final String[] getTodayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault()); // 获取系统当前时区
        calendar.setTimeInMillis(System.currentTimeMillis()); // 设置当前时间

        // 获取当天0点时间戳
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        String startTime = String.valueOf(calendar.getTimeInMillis());

        // 获取当天23:59:59的时间戳
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        // The same Calendar is reused, so the end time keeps the date set for the start time.
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        String endTime = String.valueOf(calendar.getTimeInMillis());

        return new String[]{startTime, endTime};
    }

    @Override
    public boolean isLoaded() {
        AdConfig.RiskIndicator indicator = getRiskConfig();
        // A feed limit of 0 turns this check off. For example, a limit of 3 with 3 distinct type-5
        // displays today returns true, and 2 returns false.
        if (indicator == null || indicator.getFeedLimit() == 0) {
            return false;
        }
        String[] dates = getTodayRange();
        long num = AdRiskTracker.getInstance().countDistinctType5Displays(dates[0], dates[1]);
        return num >= indicator.getFeedLimit();
    }

    @Override
    public boolean isPlaying() {
        AdConfig.RiskIndicator indicator = getRiskConfig();
        // Same rule as isLoaded, using the splash limit and type-3 displays. For example, a limit
        // of 2 with 2 displays returns true.
        if (indicator == null || indicator.getSplashLimit() == 0) {
            return false;
        }
        String[] dates = getTodayRange();
        long num = AdRiskTracker.getInstance().countDistinctType3Displays(dates[0], dates[1]);
        return num >= indicator.getSplashLimit();
    }

    @Override
    public void preload(Context context, String appId) {
        // In debug builds the check is skipped entirely.
        if (AdSdkInitializer.getInstance().isDebug()) {
            return;
        }
        // Only code 1 opens the startAliyunRisk screen. That code comes from reportCheckTimes
        // after isImplement, or from showAd's stored check_risk flag; codes 0 and 2 do nothing.
        showAd(context, appId, new ResultCallback() {
            @Override
            public void onResult(int code) {
                if (code == 1) {
                    RiskActivity.startAliyunRisk(context);
                }
            }
        });
    }

    @Override
    public void close() {
        // The checking guard keeps a second request from starting while one is scheduled or in
        // flight.
        if(checking || AdSdkInitializer.getInstance().isDebug()) {
            return;
        }
        checking = true;
        // The check runs 3 seconds later on the main looper, and all device ids are read inside
        // the runnable at that time.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdConfig.RiskIndicator indicator = getRiskConfig();
                if (indicator == null) {
                    checking = false;
                    return;
                }
                Context context = AdSdkInitializer.getInstance().getContext();
                String androidId = DeviceUtils.getAndroidId(context);
                // Null ids become empty strings, so buildDeviceKey and the JSON payload never
                // receive null.
                if (androidId == null) {
                    androidId = "";
                }
                String mac = DeviceUtils.getEmptyValue(context);
                if (mac == null) {
                    mac = "";
                }
                String oaid = AdSdkInitializer.getInstance().getOaid();
                if (oaid == null) {
                    oaid = "";
                }
                String fingerprint = Build.FINGERPRINT;
                if (fingerprint == null) {
                    fingerprint = "";
                }
                String device_key = buildDeviceKey(androidId, mac, oaid, fingerprint);
                JSONObject params = new JSONObject();
                // A JSONException here is only printed, and the request still goes out with
                // whatever keys were put.
                try {
                    params.put("device_key", device_key);
                    params.put("exitNow", indicator.isShowExitNow());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The same params object is passed on to checkAdDaysLimit, so both endpoints
                // receive the same device_key and exitNow.
                NbApiClient.getInstance().sendGet(null, "RiskDeviceCheck", params, new SuccessCallback<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject resp) {
                        // Cleared first, so a later close can start a new check whatever the reply
                        // contains.
                        checking = false;
                        if (resp != null) {
                            JSONObject data = resp.optJSONObject("model");
                            if (data != null) {
                                boolean hasRisk = data.optBoolean("hasRisk");
                                // A risky verdict persists is_risk_device (read by setMuted),
                                // opens the interface-risk screen and skips the day-count check. A
                                // clean verdict stores false and falls through.
                                if (hasRisk) {
                                    MMKV.defaultMMKV().encode("is_risk_device", true);
                                    RiskActivity.startInterfaceRisk(AdSdkInitializer.getInstance().getContext());
                                    return;
                                } else {
                                    MMKV.defaultMMKV().encode("is_risk_device", false);
                                }
                            }
                        }
                        // Reached for a clean verdict, and also when the reply or its model is
                        // missing.
                        checkAdDaysLimit(params);
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(HttpError httpError) {
                        // A failed request still runs the day-count check, then logs the error
                        // text through insertTrack.
                        checking = false;
                        checkAdDaysLimit(params);
                        insertTrack("" + httpError.getMessage(), null, null);
                    }
                });
            }
        }, 3000L);
    }

    public final void checkAdDaysLimit(JSONObject params) {
        AdConfig.RiskIndicator indicator = getRiskConfig();
        // No config or a day limit of 0 skips the request.
        if (indicator == null || indicator.getLimit() == 0) {
            return;
        }
        NbApiClient.getInstance().sendGet(null, "RiskDeviceDaysCheck", params, new SuccessCallback<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                if(result == null) {
                    return;
                }
                JSONObject model = result.optJSONObject("model");
                if(model == null) {
                    return;
                }
                // The server's day count is kept in memory and in AD_RISK_TIMES, which the report
                // below reads back.
                riskTimes = model.optInt("days");
                MMKV.defaultMMKV().encode("AD_RISK_TIMES", riskTimes);
                long updateTs = model.optLong("updateTime");
                // Acts only when the server's updateTime, in milliseconds, falls on today and the
                // exit-now option is on; otherwise the count is just stored.
                if(DateUtils.isToday(updateTs) && indicator.isShowExitNow()){
                    SimpleDateFormat dateFormat = new SimpleDateFormat("", Locale.US);
                    String dateStr = dateFormat.format(System.currentTimeMillis());
                    String key = "AD_RISK_TODAY:" + dateStr;
                    MMKV.defaultMMKV().encode(key, true);
                    // For example, with a limit of 3, a count of 3 reports the display-count tag
                    // with desc riskTimes:3 limit:3 and opens the interface-risk screen, while a
                    // count of 2 opens the daily-limit screen instead.
                    if(riskTimes >= indicator.getLimit()) {
                        reportResult(true, "广告展示次数过多", String.format(Locale.getDefault(), "riskTimes:%d limit:%d", MMKV.defaultMMKV().decodeInt("AD_RISK_TIMES"), indicator.getLimit()));
                        RiskActivity.startInterfaceRisk(AdSdkInitializer.getInstance().getContext());
                    } else {
                        RiskActivity.startDailyAdLimit(AdSdkInitializer.getInstance().getContext());
                    }
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(HttpError httpError) {
                // A failure is only logged: no screen opens and the stored count is unchanged.
                insertTrack("" + httpError.getMessage(), null, null);
            }
        });
    }

    @Override
    public boolean setMuted(boolean mute) {
        // Reads the verdict stored from close's RiskDeviceCheck reply. The flag is returned
        // whether or not mute is set.
        boolean riskDevice = MMKV.defaultMMKV().decodeBool("is_risk_device", false);
        // Only a true mute on a risky device schedules the local-risk screen, 2 seconds later.
        if (riskDevice && mute) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RiskActivity.startLocalRisk(AdSdkInitializer.getInstance().getContext());
                }
            }, 2000L);
        }
        return riskDevice;
    }

    @Override
    public void showAd(Context context, String appId, ResultCallback resultCallback) {
        // A null context or a debug build returns without calling resultCallback, unlike the other
        // early exits.
        if(context == null || AdSdkInitializer.getInstance().isDebug()) {
            return;
        }
        // An empty appId ends the check with code 0.
        if (TextUtils.isEmpty(appId)) {
            if (resultCallback != null) {
                resultCallback.onResult(0);
            }
            return;
        }
        Context applicationContext = context.getApplicationContext();
        // reportCheckTimes writes check_risk as 1 after a positive isImplement. Once it is set,
        // every call reports 1 at once without starting the security SDK.
        int checkTime = MMKV.defaultMMKV().decodeInt("check_risk");
        if(checkTime == 1){
            if (resultCallback != null) {
                resultCallback.onResult(checkTime);
            }
            return;
        }
        // The SDK receives the application context, while the callback keeps the caller's context
        // for the later device-info collection.
        SecurityDevice.getInstance().init(applicationContext, appId, new SecurityInitCallback(this,context, resultCallback));
    }

    /**
     * collectDeviceInfo, with its file, settings and package lookups, runs on this new thread
     * rather than the caller's.
     */
    public final void checkAsync(Context context, ResultCallback resultCallback) {
        new Thread(new RiskCheckTask(this, context, resultCallback)).start();
    }

    /**
     * checkTime is the stored run count from RiskCheckResponseListener, or -1 when the server set
     * no cap. Result codes are 1 for isImplement true, 2 for false, and 0 for any other reply or
     * an error.
     */
    public final void reportCheckTimes(ResultCallback resultCallback, int checkTime) {
        SecurityToken token = SecurityDevice.getInstance().getDeviceToken();
        NbApiClient.getInstance().uploadDeviceToken(token, new SuccessCallback<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // optInt gives 0 when status is missing, so a reply without a status still counts
                // as success if it has a model.
                final int status = jsonObject.optInt("status");
                if(status == 0) {
                    JSONObject resp = jsonObject.optJSONObject("model");
                    if(resp!= null){
                        // Increments the stored count: for example, checkTime 2 stores 3, which
                        // RiskCheckResponseListener compares with the server cap on the next
                        // check.
                        if(checkTime > -1) {
                            MMKV.defaultMMKV().encode("checkTime", checkTime + 1);
                        }
                        // On true, the callback runs before check_risk is persisted. From then on
                        // showAd short-circuits to 1.
                        if (resp.optBoolean("isImplement")) {
                            if (resultCallback != null) {
                                resultCallback.onResult(1);
                            }
                            MMKV.defaultMMKV().encode("check_risk", 1);
                        }else {
                            if (resultCallback != null) {
                                resultCallback.onResult(2);
                            }
                        }
                        return;
                    }
                }
                if(resultCallback != null) {
                    resultCallback.onResult(0);
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(HttpError error) {
                if(resultCallback != null) {
                    resultCallback.onResult(0);
                }
            }
        });
    }

    /**
     * Copies top-level keys only. A key whose get throws is skipped, and nested values are put
     * exactly as get returns them.
     */
    public final JSONObject copyJson(JSONObject object) {
        JSONObject target = new JSONObject();
        if (object != null) {
            Iterator<String> stringIterator = object.keys();
            while (stringIterator.hasNext()) {
                String key = stringIterator.next();
                try {
                    Object val = object.get(key);
                    target.put(key, val);
                } catch (Exception e) {
                    // ignored
                }
            }
        }
        return target;
    }

    public final void fillRiskEvent(JSONObject riskObj, boolean exitNow, boolean block) {
        // Works on a copy, so the keys added here go only into the analytics event and not into
        // the riskObj that callers post afterwards.
        JSONObject object = copyJson(riskObj);
        try {
            object.put("showExitNow", exitNow);
            object.put("isBlock", block);
            // err_code is one random UUID, created on first use and then reused from RISK_ERR_CODE
            // for every later event.
            String errCode = MMKV.defaultMMKV().decodeString("RISK_ERR_CODE");
            if (TextUtils.isEmpty(errCode)) {
                errCode = UUID.randomUUID().toString();
                MMKV.defaultMMKV().encode("RISK_ERR_CODE", errCode);
            }
            object.put("err_code", errCode);
        } catch (Exception exception) {
            // ignored
        }
        SensorsAnalytics.trackEvent2("risk_event", object);
    }

    public final void reportAdDays(JSONObject riskObj, boolean showExitNow, String tag, String desc, int limit) {
        // isBlock is false for the day-count report, and reportRisk sends true.
        fillRiskEvent(riskObj, showExitNow, false);
        NbApiClient.getInstance().sendPost(null, "RiskDeviceDaysAdd", riskObj, new SuccessCallback<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                if (result != null) {
                    JSONObject model = result.optJSONObject("model");
                    if (model != null) {
                        riskTimes = model.optInt("days");
                        MMKV.defaultMMKV().encode("AD_RISK_TIMES", riskTimes);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("", Locale.US);
                        String dateStr = dateFormat.format(System.currentTimeMillis());
                        String key = "AD_RISK_TODAY:" + dateStr;
                        // Unlike checkAdDaysLimit, today's flag is set whenever the reply has a
                        // model, regardless of updateTime or showExitNow.
                        MMKV.defaultMMKV().encode(key, true);
                        // For example, with a limit of 3, a reply of 3 days escalates to
                        // reportRisk. A reply of 2 days shows the daily-limit screen, but only
                        // when showExitNow is set.
                        if(riskTimes >= limit) {
                            reportRisk(riskObj, showExitNow, tag, desc);
                        } else if (showExitNow) {
                            RiskActivity.startDailyAdLimit(AdSdkInitializer.getInstance().getContext());
                        }
                    }
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(HttpError error) {
                insertTrack("上报接口请求失败[4]:" + error.getMessage(), tag, desc);
            }
        });
    }


    public final void reportRisk(JSONObject riskObj, final boolean showExitNow, final String tag, final String desc) {
        fillRiskEvent(riskObj, showExitNow, true);
        NbApiClient.getInstance().sendPost(null, "RiskDeviceCollect", riskObj, new SuccessCallback<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // getInt throws JSONException when status is missing or not numeric; that case
                    // is handled below.
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        // Marks the device as reported, so later reportResult calls skip the
                        // server and at most open the local-risk screen.
                        MMKV.defaultMMKV().encode("had_report_risk_device2", true);
                        if(showExitNow) {
                            // The screen is chosen by tag in handleTrackAction.
                            handleTrackAction(AdSdkInitializer.getInstance().getContext(), tag);
                        }
                    } else {
                        // The bracketed numbers separate the failure paths in tracked messages:
                        // [1] non-zero status, [2] unreadable status, [3] request error here, [4]
                        // request error in reportAdDays.
                        insertTrack("上报接口请求失败[1]:" + jsonObject, tag, desc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    insertTrack("上报接口请求失败[2]:" + e.getMessage(), tag, desc);
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(HttpError error) {
                insertTrack("上报接口请求失败[3]:" + error.getMessage(), tag, desc);
            }
        });
    }

    @Override
    public void reportResult(final boolean showExitNow, final String tag, final String desc) {
        // After one successful report no further report is sent; showExitNow only decides whether
        // the local-risk screen opens.
        boolean had = MMKV.defaultMMKV().decodeBool("had_report_risk_device2", false);
        if (had) {
            if (showExitNow) {
                RiskActivity.startLocalRisk(AdSdkInitializer.getInstance().getContext());
            }
            return;
        }
        // The payload is built from the same ids as close, and buildDeviceKey returns the cached
        // key if one exists.
        Context context = AdSdkInitializer.getInstance().getContext();
        JSONObject data = new JSONObject();
        try {
            String androidId = DeviceUtils.getAndroidId(context);
            if (androidId == null) {
                androidId = "";
            }
            data.put("androidid", androidId);
            String oaid = AdSdkInitializer.getInstance().getOaid();
            if (oaid == null) {
                oaid = "";
            }
            data.put("oaid", oaid);
            String mac = DeviceUtils.getEmptyValue(context);
            if (mac == null) {
                mac = "";
            }
            data.put("mac", mac);
            data.put("model", Build.MODEL);
            data.put("manufacturer", Build.MANUFACTURER);
            String fingerprint = Build.FINGERPRINT;
            data.put("fingerprint", fingerprint != null ? fingerprint : "");
            data.put("device_key", buildDeviceKey(androidId, mac, oaid, fingerprint));
            data.put("tag", tag);
            data.put("desc", desc);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdConfig.RiskIndicator indicator = getRiskConfig();
        // With a positive day limit, the display-count and click-count tags go through the day
        // counter first, and reportAdDays escalates to reportRisk only once the limit is reached.
        // Other tags, or no limit, are reported at once.
        if (indicator != null && indicator.getLimit() > 0) {
            if("广告展示次数过多".equals(tag) || "".equals(tag)) {
                reportAdDays(data, showExitNow, tag, desc, indicator.getLimit());
                return;
            }
            if("广告点击次数过多".equals(tag)) {
                reportAdDays(data, showExitNow, tag, desc, indicator.getLimit());
                return;
            }
        }
        reportRisk(data, showExitNow, tag, desc);
    }

    /**
     * Sends an InsertTrackDB SDK event. A null tag or desc leaves that key out, because
     * JSONObject.put removes the mapping for a null value.
     */
    public final void insertTrack(String error, String tag, String desc) {
        JSONObject p = new JSONObject();
        try {
            p.put("message", error);
            p.put("reason", tag);
            p.put("desc", desc);
        } catch (Exception e) {
            // The event is still sent when a put fails, carrying whatever keys were set before the
            // failure.
            NbApiClient.getInstance().sendSdkEvent("InsertTrackDB", p, null, null);
            return;
        }
        NbApiClient.getInstance().sendSdkEvent("InsertTrackDB", p, null, null);
    }

    /**
     * Maps each of the four known tags to its RiskActivity screen; an empty or unknown tag opens
     * nothing.
     */
    public final void handleTrackAction(Context context, String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        switch (tag) {
            case "广告展示次数过多": {
                RiskActivity.startAdShowLimit(context);
                break;
            }
            case "广告点击次数过多": {
                RiskActivity.startAdClickLimit(context);
                break;
            }
            case "点击率过高": {
                RiskActivity.startClickRateRisk(context);
                break;
            }
            case "高频出现高ecpm值": {
                RiskActivity.startHighEcpmRisk(context);
                break;
            }
            default:{
                break;
            }
        }
    }
}
