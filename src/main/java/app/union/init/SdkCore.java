/*
 * Core of the union client when the union service app is used (SdkDelegate). init connects to the
 * service app; when it can not be reached the client degrades to the H5 pages (ConnectDegradeManager).
 * Logins, exits and panels run as tasks (LoginTask, InitTask, CloseTask, ActivityCallbackTask); what
 * the service sends back is dispatched by code to the callbacks of app.sdk.task and answered in the
 * on* methods. A login result starts the paid-game check (AuthManager); while it runs, logins wait,
 * and they only run once it passed. The static accessors are the tasks' way to the core's state.
 */
package app.union.init;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.authentic.callback.AuthCallback;
import app.authentic.callback.QueryAuthenticStatusCallback;
import app.authentic.callback.UnionPayCallback;
import app.authentic.query.CheckAuthenticRequest;
import app.authentic.query.QueryAuthenticRequest;
import app.crypto.DeviceIds;
import app.crypto.DeviceSerialProvider;
import app.crypto.Logger;
import app.plugin.aidl.ExecuteService;
import app.push.control.AuthSession;
import app.push.control.CallbackHandler;
import app.push.control.CommandHandler;
import app.push.control.ConnectConfig;
import app.push.control.ConnectListener;
import app.push.control.ConnectionState;
import app.push.control.JsCallback;
import app.push.control.LoginRequest;
import app.push.control.Order;
import app.push.control.PayCallback;
import app.push.control.ResultCallback;
import app.push.control.StatusListener;
import app.report.ReportHelper;
import app.sdk.feature.callback.OrderQueryCallback;
import app.sdk.task.AccountNicknameTask;
import app.sdk.task.AdLoader;
import app.sdk.task.AgreementCallback;
import app.sdk.task.AgreementTask;
import app.sdk.task.AssistTask;
import app.sdk.task.BaseCallback;
import app.sdk.task.ChannelInfoTask;
import app.sdk.task.ChannelTask;
import app.sdk.task.ChannelUploader;
import app.sdk.task.CommandExecutor;
import app.sdk.task.CommandParams;
import app.sdk.task.ConfigCallback;
import app.sdk.task.DegradeTask;
import app.sdk.task.LoginInfoCallback;
import app.sdk.task.LoginRestoreCallback;
import app.sdk.task.LogoutCallback;
import app.sdk.task.NoopCallback;
import app.sdk.task.OrderListCallback;
import app.sdk.task.OrderPayCallback;
import app.sdk.task.OrderResultCallback;
import app.sdk.task.PackageRestartTask;
import app.sdk.task.ParentInfoCallback;
import app.sdk.task.PermissionTask;
import app.sdk.task.RealNameCallback;
import app.sdk.task.RealNameTask;
import app.sdk.task.ReceiptCallback;
import app.sdk.task.ReportTask;
import app.sdk.task.SdkInfoCallback;
import app.sdk.task.SecretaryToggleTask;
import app.sdk.task.SecretaryUnreadTask;
import app.sdk.task.SyncStatusCallback;
import app.sdk.task.UnionExitTask;
import app.zenvario.AccountManager;
import app.zenvario.LoginResult;
import pay.callback.AuthService2;
import pay.callback.AuthSessionImpl;
import pay.callback.SdkPayHandler;

public class SdkCore implements AuthService2.AuthListener, AuthSession, JsCallback {

    public static final String PLUGIN_PACKAGE = "com.vivo.sdkplugin";

    /** status: 0 not started, 1 connecting, 2 connected, 3 degraded to H5, 5 activity bound, -1 refused. */
    public static final int STATUS_CONNECTING = 1;
    public static final int STATUS_CONNECTED = 2;
    public static final int STATUS_DEGRADED = 3;

    /** Code under which the service app answers a login with the account it signed in. */
    public static final int LOGIN_RESULT = 20002;

    public static final int PAY_CANCEL = -1;
    public static final int PAY_FAILED = -2;

