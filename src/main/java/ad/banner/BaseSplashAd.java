/*
 * Holds the shared state of a splash ad adapter: request and slot parameters, a weak Activity
 * reference, a report builder, a lazily created request ID and an optional backup timer.
 * Subclasses set adReport after construction, then report lifecycle events through reportEvent or
 * reportAdEvent. Those methods clone adReport, add request, task, class, method and
 * elapsed-seconds fields, and send the result. scheduleTimeout arms a 10-second expiry on the
 * backup timer through one Handler shared by all instances. resolveRequestId supplies a stable
 * fallback ID when the ad network provides none.
 */
package ad.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.UUID;

import org.json.JSONObject;

import app.ads.SensorsAnalytics;
import app.device.AdSelector;
import app.device.DeviceUtils;

import adtimer.TimerManager;

import app.sdk.ad.data.bean.AdParams;
import app.sdk.ad.data.bean.AdRequest;
import app.sdk.ad.data.bean.ReportBuilder;

/**
 * 开屏广告基类
 *
 * 封装开屏广告的公共逻辑，包括：
 * - 10秒强制超时机制（backup计时器）
 * - 统一的广告事件上报
 * - Activity引用管理
 * - 请求ID管理
 *
 */
public class BaseSplashAd {

    /** 强制超时计时器 */
    public TimerManager.AdCancellable backup;
    /** 主线程Handler */
    public static Handler mainHandler;

    /** 广告上报构建器 */
    public ReportBuilder adReport;

    /** 请求参数 */
    public AdRequest slotInfo;

    /** 广告位参数 */
    public AdParams adSlot;

    /** Activity弱引用（防止内存泄漏） */
    public WeakReference<Activity> activityRef;

    /** 广告请求ID */
    public String requestId;

    /** 广告位ID */
    public String posId;

    /**
     * 构造函数
     *
     * @param adRequest  请求参数
     * @param adParams   广告位参数
     * @param activity   Activity引用
     * @param needBak    是否启用超时计时器
     */
    public BaseSplashAd(AdRequest adRequest, AdParams adParams, Activity activity, boolean needBak) {
        slotInfo = adRequest;
        activityRef = new WeakReference<>(activity);
        adSlot = adParams;
        // The timer is created only when needBak is true, using the Activity just wrapped;
        // otherwise backup stays null and scheduleTimeout does nothing.
        if (needBak && backup == null) {
            backup = TimerManager.getInstance().create(activityRef.get());
        }
    }

    /**
     * 构造函数（带广告位ID）
     *
     * @param adRequest  请求参数
     * @param adParams   广告位参数
     * @param posId      广告位ID
     * @param activity   Activity引用
     * @param needBak    是否启用超时计时器
     */
    public BaseSplashAd(AdRequest adRequest, AdParams adParams, String posId, Activity activity, boolean needBak) {
        // Delegates all setup, including the optional timer, then records the slot ID that
        // getPosId returns.
        this(adRequest, adParams, activity, needBak);
        this.posId = posId;
    }

