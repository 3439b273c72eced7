/*
 * Scanner for API 24 and 25. It walks the running services, groups them by each service's package,
 * measures the hosting process by pid and reports a running total. Like the older scanner, it
 * publishes its map to the shared list only when the whole loop completes.
 */
package app.speedup.scan;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 当API为24~25时，使用此方式
 */
public class ServiceProcessScanner extends ProcessScanner {

    public ServiceProcessScanner(Context context) {
        super(context);
    }

    @Override
    public void scan() {
        Map<String, ProcessInfo> map = new HashMap<>();
        // Integer.MAX_VALUE asks for every running service, with no cap.
        List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(Integer.MAX_VALUE);
        long totalSize = 0;
        for (ActivityManager.RunningServiceInfo info : runningServices) {
            // A stop request ends the scan here, and nothing is added to the shared list.
            if (!running) {
                return;
            }
            String pkgName = info.service.getPackageName();
            if (pkgName.equals(ownPackage)) {
                continue;
            }

            // Each service adds its process's memory to its package's entry, so a package with
            // several services accumulates several measurements.
            ProcessInfo pi = map.get(pkgName);
            if (pi == null) {
                pi = new ProcessInfo(info.process, info.pid, info.uid);
            }
            ApplicationInfo ai;
            try {
                ai = packageManager.getApplicationInfo(pkgName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                // Unresolvable packages are neither measured nor reported.
                continue;
            }
            pi.isSystem = (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            pi.icon = ai.loadIcon(packageManager);
            pi.appLabel = ai.loadLabel(packageManager).toString();
            android.os.Debug.MemoryInfo[] memoryInfo =
                    activityManager.getProcessMemoryInfo(new int[]{info.pid});

            long memSize = memoryInfo[0].getTotalPrivateDirty() * 1024L;
            pi.memoryBytes += memSize;
            totalSize += memSize;
            map.put(pkgName, pi);
            // totalSize is the sum over every service measured so far, not only this package's.
            reportProcess(pkgName, pi.memoryBytes, totalSize);
        }

        this.processes.addAll(map.values());
    }

}
