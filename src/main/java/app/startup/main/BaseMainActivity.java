/*
 * Drives the main screen after launch: it reports init-stage statistics, sets up tabs once a
 * splash result arrives, and routes tab requests and push clicks to web pages. Deferred work runs
 * one task at a time. enqueueTask appends to pendingTasks, and startNextTask posts the head on
 * uiHandler once the main page is ready and the activity is not paused. Each task signals
 * completion through scheduleNextTask, which removes the head and starts the next. initLayout must
 * run before anything is queued, because it creates uiHandler and activityRef; onDestroy clears
 * the queue and every posted callback.
 */
package app.startup.main;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.startup.InitializationProvider;

import com.tencent.smtt.sdk.WebView;

import ad.sdk.AdSdk;
import app.core.main.callback.ActivityCallbacks;
import app.web.bridge2.AdWebFragment;
import app.web.page.WebPageConfig;
import app.sdk.web.page.reward.CoinReward;
import app.service2.PlatformService;
import app.service2.ServiceRegistry;

import app.base.HomeActivity;
import ad.cache.KeyboardAdjuster;
import lib.base.common.splash.SplashCallback;
import app.user.UserCenterViewModel;

import host.feature.ads.facade.AdFacade;
import com.client.app.manager.LoginManager;
import valdevel.meollt1.tgmlgkyhgq8.wetjfw1.ApiResponse;
import valdevel.meollt1.tgmlgkyhgq8.wetjfw1.TitleDescription;
import valdevel.meollt1.tgmlgkyhgq8.wetjfw1.UserInfo;
import valdevel.meollt1.tgmlgkyhgq8.wetjfw1.UserRewardInfo;
import app.sdk.main.settings.PermissionActivity;
import app.client.sdk.privacy.PortraitPrivacyActivity;
import app.client.sdk.privacy.PrivacyActivity;
import app.sdk.core.splash.ServiceHub;
import app.main.home.widget.QfqPagerContainer;

import shared.resources.main.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.bottom_tab.BottomTabManager;
import vch.qqf.common.module.IQfqModule;
import vch.qqf.common.utils.QfqSystemUtil;

import com.mivador.game.module.risk.RiskActivity;

/**
 * Subclasses supply the tabs, startup task, fragments and page views; this base class decides when
 * each is called.
 */
public abstract class BaseMainActivity extends HomeActivity {

    /**
     * Static, so once set it holds for the whole process and later instances skip SDK
     * initialization.
     */
    public static boolean sdkInitialized;
    /**
     * Set on entering the main page; until then queued tasks wait and canRunTask refuses to run
     * them.
     */
    public boolean mainPageReady;

    public boolean paused;
    /**
     * Created in initLayout; ad and risk callbacks read the activity through it, and get() may
     * yield null once the activity is collected.
     */
    public WeakReference<Activity> activityRef;
    public KeyboardAdjuster launchHelper;
    /**
     * False when onCreate finds the activity is not its task's root; onDestroy removes the tab
     * observer and calls onRootDestroy only while this is true.
     */
    public boolean taskRoot;
    public Handler uiHandler;
    /**
     * FIFO queue; the head stays in the list while it runs and is removed only when the task
     * finishes through scheduleNextTask.
     */
    public List<Runnable> pendingTasks;
    /**
     * 0 means idle, 1 means the head task is scheduled or running; only startNextTask sets 1, and
     * finishCurrentTask acts only while it is 1.
     */
    public int taskState;
    /**
     * Snapshot of the queue size taken in initMainPage before the startup task is added, then
     * decremented for each finished task.
     */
    public int pendingTaskCount;

