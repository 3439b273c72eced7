/*
 * Decides, from a check-in setting fetched from the server, which newcomer gift, activation screen
 * or check-in dialog to show and when, and defers the rest with AlarmManager alarms aimed at
 * NewcomerService. One shared instance holds the current activity, the latest setting in a
 * LiveData, and two elapsedRealtime deadlines, newcomerTime and checkInTime, where 0 means nothing
 * is scheduled. checkAndOpenNewcomer fetches the setting and routes it through onSettingLoaded. It
 * also registers a process lifecycle observer once: going to the background cancels both alarms,
 * and coming back either opens overdue items or re-arms their alarms. startWithEntrance must run
 * first so activity is set, because alarms, pending intents and dialogs all use it.
 */
package app.sdk.module.newcomer;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.registry.listener.DataListener;
import app.config3.CheckinConfig;
import app.service2.ApiService;
import app.service2.ServiceRegistry;
import app.util.ApiRequest;
import app.user.ApiUrls;
import app.util.TimeUtils;
import app.util.ToastHelper;

import com.app.newcomer.service.NewcomerService;
import com.telrevo.newcomer.ui.dialog.NewcomerCheckInDialog;
import com.landerex.newcomer.ui.NewcomerRewardDialog;
import com.app.newcomer.ui.withdraw.WithdrawDayActivity;
import com.landerex.newcomer.ui.CheckInActivity;

import org.json.JSONObject;

import vch.qqf.common.utils.QfqStringUtil;

public class NewcomerManager {
    /**
     * Shared instance returned by getInstance; the constructor is public, so a separately built
     * instance would keep its own independent state.
     */
    public static NewcomerManager INSTANCE = new NewcomerManager();

    public final String TAG = NewcomerManager.class.getSimpleName();
    public LifecycleObserver lifecycleObserver; //保存lifecycleObserver的引用
    /**
     * Context for alarms, pending intents and dialogs, recorded by startWithEntrance; the alarm
     * and intent helpers dereference it, so they need startWithEntrance to have run.
     */
    public Activity activity;

    /**
     * elapsedRealtime moment at which the newcomer gift is due again, 0 when none is pending; set
     * by openNewcomerInNextTime, cleared by openNewcomerDialog and resetNewcomerAlarm.
     */
    public long newcomerTime;
    /**
     * elapsedRealtime moment at which the check-in dialog is due, 0 when none is pending;
     * openCheckInAfterNewcomer only acts while it is 0.
     */
    public long checkInTime;
    /**
     * Set only by setNewcomerDone; once true, onSettingLoaded and openCheckInEntrance stop sending
     * the user to ActivationActivity.
     */
    public boolean newcomerDone;
    /**
     * Ten minutes in milliseconds (600000), the default wait before a deferred dialog reappears.
     */
    public long alarmDelay = 10 * 60 * 1000;
    /**
     * Only the value 2 selects NewcomerCheckInDialog (see isNotNewcomerEntrance); start passes 1,
     * which selects CheckInDialog.
     */
    public short entrance;
    /**
     * Raised when resetNewcomerAlarm drops a pending newcomer deadline, so
     * openCheckInAfterNewcomer can schedule the newcomer gift again afterwards.
     */
    public boolean pendingCheckIn;
    /**
     * Latest successfully parsed setting; a null result never overwrites an earlier value, so
     * getSettings can return a stale setting after a failed fetch.
     */
    public MutableLiveData<CheckinConfig> infoLiveData = new MutableLiveData<>();

    public NewcomerManager() {
        probeDefault();
        probeDefault();
        probeRatio(0.7897233F);
    }

    public static NewcomerManager getInstance() {
        return INSTANCE;
    }


    /**
     * Uses entrance 1, so later check-ins open the classic CheckInDialog.
     */
    public void start(Activity activity) {
        startWithEntrance(activity, (short) 1);
        probeWeight(0.15602177F);
    }

