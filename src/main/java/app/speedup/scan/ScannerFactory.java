/*
 * Picks a scanner implementation by SDK level and attaches the callback to it.
 */
package app.speedup.scan;

import android.content.Context;
import android.os.Build;

/**
 * 根据系统版本返回不同的进程扫描器
 *
 */
public class ScannerFactory {

    /**
     * Returns null only for a null context. Levels up to 23 list processes, 24 and 25 list running
     * services, and 26 and above use usage events with cache sizes.
     */
    public static ProcessScanner create(Context context, ProcessScanner.ScanCallback callback) {
        if (context == null) {
            return null;
        }
        ProcessScanner scanner;
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion <= 23) {
            scanner = new AppProcessScanner(context);
        } else {
            if (sdkVersion <= 25) {
                scanner = new ServiceProcessScanner(context);
            } else {
                scanner = new UsageStatsScanner(context);
            }
        }
        scanner.setCallback(callback);
        return scanner;
    }
}
