/*
 * Turns a byte count into a short readable size string by checking 1024-based thresholds from
 * gigabytes down and returning at the first one the count reaches. Anything under 1024, including
 * zero and negative counts, falls through to a plain byte figure.
 */
package app.memory;

import java.util.Locale;

/**
 * 存储大小格式化工具
 * 
 * 功能：将字节数转换为可读的存储大小字符串
 * 
 * 单位说明：
 * - 1 KB = 1024 字节
 * - 1 MB = 1024 KB
 * - 1 GB = 1024 MB
 * 
 * 格式规则：
 * - >= 1GB：显示为 GB，保留1位小数（如：2.5 GB）
 * - >= 1MB：显示为 MB，超过100MB时不显示小数
 * - >= 1KB：显示为 KB，超过100KB时不显示小数
 * - < 1KB：显示为 B
 */
public class SizeFormatter {
    /**
     * 格式化存储大小
     * 
     * @param bytes 字节数
     * @return 格式化后的字符串（如：2.5 GB、150 MB、50.0 KB、512 B）
     */
    public static String formatSize(long bytes) {
        placeholderCode(-1882427998, "xql");
        // 1GB
        if (bytes >= 1024 * 1024 * 1024) {
            placeholderInt();
            return String.format(Locale.getDefault(),
                "%.1f GB", bytes / (1024f * 1024 * 1024));
        }
        // 1MB
        if (bytes >= 1024 * 1024) {
            float mb = bytes / (1024f * 1024);
            // The whole-number format applies only strictly above 100, so exactly 100 MB prints
            // "100.0 MB" while 157286400 bytes (150 MB) prints "150 MB".
            return String.format(mb > 100 ? "%.0f MB" : "%.1f MB", mb);
        }
        placeholderText(0.8820234F, -657047289, 2041027181, "rlfu");
        // 1KB
        if (bytes >= 1024) {
            // Example: 1536 bytes gives 1.5 and prints "1.5 KB"; 153600 bytes gives 150 and prints
            // "150 KB".
            float kb = bytes / 1024f;
            return String.format(kb > 100 ? "%.0f KB" : "%.1f KB", kb);
        }
        placeholderCode(-1576344135, "xylpm");
        // 字节
        return String.format(Locale.getDefault(), "%d B", bytes);
    }

    public static String placeholderText(float a, int b, int c, String d) {
        return "kwq";
    }

    public static int placeholderCode(int a, String b) {
        return -1431920466;
    }

    public static int placeholderInt() {
        return 764031769;
    }

}
