/*
 * Runs the app under Robolectric as Android would: creates the manifest's content providers, starts
 * the manifest's LAUNCHER activity, then every activity and service the app starts, runs the main
 * looper and the alarms that fall due, and reads the screen. It plays the phone: a vivo phone with
 * the vivo service app installed, notifications allowed, a battery, memory and free storage. Settings:
 * -Dlaunch.serviceApp=false leaves the service app out, -Dlaunch.maker=<maker> is another maker's
 * phone, -Dlaunch.channel=<channel> another channel's package. The start command (Launch) and the tests drive the app through it.
 */
package launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.core.content.FileProvider;

import backend.BackendServer;
import backend.NewcomerEndpoints;
import app.union.init.SdkCore;
import cn.gm.u3d.ui.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.vivo.sdkplugin.UnionService;
import pay.callback.AuthSessionImpl;

public class Driver {
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public final List<Service> services = new ArrayList<>();
    /** For each activity on the stack: the activity that started it for a result, or null. */
    private final List<Activity> callers = new ArrayList<>();
    private final List<Intent> startIntents = new ArrayList<>();
    private int shot;
    private int toastsPrinted;
    private final Set<Notification> notificationsPrinted = new HashSet<>();

    /** The phone the settings name: by default a vivo phone with the vivo service app. */
    public Driver() throws Exception {
        this(System.getProperty("launch.maker", "vivo"), Boolean.parseBoolean(System.getProperty("launch.serviceApp", "true")));
    }

    /** A phone of the given maker; only a vivo phone has the vivo service app, if serviceApp. */
    public Driver(String maker, boolean serviceApp) throws Exception {
        BackendServer.install();
        ShadowScriptWebView.SCRIPTS.clear();
        phone(maker, serviceApp && "vivo".equals(maker));
        newProcess();
    }

