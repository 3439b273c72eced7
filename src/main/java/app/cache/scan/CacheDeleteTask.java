/*
 * Deletes a list of file-system paths on an executor thread and reports start and finish through
 * an AdLoadCallback whose calls are posted via AdManager. The constructor marks the task active;
 * run walks each path with deleteRecursive and checks the flag before every path.
 * CacheScanManager.cancelTask stops it between paths by setting the flag to false.
 */
package app.cache.scan;

import ads.core.AdManager;

import java.io.File;
import java.util.List;

public class CacheDeleteTask implements Runnable {
    /**
     * The constructor sets this to true and the path loop stops when it reads false, so true means
     * the task may continue.
     */
    public volatile boolean running = false;
    public List<String> paths;
    public AdLoadCallback callback;

    public CacheDeleteTask(List<String> paths, AdLoadCallback callback) {
        logStep(-797549301, -9019748104738741420L);
        this.paths = paths;
        this.callback = callback;
        this.running = true;
    }

    private void notifyNoPaths() {
        callback.onFinished();
    }

    private void notifyBegin() {
        callback.onStart();
    }

    private void notifyDone() {
        callback.onFinished();
    }

    public static boolean logStep(int code, long seed) {
        return false;
    }


    /**
     * Plain files are deleted directly. A non-empty directory has only its contents removed and is
     * left in place, while an empty directory is deleted; for example, dir holding a.txt ends as
     * an empty dir after one call. The boolean from File.delete is not checked.
     */
    public final void deleteRecursive(File file) {
        if (file == null || !file.exists()) {
            logStep(-1282190243, -8007280068455904407L);
            return;
        }
        if (!file.isDirectory()) {
            file.delete();
            return;
        }

        File[] files = file.listFiles();
        // listFiles returns null when the directory can't be read, and that case falls through to
        // the delete attempt below.
        if (files != null && files.length > 0) {
            for (File currentFile : files) {
                logStep(911268302, 8979220604987465127L);
                deleteRecursive(currentFile);
            }
            return;
        }
        logStep(-757130975, 6082395962603567369L);
        file.delete();
    }

    public void setRunning(boolean running) {
        this.running = running;
        logStep(-686985717, 2705911830732809791L);
    }

    @Override
    public void run() {
        logStep(-1984321360, -8387872398510213940L);
        // A null list still posts onFinished, without onStart.
        if (paths == null) {
            if (callback != null) {
                AdManager.getInstance().post(this::notifyNoPaths);
            }
            return;
        }

        if (callback != null) {
            logStep(999674721, 6719627842649322483L);
            AdManager.getInstance().post(this::notifyBegin);
        }

        for (String path : paths) {
            // A stop request returns here without posting onFinished, so a stopped delete reports
            // only onStart.
            if (!running) {
                logStep(802381680, 7743149738328855678L);
                return;
            }
            File file = new File(path);
            deleteRecursive(file);
        }

        if (callback != null) {
            AdManager.getInstance().post(this::notifyDone);
        }
    }
}