    /**
     * 开始10秒强制超时计时
     *
     * 取消当前计时，10秒后使计时器过期。
     *
     */
    public void scheduleTimeout() {
        if (backup != null) {
            // Cancels the current timer before arming a new expiry; the expiry fires on the main
            // looper 10,000 ms later and checks backup again when it runs.
            backup.cancel();
            // mainHandler is static, so it is created once on first use and shared by all
            // instances.
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }

            // 创建10秒强制超时任务
            mainHandler.removeCallbacksAndMessages(this);
            mainHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    if (backup != null) {
                        // 执行过期回调
                        backup.expire();
                    }
                }
            }, this, SystemClock.uptimeMillis() + 1000 * 10);
        }
    }

    /**
     * 增加对应平台的视频广告计数
     *
     * @param loadType       加载方式（未使用）
     * @param adNetworkPlatformId 平台ID
     */
    public void applyMode(String loadType, int adNetworkPlatformId) {
        AdSelector.increaseVideoCount(adNetworkPlatformId);
    }

    /**
     * 上报广告事件
     *
     * @param adType   广告类型
     * @param eventName 事件名称
     * @param message  事件消息
     */
    public void reportEvent(String adType, String eventName, String message) {
        reportAdEvent(adType, eventName, message, null);
    }

    /**
     * 上报广告事件（指定请求ID版本）
     *
     * 点击事件额外上报 adOriginalClick，展示事件带请求ID上报，
     * OnAdRequest 不上报。
     *
     * @param adType              广告类型
     * @param eventName            事件名称
     * @param message             事件消息
     * @param moneyToken          请求ID（展示事件使用）
     */
    public void reportAdEvent(String adType, String eventName, String message, String moneyToken) {
        // Nothing is reported until a subclass has assigned adReport.
        if (adReport != null) {
            if (!DeviceUtils.isBlank(eventName)) {
                // 点击事件
                if (eventName.equals("onAdVideoBarClick") || eventName.equals("onAdClicked")) {
                    adReport.clone()
                            .actionId(slotInfo.getActionId())
                            .taskId(slotInfo.getTaskId())
                            .className(adType)
                            .methodName(eventName)
                            .paramValue("true")
                            .loadSecond(getSeconds())
                            .source(adSlot.getSource())
                            .report();
                    try {
                        JSONObject properties = new JSONObject();
                        // These properties read fields gathered on adReport itself, such as the
                        // platform and eCPM set when the ad was shown.
                        properties.put("request_id", adReport.getRequestId());
                        properties.put("ad_platform", adReport.getPlatform());
                        properties.put("ad_id", adReport.getCodeId());

                        properties.put("ad_type", DeviceUtils.getAdTypeName(adReport.getType()));
                        properties.put("ad_code", slotInfo.getAdCode());
                        properties.put("ad_bidding_ecpm", adReport.getEcpm());
                        properties.put("source", adSlot.getSource());
                        SensorsAnalytics.trackEvent2("adOriginalClick", properties);
                    } catch (Exception e) {
                        // A failure while building or sending the analytics event is swallowed;
                        // the click report above has already been sent.
                        return;
                    }
                    return;
                }
                // 展示事件
                if (eventName.equals("onAdShow")) {
                    // Show reports carry the caller's request ID in place of the message.
                    adReport.clone()
                            .actionId(slotInfo.getActionId())
                            .taskId(slotInfo.getTaskId())
                            .className(adType)
                            .methodName(eventName)
                            .requestId(moneyToken)
                            .loadSecond(getSeconds())
                            .source(adSlot.getSource())
                            .report();
                    return;
                }
            }
            // 跳过不需要上报的事件
            if (eventName.equals("OnAdRequest")) {
                return;
            }
            adReport.clone()
                    .actionId(slotInfo.getActionId())
                    .taskId(slotInfo.getTaskId())
                    .className(adType)
                    .methodName(eventName)
                    .paramValue(message)
                    .loadSecond(getSeconds())
                    .source(adSlot.getSource())
                    .report();
        }
    }

    /**
     * 获取Activity引用
     *
     * @return Activity对象，如果已被回收则返回null
     */
    public Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }

    /**
     * 获取广告位参数
     *
     * @return 广告位参数
     */
    public AdParams getAdSlot() {
        return adSlot;
    }

    /**
     * 获取广告位ID
     *
     * @return 广告位ID
     */
    public String getPosId() {
        return posId;
    }


    /**
     * 获取从开始到现在的耗时（秒）
     *
     * 基于广告报告构建器记录的开始时间计算。
     *
     * @return 秒数
     */
    public final int getSeconds() {
        int second = 0;
        // A begin time of 0 or less counts as unset and yields 0 seconds; otherwise the uptime
        // difference is truncated, so 2500 ms gives 2.
        if (adReport.getBeginTime() > 0) {
            second = (int) (SystemClock.uptimeMillis() - adReport.getBeginTime()) / 1000;
        }
        return second;
    }

    /**
     * 获取请求ID
     *
     * 传入的请求ID为空时，生成并复用"平台_UUID"形式的ID。
     */
    public String resolveRequestId(String platform, String requestId) {
        // A non-empty ID from the network always wins and is not cached.
        if (!TextUtils.isEmpty(requestId)) {
            return requestId;
        }
        if (TextUtils.isEmpty(this.requestId)) {
            // The generated ID is cached on the instance, so later calls without a network ID
            // reuse it even if the platform differs; a null platform yields the prefix "null_".
            this.requestId = platform + "_" + UUID.randomUUID().toString();
        }
        return this.requestId;
    }
}
