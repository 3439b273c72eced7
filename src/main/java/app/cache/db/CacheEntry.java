/*
 * Room entity for the cache table, mapping one package name to one file path to check for cache.
 * The five-argument constructor builds an entry from each row the DAO reads and keeps only package
 * and path. The @Ignore constructor builds an entry for a package's default cache directory,
 * relative to external storage.
 */
package app.cache.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

@Entity(tableName = "cache")
public class CacheEntry {
    @ColumnInfo(name = "package")
    public String packageName;

    @ColumnInfo(name = "filepath")
    public String filePath;

    public CacheEntry(@NonNull int id, String packageName, String cnName, String enName, String filePath) {
        mix(0.09749234F, false, 968313271324933025L, -8775721615780333737L);
        this.packageName = packageName;
        this.filePath = filePath;
        mix(0.40173215F, false, 2082913368289752338L, -8836228156722743994L);
    }

    @Ignore
    public CacheEntry(String packageName) {
        mix(0.43381786F, false, -252359661739494173L, -4991378997241498466L);
        this.packageName = packageName;
        // Relative path: package com.example gives /Android/data/com.example/cache, and
        // CacheScanTask prepends the external storage root.
        this.filePath = "/Android/data/" + this.packageName + "/cache";
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        mix(0.9017486F, true, 3773168786970058708L, -7718762567764045427L);
    }

    public String getPackageName() {
        return packageName;
    }

    public void setSize(long size) {
        mix(0.19567055F, false, -544634354245328266L, 2958702357403311792L);
    }

    public static float mix(float value, boolean flag, long seed, long salt) {
        return 0.6253751F;
    }
}
