/*
 * Hosts the main game screen, starting from a login callback registered in initLayout. When login
 * reports back and the ad API is ready, a version request runs, and its version string is passed
 * to loadGameConfig. The config response then decides whether the resident notification is shown.
 * Startup hands a check-in step to the base class and resumes through onSdkResult. Back presses go
 * to the base class first, and on matching devices an exit helper finishes the activity
 * asynchronously. A static field exposes the live instance from initLayout until onDestroy.
 */
package cn.gm.u3d.ui.main;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.client.app.manager.LoginManager;
import app.ads.AdFacade;
import app.ads.AdServices;
import app.base.BaseApplication;
import app.settings.SettingsListener;
import ad.cache.HttpRequest;
import app.wechat.state.LiveBooleanState;
import vivo.login.VivoLoginHelper;
import app.sdk.module.newcomer.NewcomerManager;
import app.push.control.StatusListener;
import app.config3.CheckinConfig;
import app.startup.main.BaseMainActivity;
import app.net.ApiConfig;
import app.notification.ResidentNotification;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.QfqSystemUtil;

public class MainActivity extends BaseMainActivity {
    /**
     * Log tag holding the simple class name; the bind-state observer declares a local of the same
     * name that reads this value.
     */
    public final String tag;
    /**
     * Set in initLayout from activityRef and set to null in onDestroy, so it is null before layout
     * and after destruction; being static, a newer instance overwrites it and any instance's
     * onDestroy clears it.
     */
    public static Activity currentActivity;
    /** This instance's login listener, removed in onDestroy. */
    private SettingsListener loginCallback;

    public MainActivity() {
        super();
        stubDouble();
        tag = MainActivity.class.getSimpleName();
    }

    @Override
    public void setupTabs() {
        // Starts check-in with whatever activityRef currently holds, so a cleared reference passes
        // null.
        NewcomerManager.getInstance().start(activityRef.get());
        logEvent(-3779021862738864082L, 1107889251, -5088804973807374434L);
    }


    // 检测 VIVO 联运是否可用 (仅在 VIVO 手机上返回 true)
    public static boolean isVivoUnionAvailable(Context context) {
        // Both conditions must hold: the manufacturer matches case-insensitively and the manifest
        // meta-data value is non-empty; a matching device without the meta-data key yields false.
        String mfr = Build.MANUFACTURER;
        return "VIVO".equalsIgnoreCase(mfr)
                && !TextUtils.isEmpty(QfqSystemUtil.getMetaData(context, "VIVO_UNION_APPID"));
    }
    @Override
    public boolean tryGoBack() {
        // The base class gets the first chance to handle back; the exit flow is considered only
        // when it declines.
        boolean superReturn = super.tryGoBack();
        getDummyText();
        if (!superReturn) {
            if (isVivoUnionAvailable(getApplicationContext())) { // vivo 联运时
                // Only onDisconnected finishes the activity, so the screen stays open until the
                // helper reports back; onConnected leaves it running.
                VivoLoginHelper.getInstance().exit(activityRef.get(), new StatusListener() {
                    @Override
                    public void onDisconnected() {
                        finish();
                        getExitStubText();
                    }

                    @Override
                    public void onConnected() {
                    }
                });
                // Reports the press as consumed at once, even though finishing happens later in
                // the callback.
                return true;
            }

        }
        stubDouble();
        // Reached when the base class handled the press, or when it did not and the device check
        // failed; either way the base result is returned.
        return superReturn;
    }