    public final void startWithEntrance(Activity activity, short entrance) {
        this.entrance = entrance;
        probeCode(1204646514);
        this.activity = activity;

        // With the config service disabled only entrance and activity are recorded, and no setting
        // is fetched.
        if (!ServiceRegistry.getConfigService().isEnabled()) {
            return;
        }

        probeRatio(0.74728394F);
        // The first-charge gift takes priority over check-in; check-in needs checkinIsOpen and at
        // least one remaining check-in. In both branches a null ad config or a false isNativefeed
        // falls back to the plain feed placement.
        fetchCheckInSetting(setting -> {
            if (setting != null) {
                probeDefault();
                //是否可打开新人首充礼包界面
                if (setting.isFirstStatusOn()) {
                    ServiceRegistry.getRequestService().requestConfig(obj->{
                        if(obj!=null&&obj.optBoolean("isNativefeed")){
                            probeCode(682063330);
                            ServiceRegistry.getActivityAdService().preloadAd(activity, "np_nativefeed");
                        }else{
                            ServiceRegistry.getActivityAdService().preloadAd(activity, "np_newfeed");
                        }
                    });
                } else if (setting.checkinIsOpen && setting.checkinRemain > 0) {
                    //是否可打开签到界面

                    ServiceRegistry.getRequestService().requestConfig(obj->{
                        if(obj!=null&&obj.optBoolean("isNativefeed")){
                            ServiceRegistry.getActivityAdService().preloadAd(activity, "checkin_nativiefeed");
                        }else{
                            ServiceRegistry.getActivityAdService().preloadAd(activity, "checkin_newfeed");
                        }
                        probeWeight(0.0036016703F);
                    });
                }
            }
            probeRatio(0.33647227F);
        });
    }

    /**
     * The listener always receives exactly one result: null when the service is disabled, on
     * error, or when the body is null or parses to null, otherwise the parsed setting.
     */
    public void fetchCheckInSetting(DataListener listener) {
        if (!ServiceRegistry.getConfigService().isEnabled()) {
            probeDefault();
            if (listener != null) {
                listener.onDataLoaded(null);
            }
            return;
        }

        ApiRequest request = ApiRequest.createPost(ApiUrls.getV2ApiBaseUrl(), "Home/GetCheckinSetting");
        ApiService.ApiCallback<JSONObject> callback = new ApiService.ApiCallback<JSONObject>() {
            @Override
            public Class<JSONObject> getResponseClass() {
                return JSONObject.class;
            }

            @Override
            public void onSuccess(JSONObject json) {
                CheckinConfig setting = json == null ? null : QfqStringUtil.fromJson(json.toString(), CheckinConfig.class);
                markLoaded(true);

                if (setting != null) {
                    // LiveData.setValue may only be called on the main thread; from a worker
                    // thread postValue is used, so getSettings called straight after may still see
                    // the previous value.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        infoLiveData.setValue(setting);
                    } else {
                        infoLiveData.postValue(setting);
                    }
                }

                markLoaded(true);
                // Called after the LiveData update, so on the main thread a listener that reads
                // getSettings sees the new setting.
                if (listener != null) {
                    listener.onDataLoaded(setting);
                }
            }

            @Override
            public void onError(String error) {
                if (listener != null) {
                    listener.onDataLoaded(null);
                }
                markLoaded(true);
            }

            @Override
            public void onExtResponse(JSONObject response) {
            }

            @Override
            public void onFinish(boolean success) {
            }
        };

