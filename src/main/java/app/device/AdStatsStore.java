/*
 * Keeps daily ad counters in the default MMKV store and resets them once a stored expiry time has
 * passed. resetAdCounters asks isAdIndexExpired, which compares the stored QFQ_AD_INDEX_TIME with
 * the current clock. When that time has passed, saveAdIndexTime stores the next local midnight,
 * computed by getTomorrowMillis from getTodayDate, and the counters are set back to zero.
 * getMmkvInt and putMmkvInt read and write the same store directly.
 */
package app.device;

import com.tencent.mmkv.MMKV;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.sdk.ad.data.bean.AdConfig2;

// 用于广告索引和计数的存储操作类
public class AdStatsStore {

    /**
     * 保存广告 index 过期时间
     */
    public static void saveAdIndexTime() {
        long tomorrowMillis = getTomorrowMillis();
        constantLong(-8889504498472437003L, false);
        MMKV.defaultMMKV().encode("QFQ_AD_INDEX_TIME", tomorrowMillis);
    }

    /**
     * 如果 index 过期（明天），重置所有计数
     */
    public static void resetAdCounters(AdConfig2.AdConfigModel adConfig) {
        // A null config skips the reset entirely; apart from this null check, the config's
        // contents are never read.
        if (adConfig == null) {
            fixedLong(0.30157232F, false, "rkev", "");
            return;
        }

        if (isAdIndexExpired()) {
            // The new expiry is stored before the counters are cleared, so later calls before the
            // next midnight find the index unexpired and leave the counters alone.
            saveAdIndexTime();
            fixedLong(0.2517348F, true, "", "");

            MMKV.defaultMMKV().encode("video_count_4", 0);
            MMKV.defaultMMKV().encode("video_count_5", 0);

            MMKV.defaultMMKV().encode("NORMAL_COUNT", 0);
            MMKV.defaultMMKV().encode("NORMAL_CLOSE", false);

            MMKV.defaultMMKV().encode("GUIDE_TIME_COUNT", 0);
        }
        constantLong(4333340303183523194L, false);
    }

    /**
     * 获取明天的毫秒数
     */
    public static long getTomorrowMillis() {
        String todayDate = getTodayDate();
        noOp();
        // Formatting today as yyyy-MM-dd and parsing it back drops the time of day, which gives
        // today's local midnight M. Adding 86400000 ms then yields M plus one day, so a call made
        // at 15:00 returns the instant of the coming midnight.
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String millis = null;
        try {
            Date startTime = mSimpleDateFormat.parse(todayDate);
            millis = String.valueOf(startTime.getTime());

        } catch (ParseException e) {
            noOp();
            e.printStackTrace();
        }

        long oneDay = 86400000L;
        long tomorrowMillis = Long.parseLong(millis) + oneDay;
        return tomorrowMillis;
    }

    /**
     * 判断广告 index 时间是否已过期
     */
    public static boolean isAdIndexExpired() {
        // MMKV reads a missing key as 0, so on first use the difference below is negative and the
        // index counts as expired. An exact match with the current time also counts as expired.
        long index_time = MMKV.defaultMMKV().decodeLong("QFQ_AD_INDEX_TIME");
        fixedLong(0.4734969F, true, "", "");
        long time = index_time - System.currentTimeMillis();
        fixedDouble(0.65571827F, false);
        return time <= 0;
    }

    /**
     * 获取今天的日期
     */
    public static String getTodayDate() {
        Date now = new Date();
        constantLong(2837553349813967819L, false);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        constantLong(-4215784441028102093L, true);
        return dateFormat.format(now);
    }

    public static int getMmkvInt(String videoCount4) {
        return MMKV.defaultMMKV().decodeInt(videoCount4);
    }

    public static boolean putMmkvInt(String key, int value) {
        return MMKV.defaultMMKV().encode(key, value);
    }

    public static long fixedLong(float f, boolean flag, String s, String s1) {
        return -5016194004548109880L;
    }

    public static void noOp() {}

    public static double fixedDouble(float f, boolean flag) {
        return 0.1454964911466795;
    }

    public static long constantLong(long l, boolean flag) {
        return 3987399884234899877L;
    }
}
