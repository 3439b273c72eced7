/*
 * Base for all the scanners. run() on a worker thread calls the subclass's scan(), which fills
 * processes and reports each find. It then kills the background processes of every listed package
 * and records when the pass ended. Callbacks are posted through AdManager in the order start,
 * found items, done, finished, and the shared running flag lets stop() cut any stage short.
 */
package app.speedup.scan;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import ads.core.AdManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 进程扫描器
 *
 */
public abstract class ProcessScanner implements Runnable {
    public PackageManager packageManager;
    public ActivityManager activityManager;
    public List<ProcessInfo> processes;
    public String ownPackage;
    /**
     * Volatile because setRunning is called from another thread while the scan loops read it.
     */
    public volatile boolean running;
    public ScanCallback callback;
    public SharedPreferences prefs;

    public ProcessScanner(Context context) {
        processes = new ArrayList<>();
        ownPackage = context.getPackageName();
        packageManager = context.getPackageManager();
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // MemoryCleaner reads this same preferences file to apply its 12-hour cooldown.
        prefs = context.getSharedPreferences("vipcSystem", Context.MODE_PRIVATE);
        running = true;
    }

    public abstract void scan();

    public void setCallback(ScanCallback callback) {
        this.callback = callback;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    public void run() {
        // The flag is raised in the constructor, so a setRunning(false) that arrives before or
        // during the run stops it.
        if (!running) {
            return;
        }

        reportScanStart();

        scan();
        // A stopped scan skips the done event, the killing, the finish event and the timestamp.
        if (!running) {
            return;
        }
        reportScanDone();

        if (!processes.isEmpty()) {
            for (ProcessInfo process : processes) {
                if (!running) {
                    return;
                }
                // Processes are killed by package name, so every background process of that
                // package is affected, not only the scanned one.
                activityManager.killBackgroundProcesses(process.packageName);
            }
        }

        this.finish();

        // The time is written only after a full pass; apply() stores it asynchronously.
        prefs
                .edit()
                .putLong("LAST_SPEED_UP", System.currentTimeMillis())
                .apply();
    }

    /**
     * 在扫描线程中调用，通过 post 派发回调
     */
    public void reportProcess(final String packageName, final long pkgSize,
                              final long totalSize) {
        if (callback != null) {
            AdManager.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    callback.onProcessFound(packageName, pkgSize, totalSize);
                }
            });
        }
    }

    public void reportScanDone() {
        if (callback != null) {
            AdManager.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    callback.onScanDone();
                }
            });
        }
    }

    /**
     * Final, unlike reportProcess and reportScanDone, so subclasses cannot override the start and
     * finish notifications.
     */
    public final void reportScanStart() {
        if (callback != null) {
            AdManager.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    callback.onScanStart();
                }
            });
        }
    }

    public final void finish() {
        if (callback != null) {
            AdManager.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    callback.onFinished();
                }
            });
        }
    }

    /**
     * onFinished follows the killing step and arrives only for completed runs, or at once when
     * MemoryCleaner.start had no context or executor.
     */
    public interface ScanCallback {
        void onScanStart();

        /**
         * 找到后台后
         * @param packageName
         * @param pkgSize 当前包占用大小
         * @param totalSize 累计占用大小
         */
        void onProcessFound(String packageName, long pkgSize, long totalSize);

        void onScanDone();
        void onFinished();
    }
}
