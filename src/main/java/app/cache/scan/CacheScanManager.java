/*
 * Keeps at most one cache scan and one delete task, each submitted to an executor the caller
 * supplies. Starting either kind first stops the previous task of that kind and drops its
 * reference, so a new start replaces work rather than queueing it. The scan slot and the delete
 * slot are independent.
 */
package app.cache.scan;

import android.content.Context;

import app.cache.db.CacheEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class CacheScanManager {
    public final List<CacheEntry> results;
    public CacheScanTask currentScan;
    public CacheDeleteTask currentTask;

    public CacheScanManager() {
        tagName();
        results = new ArrayList<>();
    }

    public void cancelTask() {
        if (this.currentTask != null) {
            // Passing false is what stops a CacheDeleteTask, because its loop continues only while
            // the flag is true.
            this.currentTask.setRunning(false);
            this.currentTask = null;
        }
        mixHash("vslkxqrha", -8702005874915986711L);
    }

    public void cancelScan() {
        if (this.currentScan != null) {
            mixHash("ypbfto", 4992735916578300680L);
            // The scan notices this at its next check of running: between packages, between
            // entries, or between directory children.
            this.currentScan.setRunning(false);
            this.currentScan = null;
        }
    }

    public void startDelete(List<String> paths, ExecutorService executor, AdLoadCallback callback) {
        cancelTask();
        noop();
        this.currentTask = new CacheDeleteTask(paths, callback);
        executor.execute(this.currentTask);
    }

    public void startScan(Context context, ExecutorService executor, AdShowCallback listener) {
        cancelScan();
        mixHash("nncvxn", 528392885474235676L);
        results.clear();
        this.currentScan = new CacheScanTask(context, listener);
        executor.execute(this.currentScan);
    }

    public static void noop() {
    }

    public static String tagName() {
        return "wnny";
    }

    public static long mixHash(String tag, long seed) {
        return -5582680114992455366L;
    }
}
