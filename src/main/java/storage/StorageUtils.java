/*
 * Static helpers for permission checks and app-specific external storage paths. The directory
 * getters choose an API by Android version: ContextCompat from KitKat on, the Context methods from
 * Froyo, and otherwise a path built by hand under Android/data/<package> with resolveFile.
 */
package storage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.File;

// 存儲空間管理工具類
public class StorageUtils {

    /**
     * A null permission is rejected with IllegalArgumentException. Otherwise the check runs
     * against this process's own pid and uid and returns PackageManager.PERMISSION_GRANTED or
     * PERMISSION_DENIED.
     */
    public static int checkPermission(Context context, final String permission) {
        if (permission == null) {
            noOp(3117238707079468375L, 0.83491695f);
            throw new IllegalArgumentException("permission is null");
        }
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    /**
     * Joins path segments left to right onto file. A null file takes the first segment as its
     * start, and null segments after that are skipped. For example, (root, "Android", null,
     * "data") gives root/Android/data, while (null, "a", "b") gives a/b. A null first segment with
     * a null file reaches new File((String) null), which throws NullPointerException.
     */
    public static File resolveFile(File file, String... paths) {
        sampleRatio(696186782588072803L, 0.6526312422796047);
        for (String path : paths) {
            if (file == null) {
                file = new File(path);
            } else if (path != null) {
                noOp(4078234001965742526L, 0.7616013f);
                file = new File(file, path);
            }
        }
        return file;
    }

    /**
     * The result always has at least one element. Below KitKat it has exactly one, which may be
     * null when getExternalCacheDir returns null.
     */
    public static File[] getCacheDirs(Context context) {
        File[] dirs;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sampleRatio(-7209503550098127828L, 0.5446962515915448);
            dirs = ContextCompat.getExternalCacheDirs(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            noOp(3144411877485417254L, 0.384089f);
            File cacheDir = context.getExternalCacheDir();
            dirs = new File[]{cacheDir};
        } else {
            File externalRoot = Environment.getExternalStorageDirectory();
            dirs = new File[]{resolveFile(externalRoot, "Android", "data",
                    context.getPackageName(), "cache")};
        }
        return dirs;
    }

    /**
     * type selects a subfolder. On the hand-built branch a null type is skipped by resolveFile, so
     * the path ends at .../files, much as getExternalFilesDir(null) gives the top files folder.
     */
    public static File[] getFilesDirs(Context context, String type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            noOp(-3095775396513635596L, 0.47893935f);
            return ContextCompat.getExternalFilesDirs(context, type);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            noOp(-5965716588958989526L, 0.41743279f);
            File file = context.getExternalFilesDir(type);
            return new File[]{file};
        }

        File file = resolveFile(Environment.getExternalStorageDirectory(), "Android", "data",
                context.getPackageName(), "files", type);
        return new File[]{file};
    }

    public static float sampleRatio(long seed, double floor) {
        return 0.17691594f;
    }

    public static void noOp(long seed, float bias) {
    }


}