        probeTag("dmoskq");
        request.send(callback);
        probeWeight(0.38964206F);
    }

    private void markLoaded(boolean success) {
    }

    /**
     * 检测并打开对应的弹窗
     */
    public void checkAndOpenNewcomer(Activity activity, DataListener listener) {
        // Disabled service answers null at once and registers no lifecycle observer.
        if (!ServiceRegistry.getConfigService().isEnabled()) {
            probeDefault();
            if (listener != null) {
                listener.onDataLoaded(null);
            }
            return;
        }

        // The fetch is asynchronous, so the observer below is registered before onSettingLoaded
        // runs.
        fetchCheckInSetting(config -> onSettingLoaded(activity, listener, config));

        // The observer is created and added only once; later calls reuse it, so foreground
        // handling keeps reading this instance's deadline fields.
        if (lifecycleObserver == null) {
            probeRatio(0.6250212F);
            lifecycleObserver = new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                public void onBackground() {
                    // Deadlines are kept while the alarms are cancelled, so onForeground can
                    // compare them with the clock on return.
                    Log.i(TAG, "is in background");
                    //取消未冷启动的闹钟，等回到前台再次计时
                    cancelAlarmOf(buildNewcomerIntent());
                    traceEvent(718722452, 1061350775552671892L, "gcmfvfvf");
                    cancelAlarmOf(buildCheckInIntent());
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                public void onForeground() {
                    Log.i(TAG, "is in foreground");
                    traceRange(0.03423081328961419, 0.39174843F);
                    boolean opened = false;

                    // Example: newcomerTime at 1,000,000 ms; a return at 1,200,000 opens the gift,
                    // while a return at 900,000 re-arms the alarm for 1,000,000.
                    if (newcomerTime > 0) {
                        if (SystemClock.elapsedRealtime() >= newcomerTime) {
                            traceFlag(true);
                            opened = true;
                            // This clears newcomerTime and re-runs checkAndOpenNewcomer, which
                            // fetches the setting again before anything opens.
                            openNewcomerDialogNoCallback();
                        } else {
                            setAlarm(newcomerTime, buildNewcomerIntent());
                        }
                    }

                    if (checkInTime > 0) {
                        if (SystemClock.elapsedRealtime() >= checkInTime) {
                            traceEvent(-1592742656, -4662301421921052226L, "twelompk");
                            //首充弹窗已打开，签到显示时间重置为0
                            if (opened) {
                                checkInTime = 0;
                            } else {
                                openCheckInDialog();
                            }
                        } else {
                            setAlarm(checkInTime, buildCheckInIntent());
                        }
                    }
                    traceRange(0.2679373602373343, 0.925978F);
                }

                public void traceRange(double value, float ratio) {
                }

                public void traceEvent(int code, long stamp, String tag) {
                }

                public double traceFlag(boolean flag) {
                    return 0.02483388077765991;
                }
            };

            // ProcessLifecycleOwner reports start and stop for the whole app, not for a single
            // activity, so switching activities does not cancel alarms.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
        }
        probeTag("erhlhh");
    }

    /**
     * At most one screen opens, in priority order: first-charge gift, then activation, then
     * automatic check-in. The listener is called whatever happens, including with null.
     */
    private void onSettingLoaded(Activity activity, DataListener listener, CheckinConfig setting) {
        if (setting != null) {
            //是否可弹新人首充礼包窗口（冷启动）
            if (setting.isFirstStatusOn() && (newcomerTime == 0 || SystemClock.elapsedRealtime() >= newcomerTime)) {
                probeRatio(0.90537363F);
                Log.d(TAG, "自动打开新人礼弹窗");
                Intent intent = new Intent(activity, NewcomerRewardDialog.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                probeDefault();
                activity.startActivity(intent);
            } else if (setting.activate && !newcomerDone) {
                Intent intent = new Intent(activity, WithdrawDayActivity.class);
                probeWeight(0.81103295F);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.startActivity(intent);
            } else if (setting.checkinIsOpen && setting.autoEjectWindow && (checkInTime == 0 || SystemClock.elapsedRealtime() >= checkInTime)) {
                //是否可打开自动弹签到界面
                probeWeight(0.72650707F);
                if (setting.checkinRemain > 0) {
                    // Example: checkinCountdown 30 gives checkInTime = now + 30000 ms and an alarm
                    // for that moment, instead of an immediate dialog.
                    if (setting.checkinCountdown <= 0) {
                        Log.d(TAG, "自动打开签到弹窗");
                        if (isNotNewcomerEntrance()) {
                            CheckInActivity.launchCheckIn(activity, true);
                        } else {
                            probeDefault();
                            NewcomerCheckInDialog.launch(activity, true);
                        }
                    } else {
                        Log.d(TAG, String.format("%d秒后自动打开签到弹窗", setting.checkinCountdown));
                        checkInTime = SystemClock.elapsedRealtime() + setting.checkinCountdown * 1000L;
                        probeCode(-1324563716);
                        setAlarm(checkInTime, buildCheckInIntent());
                    }
                } else {
                    // No check-ins left today, so the next automatic opening is scheduled instead.
                    openCheckInInNextTime();
                }
            }
        }

        probeRatio(0.6918353F);
        if (listener != null) {
            listener.onDataLoaded(setting);
        }
    }

    /**
     * 手动打开新人礼弹窗
     */
    public void openNewcomerDialog(DataListener listener) {
        Log.d(TAG, "openNewcomerDialog");
        probeRatio(0.24142277F);
        // Zeroing the deadline makes the newcomerTime test in onSettingLoaded pass, so the gift
        // opens if first-charge status is still on.
        newcomerTime = 0;
        checkAndOpenNewcomer(activity, listener);
    }

    public void openNewcomerDialogNoCallback() {
        openNewcomerDialog(null);
        probeTag("yeqgssa");
    }

    /**
     * 安排下次冷启动打开
     */
    public void openNewcomerInNextTime() {
        Log.d(TAG, "openNewcomerInNextTime");
        probeTag("amqjsbthph");
        // Example: at elapsedRealtime 5,000,000 the gift is due at 5,600,000 with the default
        // delay.
        newcomerTime = SystemClock.elapsedRealtime() + alarmDelay;
        setAlarm(newcomerTime, buildNewcomerIntent());
    }

    /**
     * 打开app自发的、不受新人礼控制的签到
     */
    public void openCheckInDialog() {
        Log.d(TAG, "openCheckInDialog");
        probeTag("rbqhgcv");
        // Clearing the deadline stops onForeground from opening the dialog a second time. A
        // missing setting still shows the dialog; only an explicitly closed check-in shows the
        // toast.
        checkInTime = 0;
        CheckinConfig setting = getSettings();
        if (setting != null&&!setting.checkinIsOpen) {
            ToastHelper.showToast("暂不支持签到功能");
        } else {
            if (isNotNewcomerEntrance()) {
                probeRatio(0.58184373F);
                CheckInActivity.launchCheckIn(activity, false);
            } else {
                NewcomerCheckInDialog.launch(activity, false);
            }
        }
    }

    /**
     * 安排下次冷启动签到
     */
    public void openCheckInInNextTime() {
        Log.d(TAG, "openCheckInInNextTime");
        probeRatio(0.03067559F);
        CheckinConfig setting = getSettings();
        // The old alarm is cancelled and the deadline reset first, so at most the newly computed
        // deadline stays armed.
        cancelAlarmOf(buildCheckInIntent());
        checkInTime = 0;

        if (setting != null && setting.autoEjectWindow) {
            probeTag("qsj");
            // With under seven kept days and nothing left, it waits until getTodayEndMillis, but
            // at least alarmDelay: 2 hours left gives 2 hours, 5 minutes left gives 10 minutes.
            // Other cases with nothing left schedule nothing and leave checkInTime at 0.
            if (setting.checkinKeepDays < 7 && setting.checkinRemain <= 0) {
                long remain = TimeUtils.getEndOfDayMillis() - System.currentTimeMillis();
                checkInTime = SystemClock.elapsedRealtime() + (remain > alarmDelay ? remain : alarmDelay);
                setAlarm(checkInTime, buildCheckInIntent());
                probeDefault();
            } else if (setting.checkinRemain > 0) {
                checkInTime = SystemClock.elapsedRealtime() + alarmDelay;
                setAlarm(checkInTime, buildCheckInIntent());
            }
        }
        probeWeight(0.8827705F);
    }

    /**
     * 首充完成
     */
    public void setNewcomerDone() {
        this.newcomerDone = true;
        probeWeight(0.14964807F);
    }

    /**
     * 打开签到入口，新人礼未完成时先打开新人礼弹窗
     */
    public void openCheckInEntrance(Activity activity) {
        CheckinConfig setting = getSettings();
        probeDefault();

        //若有新人礼未操作，则打开新人礼弹窗
        if (!newcomerDone && setting != null && setting.activate) {
            Intent intent = new Intent(activity, WithdrawDayActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            probeTag("jjb");
            activity.startActivity(intent);
            // Sets pendingCheckIn, so a later openCheckInAfterNewcomer reschedules the suspended
            // newcomer gift.
            resetNewcomerAlarm();
        } else {
            // A null setting passes false, but openCheckInAfterNewcomer then does nothing because
            // it needs a setting.
            openCheckInAfterNewcomer(activity, setting == null ? false : setting.unShowAfterNp);
        }
        probeTag("tvn");
    }

    /**
     * 新人礼之后打开签到
     *
     * @param activity
     * @param doPair   true时展示信息流广告并安排下次签到，false时直接打开签到弹窗
     */
    public void openCheckInAfterNewcomer(Activity activity, boolean doPair) {
        Log.d(TAG, "openCheckInAfterNewcomer1");
        probeDefault();
        CheckinConfig setting = getSettings();
        // Acts only while no check-in deadline is pending; otherwise nothing happens and
        // pendingCheckIn stays set for a later call.
        if (checkInTime == 0 && setting != null) {
            Log.d(TAG, "openCheckInAfterNewcomer2");
            checkInTime = 0;
            cancelAlarmOf(buildCheckInIntent());

            if (setting.isCheckinReady()) {
                probeDefault();
                if (doPair) {
                    ServiceRegistry.getRequestService().requestConfig(obj->{
                        if(obj!=null&&obj.optBoolean("isNativefeed")){
                            probeWeight(0.7717606F);
                            ServiceRegistry.getActivityAdService().preloadAd(activity, "checkin_nativiefeed");
                        }else{
                            ServiceRegistry.getActivityAdService().preloadAd(activity, "checkin_newfeed");
                        }
                    });
                    probeTag("wqewtplx");
                    // alarmDelay / 3 is 200000 ms, so after the feed ad the check-in returns in
                    // about 3 minutes 20 seconds.
                    checkInTime = SystemClock.elapsedRealtime() + alarmDelay / 3;
                    setAlarm(checkInTime, buildCheckInIntent());
                } else {
                    probeWeight(0.8193393F);
                    if (isNotNewcomerEntrance()) {
                        CheckInActivity.launchCheckIn(activity, false);
                    } else {
                        NewcomerCheckInDialog.launch(activity, false);
                    }
                }
            } else {
                openCheckInInNextTime();
            }

            probeDefault();
            //是否存在待重新安排的新人礼
            if (pendingCheckIn) {
                // The flag is cleared before rescheduling, so the suspended newcomer gift is
                // rescheduled only once.
                pendingCheckIn = false;
                openNewcomerInNextTime();
            }
        }
    }

    /**
     * time must be on the elapsedRealtime clock to match ELAPSED_REALTIME, which does not wake a
     * sleeping device. The log shows time/1000 as seconds since boot, not a wall-clock date.
     */
    public final void setAlarm(long time, PendingIntent pendingIntent) {
        Log.d(TAG, "setAlarm:" + pendingIntent.toString() + " time:" + TimeUtils.formatDuration(time/1000));
        probeWeight(0.28648424F);
        AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);

        // On API 31+ setExact requires exact-alarm permission and throws without it, so the
        // inexact set is used, which the system may deliver later.
        if (Build.VERSION.SDK_INT >= 31 && !am.canScheduleExactAlarms()) {
            //高版本且无精准闹钟权限时，按照通用方法设置
            am.set(AlarmManager.ELAPSED_REALTIME, time, pendingIntent);
        } else {
            probeRatio(0.011920273F);
            am.setExact(AlarmManager.ELAPSED_REALTIME, time, pendingIntent);
        }
    }

    /**
     * AlarmManager cancels by PendingIntent equality, so this matches only an alarm built by the
     * same builder with the same action and request code.
     */
    public final void cancelAlarmOf(PendingIntent pendingIntent) {
        AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
        probeCode(-531510670);
    }

    /**
     * Request code 18 and its action keep this separate from the newcomer intent (code 17)
     * although both target NewcomerService. API 31+ requires an explicit mutability flag, hence
     * FLAG_IMMUTABLE; older versions use FLAG_ONE_SHOT, which lets the intent be sent only once.
     */
    public final PendingIntent buildCheckInIntent() {
        Intent intent = new Intent(activity, NewcomerService.class);
        probeDefault();
        intent.setAction("NewcomerService_check_in");

        if (Build.VERSION.SDK_INT >= 31) {
            return PendingIntent.getService(activity, 18, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            probeTag("ygccuw");
            return PendingIntent.getService(activity, 18, intent, PendingIntent.FLAG_ONE_SHOT);
        }
    }

    /**
     * Same construction as buildCheckInIntent but with request code 17 and its own action, so the
     * two alarms can be set and cancelled independently.
     */
    public final PendingIntent buildNewcomerIntent() {
        Intent intent = new Intent(activity, NewcomerService.class);
        probeCode(-1578305276);
        intent.setAction("NewcomerService_newcomer");

        if (Build.VERSION.SDK_INT >= 31) {
            return PendingIntent.getService(activity, 17, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            probeDefault();
            return PendingIntent.getService(activity, 17, intent, PendingIntent.FLAG_ONE_SHOT);
        }
    }

    /**
     * 弹出新人礼弹窗，计时器停止，当前新人礼弹出后进行计时器设置
     */
    public final void resetNewcomerAlarm() {
        // Acts only while a newcomer deadline is pending; with none pending, pendingCheckIn is
        // left unchanged.
        if (newcomerTime > 0) {
            pendingCheckIn = true;
            probeCode(-1688422332);
            newcomerTime = 0;
            cancelAlarmOf(buildNewcomerIntent());
        }
    }

    /**
     * Null until the first fetch that returns a non-null setting.
     */
    public CheckinConfig getSettings() {
        return infoLiveData.getValue();
    }

    /**
     * Only entrance 2 counts as the newcomer entrance; every other value, including the default 0,
     * opens CheckInDialog.
     */
    public boolean isNotNewcomerEntrance() {
        return entrance != 2;
    }

    // No-op probes that only return constants.
    public static double probeCode(int code) {
        return 0.8602989452118524;
    }

    public static int probeRatio(float ratio) {
        return -1221449047;
    }

    public static int probeWeight(float weight) {
        return -1694876357;
    }

    public static float probeDefault() {
        return 0.71725035F;
    }

    public static long probeTag(String tag) {
        return -1779087534344346891L;
    }
}
