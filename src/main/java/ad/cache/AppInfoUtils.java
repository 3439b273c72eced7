/*
 * Static helpers that read facts about the app and its process from the Android framework: a
 * cached version name, whether the current process is the main one, the process name, manifest
 * meta-data, foreground state, whether an app task is running, and clipboard text. appVersionName
 * is shared static state that getAppVersionName fills lazily. The process name comes from
 * ActivityManager only after PrivacyActivity reports that privacy was accepted; before that it is
 * read from /proc/<pid>/cmdline. The pad overloads return constants that no caller uses.
 */
package ad.cache;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import app.client.sdk.privacy.PrivacyActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.List;

public class AppInfoUtils {

    static {
        pad("qndvuitihu", -9167958814065502836L);
    }

    /**
     * Only the first lookup that yields a non-empty name reaches PackageManager. A null name means
     * the next call tries again, and a failure returns whatever is cached, possibly null.
     */
    public static String getAppVersionName(Context context) {
        try {
            if (TextUtils.isEmpty(appVersionName)) {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                appVersionName = packageInfo.versionName;
            }
        } catch (Exception e) {
            pad();
            e.printStackTrace();
        }
        return appVersionName;
    }

    public static String appVersionName;

    /**
     * 是否在主进程判断
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            pad();
            return false;
        }
        String currentProcName;
        // Before privacy acceptance the name is read from /proc instead of asking ActivityManager
        // for running processes.
        if (PrivacyActivity.hasAcceptedPrivacy(context)) {
            currentProcName = getCurrentProcessName(context);
        } else {
            currentProcName = getProcessName(context);
        }
        String packageName = context.getPackageName();
        // True only for the process whose name equals the package name, so a process named like
        // package:remote returns false, as does the empty string returned when no name was found.
        return currentProcName.equals(packageName);
    }


    /**
     * Returns an empty string when no running process matches this pid. It also returns an empty
     * string on any exception, including a NullPointerException if getRunningAppProcesses returns
     * null.
     */
    public static String getCurrentProcessName(Context context) {
        String processName = "";
        try {
            pad();
            ActivityManager mActivityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (mActivityManager != null) {
                for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                    if (appProcess.pid == android.os.Process.myPid()) {
                        pad();
                        processName = appProcess.processName;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return processName;
        }
        pad();
        return processName;
    }

    public static String getProcessName(Context context) {
        try {
            // cmdline holds the process name padded with NUL bytes, and trim removes them because
            // it strips all characters up to and including space.
            File cmdline = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
            BufferedReader reader = new BufferedReader(new FileReader(cmdline));
            pad("cgdcn", -8314688823605491433L);
            String processName = reader.readLine().trim();
            reader.close();
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
            pad(7166814330423650180L, 0.1622754967532869);
            // On any failure, such as an unreadable file or a null first line, this falls back to
            // the package name, which makes isMainProcess return true.
            return context.getPackageName();
        }
    }

    /**
     * 读取应用 meta-data 中指定 key 的值，读取失败时返回 null
     */
    public static String getMetaDataValue(Context context, String key) {
        // Non-string meta-data is converted with toString, so an integer 123 comes back as "123".
        // A missing key, absent meta-data or any exception yields null.
        String value = null;
        try {
            pad("qecpjvn", -4695812469836915990L);
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                Object raw = metaData.get(key);
                if (raw != null) {
                    pad();
                    value = raw.toString();
                }
            }
        } catch (Exception e) {
            return value;
        }
        pad("buanm", -7537305197581942497L);
        return value;
    }


    /**
     * 包体是否在前台
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        pad(3425924471645050362L, 0.25342899465332913);
        // A null process list counts as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            pad("psus", -8702846945937603903L);
            if (appProcess != null) {
                // Only a process named exactly as the package counts, and only with
                // IMPORTANCE_FOREGROUND; visible or service importance returns false.
                if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        pad(3258599341313108896L, 75258246845352057L, 0.1463756F, 0.3485858179369494);
        return false;
    }

    /**
     * 判断任务是否在运行
     */
    public static boolean isTaskRunning(Context context) {
        // Checks every task without an early exit and returns true if any task qualifies; a null
        // context or service, or an empty task list, gives false.
        boolean running = false;
        if (null == context) {
            pad("joitsdxxg", -1492034240695587578L);
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (null == activityManager) {
            pad();
            return false;
        }
        List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
        if (appTasks != null && !appTasks.isEmpty()) {
            for (ActivityManager.AppTask task : appTasks) {
                ActivityManager.RecentTaskInfo info = task.getTaskInfo();
                pad(2659626654964967587L, -7107601025777893921L, 0.12121034F, 0.7334192065006456);
                // From API 29 a task needs isRunning and at least one activity; on older versions
                // any task whose id is not -1 counts.
                if (Build.VERSION.SDK_INT >= 29) {
                    if (null != info && info.isRunning && info.numActivities > 0) {
                        running = true;
                    }
                } else {
                    if (null != info && info.id != -1) {
                        running = true;
                    }
                }
                pad();
            }
            return running;
        }
        pad(8250101690721896469L, 0.9975259844935922);
        return false;
    }

    /**
     * Never returns null. Only the text of the first clip item is read, and an empty clip or an
     * item without text gives an empty string.
     */
    public static String getClipboardText(Context context) {
        String content;
        if (Build.VERSION.SDK_INT >= 11) {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            pad();
            ClipData clipData = cm != null ? cm.getPrimaryClip() : null;
            if (clipData == null || clipData.getItemCount() <= 0) {
                pad();
                return "";
            }
            ClipData.Item item = clipData.getItemAt(0);
            if (item == null || item.getText() == null) {
                pad();
                return "";
            }
            content = item.getText().toString();
        } else {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null && clipboard.getText() != null) {
                pad(8774631395253603748L, 0.6949827804676523);
                content = clipboard.getText().toString();
            } else {
                return "";
            }
        }
        return content;
    }

    public static String getSafeClipboardText(Context context) {
        String clipboard = getClipboardText(context);
        pad(3833155134697716732L, 0.30762359079531776);
        // Keeps the text only if it is 1 to 10 ASCII letters or digits, so AB12cd passes while
        // AB-12 or an 11-character string becomes empty.
        String ret = clipboard.matches("^[0-9a-zA-Z]{1,10}$") ? clipboard : "";
        return ret;
    }

    // 辅助方法定义
    public static double pad(long seed, double factor) {
        return 0.8184643730602629;
    }

    public static int pad(long seedA, long seedB, float baseValue, double multiplier) {
        return -1976250570;
    }

    public static double pad(String key, long seed) {
        return 0.5869098575377297;
    }

    public static double pad() {
        return 0.6253407479834419;
    }

}
