/*
 * Scanner for API 26 and above. It collects the packages that had usage events in the last five
 * minutes, then queries each one's cache size through StorageStatsManager and reports those with a
 * positive size. Here the size is cache bytes rather than memory, and entries go straight into the
 * shared list because the set already holds each package once.
 */
package app.speedup.scan;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import java.util.HashSet;
import java.util.Set;

/**
 * 当API>=26时，使用此方式
 */
public class UsageStatsScanner extends ProcessScanner {

    public UsageStatsManager usageStats;
    public StorageStatsManager storageStats;

    public UsageStatsScanner(Context context) {
        super(context);

        // Each system service is fetched only on the API levels that provide it; without usage
        // stats, scan() returns at once with an empty list.
        final int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= 22) {
            // "usagestats" is the name of the usage stats system service.
            usageStats = (UsageStatsManager) context.getSystemService("usagestats");
        }
        if (sdkVersion >= 26) {
            storageStats = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        }
    }

    @Override
    public void scan() {
        if (usageStats == null) {
            return;
        }
        // 最近5分钟的软件运行统计
        long endTime = System.currentTimeMillis();
        long beginTime = endTime - 300000;
        UsageEvents events = usageStats.queryEvents(beginTime, endTime);
        // The set keeps each package once, however many events it produced.
        Set<String> runningPkgSet = new HashSet<>();
        while (events.hasNextEvent()) {
            if (!running) {
                return;
            }
            // getNextEvent fills the object it is given, so a fresh one is made for each event.
            UsageEvents.Event event = new UsageEvents.Event();
            events.getNextEvent(event);
            if (event.getPackageName().equals(ownPackage)) {
                continue;
            }
            runningPkgSet.add(event.getPackageName());
        }

        long totalSize = 0;
        for (String pkgName : runningPkgSet) {
            if (!running) {
                return;
            }
            ProcessInfo pi = new ProcessInfo(pkgName, 0, 0);
            // A package that cannot be resolved leaves ai null and is skipped.
            ApplicationInfo ai = null;
            try {
                ai = packageManager.getApplicationInfo(pkgName, 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (ai == null) {
                continue;
            }
            pi.isSystem = (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            pi.icon = ai.loadIcon(packageManager);
            pi.appLabel = ai.loadLabel(packageManager).toString();
            try {
                // Any exception from the query leaves the size at zero instead of ending the scan.
                if (storageStats != null && Build.VERSION.SDK_INT >= 26) {
                    StorageStats st = storageStats.queryStatsForPackage(ai.storageUuid, pkgName, Process.myUserHandle());
                    pi.memoryBytes = st.getCacheBytes();
                }
            } catch (Exception ignored) {
            }
            // Packages with no cache, or whose query failed, are neither reported nor added, so
            // they are never killed later.
            if (pi.memoryBytes <= 0) {
                continue;
            }
            totalSize += pi.memoryBytes;
            // The running total here sums the cache bytes of every package kept so far.
            reportProcess(pkgName, pi.memoryBytes, totalSize);
            processes.add(pi);
        }
    }
}