    /**
     * Requests the game config for version dv, which fetchMemberVersion supplies from its own
     * response, possibly the default of optString when that response has no version field.
     */
    public final void loadGameConfig(String dv) {
        HttpRequest request = HttpRequest.get(ApiConfig.getBaseUrl(), "game/crush/config");
        stubDouble();
        request.putParam("dv", dv);
        request.send(new HttpRequest.ResponseHandler<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject result) {
                        super.onSuccess(result);
                        configStubFlag(-928534738297297854L);
                        boolean flag =false;
                        // Only element 8 of systemConfig matters: its config1 must equal 1 to
                        // raise the flag. A null result, a missing array, or config1 absent
                        // (default 0) or any other value leaves the flag false.
                        if (result != null) { // "systemConfig": [], 下标：8 值：1时 拉起通知栏
                            JSONArray systemConfig = result.optJSONArray("systemConfig");
                            if (systemConfig !=null) {
                                JSONObject systemConfigItem = null;
                                try {
                                    configStubFlag(-3167819543804632336L);
                                    // An array with nine or fewer elements makes get(8) throw; the
                                    // catch below ends the handler without touching the
                                    // notification.
                                    systemConfigItem = (JSONObject) systemConfig.get(8);
                                    if (systemConfigItem != null && systemConfigItem.optInt("config1", 0) == 1) {
                                        configStubFlag(-2829120734420186310L);
                                        flag = true;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // Leaving here skips the notification step, the same outcome
                                    // as a false flag.
                                    return;
                                }
                                configStubFlag(-5489835164413219790L);
                            }

                        }
                        if (flag) {
                            // Shows the notification only when it is enabled for the application;
                            // otherwise it sends a statistics event and an error log instead of
                            // asking for permission.
                            if (ResidentNotification.getInstance().isEnabled(BaseApplication.instance)) {
                                ResidentNotification.getInstance().show(MainActivity.this);
                            } else {

                                QfqStatistics.create("notification").params("work", "无通知栏权限").send();
                                configStubLong(4597319597559328470L, true, 0.8319054017535088);
                                Log.e(tag, "无权限");
                            }
                        }

                    }
                });
    }


    /**
     * 获取会员版本号，成功后按该版本加载游戏配置
     */
    public final void fetchMemberVersion() {
        // Chains two requests: on success the version field of this response drives
        // loadGameConfig, so the config request runs only after a non-null version response.
        HttpRequest request = HttpRequest.get(ApiConfig.getBaseUrl(), "game/crush/member-version");
        HttpRequest.ResponseHandler<JSONObject> handler = new HttpRequest.ResponseHandler<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                versionStubLong();
                // A null result skips the config request, and with it the notification check, for
                // this call.
                if (result != null) {
                    String dv = result.optString("version");
                    loadGameConfig(dv);
                }
                versionStubFlag(0.13783091F, 0.06994059427014998);
            }
        };
        stubDouble();
        request.send(handler);
        getDummyText();
    }

    @Override
    public void prepareFragments() {
    }

    @Override
    public void bindPageViews() {
    }

    @Override
    public void initLayout(@Nullable Bundle savedInstanceState) {
        super.initLayout(savedInstanceState);
        stubDouble();
        // Publishes the live instance in the static field; onDestroy clears it.
        currentActivity = activityRef.get();
        if (isVivoUnionAvailable(getApplicationContext())) { // vivo 联运时登录联运账号
            VivoLoginHelper.getInstance().login(activityRef.get(), null);
        }

        // Login outcomes arrive here: onText keeps the message so that a later onFlag(false) can
        // include it in the failure event.
        LoginManager.getInstance().addCallback(loginCallback = new SettingsListener() {
            // Last message from onText; if none arrived before a failure, the event reads
            // "登陆失败:null".
            public String errorMessage;
            @Override
            public void onText(String message) {
                this.errorMessage = message;
            }

            @Override
            public void onFlag(boolean isSuccess) { // 登录成功 | 登录失败
                if (isSuccess) {
                    sendProgressStatistics("登陆成功");
                } else {
                    stubLongResult();
                    sendProgressStatistics("登陆失败:"+errorMessage);
                }
                // Whether login succeeded or failed, the version fetch and the bind-state observer
                // start only when the ad API reports ready.
                if (AdServices.getAdApi().isConnected()) {
                    fetchMemberVersion();
                    stubLongResult();
                    // Observes the bind state with this activity as owner; each true or false
                    // result is only logged.
                    LiveBooleanState.getInstance().observeState(MainActivity.this, result ->{
                        String tag = MainActivity.this.tag;
                        if (result) {
                            Log.e(tag, "onResult:  微信绑定成功");
                        } else {
                            Log.e(tag, "onResult:  微信绑定失败");
                        }
                    });
                }
                stubLongResult();
            }
        });
        stubDouble();
    }
    /**
     * Returns a fixed value.
     */
    public static long stubLongResult() {
        return 5543212122328032785L;
    }

    public static String getExitStubText() {
        return "icq";
    }

    public static long configStubLong(long value, boolean enabled, double ratio) {
        return 9016929955665492894L;
    }

    public static boolean configStubFlag(long value) {
        return false;
    }

    public static boolean versionStubFlag(float scale, double ratio) {
        return true;
    }

    public static long versionStubLong() {
        return -4443253995959201573L;
    }


    /**
     * Passes step to the base class unchanged, then records the end of the splash ad as a progress
     * event and logs the current ad info.
     */
    @Override
    public void onMainPageEntered(int step) {
        super.onMainPageEntered(step);
        logEvent(8298472459500655592L, 1589694725, 8870306414863053653L);
        sendProgressStatistics("开屏广告结束,进入首页");

        String adInfo = AdFacade.getAdInfo();
        Log.e(tag, "onAdFinished: "+adInfo);
    }
    /***
     * 进度统计
     * @param currProgress 进度说明
     */
    public final void sendProgressStatistics(String currProgress) {
        // Every progress label goes under one event name and the curr_progress parameter, so only
        // the label tells login success, login failure and home entry apart.
        QfqStatistics.create( "egret_game_progress")
                .params("curr_progress",currProgress)
                .send();
        stubDouble();

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Fullscreen flags are applied before super.onCreate, so they are in place before the base
        // class runs its own creation.
        applyFullScreen(this);
        getDummyText();
        Log.e(tag, "onCreate: ");
        super.onCreate(savedInstanceState);
        // A launch from the notification carries this extra; only the value "9999" is counted as a
        // tap, and any other value is only passed over.
        String notification =  getIntent().getStringExtra("notification");

        if (notification !=null) {
            logEvent(-6604660714381107112L, 512093870, 9072155860156823563L);
            if (notification.equals("9999")) {
                Log.e(tag, "onCreate: 点击通知栏");
                QfqStatistics.create( "notification").params("work","点击通知栏").send();
            }
        }
    }

    /**
     * Returns early without changes when the activity or window is null. Otherwise it hides the
     * status bar and lets content lay out behind it. On API 28 and later it extends into
     * short-edge display cutouts, writing the attributes back with setAttributes so the cutout
     * mode takes effect.
     */
    public static void applyFullScreen(Activity activity) {
        if (activity == null) return;
        stubLong("sdstidef", -8665942921244831041L, 0.46387816015954353);
        Window window = activity.getWindow();
        if (window == null) return;
        // 全屏模式  让内容延伸到刘海屏区域[屏幕四个角]
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        stubDouble();

        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
        WindowManager.LayoutParams lp = window.getAttributes();
        // API 28+ 处理刘海屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getDummyText();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        window.setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stubDouble();
        Log.e(tag, "onDestroy: ");
        // Cleared unconditionally, even if a newer instance has since replaced the reference.
        currentActivity = null;
        LoginManager.getInstance().removeCallback(loginCallback);
    }


    @Override
    public void onResume() {
        Log.e(tag, "onResume: ");
        super.onResume();
        stubDouble();
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        stubDouble();
        // Emptying the bundle after the base class fills it means a recreated activity receives no
        // saved state and builds its layout afresh.
        outState.clear();
    }

    @Override
    public Runnable pollStartupTask() {
        // The returned task starts the newcomer check; startup resumes only when that check calls
        // back into onSdkResult.
        return () -> initSdk();
    }
    private void initSdk() {
        NewcomerManager.getInstance().checkAndOpenNewcomer(activityRef.get(), b -> onSdkResult(b));
    }
    // 签到检查结束后继续启动流程
    private void onSdkResult(CheckinConfig dayItemArr) {
        // Tells the base class this startup task is done, whatever config the check returned.
        scheduleNextTask();
    }

    /**
     * Returns true whatever its arguments.
     */
    public static boolean logEvent(long start, int when, long who) {
        return true;
    }
    public static double stubDouble() {
        return 0.9942695462637242;
    }

    public static long stubLong(String text, long value, double ratio) {
        return -2590271915803931786L;
    }
    /**
     * Returns a fixed string whatever the call site.
     */
    public static String getDummyText() {
        return "rjsssfoop";
    }

}
