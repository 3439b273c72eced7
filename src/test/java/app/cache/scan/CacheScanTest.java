package app.cache.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ads.core.AdManager;

/** The junk cleaner: a scan lists the cache files another app left, and a clean removes them. */
@RunWith(RobolectricTestRunner.class)
public class CacheScanTest {

    @Test
    public void scanListsTheCacheFilesOfAnAppAndCleanRemovesThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo other = new PackageInfo();
        other.packageName = "com.tencent.mm";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(app.getPackageManager()).installPackage(other);
        File cache = new File(Environment.getExternalStorageDirectory(), "Android/data/com.tencent.mm/cache");
        cache.mkdirs();
        write(new File(cache, "a.tmp"), 300);
        write(new File(cache, "b.tmp"), 700);

        List<AppCacheItem> items = new ArrayList<>();
        long[] total = {-1};
        int[] percent = {-1};
        AdManager.getInstance().showSplash(app, new AdShowCallback() {
            @Override
            public void onItem(AppCacheItem item) {
                if (item.isSelected() && !items.contains(item)) items.add(item);
            }

            @Override
            public void onProgress(int progress, String path, long size) {
                percent[0] = progress;
            }

            @Override
            public void onTotal(long size) {
                total[0] = size;
            }
        });
        for (int i = 0; i < 200 && total[0] < 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1000, total[0]);
        // The app's rows in the path database count as well: the last path scanned is 100%.
        assertEquals(100, percent[0]);
        assertEquals(1, items.size());
        assertEquals("com.tencent.mm", items.get(0).getPackageName());
        assertEquals(1000, items.get(0).getSize());

        boolean[] finished = {false};
        AdManager.getInstance().loadAds(Collections.singletonList(cache.getPath()), new AdLoadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished() {
                finished[0] = true;
            }
        });
        for (int i = 0; i < 200 && !finished[0]; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(finished[0]);
        assertFalse(new File(cache, "a.tmp").exists());
        assertFalse(new File(cache, "b.tmp").exists());
    }

    private static void write(File file, int bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }
}
