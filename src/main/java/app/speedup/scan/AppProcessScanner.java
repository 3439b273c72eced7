/*
 * Scanner for API 23 and below. It lists running app processes through the AndroidProcesses
 * library, merges them per package, measures each process's private dirty memory and reports a
 * running total. Results reach the shared processes list only after the loop finishes, so a
 * stopped scan leaves that list empty.
 */
package app.speedup.scan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Android API23及以下版本进程扫描器
 *
 */
public class AppProcessScanner extends ProcessScanner {

    public AppProcessScanner(Context context) {
        super(context);
    }

    @Override
    public void scan() {
        Map<String, ProcessInfo> map = new HashMap<>();
        List<AndroidAppProcess> processes = AndroidProcesses.getRunningAppProcesses();
        long totalSize = 0;
        for (AndroidAppProcess process : processes) {
            // Checked on every process so that stop() ends the scan early; the partly filled map
            // is then dropped.
            if (!running) {
                return;
            }
            if (process.getPackageName().equals(ownPackage)) {
                continue;
            }
            // Several processes of one package share one entry, so their sizes add up.
            ProcessInfo info = map.get(process.getPackageName());
            if (info == null) {
                info = new ProcessInfo(process.name, process.pid, process.uid);
            }
            ApplicationInfo ai;
            try {
                ai = packageManager.getApplicationInfo(process.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                // Packages that the PackageManager cannot resolve are skipped entirely, even when
                // a new entry was just created for them.
                continue;
            }
            info.isSystem = (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            info.icon = ai.loadIcon(packageManager);
            info.appLabel = ai.loadLabel(packageManager).toString();
            android.os.Debug.MemoryInfo[] memoryInfo =
                    activityManager.getProcessMemoryInfo(new int[]{process.pid});

            // The value taken is the kilobyte figure that getTotalPrivateDirty returns for the
            // single pid queried, converted to bytes.
            long memSize = memoryInfo[0].getTotalPrivateDirty() * 1024L;
            info.memoryBytes += memSize;
            totalSize += memSize;
            map.put(info.packageName, info);
            // The callback gets the package's size so far and the sum over all processes seen. For
            // example, after two processes of 10 and 30 from one package, both values are 40.
            reportProcess(process.getPackageName(), info.memoryBytes, totalSize);
        }
        this.processes.addAll(map.values());
    }

}
