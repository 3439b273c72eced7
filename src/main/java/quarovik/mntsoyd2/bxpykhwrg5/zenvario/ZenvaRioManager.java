/*
 * Measures how long the app process spends in use during the current local calendar day and
 * enforces a daily limit for users not judged adult: a minor gets normalLimitMillis, and the
 * teenager mode with a password gets teenLimitMillis. init must run first, because it sets the
 * context and loads today's total from MMKV. startListening then works out limitMillis and
 * registers a process lifecycle observer. That observer saves the running total when the app goes
 * to the background and schedules a throttled refreshData when it comes back. refreshData either
 * shows a timeout screen or sets an elapsed-realtime alarm that starts KeepAliveService at the
 * next check point.
 */
package quarovik.mntsoyd2.bxpykhwrg5.zenvario;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.StringUtils;
import com.tencent.mmkv.MMKV;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import vch.qqf.common.utils.QfqFunctionUtil;

import com.landerex.guard.ui.guard.ZenvaRioTimeoutActivity;
import com.landerex.guard.ui.guard.RealNameAuthActivity;
import app.shared.youth.ui.teenager.TeenagerModeEntryActivity;
import app.shared.youth.ui.teenager.TeenagerModeTipsActivity;
import app.client.core.service.KeepAliveService;

/**
 * 防沉迷服务
 */
public class ZenvaRioManager {
    public final String tag = getClass().getSimpleName();

    /**
     * Must be set by init before any alarm, PendingIntent or activity call, since those all call
     * methods on it.
     */
    public Context context;

    /**
     * 存储用户应用进程启动总时长，单位ms
     */
    public static final String ANTI_ADDICTION_TOTAL_PLAY_TIME_IN_DAY = "ANTI_ADDICTION_TOTAL_PLAY_TIME_IN_DAY";

    /**
     * 存储当前总时长所对应的日期
     */
    public static final String ANTI_ADDICTION_CURRENT_DATE = "ANTI_ADDICTION_CURRENT_DATE";

    /**
     * 本地存储用户填写的生日信息
     */
    private static final String ANTI_BIRTHDAY = "ANTI_BIRTHDAY";

    /**
     * 本地存储用户填写的真实身份证信息
     */
    public static final String ID_CARD_NUMBER = "ID_CARD_NUMBER";

    /**
     * 用户设置的青少年模式密码的存储地址
     */
    public static final String TEENAGER_PASSWORD = "TEENAGER_PASSWORD";

    /**
     * 是否刚刚用户开启了青少年模式
     */
    public static final String JUST_SET_TEENAGER_MODE = "JUST_SET_TEENAGER_MODE";

    /**
     * 监听应用前后台切换的生命周期观察者
     */
    public LifecycleObserver lifecycleObserver;

    /**
     * app应用启动总时长，单位ms
     */
    public long playedToday;

    /**
     * app应用自然日内启动时长上限，单位ms，未成年状态下才会有上限
     */
    public long limitMillis;

    /**
     * app在进程启动的时刻，统计进程启动的总时长，单位ms
     */
    public long appOpenElapsed;

    /**
     * 距当日24:00的时间差，单位ms
     */
    public long timeToNextDay;

    /**
     * app在进程启动时，对应的系统时间
     */
    public long appOpenWallTime;

    /**
     * 限制改变事件监听器
     */
    public OnLimitChangeListener listener;

    /**
     * 是否处于青少年模式
     */
    public boolean teenagerMode;

    /**
     * 是否处于成年模式
     */
    public boolean adult;

    /**
     * 当前是否为已经超过限制的状态
     */
    public boolean limitReached;

    /**
     * 青少年模式的时间限制
     */
    public long teenLimitMillis = 40 * 60 * 1000;

    /**
     * 未开启青少年模式时未成年人的每日上限时间
     */
    public long normalLimitMillis = 180 * 60 * 1000;


    /**
     * 未成年人防沉迷，时间检测间隔，单位是ms
     * 用来控制下闹钟的间隔时间
     */
    public long checkIntervalMillis = 3 * 60 * 1000;

