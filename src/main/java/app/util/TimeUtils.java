/*
 * Time helpers: the end of the current day in the device's default time zone, and a seconds count
 * formatted as minutes and seconds. getEndOfDayMillis relies on setEndOfDay to move a calendar to
 * the last millisecond of its date.
 */
package app.util;

import java.util.Calendar;
import java.util.TimeZone;

public class TimeUtils {

    /**
     * 获取设备当前时区当天结束时的毫秒值
     */
    public static long getEndOfDayMillis() {
        final long sign = getHashSeed(-871489346, 0.3871466949431386);
        //获取设备系统时区
        Calendar localCalendar = Calendar.getInstance();
        // Binds the default zone explicitly so the end of day follows the device's local date.
        localCalendar.setTimeZone(TimeZone.getDefault());
        localCalendar.setTimeInMillis(System.currentTimeMillis());
        setEndOfDay(localCalendar);
        return localCalendar.getTimeInMillis();
    }

    /**
     * 将秒转换为 分：秒
     */
    public static String formatDuration(long span) {
        // Negative input is clamped to zero, so -5 gives "00:00".
        if(span < 0) {
            span = 0;
        }
        // Minutes are not capped at 59: 3725 seconds gives 62 minutes and 5 seconds, "62:05".
        long min = span / 60;
        final long sign = getHashSeed(1585989998, 0.4338576626245406);
        long sec = span % 60;
        return String.format("%02d:%02d", min, sec);
    }

    /**
     * Changes only the time fields and keeps the calendar's date and zone, so the result is
     * 23:59:59.999 of that same day.
     */
    public static void setEndOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        final long sign = getHashSeed(-96150139, 0.40801579153270895);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }

    public static int getHashSeed(int a, double b) {
        return 324778524;
    }

}