    /** The phone the app runs on: its maker, the vivo service app, notifications, battery, memory, storage. */
    private void phone(String maker, boolean serviceApp) throws Exception {
        ShadowBuild.setManufacturer(maker);
        ShadowBuild.setBrand(maker);
        // The installed package may be another channel's (setting launch.channel): its manifest's UMENG_CHANNEL.
        String channel = System.getProperty("launch.channel");
        if (channel != null) shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", channel);
        Intent plugin = new Intent(AuthSessionImpl.ACTION).setPackage(SdkCore.PLUGIN_PACKAGE);
        if (serviceApp) {
            PackageInfo info = new PackageInfo();
            info.packageName = SdkCore.PLUGIN_PACKAGE;
            info.versionCode = 1500;
            shadowOf(app.getPackageManager()).installPackage(info);
            // The service app's own process is not run here: its service answers binds in this one.
            Service service = Robolectric.buildService(UnionService.class, plugin).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(plugin,
                    new ComponentName(SdkCore.PLUGIN_PACKAGE, UnionService.class.getName()), service.onBind(plugin));
        } else {
            shadowOf(app).declareActionUnbindable(AuthSessionImpl.ACTION);
        }
        // The notification service answers that this app may post notifications.
        ReflectionHelpers.setStaticField(NotificationManager.class, "sService", null);
        Object notifications = ReflectionHelpers.callStaticMethod(NotificationManager.class, "getService");
        Class<?> type = Class.forName("android.app.INotificationManager");
        ReflectionHelpers.setStaticField(NotificationManager.class, "sService", Proxy.newProxyInstance(type.getClassLoader(),
                new Class<?>[]{type}, (proxy, method, args) -> "areNotificationsEnabledForPackage".equals(method.getName())
                        ? Boolean.TRUE : method.invoke(notifications, args)));
        IntentFilter battery = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        if (app.registerReceiver(null, battery) == null) app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 0));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 8L << 30;
        memory.availMem = 3L << 30;
        memory.threshold = 256L << 20;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4_000_000, 2_000_000, 2_000_000);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 8_000_000, 4_000_000, 4_000_000);
    }

    /**
     * Starts the app's process afresh, as Android does: the main and worker threads' queued work and
     * the receivers and callbacks the app registered go, the static state of one process (which here
     * would outlive it, as tests share a class loader) starts afresh, then the Application is made
     * anew, the manifest's content providers are created and the Application's onCreate runs. Files,
     * preferences and MMKV stay.
     */
    @SuppressWarnings("unchecked")
    private void newProcess() throws Exception {
        for (Message message = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
             message != null; message = ReflectionHelpers.getField(message, "next")) {
            Handler target = message.getTarget();
            if (target == null) continue;
            if (message.getCallback() != null && !platform(message.getCallback())) target.removeCallbacks(message.getCallback());
            else if (!platform(target)) target.removeCallbacksAndMessages(null);
        }
        shadowOf(app).clearRegisteredReceivers();
        ReflectionHelpers.<List<?>>getField(app, "mActivityLifecycleCallbacks").clear();
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(app, "mCallbacksController"), "clearCallbacks");
        staticState();
        refill(app, app.getClass().getDeclaredConstructor().newInstance(), Application.class);
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
        }
        app.onCreate();
    }

    /** Android's and AndroidX's own work on the main thread, which the app's process shares here. */
    private static boolean platform(Object work) {
        return work.getClass().getName().matches("(android|androidx|com\\.android|org\\.robolectric)\\..*");
    }

    /** The static state of one process, as at its start. */
    public static void staticState() throws Exception {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        forgetSensorsListeners();
        forget("androidx.startup.AppInitializer", "sInstance");
        forget("app.channel.ChannelStore", "instance");
        forget("vch.qqf.common.QfqBaseInitializer", "privacyConfirmed", "sdkInfo", "initializers");
        // Singletons made when their class loads are made anew in place.
        renew("app.union.init.SdkCore", "INSTANCE");
        renew("app.union.init.AuthManager$InstanceHolder", "INSTANCE");
        renew("app.union.init.ConnectDegradeManager$InstanceHolder", "INSTANCE");
        renew("app.zenvario.AccountManager", "INSTANCE");
        renew("app.sdk.task.ChannelUploader", "INSTANCE");
        renew("app.wechat.state.LiveBooleanState", "instance");
        renew("app.sdk.module.newcomer.NewcomerManager", "INSTANCE");
        renew("com.obnelia.qfq.loader.NetworkLoaderImpl$Singleton", "INSTANCE");
        renew("com.obnelia.qfq.loader.ConfigLoaderImpl", "abTestManager");
        renew("vivo.login.VivoLoginHelper", "instance");
        renew("ad.config.WithdrawConfigManager", "INSTANCE");
        renew("ad.config.FunctionConfigManager", "INSTANCE");
        renew("app.service2.ServiceRegistry", "INSTANCE");
        renew("app.ad.track.AdRiskTracker", "INSTANCE");
        renew("app.ad.loader.CallbackDispatcher", "instance");
        renew("app.channel.ChannelInfoManager$InstanceHolder", "instance");
        renew("app.union.init.CookieShareManager$InstanceHolder", "INSTANCE");
        renew("app.union.init.SwitchState$InstanceHolder", "INSTANCE");
        renew("app.user.UserCenterViewModel", "INSTANCE");
        renew("app.config.ConfigManager$InstanceHolder", "INSTANCE");
        renew("app.notification.ResidentNotification", "instance");
        renew("app.config4.DRAppJsonConfig", "INSTANCE");
        renew("app.config4.PullUpAppConfig2", "INSTANCE");
        renew("app.zenvario.ZenvaRioManager$InstanceHolder", "INSTANCE");
        renew("app.sdk.task.CommandExecutor", "INSTANCE");
        renew("app.sdk.core.splash.ServiceHub", "INSTANCE");
        renew("com.client.app.manager.LoginManager", "INSTANCE");
        renew("sdk.ads.mix.core.lifecycle.ForegroundTracker", "INSTANCE");
        renew("ads.core.AdManager$InstanceHolder", "INSTANCE");
        renew("vch.qqf.common.service.QfqService", "INSTANCE");
        renew("vch.qqf.common.bottom_tab.BottomTabManager", "INSTANCE");
        renew("net.security.device.api.SecurityDevice", "INSTANCE");
        renew("adtimer.TimerManager", "INSTANCE");
        // Singletons made on first use, caches and flags go.
        forget("app.union.init.WebManager", "instance");
        forget("app.union.init.SwitchPolicyManager", "instance");
        forget("app.pay.session.PayManager", "instance");
        forget("ad.cache.ToastUtil", "toast");
        forget("ad.banner.AdCacheManager", "entries");
        forget("qlib.core.system.junk.database.PathDatabase", "instance");
        forget("app.shared.youth.ui.teenager.TeenagerModeTipsActivity", "isVisible");
        forget("app.ad.loader.ProfileUploader", "uploading", "ready", "pending");
        forget("app.ad.loader.GuideDownloadManager", "instance");
        forget("app.channel.PlayTimeStore", "instance");
        forget("app.channel.UnionActivityManager", "instance");
        forget("app.union.init.SdkCore", "errorCode", "exitHookAdded");
        forget("app.util.ChannelUtils", "channel");
        forget("app.startup.main.BaseMainActivity", "sdkInitialized");
        forget("app.ui.overlay.status.LoadingManager", "instance");
        forget("app.webbridge.ListenerHolder", "listener");
        forget("app.floatwindow.FloatWindowManager", "instance");
        forget("app.crypto.DeviceSerialProvider", "degradeIgnored", "serial");
        forget("app.config2.ConfigCache", "config", "loading", "callbacks");
        forget("app.registry.CallbackRegistry", "callbacks");
        forget("app.adsdk.init.AdSdkInitializer", "instance", "initFlag");
        forget("app.wechat.state.WeChatHelper", "api");
        forget("app.device.ConfigPrefs", "prefs");
        forget("app.device.VideoAdManager", "instance");
        forget("cn.gm.u3d.ui.main.MainActivity", "currentActivity");
        forget("com.app.newcomer.ui.base.CheckInActivity", "visible");
        forget("com.velnelin.app.activity.CheckInPacketActivity", "checkInRunning");
        forget("com.landerex.guard.ui.guard.ZenvaRioTimeoutActivity", "isTipsShowing");
        forget("quarovik.mntsoyd2.bxpykhwrg5.zenvario.ZenvaRioManager", "instance");
        forget("sybenix.mntsoyd2.jjmiryi7.aax4.withdraw.dialog.WithdrawDialogActivity", "callbacks");
        forget("vch.qqf.common.QfqStatistics", "events", "loader");
        forget("vch.qqf.common.report.QfqReportEvent", "events", "delivered", "loader");
        forget("vch.qqf.common.utils.QfqFunctionUtil", "lastRun");
        forget("com.bytedance.msdk.api.v2.GMMediationAdSdk", "configLoaded", "CALLBACKS");
    }

    /** Each static field's object takes the fields of one newly made, as when its class loads. */
    private static void renew(String type, String... names) throws Exception {
        for (String name : names) {
            Field holder = staticField(type, name);
            if (holder == null) continue;
            Object target = holder.get(null);
            Constructor<?> make = Collections.min(Arrays.asList(target.getClass().getDeclaredConstructors()),
                    Comparator.comparingInt(Constructor::getParameterCount));
            make.setAccessible(true);
            refill(target, make.newInstance(new Object[make.getParameterCount()]), Object.class);
        }
    }

    /**
     * The target takes the template's fields, those its classes below upTo declare: final
     * collections are emptied in place.
     */
    private static void refill(Object target, Object template, Class<?> upTo) throws Exception {
        for (Class<?> c = target.getClass(); c != upTo; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                if (!Modifier.isFinal(field.getModifiers())) field.set(target, field.get(template));
                else empty(field.get(target));
            }
        }
    }

    /** Empties a collection or map; false for anything else. */
    private static boolean empty(Object value) {
        if (value instanceof Collection) ((Collection<?>) value).clear();
        else if (value instanceof Map) ((Map<?, ?>) value).clear();
        else return false;
        return true;
    }

    /** Static fields set while a process runs: emptied, false, 0 or null again. */
    private static void forget(String type, String... names) throws Exception {
        for (String name : names) {
            Field field = staticField(type, name);
            if (field == null) continue;
            Object value = field.get(null);
            if (empty(value)) continue;
            if (value instanceof AtomicBoolean) ((AtomicBoolean) value).set(false);
            else if (field.getType() == boolean.class) field.setBoolean(null, false);
            else if (field.getType() == int.class) field.setInt(null, 0);
            else field.set(null, null);
        }
    }

    /** A static field, or null if its class has not been initialized: then it holds nothing yet. */
    private static Field staticField(String type, String name) throws Exception {
        Class<?> c = Class.forName(type, false, Driver.class.getClassLoader());
        Object unsafe = ReflectionHelpers.getStaticField(Class.forName("sun.misc.Unsafe"), "theUnsafe");
        if ((Boolean) unsafe.getClass().getMethod("shouldBeInitialized", Class.class).invoke(unsafe, c)) return null;
        Field field = c.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** SensorsData's listeners belong to one process; here they would pile up test after test. */
    public static void forgetSensorsListeners() {
        ((List<?>) ReflectionHelpers.getField(SensorsDataAPI.sharedInstance(), "listeners")).clear();
    }

    /** Starts the LAUNCHER activity and everything it starts in turn. */
    public Driver launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent, -1);
        settle();
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) throws Exception {
        ActivityInfo info;
        if (intent.getComponent() == null) {
            ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
            if (resolved == null) {
                System.out.println("(no activity for " + intent + ")");
                return;
            }
            info = resolved.activityInfo;
        } else {
            info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
        }
        // An activity-alias starts its target activity.
        String name = info.targetActivity != null ? info.targetActivity : info.name;
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        Activity caller = top();
        if (caller != null) stack.get(stack.size() - 1).pause();
        stack.add(controller);
        callers.add(requestCode >= 0 ? caller : null);
        startIntents.add(intent);
        controller.setup();
    }

    /** Runs the main looper, lets background threads answer, starts what the app asked for. */
    public void settle() throws Exception {
        for (int quiet = 0; quiet < 5; ) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                int requestCode = top() == null ? -1 : shadowOf(top()).getNextStartedActivityForResult().requestCode;
                start(next, requestCode);
                busy = true;
            }
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                startService(next);
                busy = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (controller.get().isFinishing()) {
                    stack.remove(i);
                    Activity caller = callers.remove(i);
                    Intent startIntent = startIntents.remove(i);
                    controller.pause().stop().destroy();
                    if (caller != null && !caller.isFinishing()) {
                        shadowOf(caller).receiveResult(startIntent, shadowOf(controller.get()).getResultCode(),
                                shadowOf(controller.get()).getResultIntent());
                    }
                    if (i == stack.size() && i > 0) stack.get(i - 1).resume();
                    busy = true;
                }
            }
            if (busy) {
                quiet = 0;
            } else {
                quiet++;
                Thread.sleep(40);
            }
        }
    }

    private void startService(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) return;
        @SuppressWarnings("unchecked")
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(component.getClassName());
        Service service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
        services.add(service);
    }

    /** The views a user sees now: the shown dialog's first, then the top activity's. */
    public List<View> visibleViews() {
        List<View> views = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), views);
        if (top() != null) collect(top().getWindow().getDecorView(), views);
        return views;
    }

    private void collect(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    public String idName(View view) {
        if (view.getId() == View.NO_ID) return "-";
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return String.valueOf(view.getId());
        }
    }

    /** A view by its id name, or else by its text. */
    public View find(String idOrText) {
        return find(idOrText, 1);
    }

    /** The n-th visible view with the id name, or else with the text (after those with the id). */
    public View find(String idOrText, int n) {
        for (View view : visibleViews()) {
            if (idOrText.equals(idName(view)) && --n == 0) return view;
        }
        for (View view : visibleViews()) {
            if (view instanceof TextView && idOrText.contentEquals(((TextView) view).getText()) && --n == 0) return view;
        }
        return null;
    }

    public void tap(String idOrText) throws Exception {
        tap(idOrText, 1);
    }

    public void tap(String idOrText, int n) throws Exception {
        View view = find(idOrText, n);
        if (view == null) throw new IllegalArgumentException("no view " + idOrText + (n > 1 ? " " + n : ""));
        while (!view.performClick() && view.getParent() instanceof View) view = (View) view.getParent();
        settle();
    }

    public void type(String id, String text) throws Exception {
        View view = find(id);
        if (!(view instanceof EditText)) throw new IllegalArgumentException("no text field " + id);
        ((EditText) view).setText(text);
        settle();
    }

    /**
     * Sets the backend stand-in's user as one past the newcomer gift, check-in and activation
     * screens, which would otherwise open over the main screen.
     */
    public static void pastNewcomerScreens() {
        NewcomerEndpoints.autoEjectWindow = false;
        NewcomerEndpoints.user.giftTaken = true;
        NewcomerEndpoints.user.lastWithdraw = NewcomerEndpoints.today();
    }

    /**
     * Agrees to the privacy notice, then waits up to 30 seconds for the main screen. On the vivo
     * phone the union client's paid-game check asks for the purchase over it: the user declines.
     */
    public void agreeToMainScreen() throws Exception {
        tap("tv_positive");
        toMainScreen();
    }

    /** Waits up to 30 seconds for the main screen, declining the purchase asked for over it. */
    public void toMainScreen() throws Exception {
        // The splash waits for the login and its ad, answered on other threads.
        for (int second = 0; second < 30 && !(top() instanceof MainActivity); second++) {
            waitSeconds(1);
            if (find("立即购买") != null) tap("取消");
        }
    }

    /** Presses the back key: down and up, to the shown dialog or else the top activity. */
    public void back() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (dialog != null && dialog.isShowing()) dialog.dispatchKeyEvent(key);
            else if (top() != null) top().dispatchKeyEvent(key);
        }
        settle();
    }

    /**
     * Reopens the app in a new process, as a user does once Android has ended the app's: every
     * activity and service closes, the process starts afresh, the LAUNCHER activity opens.
     */
    public void restart() throws Exception {
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).get().finish();
            stack.get(i).pause().stop().destroy();
        }
        for (Service service : services) service.onDestroy();
        services.clear();
        stack.clear();
        callers.clear();
        startIntents.clear();
        ShadowDialog.reset();
        newProcess();
        launch();
    }

    /**
     * Advances the clock by the given seconds, running what falls due, an alarm among them. The
     * clock moves to the next task or alarm (a second at least) and the app's threads get to answer
     * before it moves on.
     */
    public void waitSeconds(double seconds) throws Exception {
        long end = SystemClock.uptimeMillis() + (long) (seconds * 1000);
        for (long now; (now = SystemClock.uptimeMillis()) < end; ) {
            long next = Math.min(end, nextAlarm());
            Duration task = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
            if (task.toMillis() > 0) next = Math.min(next, task.toMillis());
            ShadowLooper.idleMainLooper(Math.min(end, Math.max(next, now + 1000)) - now, TimeUnit.MILLISECONDS);
            fireAlarms();
            settle();
        }
    }

    /** The uptime at which the next alarm falls due. */
    private long nextAlarm() {
        long next = Long.MAX_VALUE;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms()).getScheduledAlarms()) {
            next = Math.min(next, SystemClock.uptimeMillis() + Math.max(0, alarm.getTriggerAtMs() - clock(alarm)));
        }
        return next;
    }

    /** Fires the alarms that fall due: sends their PendingIntents and takes them off (or repeats them). */
    private void fireAlarms() {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms()).getScheduledAlarms()) {
            if (alarm.getTriggerAtMs() <= clock(alarm)) shadowOf(alarms()).fireAlarm(alarm);
        }
    }

    private AlarmManager alarms() {
        return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    /** The clock an alarm's trigger time is on: wall time for RTC alarms, else time since boot. */
    private static long clock(ShadowAlarmManager.ScheduledAlarm alarm) {
        boolean rtc = alarm.getType() == AlarmManager.RTC || alarm.getType() == AlarmManager.RTC_WAKEUP;
        return rtc ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
    }

    /** Sets a cookie for the URL, as a page loaded from it would. */
    /** The scripts handed to the web views since the last step or the last call, in order. */
    public List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (Object[] script : ShadowScriptWebView.SCRIPTS) scripts.add((String) script[1]);
        ShadowScriptWebView.SCRIPTS.clear();
        return scripts;
    }

    public void cookie(String url, String cookie) throws Exception {
        CookieManager.getInstance().setCookie(url, cookie);
        settle();
    }

    /** Calls a JavaScript interface that a shown WebView added, as its page would. */
    public Object js(String call) throws Exception {
        int dot = call.indexOf('.');
        int open = call.indexOf('(');
        String name = call.substring(0, dot).trim();
        String method = call.substring(dot + 1, open).trim();
        List<String> args = parseArgs(call.substring(open + 1, call.lastIndexOf(')')));
        for (View view : visibleViews()) {
            if (!(view instanceof WebView)) continue;
            Object bridge = shadowOf((WebView) view).getJavascriptInterface(name);
            if (bridge == null) continue;
            for (Method m : bridge.getClass().getMethods()) {
                if (!m.getName().equals(method) || m.getParameterCount() != args.size()) continue;
                Object[] values = new Object[args.size()];
                for (int i = 0; i < values.length; i++) values[i] = convert(args.get(i), m.getParameterTypes()[i]);
                Object result = m.invoke(bridge, values);
                settle();
                return result;
            }
            throw new IllegalArgumentException("no method " + method + " with " + args.size() + " arguments on " + name);
        }
        throw new IllegalArgumentException("no shown WebView has the interface " + name);
    }

    private static List<String> parseArgs(String text) {
        List<String> args = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        char quote = 0;
        int depth = 0;
        for (char c : text.toCharArray()) {
            if (quote != 0) {
                if (c == quote) quote = 0;
                else current.append(c);
            } else if (c == '"' || c == '\'') {
                quote = c;
            } else if (c == '{' || c == '[') {
                depth++;
                current.append(c);
            } else if (c == '}' || c == ']') {
                depth--;
                current.append(c);
            } else if (c == ',' && depth == 0) {
                args.add(current.toString().trim());
                current.setLength(0);
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0 || !args.isEmpty()) args.add(current.toString().trim());
        return args;
    }

    private static Object convert(String value, Class<?> type) {
        if (type == int.class || type == Integer.class) return Integer.parseInt(value);
        if (type == long.class || type == Long.class) return Long.parseLong(value);
        if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(value);
        if (type == double.class || type == Double.class) return Double.parseDouble(value);
        if (type == float.class || type == Float.class) return Float.parseFloat(value);
        return value;
    }

    /**
     * Prints the top activity and its visible views, the toasts shown, the notifications posted and
     * the scripts loaded into a shown WebView since the last print, and writes the screen as a PNG.
     */
    public void print() throws Exception {
        Activity top = top();
        System.out.println("== " + (top == null ? "(no activity)" : top.getClass().getName()));
        List<View> views = visibleViews();
        for (View view : views) {
            // A web view is a ViewGroup too, but the page it shows is what the user sees: its URL.
            if (view instanceof ViewGroup && !(view instanceof WebView) && view.getId() == View.NO_ID) continue;
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                    : view instanceof WebView ? " " + ((ShadowScriptWebView) shadowOf((WebView) view)).pageUrl : "";
            System.out.println("   " + idName(view) + " " + view.getClass().getSimpleName() + text);
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsPrinted < toasts.size(); toastsPrinted++) {
            Toast toast = toasts.get(toastsPrinted);
            Object text = ReflectionHelpers.getField(shadowOf(toast), "text");
            // A toast shown through its own view (as ToastUtils shows one) has that view's text.
            if (text == null && toast.getView() != null) {
                List<View> shown = new ArrayList<>();
                collect(toast.getView(), shown);
                for (View view : shown) if (view instanceof TextView) text = ((TextView) view).getText();
            }
            System.out.println("   toast \"" + text + "\"");
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            CharSequence title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
            if (notificationsPrinted.add(notification)) System.out.println("   notification posted: " + (title != null ? title : "(its own layout)"));
        }
        for (Object[] script : ShadowScriptWebView.SCRIPTS) {
            if (views.contains(script[0])) System.out.println("   page script: " + script[1]);
        }
        ShadowScriptWebView.SCRIPTS.clear();
        if (top == null) return;
        View decor = top.getWindow().getDecorView();
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) return;
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%03d-%s.png", ++shot, top.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (screen: " + file + ")");
    }

    /** tap <id or text> [<n>]: a last word of digits is n, unless the text with it is a match itself. */
    private void tapCommand(String target) throws Exception {
        Matcher numbered = Pattern.compile("(.+?)\\s+(\\d+)").matcher(target);
        if (numbered.matches() && find(target) == null) tap(numbered.group(1), Integer.parseInt(numbered.group(2)));
        else tap(target);
    }

    /** Runs one typed command; returns false on quit. */
    public boolean command(String line) throws Exception {
        String[] parts = line.trim().split("\\s+", 3);
        switch (parts[0]) {
            case "tap": tapCommand(line.trim().substring(4).trim()); break;
            case "cookie": cookie(parts[1], parts[2]); break;
            case "type": type(parts[1], parts.length > 2 ? parts[2] : ""); break;
            case "back": back(); break;
            case "js": System.out.println("   js -> " + js(line.trim().substring(3))); break;
            case "wait": waitSeconds(Double.parseDouble(parts[1])); break;
            case "restart": restart(); break;
            case "quit": return false;
            case "": return true;
            default: System.out.println("commands: tap <id or text> [<n>] | cookie <url> <name=value> | type <id> <text> | back | js <interface>.<method>(<args>) | wait <seconds> | restart | quit");
        }
        return true;
    }
}
