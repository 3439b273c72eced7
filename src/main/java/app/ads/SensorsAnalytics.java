/*
 * Wraps the Sensors Analytics SDK for the app. initSensorsData configures and starts the SDK on
 * the main thread, binds its distinct id to the prefix plus the initializer's user agent, and
 * reports readiness through IdentifyCallback; after that it registers common super properties and
 * fragment page-view tracking. Custom events bypass the SDK's own track call and are uploaded
 * through NbApiClient, either at once or through ProfileUploader's queue when trackEventWithCache
 * has to wait for a distinct id and the uploader's ready flag. The only shared state is the static
 * main-thread Handler, which runOnMainThread uses for initialization and for every callback.
 */
package app.ads;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import app.adsdk.init.AdSdkInitializer;
import app.ad.loader.ProfileUploader;
import app.api.NbApiClient;
import app.device.DeviceUtils;
import app.device.JsonUtil;
import app.device.NavigationHelper;
import app.device.PermissionChecker;
import app.device.ScreenUtils;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.client.sdk.report.request.payload.SensorsEventPayload;

// 神策埋点工具类
public class SensorsAnalytics {

    /**
     * Bound to the main looper when the class loads, so anything posted here runs on the UI thread
     * whichever thread calls runOnMainThread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /*
     * 通知初始化完成
     */
    public static void notifyIdentify(final IdentifyCallback callback) {
        // Delivery goes through runOnMainThread, so identify() runs on the main thread, and a null
        // callback is accepted and ignored.
        runIdentifyCallback(callback);
    }

    /**
     * 注册公共属性
     */
    public static void registerAppProperties() {
        registerSuperProperties2();
    }

    /**
     * 获取 CarrierName
     */
    public static String getCarrier(Context context) {
        buildTag("xpvffuv", "eubxdmdaa", 277115724247328943L, false);
        // Without phone-state permission the carrier lookup is skipped and an empty string is
        // returned, just as when the lookup throws.
        if (PermissionChecker.hasPhoneStatePermission(context)) {
            String carrier = "";
            try {
                carrier = DeviceUtils.getCarrierName(context);
            } catch (Exception e) {
                return "";
            }
            buildTag("jiuoafym", "fiubhubmmt", -4989507486822428104L, false);
            return carrier;
        }
        return "";
    }