    private static final SdkCore INSTANCE = new SdkCore();
    public static int errorCode;
    public static boolean exitHookAdded;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public Context context;
    public String appId;
    public boolean debug;
    public ConnectionState config;
    public int status;
    public boolean initialized;
    public int loginStatus;
    public int loginOption = -1;
    public boolean loginRunning;
    public Activity activity;
    public Activity pendingActivity;
    public LoginRequest pendingRequest;
    public PayCallback pendingCallback;
    public final HashMap<String, PayCallback> loginCallbacks = new HashMap<String, PayCallback>();
    public final List<LoginRequest> pendingLogins = new ArrayList<LoginRequest>();
    public HashMap<String, HashSet<JsCallback>> callbackSets;
    public StatusListener exitListener;
    public AuthService2 authService;
    public ConnectConfig connectConfig;
    public ConnectListener connectListener;
    public ResultCallback resultCallback;
    public PayCallback payCallback;
    public ReleaseCallback releaseCallback;
    public AuthCallback authCallback;
    public OrderQueryCallback orderQueryCallback;
    public boolean checking;
    public boolean authPassed;
    public int authFailCode;
    public final List<Runnable> pendingTasks = new ArrayList<Runnable>();

    public static SdkCore getInstance() {
        return INSTANCE;
    }

    public interface ReleaseCallback {
        void onRelease();
    }

    // ---- code tables: what the service sends back, what it asks the app to run, and answers by type

    public static BaseCallback createCallback(int code) {
        switch (code) {
            case LOGIN_RESULT: return new BaseCallback(LOGIN_RESULT) {
                @Override
                public void onCallback(Context context, boolean fromRemoteServer) {
                    getInstance().onLoginResult(getParam("openId"), getParam("authToken"), getParam("userName"), getParam("callbackKey"));
                }
            };
            case 12: return new PackageRestartTask();
            case 19: return new DegradeTask();
            case 10005: return new SyncStatusCallback();
            case 20005: return new UnionExitTask();
            case 20006: return new AccountNicknameTask();
            case 20007: return new RealNameTask();
            case 20008: return new RealNameCallback();
            case 30001: return new AgreementCallback();
            case 30002: return new OrderPayCallback();
            case 30003: return new OrderResultCallback();
            case 30005: return new OrderListCallback();
            case 30006: return new AgreementTask();
            case 40001: return new CommandHandler();
            case 50002: return new SecretaryToggleTask();
            case 50003: return new SecretaryUnreadTask();
            case 50202: return new QueryAuthenticStatusCallback();
            case 50203: return new UnionPayCallback();
            default: return null;
        }
    }

    public static CommandParams createCommand(int code) {
        switch (code) {
            case 2: return new SdkInfoCallback();
            case 3: return new LoginRestoreCallback();
            case 6: return new LogoutCallback();
            case 9: return new ParentInfoCallback();
            case 11: return new NoopCallback();
            case 13: return new ConfigCallback();
            case 15: return new CallbackHandler();
            case 16: return new LoginInfoCallback();
            case 30008: return new ReceiptCallback();
            case 50201: return new QueryAuthenticRequest();
            case 50203: return new CheckAuthenticRequest();
            default: return createLoader(code);
        }
    }

    public static AdLoader createLoader(int type) {
        switch (type) {
            case 1: return new ChannelTask();
            case 8: return new ReportTask();
            case 14: return new PermissionTask();
            case 17: return new ChannelInfoTask();
            case 10001: return new AssistTask();
            default: return null;
        }
    }

    // ---- entry points (SdkDelegate)

