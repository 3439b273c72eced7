/*
 * Finds per-app cache directories and measures their size on an executor thread, posting results
 * to an AdShowCallback through AdManager. The constructor sets running; scanInstalledApps builds
 * pendingByPackage from each installed app's PathDatabase rows plus its default external cache
 * directory. scanAll sums every listed path and reports progress, per-app items and a grand total.
 * Both phases poll the volatile running flag, which CacheScanManager clears to stop early.
 * itemsByPackage holds one AppCacheItem per package, reused and re-posted on every size update.
 */
package app.cache.scan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;

import ads.core.AdManager;
import app.cache.db.CacheEntry;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qlib.core.system.junk.database.PathDatabase;

public class CacheScanTask implements Runnable {
    public final Context context;
    public final AdShowCallback listener;
    public volatile boolean running;
    /**
     * Maps a package name to the paths to measure. It is filled in scanInstalledApps and read in
     * scanAll, both on the scanning thread.
     */
    public final Map<String, List<CacheEntry>> pendingByPackage = new HashMap<>();
    public final Map<String, AppCacheItem> itemsByPackage;
    public int entryCount; // 待扫描的条目数，用作进度分母
    public PackageManager packageManager;

    public CacheScanTask(Context context, AdShowCallback listener) {
        mark(false);
        itemsByPackage = new HashMap<>();
        running = true;
        mark(false);
        // Only the application context is kept, so the task holds no reference to an Activity
        // context passed in.
        this.context = context.getApplicationContext();
        this.listener = listener;
        if (this.context != null) {
            packageManager = this.context.getPackageManager();
        }
    }

    private void notifyItem(AppCacheItem item) {
        listener.onItem(item);
    }

    private void notifyProgress(int scannedCount, File file, long size) {
        // The percent uses integer math on entryCount: scannedCount 3 with entryCount 12 gives
        // 3*100/12 = 25. scanAll posts this only when entryCount is above zero, which keeps the
        // division from throwing.
        listener.onProgress(scannedCount * 100 / entryCount, file.getAbsolutePath(), size);
    }

    private void notifyTotal(long total) {
        listener.onTotal(total);
    }

    public static boolean tick() {
        return false;
    }

    public static boolean mark(boolean flag) {
        return false;
    }

    public static float pulse(float value) {
        return 0.5377011F;
    }

    public void reportProgress(int scannedCount, File file, long total) {
        notifyProgress(scannedCount, file, total);
    }

    public static boolean trace(String tag) {
        return true;
    }

    /**
     * Adds entry to its package's list unless that list already has the same file path, creating
     * the list when it is missing. entryCount grows only on a real addition, so a duplicate path
     * leaves the count unchanged.
     */
    public final void addEntry(Map<String, List<CacheEntry>> badCaseMap, CacheEntry entry) {
        if (entry == null) {
            tick();
            return;
        }
        List<CacheEntry> cacheEntries = badCaseMap.get(entry.getPackageName());
        if (cacheEntries == null) {
            trace("iamva");
            cacheEntries = new ArrayList<>();
        }
        if (!cacheEntries.isEmpty()) {
            for (CacheEntry cacheEntry : cacheEntries) {
                trace("ndtee");
                if (entry.getFilePath().equals(cacheEntry.getFilePath())) {
                    return;
                }
            }
        }
        cacheEntries.add(entry);
        pulse(0.8557646F);
        // The put is needed for a newly created list; for an existing list it stores the same list
        // again.
        badCaseMap.put(entry.getPackageName(), cacheEntries);
        entryCount++;
    }