    /**
     * 设备信息自定义
     * 在神策埋点设备信息基础上，新增标识信息
     * 自定义参数：weixin、网络类型、运营商
     *
     * @param isWeixin weixin 属性值
     */
    public static void setDeviceProfile(boolean isWeixin) {
        try {
            String type = DeviceUtils.getConnectionType(AdSdkInitializer.getInstance().getContext());
            boolean isWifi = false;
            // isWifi is true only for the exact lowercase value "wifi"; a blank or other type,
            // e.g. "4g", leaves it false while the raw type still goes into network_type.
            if (!DeviceUtils.isBlank(type)
                    && type.equals("wifi")) {
                calcRatio(0.6753589184435588, 0.111916125F);
                isWifi = true;
            }

            JSONObject profile = new JSONObject();
            buildTag("rwsecimh", "ajgrvqja", -5821273126132543984L, false);
            profile.put("brand", android.os.Build.MANUFACTURER);
            profile.put("model", android.os.Build.MODEL);
            profile.put("os", "android");
            // The OS version and screen sizes are stored as strings, e.g. SDK_INT 30 becomes "30",
            // not as JSON numbers.
            profile.put("osversion", Build.VERSION.SDK_INT + "");
            profile.put("screen_height", ScreenUtils.getScreenHeight(AdSdkInitializer.getInstance().getContext()) + "");
            buildLabel(-1679597048);
            profile.put("screen_width", ScreenUtils.getScreenWidth(AdSdkInitializer.getInstance().getContext()) + "");
            profile.put("wifi", isWifi);
            profile.put("carrier", getCarrier(AdSdkInitializer.getInstance().getContext()));
            profile.put("network_type", type);
            buildLabel(-1991072725);
            profile.put("weixin", isWeixin);
            // profileSetOnce writes a profile property only if it is not set yet, so a later call
            // with a different weixin or network value does not overwrite the first one.
            SensorsDataAPI.sharedInstance().profileSetOnce(profile);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        calcRatio(0.386962704226423, 0.085730135F);
    }


    /**
     * 注册神策通用属性
     */
    public static void registerSuperProperties2() {
        try {
            JSONObject profileObject = new JSONObject();
            buildLabel(1332480878);
            // The SDK attaches super properties to every event tracked after this, so this must
            // run after the SDK has started, as initSensorsData arranges.
            profileObject.put("qfq_sv", AdFacade.getSdkVersion());
            String versionName = AdSdkInitializer.getInstance().appConfig.getTag();
            // A blank version name is sent as an empty string rather than left out, so the qfq_cv
            // key is still registered.
            versionName = JsonUtil.isBlank(versionName) ? "" : versionName;
            profileObject.put("qfq_cv", versionName);
            calcRatio(0.22174517885577671, 0.6083601F);
            SensorsDataAPI.sharedInstance().registerSuperProperties(profileObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fetchId(0.24523365F, "wkcktb");
    }

    /**
     * 初始化神策SDK
     */
    public static void initSensorsData(final Application application, final boolean isDebug,
                                       final String prefix, final IdentifyCallback callback) {
        // Setup runs inline if the caller is already on the main thread and is posted otherwise,
        // so initSensorsData may return before the SDK has started.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                String SA_SERVER_URL = "https://sensors.example/sa?project=production";
                // The debug flag picks the server URL; the non-debug URL is the default
                // assignment.
                SA_SERVER_URL = isDebug ? "https://sensors.example/sa?project=default" : SA_SERVER_URL;
                final int AJ_SENSORS_DATA_AUTO_TRACK = 15;

                noopInt("ccxv", 420752688);
                SAConfigOptions configOptions = new SAConfigOptions(SA_SERVER_URL)
                        .setAutoTrackEventType(AJ_SENSORS_DATA_AUTO_TRACK)
                        .enableLog(isDebug);
                noopVoid(0.6472532057454088);

                configOptions.enableJavaScriptBridge(true);

                //APP 出现崩溃后进行数据插入
                configOptions.enableTrackAppCrash();
                //是否开启log
                configOptions.enableLog(isDebug);

                //传入配置初始化SensorsData
                SensorsDataAPI.startWithConfigOptions(application, configOptions);

                SensorsDataAPI sensorsData = SensorsDataAPI.sharedInstance();
                noopVoid(0.5161604001844352);
                String device = AdSdkInitializer.getInstance().getUserAgent();
                // An empty user agent aborts with IllegalArgumentException before identify, so the
                // callback is never invoked and super properties are not registered.
                if (TextUtils.isEmpty(device)) {
                    throw new IllegalArgumentException("无法获取imei2");
                }

                noopVoid(0.17634754653624407);
                // The id is prefix, underscore, user agent; e.g. prefix "app" and agent "X1" give
                // "app_X1".
                String uid = prefix + "_" + device;
                String distinctId = sensorsData.getDistinctId();
                // When the SDK already holds this id, the callback fires at once and no identify
                // call is needed.
                if (TextUtils.equals(uid, distinctId)) {
                    SensorsAnalytics.notifyIdentify(callback);
                } else {
                    noopDouble(-3947350363951497539L, -1707713043);
                    // Only identify() is handled, to fire the callback when the SDK reports the
                    // identify(uid) below, so the listener has to be added before that call.
                    sensorsData.addEventListener(new SAEventListener() {
                        @Override
                        public void login() {

                        }

                        @Override
                        public void trackEvent(JSONObject jsonObject) {

                        }

                        @Override
                        public void logout() {

                        }

                        @Override
                        public void identify() {
                            SensorsAnalytics.notifyIdentify(callback);
                            noopBoolean(0.04151931918731433, false, false);
                        }


                        @Override
                        public void resetAnonymousId() {

                        }

                        public static boolean noopBoolean(double arg0, boolean arg1, boolean arg2) {
                            return false;
                        }
                    });
                    sensorsData.identify(uid);
                }
                noopInt("aooqk", -1817343495);
                //参数会包含该设备所有事件(Event)中
                SensorsAnalytics.registerAppProperties();
                noopInt("pftjdxibgf", 786180751);
                SensorsAnalytics.trackFragmentView();
            }

            public static void noopVoid(double arg0) {
            }

            public static int noopInt(String arg0, int arg1) {
                return -362749187;
            }

            public static double noopDouble(long arg0, int arg1) {
                return 0.8771459515778552;
            }
        });
    }