    /**
     * Called from startListening and closeTeenagerMode with the current limitReached value.
     */
    public interface OnLimitChangeListener {
        /**
         * 当状态发生变化时，会触发该回调
         *
         * @param limitReached 是否已经超过限制，即是否被限制的状态
         */
        void onLimitChanged(boolean limitReached);
    }

    public ZenvaRioManager() {
    }

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public volatile static ZenvaRioManager instance;

    public static ZenvaRioManager getInstance() {
        if (instance == null) {
            synchronized (ZenvaRioManager.class) {
                if (instance == null) {
                    instance = new ZenvaRioManager();
                }
            }
        }
        return instance;
    }

    /**
     * 重新判定防沉迷的限制情况
     */
    private void refreshData() {
        Log.i(tag, "refreshData");
        // isLimitReached goes through updatePlayTime, so this check also writes the current total
        // to MMKV.
        if (isLimitReached()) {
            // The screen is chosen by comparing limitMillis with the normal minor limit, and any
            // other positive limit shows the teenager tips screen.
            if (limitMillis == normalLimitMillis) {
                ZenvaRioTimeoutActivity.showTimeoutTips(context);
            } else {
                TeenagerModeTipsActivity.show(context);
            }
        } else {
            //存在限制，未成年人防沉迷或者成年人防沉迷
            cancelAlarm();

            // Recomputes the total from the values saved at process start. For example, 170 min
            // played before plus 5 min since opening gives 175 min.
            long totalPlay = playedToday + SystemClock.elapsedRealtime() - appOpenElapsed;
            // With no positive limit, the remaining time is just one check interval, so the alarm
            // still fires periodically.
            long remainTime = limitMillis > 0 ? limitMillis - totalPlay : checkIntervalMillis;

            //本次闹钟的设置延迟时间
            long alarmTime;

            // The alarm delay is capped at checkIntervalMillis. With 5 min left and a 3 min
            // interval the alarm is set for 3 min, and with 2 min left it is set for 2 min.
            if (remainTime <= 0 || remainTime >= checkIntervalMillis) {
                alarmTime = checkIntervalMillis;
            } else {
                alarmTime = remainTime;
            }

            // The target is based on elapsed realtime, which matches the ELAPSED_REALTIME alarm
            // type used in scheduleAlarm.
            scheduleAlarm(SystemClock.elapsedRealtime() + alarmTime);
        }

    }

    /**
     * 开始监听生命周期，进入防沉迷模式
     */
    public void startListening() {
        Log.i(tag, "startZenvaRioListener");

        // initLimitState reloads the birthday and teenager password, so a change to either takes
        // effect here.
        initLimitState();
        //确认用户是否为成年状态
        if (limitMillis == -1) {
            //解除限制
            if (lifecycleObserver != null) {
                // An adult without a teenager password has no limit, so the observer is detached
                // and foreground changes stop triggering refreshes.
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
            }
            lifecycleObserver = null;
            limitReached = false;
        } else {
            // Registers only once, so repeated calls never stack observers.
            if (lifecycleObserver == null) {
                lifecycleObserver = new LifecycleObserver() {
                    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                    public void onBackground() {
                        Log.i(tag, "is in background");
                        // Saves the used time before the app goes to the background, so the total
                        // survives if the process is killed.
                        updatePlayTime();
                        // No limit checks run while the app is in the background.
                        cancelAlarm();
                    }

                    @OnLifecycleEvent(Lifecycle.Event.ON_START)
                    public void onForeground() {
                        Log.i(tag, "is in foreground");
                        scheduleRefresh();
                    }
                };
                ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
            }
            // Also runs on every call, not just the first registration, so the limit is checked
            // straight away.
            scheduleRefresh();
        }


        // The listener is not told when teenager mode is on and the limit is reached.
        if (listener != null && !(teenagerMode && limitReached)) {
            listener.onLimitChanged(limitReached);
        }
    }

