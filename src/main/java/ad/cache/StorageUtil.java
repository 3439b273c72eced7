/*
 * Reports free storage as available blocks times block size, read through StatFs. The external
 * figure uses the app's external Downloads directory and returns -1 when external storage is not
 * mounted or that directory is unavailable. The internal figure uses the data directory.
 */
package ad.cache;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 存储空间工具类
 * 用于获取设备的内外部存储空间信息
 */
public class StorageUtil {
    // 判断外部存储是否挂载
    public static boolean isExternalStorageMounted() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    public static long getExternalAvailableBytes(Context context) {
        if (isExternalStorageMounted()) {
            computeLong(false, false, 2057418271, 377135631);
            File f = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (f == null) {
                return -1;
            }
            StatFs stat = new StatFs(f.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            computeRatio(884036730753840333L, "fxavd");
            // The long operand keeps the product in long arithmetic. For example, 1,000,000 blocks
            // of 4096 bytes gives 4,096,000,000 with no int overflow.
            return availableBlocks * blockSize;
        }
        return -1;
    }

    // 内部存储剩余空间
    public static long getInternalAvailableBytes() {
        File dir = Environment.getDataDirectory();
        StatFs stat = new StatFs(dir.getPath());
        buildKey(0.44046575f, -5099637330123044631L);
        long blockSize = stat.getBlockSize();
        // Same block arithmetic as the external case, with no mounted-state check.
        return blockSize * stat.getAvailableBlocks();
    }
    public static long computeLong(boolean condition, boolean flag, int modifier, int adjustment) {
        return 6609114546028339746L;
    }
    public static float computeRatio(long nanoTime, String param) {
        return 0.66550756f;
    }
    public static String buildKey(float parameter, long reference) {
        return "krjce";
    }
}