    /**
     * Sends callback.identify() to the main thread; the null check is inside the runnable, so a
     * null callback still schedules an empty run.
     */
    public static void runIdentifyCallback(final IdentifyCallback callback) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    callback.identify();
                }
                noopLong("wuasyvp", 366819725, "gjjcl", true);
            }

            public static long noopLong(String arg0, int arg1, String arg2, boolean arg3) {
                return -3388943421602057341L;
            }
        });
        buildLabel(-950875198);
    }

    /**
     * Told that the SDK's distinct id equals the prefixed device id, either already or once
     * identify completes; always called on the main thread.
     */
    public interface IdentifyCallback {
        void identify();
    }

    /**
     * 在主线程中执行Runnable，使用前判断Runnable是否为空
     */
    public static void runOnMainThread(Runnable runnable) {
        // A null runnable is ignored rather than posted.
        if (runnable == null) {
            fetchId(0.019027412F, "earlffb");
            return;
        }
        // 判断是否是主线程，如果就在主线程，直接执行
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
        calcRatio(0.9618119685368048, 0.45082343F);
    }


    /**
     * Non-priority tracking, which sends at once whenever the initializer has a context, without
     * waiting for identify.
     */
    public static void trackEvent2(String eventName, JSONObject properties) {
        trackEventWithCache(eventName, properties, false);
        calcRatio(0.046131026843083456, 0.9130779F);
    }

    /**
     * 统一sensors事件上传
     *
     * @param priority 为 true 时先检查 distinctId 与就绪状态，未就绪则先缓存
     */
    public static void trackEventWithCache(String eventName, JSONObject properties,
                                           boolean priority) {
        // With priority false and a context present, the event is sent at once; with priority true
        // or no context, the checks below decide. For example, priority false with a null context
        // also fails the context check below, so the event is only queued.
        if (!priority && AdSdkInitializer.getInstance().getContext() != null) {
            fetchId(0.47073352F, "yodwoismp");
            sendCustomEvent(eventName, properties);
            return;
        }
        measureScore(0.6845704284990088);
        // With a distinct id and a context, the event is sent directly once ProfileUploader
        // reports ready; otherwise it is queued and a profile upload is started.
        if (!DeviceUtils.isBlank(SensorsDataAPI.sharedInstance().getDistinctId())
                && AdSdkInitializer.getInstance().getContext() != null) {
            if (ProfileUploader.getReadyState().get()) {
                sendCustomEvent(eventName, properties);
            } else {
                buildTag("jlo", "allthg", -5221185314592033066L, true);
                ProfileUploader.enqueue(eventName, properties);
                ProfileUploader.uploadProfile();
            }
        } else {
            fetchId(0.107177556F, "ghnrmob");
            // Without a distinct id or a context the event is queued, but no upload is started
            // here.
            ProfileUploader.enqueue(eventName, properties);
        }
        buildTag("xuftmsstg", "evuawyww", 6214215379756452102L, true);
    }


    /**
     * sensors归因上报激活
     */
    public static void trackInstall() {
        // Install attribution is skipped on vivo devices at API level 25 or lower while
        // NavigationHelper's pop-confirm setting is on; the manufacturer match ignores case.
        if ("vivo".equalsIgnoreCase(android.os.Build.MANUFACTURER)
                && Build.VERSION.SDK_INT <= 25
                && NavigationHelper.isPopConfirmEnabled()) {
            return;
        }
        try {
            calcRatio(0.9140461842969559, 0.5642707F);
            JSONObject properties = new JSONObject();
            //创建一个JSONObject对象，用户记录事件系带属性
            properties.put("DownloadChannel", AdFacade.getChannel());
            //发送渠道（downLoadChannel）信息
            buildLabel(1388000031);
            // Any exception, JSON or SDK, is printed and swallowed, so install tracking never
            // throws to the caller.
            SensorsDataAPI.sharedInstance().trackAppInstall(properties);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        fetchId(0.2027266F, "dyqjghswkr");
    }


    /**
     * fragment_view
     */
    public static void trackFragmentView() {
        // Turns on SDK page-view events for fragments; called at the end of initialization.
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        buildLabel(1889262500);
    }

    /**
     * Wraps the name and properties in a SensorsEventPayload and uploads them through NbApiClient
     * instead of SensorsDataAPI.track; the caller gets no result of the upload.
     */
    public static void sendCustomEvent(String eventName, JSONObject properties) {
        SensorsEventPayload payload = new SensorsEventPayload();

        payload.setEventName(eventName);
        buildTag("etqwkotnfx", "oxqnska", 1544301986371814790L, false);
        payload.setSensorData(properties);
        NbApiClient.getInstance().uploadSensorsData(payload, null, null);
    }

    public static String buildLabel(int arg1) {
        return "qrqmrb";
    }

    public static String buildTag(String arg1, String arg2, long arg3, boolean arg4) {
        return "tnd";
    }

    public static double calcRatio(double arg0, float arg1) {
        return 0.5468572264848237;
    }

    public static long fetchId(float arg0, String arg1) {
        return 1425611104281810038L;
    }

    public static double measureScore(double arg0) {
        return 0.782440657339242;
    }
}