    /**
     * 设置时长于当日24:00的时间差值
     * 设置当前时间
     * 如果在24:00之后，则进行存储数据的刷新或者丢弃
     * 否则就进行累计时长的存储动作
     */
    public synchronized long updatePlayTime() {
        Log.d(tag, "updatePlayTime start");
        long appCurrentOpenTime = SystemClock.elapsedRealtime();
        // This is the time since the last reset point. nextDay is how far that time goes past the
        // local midnight.
        long timePass = appCurrentOpenTime - appOpenElapsed;
        long nextDay = timePass - timeToNextDay;

        Log.d(tag, "appOpenTime" + appOpenElapsed + " timePass:" + timePass + " nextDay:" + nextDay);

        // Worked example: timeToNextDay is 1 h and 3 h have passed, so nextDay is 2 h.
        // appOpenElapsed moves to now, playedToday becomes 2 h, appOpenWallTime moves forward 3 h,
        // timeToNextDay becomes 22 h and the result is 2 h.
        if (nextDay >= 0) {
            //当前已经过当前自然日，进行存储变量的刷新
            appOpenElapsed = appCurrentOpenTime;
            playedToday = nextDay;

            appOpenWallTime += timePass;
            //更新距下一个24:00的时间差，单位为ms
            timeToNextDay = 24 * 60 * 60 * 1000 - nextDay;

            timePass = 0;
        }

        // Unless the day rolled over, playedToday still holds the total loaded at start, and time
        // in this process is added to it.
        long result = playedToday + timePass;

        //存储数据
        MMKV.defaultMMKV().encode(ANTI_ADDICTION_CURRENT_DATE, appOpenWallTime);

        // The date and the total are written together, so initAppOpenTime can tell on the next
        // start whether the total belongs to the same day.
        MMKV.defaultMMKV().encode(ANTI_ADDICTION_TOTAL_PLAY_TIME_IN_DAY, result);
        Log.d(tag, "updatePlayTime end 当前已用时间:" + result);
        return result;
    }

    /**
     * 初始化数据
     */
    public void init(Context context, OnLimitChangeListener listener) {
        //初始化计时数据和app打开时间数据
        initAppOpenTime();
        this.context = context;
        this.listener = listener;
    }

    /**
     * 计算初始状态下的判定数据
     * 确定当前应用启动时，用户以往的数据，是否当日的数据
     */
    public final synchronized void initAppOpenTime() {
        Log.d(tag, "initAppOpenTime start");
        //当前启动时系统从开机到现在的时间
        appOpenElapsed = SystemClock.elapsedRealtime();
        //当前启动时的系统时间
        appOpenWallTime = System.currentTimeMillis();

        //最后一次记录的客户端本地时间，如果没有数据则默认为当前的时刻
        long currentDate = MMKV.defaultMMKV().decodeLong(ANTI_ADDICTION_CURRENT_DATE, System.currentTimeMillis());
        //当日已经使用的时间，如果没有，则为0
        long timeUsed = MMKV.defaultMMKV().decodeLong(ANTI_ADDICTION_TOTAL_PLAY_TIME_IN_DAY);
        boolean sameData = false;//是否当日的数据

        //当前时刻24时点
        Calendar current = Calendar.getInstance();
        // Moves the current time to 23:59:59.999 of its local day, to give the remaining time
        // before the next day.
        current.setTimeInMillis(appOpenWallTime);
        current.set(Calendar.HOUR_OF_DAY, 23);
        current.set(Calendar.MINUTE, 59);
        current.set(Calendar.SECOND, 59);
        current.set(Calendar.MILLISECOND, 999);
        //当日24:00到现在的时间，单位ms
        timeToNextDay = current.getTimeInMillis() - appOpenWallTime;
        //上次用户进入app的时刻24时点
        Calendar cache = Calendar.getInstance();
        // The stored time is moved to the end of its own day. Equal instants mean the saved total
        // belongs to today.
        cache.setTimeInMillis(currentDate);
        cache.set(Calendar.HOUR_OF_DAY, 23);
        cache.set(Calendar.MINUTE, 59);
        cache.set(Calendar.SECOND, 59);
        cache.set(Calendar.MILLISECOND, 999);

        if (current.getTimeInMillis() == cache.getTimeInMillis()) {
            //始终保持当前在进程启动时初始化的playTime
            playedToday = timeUsed;
            sameData = true;
        } else {
            playedToday = 0;
        }
        Log.d(tag, "initAppOpenTime end total:" + playedToday + " usedToday:" + timeUsed + " sameData:" + sameData);
    }