    /**
     * Registered in onMainPageEntered and unregistered in onDestroy, so it only sees activities
     * created while the main page is up.
     */
    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            super.onActivityCreated(activity, savedInstanceState);
            // Stays empty when the intent is null; getStringExtra may still return null, which the
            // equals checks below tolerate because the literals are on the left.
            String strCode = "";
            if (activity.getIntent() != null) {
                strCode = activity.getIntent().getStringExtra("code");
            }
            labelOf("aadlwnlt", 0.84733707f, "kcsqroghx", "ybbedm");
            // Only the portrait privacy screen opened with code splash2 or splash2_backup triggers
            // the config request; its local class name is compared with the full class name.
            if (PortraitPrivacyActivity.class.getName().equals(activity.getLocalClassName()) && ("splash2".equals(strCode) || "splash2_backup".equals(strCode))) {
                ServiceRegistry.getRequestService().requestConfig(json -> handleSplashAd(json));
            }
        }

        private void handleSplashAd(JSONObject json) {
            // A null config, or a missing or false afterSplash2ad flag, leaves the splash manager
            // untouched.
            if (json != null && json.optBoolean("afterSplash2ad")) {
                ServiceHub.getInstance().addCallback(new SplashCallback() {

                    @Override
                    public void onSplashFinish(int count) {
                        // The full-screen ad goes through the task queue, so it waits for the main
                        // page and for any earlier task to finish.
                        enqueueTask(() -> showFullscreenAd());
                    }

                    private void showFullscreenAd() {
                        AdFacade.loadFullScreenVideoById(activityRef.get(), "splash2_fullscreen", (success, ad) -> {
                            onSplashClosed(success, ad);
                        });
                    }

                    @Override
                    public void onSplashShow(String placement, String code, String message) {
                    }

                    private void onSplashClosed(boolean success, String ad) {
                        // Ends the queued task whether or not the ad succeeded, so the queue moves
                        // on.
                        scheduleNextTask();
                    }
                });
            }
            scoreOf(false, false, 0.41483384f, -8749774940073637175L);
        }

        // Returns a fixed value and has no side effects.
        public static String labelOf(String first, float weight, String second, String third) {
            return "jmgpqljlhj";
        }

        // Returns a fixed value and has no side effects.
        public static double scoreOf(boolean first, boolean second, float weight, long seed) {
            return 0.35693682924249603;
        }
    };

    /**
     * taskRoot starts true, and only onCreate can clear it.
     */
    public BaseMainActivity() {
        markCheckpoint();
        pendingTasks = new ArrayList<>();
        recordMark("lpi", false);
        taskRoot = true;
        recordMark("rbwpw", false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pub_main_activity_main;
    }

    public abstract void setupTabs();

    // 启动任务
    public abstract Runnable pollStartupTask();

    public abstract void prepareFragments();

    public abstract void bindPageViews();

    @Override
    public boolean openWebPage(String params) {
        // The base class gets the first chance; the fallback below runs only when it declined and
        // params names the draw-packet page.
        boolean opened = super.openWebPage(params);
        recordStep(-2041907260, "yfann", 1757548041, 0.5513025413046932);
        if (!opened && !TextUtils.isEmpty(params) && "qfq_web_draw_packet".equals(params)) {
            PlatformService platform = ServiceRegistry.getPlatformService();
            Context context = activityRef.get();
            WebPageConfig config = new WebPageConfig();
            recordMark("ivol", true);
            config.setUrl(ServiceRegistry.getPlatformService().getDeviceId() + "game/lucky");
            config.setStatusbarColor("#f76a1a");
            config.setHasRefresh(false);
            // Returns true after handing the page to the platform service, so callers see the
            // request as handled.
            platform.initPlatform(context, config);
            return true;
        }
        recordTiming(0.90769637f, 0.3795306504787972, -309064133);
        return opened;
    }

    public List<TitleDescription> buildPermissionItems() {
        // Four fixed permission titles in display order, each with an empty description, passed to
        // PermissionActivity from onMainPageEntered.
        List<TitleDescription> items = new ArrayList<>();
        markCheckpoint();
        items.add(new TitleDescription("管理文件存储授权", ""));
        items.add(new TitleDescription("手机电话权限", ""));
        items.add(new TitleDescription("地理位置权限", ""));
        items.add(new TitleDescription("日历权限", ""));
        markCheckpoint();
        return items;
    }

    @Override
    public void onMainPageEntered(int tabId) {
        // Set before initMainPage runs, so the startup task it enqueues can start at once instead
        // of waiting for onResume.
        mainPageReady = true;
        recordStep(-989171392, "jtequir", -762846310, 0.81028173967095);
        super.onMainPageEntered(tabId);
        reportInitState("进入主页面展示");
        recordMark("fqtambrqdl", true);
        initMainPage();
        PermissionActivity.setItems(buildPermissionItems());
        recordMark("sqlqdwxisl", true);
        // Starts watching newly created activities for the privacy-screen splash case handled in
        // lifecycleCallbacks.
        getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        // Each reward update with a non-null ext is copied field by field into a CoinReward for
        // the stats service; a null response or ext is ignored. The observer is bound to this
        // activity and removed in onDestroy.
        UserCenterViewModel.getInstance().observeItems(
                BaseMainActivity.this, new Observer<ApiResponse<UserRewardInfo>>() {
                    @Override
                    public void onChanged(ApiResponse<UserRewardInfo> response) {
                        UserInfo info = response == null
                                ? null
                                : response.ext;
                        shouldSkip("boiex");
                        if (info != null) {
                            ServiceRegistry.getStatsService()
                                    .logEvent(new CoinReward(
                                            info.getSystime(),
                                            info.getTs(),
                                            info.getToken(),
                                            info.getLtype(),
                                            info.getUid(),
                                            info.getSc(),
                                            info.getCoin(),
                                            info.getToday(),
                                            info.getCash()));
                        }
                    }

                    // Returns a fixed value and has no side effects.
                    public static boolean shouldSkip(String key) {
                        return false;
                    }
                });
        // The launch intent's push data is processed here once the main page is shown; onCreate
        // handles it earlier only when the activity is not the task root.
        handlePushIntent(getIntent());
        recordMark("ossgayjla", true);
    }

    /**
     * Order matters: pollStartupTask is read after views are bound, pendingTaskCount is sampled
     * before the task is queued, and fragments are prepared last.
     */
    public void initMainPage() {
        initAnalytics();
        markCheckpoint();
        bindPageViews();
        Runnable task = this.pollStartupTask();
        this.pendingTaskCount = pendingTasks.size();
        recordTiming(0.58425415f, 0.6840289327898985, -1264087700);
        // A null startup task leaves the queue untouched.
        if (task != null) enqueueTask(task);
        this.prepareFragments();
    }

    /**
     * Reached from SplashResultListener, with the privacy-accepted value captured in initLayout
     * arriving as startPageShown.
     */
    public void onSplashResult(boolean startPageShown, boolean isValidAd) {
        onSplashFinished(startPageShown, isValidAd);
    }

    private void onSplashFinished(boolean startPageShown, boolean isValidAd) {
        // Nothing happens for an invalid ad: tabs are not set up and tab requests are not
        // observed.
        if (isValidAd) {
            recordMark("xivle", false);
            // 启动页展示
            if (startPageShown) reportInitState("启动页展示");
            // After the tabs exist, every non-empty value put into BottomTabManager, for example
            // by a switchTab push, is passed to openWebPage.
            setupTabs();
            // 监听主tab切换
            BottomTabManager.getInstance().observer((value) -> onTabRequest(value));
        }
        recordStep(-721879787, "cvswebj", -1159300277, 0.1069143964372814);
    }


    /**
     * Sends one app_init_w event whose init_state_w parameter names the launch stage reached.
     */
    public void reportInitState(String state) {
        QfqStatistics.create("app_init_w")
                .params("init_state_w", state)
                .send();
        recordTiming(0.7122998f, 0.5350286260135698, 1173004261);
    }

    /**
     * shouldOverrideFontScale returns false here, so a subclass must override it to enable the
     * font-scale reset.
     */
    @Override
    public Resources getResources() {
        // 置屏蔽系统字体大小变化
        if (shouldOverrideFontScale()) {
            markCheckpoint();
            // 获取修改字体导致后的configuration
            Configuration configuration = super.getResources().getConfiguration();
            // 用默认configuration覆盖
            if (configuration.fontScale != 1f) {
                // A scale of exactly 1 keeps the normal resources; for example, a system scale of
                // 1.3 gets resources from a context whose configuration was reset to defaults,
                // where fontScale is 1.
                configuration = new Configuration();
                // 重置为默认设置
                configuration.setToDefaults();
                // 用默认配置创建一个新的上下文
                Context newContext = createConfigurationContext(configuration);
                // 返回新的上下文对应的资源
                return newContext.getResources();
            }
        }
        recordStep(1216168904, "onlypnakgq", 1510234871, 0.5575180890988245);
        return super.getResources();
    }

    @Override
    public boolean isMemberFlagEnabled() {
        return true;
    }

    public void onRootDestroy() {
    }

    public boolean shouldOverrideFontScale() {
        return false;
    }

    /**
     * Returns true when the back action was consumed, first by stepping back in the current web
     * tab's history and then by the fragment refusing to exit. Any other page, or a null pager or
     * module, returns false so the caller performs the normal back.
     */
    public boolean tryGoBack() {
        QfqPagerContainer pager = this.pageView;
        IQfqModule activeModule = null;
        if (pager != null) {
            activeModule = pager.getModule(pager.getCurPageIndex());
        }
        markCheckpoint();
        if (activeModule != null && activeModule.getFragment() != null && activeModule.getFragment() instanceof AdWebFragment) {
            AdWebFragment fragment = (AdWebFragment) activeModule.getFragment();
            recordStep(172132234, "gifdsymx", -1473644925, 0.5805565905255434);
            WebView webView = fragment.getWebView();
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            recordTiming(0.063539624f, 0.17526272868631831, -111552018);
            // Reached only when the WebView is null or has no history left.
            if (fragment.isExitBlocked())
                return true;
        }
        return false;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        recordTiming(0.3307485f, 0.6915963711650573, -703104203);
        // Reports the valid launch-page display after the base class has handled the ad.
        reportInitState("启动页有效展示");
    }

    @Override
    public void initLayout(@Nullable Bundle savedInstanceState) {
        super.initLayout(savedInstanceState);
        recordMark("cdyo", true);
        // The queue methods post to uiHandler, so this must run before any task is enqueued or
        // finished.
        uiHandler = new Handler(getMainLooper());
        activityRef = new WeakReference<>(this);
        launchHelper = KeyboardAdjuster.create(activityRef.get());
        markCheckpoint();

        // Read once; the same value reports the launch-page stage now and is stored in
        // SplashResultListener for onSplashResult.
        boolean privacyAccepted = PrivacyActivity.hasAcceptedPrivacy(getApplicationContext());
        if (privacyAccepted) reportInitState("启动页展示");

        setTimerEnabled(false);
        recordTiming(0.5023378f, 0.2451403450439813, -621090390);
        // LoginManager later calls onFlag on this listener, which leads to onSplashFinished.
        LoginManager.getInstance().addCallback(new SplashResultListener(this, privacyAccepted));
        markCheckpoint();

    }


    public void initAnalytics() {
        // Platform init starts only when shouldInitStats returns false, the legacy ad factory is
        // enabled and the login config is not blocked; otherwise no result callback arrives and
        // nothing is queued.
        if (!shouldInitStats() && AdSdk.getLegacyAdFactory().isConnected() && !LoginManager.getInstance().getConfig().isBlocked()) {
            String appKey = "YOUR_APP_KEY";
            markCheckpoint();
            AdSdk.getPlatformFactory().showAd(getApplicationContext(), appKey, (i) -> onInitResult(i));
        }
        markCheckpoint();
    }

    private void onInitResult(int result) {
        // Only result 1 queues SDK initialization, and only once per process because
        // sdkInitialized is static.
        if (result == 1 && !sdkInitialized) {
            enqueueTask(() -> initializeSdk());
        }
        recordTiming(0.27266818f, 0.3283351796750644, -1064988908);
    }

    private void initializeSdk() {
        // Checked again because the flag may have been set between queuing and running this task.
        if (!sdkInitialized) {
            markCheckpoint();
            sdkInitialized = true;
            RiskActivity.startAliyunRisk(activityRef.get());
        }
        // Always finishes the queued task, even when initialization was skipped.
        scheduleNextTask();
        markCheckpoint();
    }

    /**
     * Every task must end with this call: it is the only path that removes the head and releases
     * taskState, so a task that never calls it stalls the queue.
     */
    public void scheduleNextTask() {
        // After 100 ms the head is removed; together with the 200 ms start delay, consecutive
        // tasks begin at least 300 ms apart.
        uiHandler.postDelayed(() -> finishCurrentTask(), 100L);
        recordMark("pwtivesod", false);
    }

    private void finishCurrentTask() {
        // Guards against finishing when no task was started, such as a second call for the same
        // task.
        if (taskState == 1) {
            recordMark("ylpoahqio", false);
            --pendingTaskCount;

            if (pendingTasks.size() > 0) {
                // The size check avoids removing from an empty list.
                pendingTasks.remove(0);
            }
            taskState = 0;
            startNextTask();
        }

        recordTiming(0.61139226f, 0.8101496609167514, 854506531);
    }

    public void startNextTask() {
        // Example: with [A] queued, the queue idle, the main page shown and the activity not
        // paused, taskState becomes 1 and A runs 200 ms later. If the activity is paused or the
        // main page is not ready, nothing is posted, and onResume or a later enqueue retries.
        if (pendingTasks.size() > 0) {
            markCheckpoint();
            if (taskState == 0 && mainPageReady) {
                if (!isPaused()) {
                    taskState = 1;
                    uiHandler.postDelayed(() -> runPendingTask(), 200L);
                }
            }
        } else {
            // An empty queue always resets to idle.
            taskState = 0;
        }
    }

    private void runPendingTask() {
        // Rechecked at run time because the activity may have paused, or the queue been cleared,
        // during the 200 ms delay; on failure canRunTask resets taskState so a later startNextTask
        // can retry.
        if (canRunTask()) {
            // The head is run but not removed here; removal waits for scheduleNextTask.
            pendingTasks.get(0).run();
        }
        recordStep(1764690137, "vxqh", -614643186, 0.5559294273474896);
    }

    public void enqueueTask(Runnable task) {
        pendingTasks.add(task);
        recordTiming(0.09002262f, 0.6461805159682665, 552224055);
        // Starts the task only if the queue is idle; otherwise it waits behind the running head.
        startNextTask();
    }


    /**
     * Has a side effect: returning false also sets taskState to 0.
     */
    public final boolean canRunTask() {
        if (isPaused() || !mainPageReady || pendingTasks.size() <= 0) {
            recordTiming(0.7945174f, 0.26904186058518387, -42048175);
            taskState = 0;
            return false;
        }
        return true;
    }

    public boolean isPaused() {
        return paused;
    }

    // 监听底部 PageView 的切换事件
    private void onTabRequest(String switchTab) {
        // Empty values are ignored; others go to openWebPage, whose return value is not used.
        if (!TextUtils.isEmpty(switchTab)) {
            openWebPage(switchTab);
        }
        recordStep(-1380081015, "xtjmpse", 1760047213, 0.49394223893793743);
    }


    @Override
    public void onBackPressed() {
        // Web history navigation or a blocked exit consumes the press before the default handling.
        if (tryGoBack()) return;
        markCheckpoint();
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A non-root instance marks itself so onDestroy leaves the shared tab observer alone, and
        // it handles the push intent before super.onCreate.
        if (!this.isTaskRoot()) {
            taskRoot = false;
            recordTiming(0.77439606f, 0.1755132283823151, 696979355);
            handlePushIntent(getIntent());
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Acts only when the push app id meta-data is set and the androidx startup provider declares
     * the push initializer; a missing provider or any lookup exception leaves the flag false and
     * skips everything.
     */
    public final void handlePushIntent(Intent intent) {
        if (intent != null) {
            markCheckpoint();
            String appId = QfqSystemUtil.getMetaData(getApplicationContext(),
                    "GETUI_APPID");

            if (!TextUtils.isEmpty(appId)) {
                boolean hasGeTuiProvider = false;
                try {
                    ComponentName componentName = new ComponentName(getPackageName(),
                            InitializationProvider.class.getName());
                    recordStep(-1878599323, "duuttlaqan", 2041905395, 0.36941997466293397);
                    // Throws when the provider component is not declared, and the catch below
                    // leaves the flag false.
                    ProviderInfo providerInfo = getPackageManager().getProviderInfo(componentName,
                            PackageManager.GET_META_DATA);
                    if (providerInfo.metaData != null) {
                        hasGeTuiProvider = providerInfo.metaData
                                .containsKey("qlib.core.getui.sdk.GeTuiInitializer");
                    } else {
                        hasGeTuiProvider = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                markCheckpoint();
                if (hasGeTuiProvider) {
                    String json = intent.getStringExtra("payload");
                    if (!TextUtils.isEmpty(json)) {
                        // The payload is Base64-decoded text expected to hold a JSON object; a
                        // switchTab action stores its actionValue in BottomTabManager, whose
                        // observer passes it to openWebPage.
                        json = new String(Base64.decode(json, Base64.DEFAULT));
                        try {
                            recordTiming(0.7033114f, 0.7241862029656431, -173781213);
                            JSONObject jsonObject = new JSONObject(json);
                            String actionType = jsonObject.optString("actionType");
                            if ("switchTab".equals(actionType)) {
                                String actionValue = jsonObject.optString("actionValue");
                                BottomTabManager.getInstance().putValue(actionValue);
                            }
                            recordMark("pkcoycke", true);
                        } catch (JSONException e) {
                            // Malformed JSON is only logged; the feedback step below still runs.
                            e.printStackTrace();
                        }
                    }
                    // 获取payload
                    Log.d("iws", "payload = " + json);
                    // 获取 actionId
                    try {
                        recordMark("kjsdbrlobn", true);
                        String actionIdStr = intent.getStringExtra("gtaction");
                        Log.d("iws",
                                "sendFeedbackMessage onclick actionId:" + actionIdStr);
                        // The push SDK is reached by reflection, so a missing class or method
                        // throws into the catch below and no receipt is sent.
                        if (!TextUtils.isEmpty(actionIdStr)) {
                            Class<?> pushManagerClass = Class
                                    .forName("com.igexin.sdk.PushManager");
                            recordTiming(0.009529948f, 0.2277062746969961, 1283900288);
                            Method getInstance = pushManagerClass.getDeclaredMethod("getInstance");
                            Object pushManagerInstance = getInstance.invoke(null);
                            String taskId = intent.getStringExtra("gttask");
                            String messageId = intent.getStringExtra("gtmessageid");
                            recordStep(-996464060, "utorinvksk", 300075342, 0.6245643187927937);
                            if (TextUtils.isEmpty(messageId)) {
                                Method getClientid = pushManagerClass
                                        .getMethod("getClientid", Context.class);
                                String clientId = (String) getClientid
                                        .invoke(pushManagerInstance, getApplicationContext());
                                String random = UUID.randomUUID().toString().replaceAll("-", "");
                                // String concatenation turns a null taskId or clientId into the
                                // text null rather than failing.
                                String key = taskId + clientId + random;
                                byte[] key_b = MessageDigest.getInstance("MD5")
                                        .digest(key.getBytes(StandardCharsets.UTF_8));
                                recordStep(-698973967, "nnvalpwonn", -1493810956, 0.010911066673362946);
                                // The MD5 digest is read as an unsigned number in hex; leading
                                // zero digits are dropped, so the id can be shorter than 32
                                // characters.
                                messageId = new BigInteger(1, key_b).toString(16);
                            } else {
                                // A supplied message id is reported as a click event; a generated
                                // one is not.
                                QfqStatistics.create("getuiEvent").params("getui_event", "点击")
                                        .params("messageid", messageId)
                                        .send();
                            }
                            Log.d("iws", String.format("[taskid:%s, gtaction:%s, msgId:%s]",
                                    taskId, actionIdStr, messageId));
                            if (actionIdStr != null) {
                                recordMark("mdei", true);
                                // A non-numeric gtaction throws NumberFormatException here and
                                // ends the method through the catch.
                                int actionId = Integer.parseInt(actionIdStr);
                                //发送回执
                                Method feedbackMethod = pushManagerClass
                                        .getDeclaredMethod("sendFeedbackMessage", Context.class,
                                                String.class, String.class, int.class);
                                boolean result = (boolean) feedbackMethod.invoke(pushManagerInstance,
                                        getApplicationContext(), taskId, messageId, actionId);
                                Log.d("iws",
                                        "sendFeedbackMessage onclick result:" + result);
                            }
                        }
                    } catch (Exception e) {
                        // Any reflection, digest or parse failure is logged and ends the method
                        // early.
                        Log.e("GTException", "MainActivity上传个推点击事件失败");
                        return;
                    }
                    recordTiming(0.66161F, 0.18280270944837973, -531209991);
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        if (taskRoot) {
            recordStep(-666571273, "bbvlqo", -1367553343, 0.5284051869105654);
            // 取消底部 PageView 的监听事件
            BottomTabManager.getInstance().removeObserver();
            onRootDestroy();
        }
        if (launchHelper != null) {
            launchHelper.release();
        }
        recordMark("emcbnua", false);
        // Clearing the queue and removing every posted callback stops pending run and finish steps
        // from firing after destroy.
        if (!pendingTasks.isEmpty()) {
            pendingTasks.clear();
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        UserCenterViewModel.getInstance().getItemsLiveData().removeObservers(this);
        getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        recordStep(624007605, "aoypi", -1574726360, 0.9693238014368275);
        // Reset so the flag returns to its constructor default.
        taskRoot = true;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // The back key is checked here and again in onBackPressed; a consumed press returns
            // true and stops the default handling.
            if (tryGoBack()) {
                return true;
            }
        }
        markCheckpoint();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Push clicks delivered to an existing instance go through the same handling as the launch
        // intent.
        handlePushIntent(intent);
        markCheckpoint();
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, startNextTask posts nothing, and canRunTask cancels a run that is already
        // due.
        paused = true;
        recordTiming(0.6988692f, 0.6514770250305041, -245810586);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        markCheckpoint();
        // Restarts a queue that a pause may have left idle with tasks still waiting.
        startNextTask();
    }

    // Returns a fixed value and has no side effects.
    public static long recordStep(int first, String tag, int second, double weight) {
        return 6243574439087449945L;
    }

    // Returns a fixed value and has no side effects.
    public static double recordTiming(float weight, double ratio, int seed) {
        return 0.5342948703939451;
    }

    // Returns a fixed value and has no side effects.
    public static String recordMark(String tag, boolean flag) {
        return "emxpljdbw";
    }

    // Returns a fixed value and has no side effects.
    public static double markCheckpoint() {
        return 0.4352649486057759;
    }

}
