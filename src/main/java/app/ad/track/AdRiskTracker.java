/*
 * Records ad display and click events in a local SQLite table and, after each write, checks risk
 * rules from the ad config against the stored history. Callers use the singleton: init opens the
 * database, then recordDisplay or recordClick pass into insertRecord, which queues the insert and
 * the rule check on one background thread. checkRiskRules reads thresholds from getRiskIndicator
 * and counts rows through the query helpers. It hands a breach to reportRisk or opens a risk
 * screen. A failure to record is sent as an SDK event by logInsertFailure.
 */
package app.ad.track;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ad.sdk.AdSdk;
import app.api.NbApiClient;
import app.adsdk.init.AdSdkInitializer;

import org.json.JSONObject;

import com.mivador.game.module.risk.RiskActivity;
import app.sdk.ad.data.bean.AdConfig;
import app.sdk.ad.data.bean.AdConfig2;

public class AdRiskTracker {
    public static final AdRiskTracker INSTANCE = new AdRiskTracker();
    /**
     * A single worker thread runs inserts and the checks that follow one at a time, in the order
     * they were submitted, so a check never runs alongside a later insert.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Set by init and shared by the worker and the query helpers; it stays null until init runs.
     */
    public SQLiteDatabase database;


    public AdRiskTracker() {
    }

