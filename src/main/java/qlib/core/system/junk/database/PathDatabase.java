/*
 * The junk-path database filepath.db (table cache: package, names and a cache path to clean),
 * which CacheScanTask copies from the app's assets into the databases folder before the first
 * query. One instance per process; Room builds it through PathDatabase_Impl.
 */
package qlib.core.system.junk.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.cache.db.CacheDao;

public abstract class PathDatabase extends RoomDatabase {
    public static PathDatabase instance;

    public static synchronized PathDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), PathDatabase.class, "filepath.db").build();
        }
        return instance;
    }

    public abstract CacheDao cacheDao();
}
