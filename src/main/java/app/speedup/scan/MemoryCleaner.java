/*
 * Drives one cleaning pass. It computes an estimated releasable size, then runs a version-specific
 * scanner on the given executor after stopping any earlier one. It reads the LAST_SPEED_UP time
 * that ProcessScanner writes to the same preferences file.
 */
package app.speedup.scan;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import app.memory.MemoryInfoHelper;

import java.util.Random;
import java.util.concurrent.ExecutorService;

public class MemoryCleaner {

    /**
     * Holds only the most recently started scanner, and is null after stop().
     */
    public ProcessScanner scanner;

    /** 可清理的内存 */
    public long releasableBytes;

    /**
     * 用于估算可清理的内存
     */
    public void estimateReleasable(Context context) {
        if (context == null) {
            return;
        }

        ActivityManager.MemoryInfo info = MemoryInfoHelper.getMemoryInfo(context);

        // 12小时冷却
        long time = (long) (System.currentTimeMillis() - 12 * 3600 * 1000F);

        // 已用内存占比
        int memFree0 = (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
        int randPct = new Random().nextInt(20) + 50;
        int memFreeResult = 100 - memFree0;
        float memFreePct = memFreeResult * 1.0F / randPct;

        float memCleanPct = memFree0 * 1.0F / 100;

        // With 4 GB total and 1 GB available, the used share is 75 and the free share is 25. A
        // random divisor of 50 gives 0.5 × 0.75 × 25 × 4 GB / 100 ≈ 0.375 GB, and divisors up to
        // 69 give less.
        long result = (long) (memFreePct * memCleanPct * memFreeResult * info.totalMem / 100 * 1.0F);

        SharedPreferences prefs = context.getSharedPreferences("vipcSystem", Context.MODE_PRIVATE);
        long lastSpeedUpTime = prefs.getLong("LAST_SPEED_UP", 0);
        // A completed pass within the last 12 hours cuts the estimate to 5%.
        if (lastSpeedUpTime >= time) {
            result *= 0.05F;
        }
        this.releasableBytes = result;
    }

    public long getReleasableBytes() {
        return releasableBytes;
    }

    public void start(final Context context, ExecutorService pool,
                      ProcessScanner.ScanCallback callback) {
        if (context == null || pool == null) {
            if (callback != null) {
                // With no context or executor, onFinished runs synchronously on the caller's
                // thread and onScanStart never comes.
                callback.onFinished();
            }
            return;
        }
        // Stopping first makes an earlier scanner quit reporting and killing at its next running
        // check.
        stop();
        estimateReleasable(context);
        scanner = ScannerFactory.create(context, callback);
        pool.execute(scanner);
    }

    public void stop() {
        if (scanner != null) {
            // The scanner sees the flag at its next loop check and returns without onFinished and
            // without recording the time.
            scanner.setRunning(false);
            scanner = null;
        }
    }

}