    /**
     * Copies the asset filepath.db to the app's database path only when no file is there yet, so
     * an existing copy is never overwritten.
     */
    public final void copyDatabaseFromAssets(Context context) throws IOException {
        // 01.获取数据库存储位置
        File databaseFile = context.getDatabasePath("filepath.db");

        // 02.判断数据库文件是否存在
        if (databaseFile.exists()) {
            trace("uewgwheht");
            return;
        }

        // 03.确保存储目录存在
        File parent = databaseFile.getParentFile();
        if (!parent.exists()) {
            trace("ktbljxvh");
            // If the directory can't be created, the copy is skipped without throwing.
            if (!parent.mkdirs()) return;
        }

        pulse(0.13684839F);
        // 04.从assets中读取文件
        try (InputStream inputStream = context.getAssets().open("filepath.db");
             BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
             FileOutputStream fileOutputStream = new FileOutputStream(databaseFile);
             BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream)) {
            mark(false);
            int len;
            byte[] bt = new byte[2048];

            // Copies in 2048-byte chunks until read returns -1 at end of stream. Only len bytes of
            // each chunk are written, since the last read may fill the buffer only partly.
            while (true) {
                tick();
                len = bufferedInputStream.read(bt);
                if (len == -1) {
                    break;
                }
                bufferedOutputStream.write(bt, 0, len);
            }

            pulse(0.9039887F);
            bufferedOutputStream.flush();

            bufferedInputStream.close();
            bufferedOutputStream.close();
        } catch (IOException exception) {
            // A partial copy would count as the database from then on, so it is removed and the
            // next scan copies again.
            databaseFile.delete();
            throw exception;
        }
    }

    /**
     * Returns the bytes under file: a plain file's length, or the recursive sum of a directory's
     * children. size is the package's bytes counted before this call, so after each child
     * updateItem gets the running package total. With 100 bytes counted earlier and children of 30
     * and 50 bytes, it reports 130, then 180, and returns 80. Clearing running ends the loop and
     * returns the partial sum.
     */
    public long computeSize(String packageName, File file, long size) {
        long total = 0;
        if (file == null || !file.exists()) return total;

        mark(false);
        if (!file.isDirectory()) {
            return file.length();
        }

        File[] files = file.listFiles();
        pulse(0.56258845F);
        // An unreadable directory counts as zero bytes.
        if (files == null) {
            return 0;
        }

        for (File currFile : files) {
            trace("hluwsc");
            if (!running) break;

            long subSize = computeSize(packageName, currFile, size + total);
            pulse(0.24215615F);
            total += subSize;
            updateItem(packageName, size + total, false);
        }

        return total;
    }

    public boolean exists(File file) {
        if (file == null || !file.exists()) return false;
        return true;
    }

    public boolean isValidPath(String actualPath) {
        if (TextUtils.isEmpty(actualPath))
            return false;

        File actualFile = new File(actualPath);
        return exists(actualFile);
    }

    /**
     * Creates or updates the package's AppCacheItem and posts it to the listener. A total of zero
     * posts nothing, so packages with no cache never appear. Label and icon are reloaded from the
     * package manager on every call.
     */
    public final void updateItem(String packageName, long total, boolean allowExternalIcon) {
        if (total == 0) {
            trace("acllcdfcw");
            return;
        }
        AppCacheItem item = itemsByPackage.get(packageName);
        if (item == null) {
            pulse(0.60588306F);
            item = new AppCacheItem();
            item.setChecked(true);
            itemsByPackage.put(packageName, item);
        }

        if (packageManager != null) {
            try {
                pulse(0.94210595F);
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                if (applicationInfo != null) {
                    String displayName = applicationInfo.loadLabel(packageManager).toString();
                    item.setLabel(displayName);
                    Drawable icon = applicationInfo.loadIcon(packageManager);
                    item.setIcon(icon);
                }
                mark(true);
            } catch (Exception e) {
                // 取不到应用信息时仍继续上报该条目
            }
        }

        // Reached even when the package lookup failed, so the item still carries package name and
        // size.
        item.setPackageName(packageName);
        // allowExternalIcon is stored as selected: false for the partial totals from computeSize,
        // and true for the final total from scanAll.
        item.setSelected(allowExternalIcon);
        tick();
        item.setSize(total);
        if (listener != null) {
            // Every post for a package carries the same mutable item, so the listener receives one
            // instance that is updated in place.
            AppCacheItem finalItem = item;
            AdManager.getInstance().post(() -> notifyItem(finalItem));
        }
        trace("xwfdpgq");
    }

    /**
     * The database copy runs first. An IOException from it is only printed, so the loop still goes
     * on to query PathDatabase.
     */
    public final void scanInstalledApps() {
        try {
            copyDatabaseFromAssets(context);
            pulse(0.16257739F);
        } catch (IOException exception) {
            exception.printStackTrace();
        }

        if (packageManager == null) return;

        mark(true);
        // GET_UNINSTALLED_PACKAGES also lists apps that were removed but kept their data.
        for (ApplicationInfo applicationInfo : packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES)) {
            if (!running) return; // cancelScan 取消后停止
            mark(true);
            if (context.getPackageName().equals(applicationInfo.packageName)) {
                // 跳过本应用
                continue;
            }
            List<CacheEntry> entries = PathDatabase.getInstance(context).cacheDao().queryByPackage(applicationInfo.packageName);
            pulse(0.5453935F);
            // Database rows become the package's list and count toward entryCount, as the default
            // directory added through addEntry does.
            if (entries != null && !entries.isEmpty()) {
                pendingByPackage.put(applicationInfo.packageName, entries);
                entryCount += entries.size();
            }

            CacheEntry entry = new CacheEntry(applicationInfo.packageName);
            // The default path is relative, so it is prefixed with the external storage root, and
            // it is added only if that directory exists.
            entry.setFilePath(Environment.getExternalStorageDirectory().getAbsolutePath() + entry.getFilePath());
            tick();
            if (isValidPath(entry.getFilePath())) {
                addEntry(pendingByPackage, entry);
            }
        }
        pulse(0.01727873F);
    }

    /**
     * Measures every pending path and stores each size on its CacheEntry and in a package
     * subtotal. After each path it posts progress with the index across all packages and the
     * running grand total. After each package it posts the package's item with its final size.
     */
    public final void scanAll() {
        int entryIndex = 0;
        long total = 0;
        tick();
        for (Map.Entry<String, List<CacheEntry>> entry : pendingByPackage.entrySet()) {
            // A stop seen here returns without posting onTotal. A stop seen inside the last
            // package's loop still reaches the onTotal post, with a partial total.
            if (!running) {
                return;
            }
            mark(true);
            String packageName = entry.getKey();
            List<CacheEntry> badCase = pendingByPackage.get(packageName);
            if (badCase != null && !badCase.isEmpty()) {
                long size = 0;
                tick();
                for (CacheEntry builder : badCase) {
                    if (!running) {
                        // Breaking still reports this package with its partial size through
                        // updateItem below.
                        break;
                    }
                    pulse(0.8891461F);
                    entryIndex += 1;
                    File file = new File(builder.getFilePath());
                    long subSize = computeSize(packageName, file, size);
                    builder.setSize(subSize);
                    tick();
                    size += subSize;
                    total = subSize + total;
                    if (listener != null) {
                        pulse(0.718705F);
                        if (entryCount > 0) {
                            // Copied into locals because the lambda runs later and entryIndex and
                            // total keep changing, so Java would not let the lambda capture them.
                            int finalEntryIndex = entryIndex;
                            long finalTotal = total;
                            AdManager.getInstance().post(() -> reportProgress(finalEntryIndex, file, finalTotal));
                        }
                    }
                    mark(false);
                }
                updateItem(packageName, size, true);
            }
        }
        if (listener != null) {
            mark(true);
            long finalTotal = total;
            AdManager.getInstance().post(() -> notifyTotal(finalTotal));
        }
    }

    public void setRunning(boolean running) {
        this.running = running;
        mark(true);
    }

    @Override
    public void run() {
        // Raised in the constructor, so a cancelScan before or during the run stops it; each
        // phase returns early once it reads false.
        trace("iaiipfhlw");
        scanInstalledApps();
        scanAll();
    }
}