    /**
     * Order of precedence: a teenager password wins over age, and -1 marks no limit.
     */
    public final void initLimitState() {
        String birthday = MMKV.defaultMMKV().decodeString(ANTI_BIRTHDAY);
        adult = isAdult(birthday);
        teenagerMode = hasTeenagerPassword();
        //当前是否为青少年模式
        if (teenagerMode) {
            limitMillis = teenLimitMillis;
        } else if (!adult) {
            limitMillis = normalLimitMillis;
        } else {
            limitMillis = -1;
        }
    }

    /**
     * Returns true only for a strictly parsed 8-character yyyyMMdd string, once the current time
     * reaches 00:00 of the day 19 years after that date. Null, a wrong length or a parse failure
     * all count as not adult.
     */
    public final boolean isAdult(String birthday) {
        if (birthday == null) {
            return false;
        }
        //日期格式转换，将日期转换成yyyyMMdd
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        //判断当前日期转换的字符串数据，与format的数据是否匹配
        if (birthday.trim().length() != simpleDateFormat.toPattern().length()) {
            return false;
        }
        // Non-lenient parsing rejects out-of-range fields, such as month 13, instead of rolling
        // them over.
        simpleDateFormat.setLenient(false);
        try {
            //转换生日为Date的数据格式
            Date date = simpleDateFormat.parse(birthday.trim());
            //以生日为基准
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            //满19周岁的日期
            calendar.add(Calendar.YEAR, 19);
            //该天的最早一秒，再换算成millis用来判断防沉迷时间
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            //如果系统时间多于上一层规定的毫秒数，则认为已经成年
            return System.currentTimeMillis() >= calendar.getTimeInMillis();
        } catch (ParseException e) {
            return false;
        }
    }

    public synchronized boolean isLimitReached() {
        // Only a positive limit counts. Both -1 and the default 0 give no limit.
        if (limitMillis > 0) {
            //已经大于预定的限制时间，则为播放超时，已经超过限制
            limitReached = updatePlayTime() >= limitMillis;
        } else {
            //没有数值，则为成年人模式，没有限制
            limitReached = false;
        }

        return limitReached;
    }


    /**
     * 检测当前是否有真实身份信息，有则进行写入操作
     *
     * @param cardNumber 身份证
     * @return true表示已有身份证信息，false表示无身份证信息，需要进入实名认证界面
     */
    public boolean saveIdCardNumber(String cardNumber) {
        // Once a card number is stored it is never replaced by a new one.
        String card = MMKV.defaultMMKV().decodeString(ID_CARD_NUMBER);
        if (TextUtils.isEmpty(card) && !TextUtils.isEmpty(cardNumber)) {
            card = cardNumber.trim();
            // Only an 18-character value is stored, and characters 6 to 13 are saved as the
            // yyyyMMdd birthday that isAdult reads.
            if (!TextUtils.isEmpty(card) && card.length() == 18) {
                MMKV.defaultMMKV().encode(ID_CARD_NUMBER, card);
                MMKV.defaultMMKV().encode(ANTI_BIRTHDAY, card.substring(6, 14));
            }
        }

        // Returns true for any non-empty trimmed input, even when its length is not 18 and nothing
        // was stored.
        return !TextUtils.isEmpty(card);
    }

    /**
     * 判断当前用户是否设置了青少年模式密码
     *
     * @return true表示已经设置了密码，false表示没有设置密码
     */
    public boolean hasTeenagerPassword() {
        // The empty default means a password that was never set counts the same as the empty
        // string written by closeTeenagerMode.
        String currentPassword = MMKV.defaultMMKV().decodeString(TEENAGER_PASSWORD, "");
        return !StringUtils.isEmpty(currentPassword);
    }