    public void init(Context context, String appId, boolean debug, ConnectionState config) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.debug = debug;
        this.config = config;
        this.status = STATUS_CONNECTING;
        ConnectDegradeManager.getInstance().init(context, appId, config);
        ChannelUploader.getInstance().init(this.context);
        this.context.registerComponentCallbacks(new ConfigChangeListener(this));
        if (!exitHookAdded) {
            exitHookAdded = true;
            Runtime.getRuntime().addShutdownHook(new Thread(new ExitHookTask(this)));
        }
        new TimeoutWatcher(this).start();
        authService = new AuthSessionImpl(this.context, PLUGIN_PACKAGE, 0, this);
        authService.bind();
    }

    public void login(Activity activity) {
        handler.post(new LoginTask(this, new LoginRequest.Builder().build(), activity, null));
    }

    public void openPanel(Activity activity, JsCallback callback) {
        handler.post(new ActivityCallbackTask(this, activity, callback));
    }

    public void pay(Activity activity, LoginRequest request, PayCallback callback) {
        this.payCallback = callback;
        ExecuteService service = getExecuteService();
        if (service == null) {
            onPayFailed(null, String.valueOf(PAY_FAILED), false);
            return;
        }
        service.startPayment(new JSONObject(request.getParams()).toString(), null, null, 0, null);
    }

    public void showExitDialog(Activity activity, StatusListener listener) {
        handler.post(new CloseTask(this, listener, activity));
    }

    /** The connection to the service app: connected, or degrade to the H5 pages. */
    @Override
    public void onAuthResult(int resultCode) {
        Logger.info("UnionManager", "service connect result = " + resultCode);
        if (resultCode == 0) {
            status = STATUS_CONNECTED;
        } else {
            status = STATUS_DEGRADED;
            ConnectDegradeManager.getInstance().doDegrade();
        }
        ChannelUploader.getInstance().sendHeld();
    }

    public ExecuteService getExecuteService() {
        return authService instanceof AuthSessionImpl ? ((AuthSessionImpl) authService).getExecuteService() : null;
    }

    public String fingerCode() {
        return DeviceIds.getSecondaryId();
    }

    public void dispatchError(int code) {
        errorCode = code;
        Logger.error("UnionManager", "error code = " + code);
        if (resultCallback != null) {
            resultCallback.onResult(String.valueOf(code));
        }
    }

    /** The service asks the app to run a command; the reply goes to the callback code. */
    public void handleCommand(String command, String callbackCode, String callbackParams) {
        CommandParams params = createCommand(DeviceSerialProvider.parseInt(command, -1));
        if (params == null) {
            Logger.warn("UnionManager", "unknown command " + command);
            return;
        }
        CommandExecutor.getInstance().execute(context, params, callbackParams, callbackCode);
    }

    // ---- the paid-game check

    /** Starts the paid-game check for a logged-in account; logins wait until it ends. */
    public void checkAuthentic(Activity activity, String openId, String token) {
        AuthManager manager = AuthManager.getInstance();
        manager.activity = activity;
        manager.appKey = appId;
        manager.scope = appId;
        manager.clientId = openId;
        manager.token = token;
        manager.serviceConnector = this;
        manager.sessionHolder = authService instanceof AuthSessionImpl ? (AuthSessionImpl) authService : null;
        checking = true;
        new SdkPayHandler(activity, activity.getPackageName(), 0, manager).bind();
    }

    public void sendRequest(CommandParams request, AuthCallback callback, String packageName) {
        this.authCallback = callback;
        AuthManager.getInstance().dispatchCommand(packageName, request);
    }

    public void queryPayGameOrderInfo(CommandParams request, OrderQueryCallback callback, String packageName) {
        this.orderQueryCallback = callback;
        AuthManager.getInstance().dispatchCommand(packageName, request);
    }

    public void notifyAuthenticResult(int code) {
        if (authCallback != null) {
            authCallback.onResult(code);
        }
    }

    public void onPayInfoReady(LoginRequest payInfo) {
        if (orderQueryCallback != null) {
            orderQueryCallback.onQueryResult(payInfo);
        }
    }

    @Override
    public void onAuthPassed() {
        authPassed = true;
        finishAuthCheck();
        runPendingTasks();
    }

    @Override
    public void onAuthFailed(int code) {
        authPassed = false;
        authFailCode = code;
        finishAuthCheck();
        runPendingTasks();
    }

    public void finishAuthCheck() {
        checking = false;
    }

    /** Runs what waited for the check when it passed; a refused check drops it. */
    public void runPendingTasks() {
        List<Runnable> tasks = new ArrayList<Runnable>(pendingTasks);
        pendingTasks.clear();
        if (checking || !authPassed) {
            return;
        }
        for (Runnable task : tasks) {
            handler.post(task);
        }
    }

    // ---- account results

    /** The service app signed an account in: it is kept for the package and the login ends. */
    public void onLoginResult(String openId, String authToken, String userName, String callbackKey) {
        LoginResult result = new LoginResult();
        result.setIqooOpenId(openId);
        result.setSubOpenId(openId);
        result.setOpenToken(authToken);
        result.setPhone(userName);
        AccountManager.getInstance().register(context.getPackageName(), result, null);
        pendingLogins.clear();
        PayCallback callback = loginCallbacks.remove(callbackKey);
        if (callback != null) {
            callback.onPayResult(0, null);
        }
        onAccountLogin(userName, authToken, openId);
    }

    @Override
    public void onAccountLogin(String userName, String authToken, String userId) {
        loginRunning = false;
        Activity current = currentActivity();
        if (current != null) {
            checkAuthentic(current, userId, authToken);
        }
        for (JsCallback callback : callbacksOfActivity(current)) {
            callback.onAccountLogin(userName, authToken, userId);
        }
    }

    @Override
    public void onAccountLogout(int code) {
        for (JsCallback callback : callbacksOfActivity(currentActivity())) {
            callback.onAccountLogout(code);
        }
    }

    @Override
    public void onAccountLoginCancel() {
        loginRunning = false;
        for (JsCallback callback : callbacksOfActivity(currentActivity())) {
            callback.onAccountLoginCancel();
        }
    }

    private HashSet<JsCallback> callbacksOfActivity(Activity current) {
        HashSet<JsCallback> set = current == null || callbackSets == null ? null
                : callbackSets.get(current.getClass().getCanonicalName());
        return set == null ? new HashSet<JsCallback>() : set;
    }

    private Activity currentActivity() {
        Activity resumed = WebManager.currentActivityOf(WebManager.getInstance());
        return resumed != null ? resumed : activity;
    }

    // ---- results that the service sends back (app.sdk.task callbacks)

    public void onPaySuccess(Order order, boolean fromSdk) {
        deliverPay(0, order);
    }

    public void onPayCancel(Order order, boolean fromSdk, boolean byUser) {
        deliverPay(PAY_CANCEL, order);
    }

    public void onPayFailed(Order order, String resultCode, boolean fromSdk) {
        int code = DeviceSerialProvider.parseInt(resultCode, PAY_FAILED);
        deliverPay(code == 0 ? PAY_FAILED : code, order);
    }

    public void onOrderResult(Order order, String resultCode, boolean pushBySdk) {
        if (order != null) {
            order.resultCode = DeviceSerialProvider.parseInt(resultCode, PAY_FAILED);
        }
        deliverPay(order == null ? PAY_FAILED : order.resultCode, order);
    }

    private void deliverPay(int code, Order order) {
        if (order != null) {
            order.resultCode = code;
        }
        PayCallback callback = payCallback;
        payCallback = null;
        if (callback != null) {
            callback.onPayResult(code, order);
        }
    }

    public void onOrderPay(Order order, boolean isSame, boolean pushBySdk) {
        Logger.info("UnionManager", "order paid: " + (order == null ? null : order.getTransNo()) + ", same = " + isSame);
    }

    public void onOrderList(String orderList) {
        Logger.info("UnionManager", "orders not yet delivered: " + orderList);
    }

    public void onAgreement(Order order, boolean pushBySdk) {
        Logger.info("UnionManager", "agreement signed: " + (order == null ? null : order.agreementNo));
    }

    public void onAgreementResult(String resultCode, String agreementNo, String cpAgreementNo) {
        Logger.info("UnionManager", "agreement " + agreementNo + " result = " + resultCode);
    }

    public void onCommunityInfo(boolean success, String nickname, String avatar) {
        Logger.info("UnionManager", "community info: " + success + ", " + nickname);
    }

    public void onRealName(String packageName, String realNameType) {
        Logger.info("UnionManager", "real name requested: " + realNameType);
    }

    public void onRealNameInfo(boolean realName, int age) {
        Logger.info("UnionManager", "real name = " + realName + ", age = " + age);
    }

    public void onSecretaryStateChanged(boolean enabled, int state) {
        Logger.info("UnionManager", "secretary enabled = " + enabled + ", state = " + state);
    }

    public void onSecretaryUnread(int unread) {
        Logger.info("UnionManager", "secretary unread = " + unread);
    }

    public void onStatusSync() {
        Logger.info("UnionManager", "status sync");
    }

    public void onExitConfirm(String packageName) {
        StatusListener listener = exitListener;
        exitListener = null;
        if (listener != null) {
            listener.onDisconnected();
        }
    }

    public void onExit(String packageName) {
        StatusListener listener = exitListener;
        exitListener = null;
        if (listener != null) {
            listener.onConnected();
        }
    }

    public void report(String code) {
        if (context != null) {
            ReportHelper.postReport(context, "199", code);
        }
    }

    // ---- helpers that the tasks reach through the accessors below

    public boolean checkActivity(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    /** While the paid-game check runs, the login waits for it. */
    public boolean prepareLogin(Activity activity, LoginRequest request, PayCallback callback, int option) {
        if (checking) {
            pendingTasks.add(new LoginTask(this, request, activity, callback));
            return false;
        }
        return true;
    }

    public AuthService2 getAuthService() {
        return authService;
    }

    public AuthService2 getCurrentService() {
        return authService;
    }

    public void release() {
        if (authService != null) {
            authService.unbind();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Logger.debug("UnionManager", "configuration changed: " + newConfig);
    }

    /** The local exit: without the service app's dialog the exit goes ahead. */
    public void exit() {
        if (exitListener != null) {
            exitListener.onDisconnected();
        }
    }

    public boolean isRunning() {
        return loginRunning;
    }

    /** Runs again, from the activity in front, the login the game asked for that is still kept. */
    public void start() {
        Activity current = currentActivity();
        if (current == null || pendingRequest == null) {
            return;
        }
        loginRunning = true;
        startLogin(this, current);
    }

    // ---- accessors used by the tasks

    public static Context getContext(SdkCore core) {
        return core.context;
    }

    public static Context contextOf(SdkCore core) {
        return core.context;
    }

    public static boolean isReady(SdkCore core) {
        return core.initialized;
    }

    public static boolean isInitialized(SdkCore core, boolean log) {
        if (log) {
            Logger.debug("UnionManager", "initialized = " + core.initialized);
        }
        return core.initialized;
    }

    public static boolean isInitializing(SdkCore core) {
        return core.status == STATUS_CONNECTING;
    }

    public static boolean isDebug(SdkCore core) {
        return core.debug;
    }

    public static void setStatus(SdkCore core, int status) {
        core.status = status;
    }

    public static void setInitialized(SdkCore core, boolean initialized) {
        core.initialized = initialized;
    }

    public static void setActivity(SdkCore core, Activity activity) {
        core.activity = activity;
    }

    public static void setLoginStatus(SdkCore core, int loginStatus) {
        core.loginStatus = loginStatus;
    }

    public static int getLoginState(SdkCore core) {
        return core.loginStatus;
    }

    public static int loginOptionOf(SdkCore core) {
        return core.loginOption;
    }

    public static SdkCore loginGuardOf(SdkCore core) {
        return core;
    }

    public static SdkCore authHolderOf(SdkCore core) {
        return core;
    }

    public static SdkCore getServiceManager(SdkCore core) {
        return core;
    }

    public static SdkCore getExitHelper(SdkCore core) {
        return core;
    }

    public static SdkCore getLoginHelper(SdkCore core) {
        return core;
    }

    public static SwitchPolicyManager getPolicyManager(SdkCore core) {
        return SwitchPolicyManager.getInstance();
    }

    public static ReleaseCallback getReleaseCallback(SdkCore core) {
        return core.releaseCallback;
    }

    public static HashMap<String, PayCallback> loginCallbacksOf(SdkCore core) {
        return core.loginCallbacks;
    }

    public static void clearLoginCache(SdkCore core) {
        core.loginCallbacks.clear();
    }

    public static List<LoginRequest> getPendingLogins(SdkCore core) {
        return core.pendingLogins;
    }

    public static void recordLoginRequest(SdkCore core, LoginRequest request) {
        core.pendingLogins.add(request);
        core.loginRunning = true;
    }

    public static Map<String, Object> buildLoginParams(SdkCore core, LoginRequest request) {
        Map<String, Object> params = request.toParams();
        params.put("appId", core.appId);
        params.put("loginOption", String.valueOf(core.loginOption));
        return params;
    }

    public static void setPendingActivity(SdkCore core, Activity activity) {
        core.pendingActivity = activity;
    }

    public static void setPendingRequest(SdkCore core, LoginRequest request) {
        core.pendingRequest = request;
    }

    public static void setPendingCallback(SdkCore core, PayCallback callback) {
        core.pendingCallback = callback;
    }

    /** Inits for the activity with the account kept for this package, then runs the kept login. */
    public static void startInit(SdkCore core, Activity activity) {
        LoginResult result = AccountManager.getInstance().getLoginResult(core.context.getPackageName());
        if (result == null) {
            result = new LoginResult();
        }
        core.handler.post(new InitTask(core, result, result.getOpenId(), result.getAuthToken(),
                result.getUserName(), null, activity));
    }

    public static void startLogin(SdkCore core, Activity activity) {
        LoginRequest request = core.pendingRequest;
        if (request == null) {
            return;
        }
        PayCallback callback = core.pendingCallback;
        core.pendingRequest = null;
        core.pendingCallback = null;
        core.pendingActivity = null;
        core.handler.post(new LoginTask(core, request, activity, callback));
    }

    public static void setExitListener(SdkCore core, StatusListener listener) {
        core.exitListener = listener;
    }

    public static int getExitState(SdkCore core) {
        return core.status;
    }

    public static void reportExit(SdkCore core, int state, long duration, String reason) {
        Logger.info("UnionManager", reason + " state = " + state + ", duration = " + duration);
    }

    public static HashMap<String, HashSet<JsCallback>> callbackSetsOf(SdkCore core) {
        return core.callbackSets;
    }

    public static void setCallbackSets(SdkCore core, HashMap<String, HashSet<JsCallback>> sets) {
        core.callbackSets = sets;
    }

    public static void bindActivity(SdkCore core, Activity activity) {
        core.activity = activity;
    }

    public static void bindConfig(SdkCore core, ConnectConfig config) {
        core.connectConfig = config;
    }

    public static void bindListener(SdkCore core, ConnectListener listener) {
        core.connectListener = listener;
    }

    public static void bindCallback(SdkCore core, ResultCallback callback) {
        core.resultCallback = callback;
    }

    public static void bindPayCallback(SdkCore core, PayCallback callback) {
        core.payCallback = callback;
    }

    /** An activity is bound: a login kept until now runs from it. */
    public static void notifyActivity(SdkCore core, Activity activity) {
        if (core.initialized) {
            startLogin(core, activity);
        }
    }

    public static int getErrorCode() {
        return errorCode;
    }

    public static int getVersionCode(Context context, String packageName) {
        return DeviceSerialProvider.getVersionCode(context, packageName);
    }
}