    public static AdRiskTracker getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Must run before any record call or count query, since they all read database.
        database = new AdRecordDbHelper(context).getWritableDatabase();
    }


    /**
     * 记录广告点击事件
     *
     * @param adRequestId 广告请求ID
     * @param adType      广告类型
     * @param channel     渠道
     */
    public void recordClick(String adRequestId, int adType, String channel) {
        // Action type 1 marks a click; clicks carry no extra data.
        insertRecord(1, adRequestId, adType, null, channel);
    }

    /**
     * 记录广告展示事件
     *
     * @param adRequestId 广告请求ID
     * @param adType      广告类型
     * @param channel     渠道
     */
    public void recordDisplay(String adRequestId, int adType, String extra, String channel) {
        // Action type 0 marks a display, the value the count queries match with action_type = 0.
        insertRecord(0, adRequestId, adType, extra, channel);
    }

    /**
     * 插入广告
     *
     * @param actionType   动作
     * @param extra        额外信息
     */
    public final void insertRecord(int actionType, String adRequestId, int adType, String extra, String channel) {
        // An empty or null request id is rejected and reported on the caller's thread, because
        // every count filters or groups by this id.
        if (TextUtils.isEmpty(adRequestId)) {
            logInsertFailure(actionType, adRequestId, adType, extra,"requestId is null");
            return;
        }
        // When the stored risk-device flag is set, nothing is recorded; the local risk screen is
        // opened instead and the method returns.
        boolean isRiskDevice = MMKV.defaultMMKV().decodeBool("is_risk_device",
                false);
        if (isRiskDevice) {
            RiskActivity.startLocalRisk(AdSdkInitializer.getInstance().getContext());
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ContentValues values = new ContentValues();
                    values.put("ad_request_id", adRequestId); // 广告请求ID
                    values.put("ad_type", adType); // 广告类型
                    if (!TextUtils.isEmpty(extra)) {
                        values.put("", extra); // 额外信息
                    }
                    values.put("action_type", actionType); // 动作类型
                    // Wall-clock millis, compared against the day bounds from getTodayTimeRange
                    // and the ecpm time window.
                    values.put("created_at", System.currentTimeMillis()); // 创建时间
                    values.put("ad_channel", channel); // 广告渠道
                    database.insert("record", null, values);

                    // 风控检测
                    if (adType != 3) {
                        // Runs on the same worker right after the insert, so the counts include
                        // this event; ad type 3 records are stored but never trigger a check.
                        checkRiskRules(database, actionType, adRequestId);
                    }
                } catch (Exception e) {
                    // Any exception from the insert or the check is reported with its message
                    // instead of escaping the worker thread.
                    logInsertFailure(actionType, adRequestId, adType, extra,"" + e.getMessage());
                }

            }
        });
    }

    /**
     * Builds a JSON payload of the event fields and message; a failing put is ignored and the
     * event is sent with whatever was added.
     */
    public void logInsertFailure(int actionType, String adRequestId, int adType, String extra, String message) {
        //上报插入失败事件
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("message", message);
            jsonObject.put("requestId", adRequestId);
            jsonObject.put("actionType", actionType);
            jsonObject.put("adType", adType);
            jsonObject.put("", extra);
        } catch (Exception e) {
            //ignore
        }
        NbApiClient.getInstance().sendSdkEvent("InsertTrackDB", jsonObject, null, null);
    }

    /**
     * 检查风控
     *
     * @param actionType  动作 0:展示 1:点击
     * @param requestId   广告请求ID
     */
    public final void checkRiskRules(SQLiteDatabase db, int actionType, String requestId) {
        // Without a risk indicator in the config, no rule is checked.
        AdConfig.RiskIndicator riskIndicator = getRiskIndicator();
        if (riskIndicator == null) {
            return;
        }

        //当前日期时间段 00:00:00 - 23:59:59
        String[] timeRange = getTodayTimeRange();
        boolean isImmNotice = riskIndicator.isShowExitNow();
        //1.展示总次数
        long displayCount = countDistinctDisplays(db, timeRange[0], timeRange[1]);
        int riskShow = riskIndicator.getDisplayCount();
        // A non-positive target turns the rule off. Example: target 50 and 50 distinct display ids
        // today reports and skips all later rules.
        if (riskShow > 0 && displayCount >= riskShow) {
            // The risk-times value read here has one added for this report; it is only logged,
            // never stored back.
            String logMsg = String.format(Locale.getDefault(), "displayCount:%d target:%d riskTimes:%d limit:%d",
                    displayCount, riskShow,
                    MMKV.defaultMMKV().decodeInt("AD_RISK_TIMES") + 1// 加此次的
                    , riskIndicator.getLimit());

            reportRisk(isImmNotice, "\u5e7f\u544a\u5c55\u793a\u6b21\u6570\u8fc7\u591a", logMsg);
            return;
        }

        // Display-only and click-only rules follow; any other action type gets only the total rule
        // above.
        if (actionType == 0) {
            //高价广告展示次数风控
            int hecpmDuration = riskIndicator.getEcpmDuration();
            int hecpmPrice = riskIndicator.getEcpm();
            int hecpmShowMax = riskIndicator.getEcpmCount();
            // All three settings must be positive for the rule to run; the duration is a window in
            // minutes.
            if (hecpmDuration > 0 && hecpmPrice > 0 && hecpmShowMax > 0) {
                long count = countHighEcpmAds(db, hecpmDuration, hecpmPrice);
                if (count >= hecpmShowMax) {
                    String logMsg = String.format(Locale.getDefault(), "highEcpmCount:%d target:%d", count, hecpmShowMax);
                    reportRisk(isImmNotice, "", logMsg);
                    return;
                }
            }
        } else if (actionType == 1) {
            boolean bReported = false;
            //广告配置总次数及阈值风控
            int riskCount = riskIndicator.getMultiAdCount();
            int riskTimes = riskIndicator.getMultiClickCount();
            // Both settings must be positive. Example: multiAdCount 2 and multiClickCount 5 with
            // top click counts 7 and 5 gives 2, which meets 2 and reports.
            if (riskCount > 0 && riskTimes > 0) {
                long count = countMultiClickAds(db, riskCount, riskTimes);
                if (count >= riskCount) {
                    String logMsg = String.format(Locale.getDefault(), "multiAdCount:%d multiClickCount:%d target:%d", count, riskTimes, riskCount);
                    reportRisk(isImmNotice, "\u5e7f\u544a\u70b9\u51fb\u6b21\u6570\u8fc7\u591a", logMsg);
                    return;
                }
            }
            //广告点击率风控
            int ctrDisplayCount = riskIndicator.getCtrDisplayCount();
            int ctrRisk = riskIndicator.getCtr();
            if (ctrDisplayCount > 0 && ctrRisk > 0) {
                // The rate is judged only once today's distinct displays reach the minimum sample
                // size.
                if (displayCount >= ctrDisplayCount) {
                    int clickCount = countDistinctClicks(db, timeRange[0], timeRange[1]);
                    // The percentage is truncated before comparing: 1 click over 4 displays gives
                    // 25, which meets a target of 25; 1 over 8 gives 12.5, cut to 12.
                    float rate = (float) clickCount / displayCount * 100;
                    if ((int) rate >= ctrRisk) {
                        String logMsg = String.format(Locale.getDefault(), "clickCount:%d displayCount:%d ctr:%d target:%d", clickCount, displayCount, (int) rate, ctrRisk);
                        reportRisk(isImmNotice, "", logMsg);
                        return;
                    }
                }
            }
            //同一ID多触发风控
            int clickManyTimesInterval = riskIndicator.getClickManyTimesInterval();
            if (clickManyTimesInterval > 0) {
                // Counts every click row for this id, with no date filter.
                int clickTime = countClicksByRequest(db, requestId);
                // Fires on each multiple of the interval: with interval 3 the screen opens at the
                // third, sixth and ninth click on one id. It opens a screen instead of calling
                // reportRisk.
                if (clickTime % clickManyTimesInterval == 0) {
                    bReported = true;
                    RiskActivity.startFrequentClick(AdSdkInitializer.getInstance().getContext());
                }
            }
            if (bReported) {
                return;
            }
        }

    }

    /**
     * 上报风控结果
     */
    public final void reportRisk(boolean isImmNotice, String sceneDesc, String message) {
        // Passes isImmNotice, taken from the indicator's exit-now setting, through to the platform
        // factory unchanged.
        AdSdk.getPlatformFactory().reportResult(isImmNotice, sceneDesc, message);
    }

    public final AdConfig.RiskIndicator getRiskIndicator() {
        // Returns null if the config or its template is absent, which makes checkRiskRules skip
        // all rules.
        AdConfig2.AdConfigModel adConfigModel = AdSdkInitializer.getInstance().getAdConfig();
        if (adConfigModel == null) {
            return null;
        }
        AdConfig adConfig = adConfigModel.getTemplate();
        if (adConfig == null) {
            return null;
        }

        return adConfig.getRiskIndicator();
    }

    /**
     * 获取今天的时间范围
     *
     * @return 今天 00:00:00.000 与 23:59:59.999 的毫秒时间戳字符串
     */
    public final String[] getTodayTimeRange() {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getDefault());

        long timeMillis = System.currentTimeMillis();
        c.setTimeInMillis(timeMillis);

        // Today's date in the default zone is set to its first and last millisecond; both bounds
        // are returned as strings for use as query arguments.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        String startTime = String.valueOf(c.getTimeInMillis());

        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
        String endTime = String.valueOf(c.getTimeInMillis());

        return new String[]{startTime, endTime};
    }

    /**
     * 去重：时间段内广告展示（排除 ad_type 为 3 的广告）
     *
     * @return 总展示次数
     */
    public final long countDistinctDisplays(SQLiteDatabase db, String startTime, String endTime) {
        // Query errors are swallowed and yield 0, which no positive threshold reaches.
        int count = 0;
        // Bounds are exclusive and each request id counts once, so several display rows for one id
        // add 1.
        try (Cursor cursor = db.rawQuery("SELECT count(1) FROM (" +
                        "SELECT DISTINCT ad_request_id FROM record WHERE ad_type != 3 AND action_type = ? AND created_at > ? AND created_at < ?)",
                new String[]{"0", startTime, endTime})) {

            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            //ignore
        }
        return count;
    }

    /**
     * 统计：同一广告位点击次数（根据广告请求ID）
     *
     * @return 点击次数
     */
    public final int countClicksByRequest(SQLiteDatabase db, String adRequestId) {
        int count = 0;
        try (Cursor cursor = db.rawQuery("SELECT COUNT(1) FROM record WHERE action_type=1 AND ad_request_id=?",
                new String[]{adRequestId})) {

            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            //ignore
        }
        return count;
    }

    /**
     * 去重：时间段内广告点击（排除 ad_type 为 3 的广告）
     *
     * @return 总点击次数
     */
    public final int countDistinctClicks(SQLiteDatabase db, String startTime, String endTime) {
        int count = 0;
        // Same distinct count as countDistinctDisplays but for clicks; the rate in checkRiskRules
        // depends on both using the same bounds and ad type filter.
        try (Cursor cursor = db.rawQuery("SELECT count(1) FROM (" +
                        "SELECT DISTINCT ad_request_id FROM record WHERE ad_type != 3 AND action_type = ? AND created_at > ? AND created_at < ?)",
                new String[]{"1", startTime, endTime})) {

            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            //ignore
        }
        return count;
    }

    /**
     * 去重：ad_type 为 5 的广告展示总次数（根据广告请求ID）
     *
     * @return 展示次数
     */
    public long countDistinctType5Displays(String startTime, String endTime) {
        int count = 0;
        // Uses the shared database field rather than a parameter, so init must have run.
        try (Cursor cursor = database.rawQuery("SELECT count(1) FROM (" +
                        "SELECT DISTINCT ad_request_id FROM record WHERE action_type = 0 AND ad_type = 5 AND created_at > ? AND created_at < ?)",
                new String[]{startTime, endTime})) {

            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            //ignore
        }
        return count;
    }

    /**
     * 去重：ad_type 为 3 的广告展示总次数（根据广告请求ID）
     *
     * @return 展示次数
     */
    public long countDistinctType3Displays(String startTime, String endTime) {
        int count = 0;
        // Same as countDistinctType5Displays but for ad type 3, the type that every other display
        // count excludes.
        try (Cursor cursor = database.rawQuery("SELECT count(1) FROM (" +
                        "SELECT DISTINCT ad_request_id FROM record WHERE action_type = 0 AND ad_type = 3 AND created_at > ? AND created_at < ?)",
                new String[]{startTime, endTime})) {

            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            //ignore
        }
        return count;
    }

    /**
     * 统计 MINUTE_BEFORE 分钟内 ecpm 不低于 price 的广告记录数（排除 ad_type 为 3 和 5 的广告）
     *
     * @param MINUTE_BEFORE 前几分钟内
     * @param price         价格
     */
    public final long countHighEcpmAds(SQLiteDatabase db, long MINUTE_BEFORE, int price) {
        long count = 0;
        // 计算MINUTE_BEFORE分钟前的时间戳
        long startTimeMillis = System.currentTimeMillis() - MINUTE_BEFORE * 60L * 1000L;

        // Counts rows of any action type, not distinct ids, whose ecpm is at least the price.
        try (Cursor cursor = db.rawQuery("SELECT COUNT(ad_request_id) FROM record WHERE ad_type != 3"
                + " AND ad_type != 5 AND ecpm >= ? AND created_at > ?",
                new String[]{String.valueOf(price), String.valueOf(startTimeMillis)})) {
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            //ignore
        }
        return count;
    }

    /**
     * 点击次数最多的 riskCount 个广告请求中，点击次数达到阈值的个数
     *
     * @param riskCount 最大广告个数
     * @param riskTimes 阈值，点击次数达到该值即有风险
     * @return 有几个广告位有风险
     */
    public final long countMultiClickAds(SQLiteDatabase db, long riskCount, long riskTimes) {
        long count = 0;
        // Groups all clicks ever recorded by request id, keeps the riskCount ids with the most
        // clicks, and counts those at or above riskTimes, so the result never exceeds riskCount.
        try (Cursor cursor = db.rawQuery("SELECT COUNT(ad_request_id) as count FROM record record WHERE action_type=1 GROUP BY " +
                "ad_request_id ORDER BY count DESC limit ?", new String[]{String.valueOf(riskCount)})) {
            while (cursor.moveToNext()) {
                // 检查 count 是否达到阈值
                if (cursor.getInt(0) >= riskTimes) {
                    count++;
                }
            }
        } catch (Exception e) {
            //ignore
        }
        return count;
    }
}