    /**
     * 显示防沉迷验证组件,显示界面，可以是真实身份获取界面，也可以是青少年疑似验证界面
     */
    public void verifyAndEnter(String idCard) {
        // With no stored ID, the user is sent to real-name verification and no limit is started.
        if (!saveIdCardNumber(idCard)) {
            startActivity(new Intent(context, RealNameAuthActivity.class));
        } else {
            initLimitState();
            // A minor or adult with time left and no teenager mode is offered the teenager mode
            // entry screen instead of starting the listener.
            if (!hasTeenagerPassword() && !isLimitReached()) {
                //当前无限制时，进入疑似验证界面
                //未成年人防沉迷未开启状态
                startActivity(new Intent(context, TeenagerModeEntryActivity.class));
            } else {
                // 开始监听进入后台，安防时间
                ZenvaRioManager.getInstance().startListening();
            }
        }

    }

    private void startActivity(Intent intent) {
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * 关闭当前青少年模式，密码会进行清空
     */
    public void closeTeenagerMode() {
        Log.d(tag, "closeTeenagerModel");

        // Writing an empty string makes hasTeenagerPassword return false from now on.
        MMKV.defaultMMKV().encode(TEENAGER_PASSWORD, "");
        // A limit of zero or less means there is no observer yet, so a full startListening sets
        // everything up.
        if (limitMillis <= 0) {
            startListening();
        } else {
            // The old state is captured before the refresh, so the listener is only called if the
            // user was limited before.
            boolean preLimitReached = limitReached;

            // 刷新当前限制状态，进行解除限制操作
            initLimitState();
            scheduleRefresh();
            if (preLimitReached && listener != null) {
                listener.onLimitChanged(limitReached);
            }
        }
    }

    /**
     * 开启青少年模式，保存密码
     */
    public void openTeenagerMode(String password) {
        Log.d(tag, "openTeenagerModel");

        MMKV.defaultMMKV().encode(TEENAGER_PASSWORD, password);
        MMKV.defaultMMKV().encode(JUST_SET_TEENAGER_MODE, true);
        // Same choice as closeTeenagerMode: with no running limit a full start is done, and
        // otherwise only the limit value is switched.
        if (limitMillis <= 0) {
            startListening();
        } else {
            limitMillis = teenLimitMillis;
            scheduleRefresh();
        }
    }


    /**
     * 节流刷新防沉迷的限制状态
     */
    public synchronized void scheduleRefresh() {
        // Every refresh goes through QfqFunctionUtil.throttle under one fixed key with an 800 ms
        // window, so lifecycle events and mode changes share it.
        QfqFunctionUtil.throttle("zenvaRio_refreshData", () -> refreshData(), 800L);
    }

    public final void scheduleAlarm(long timeMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // On Android 12 and later, without exact-alarm permission, it falls back to an inexact
        // alarm that may fire later than asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, timeMillis, createPendingIntent());
        } else {
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME,
                    timeMillis, createPendingIntent());
        }
    }

    public final void cancelAlarm() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(createPendingIntent());
    }

    /**
     * Request code 0 and the same service Intent each time give a matching PendingIntent, so
     * cancelAlarm removes the alarm that scheduleAlarm set.
     */
    public final PendingIntent createPendingIntent() {
        PendingIntent pendingIntent;
        // Android 12 and later require a mutability flag, so FLAG_IMMUTABLE is used there and
        // FLAG_ONE_SHOT on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getService(context, 0,
                    new Intent(context, KeepAliveService.class), PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getService(context, 0,
                    new Intent(context, KeepAliveService.class), PendingIntent.FLAG_ONE_SHOT);
        }
        return pendingIntent;
    }

    /**
     * 退出程序
     */
    public void exitApp() {
        ActivityManager systemSer = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Finishes every task of this app before the process ends, so none are left in recents.
        for (ActivityManager.AppTask appTask : systemSer.getAppTasks()) {
            //移除应用任务栈
            appTask.finishAndRemoveTask();
            Log.i("SignCheck", " exitAPP()>> 移除应用任务栈");
        }
        Log.i("SignCheck", " exitAPP()>> 杀死进程，退出应用");
        //杀死进程，退出应用
        Process.killProcess(Process.myPid());
        System.exit(0);
    }
}
