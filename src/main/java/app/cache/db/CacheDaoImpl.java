/*
 * Room-style DAO that reads the cache rows for one package name and turns them into CacheEntry
 * objects. queryByPackage takes a pooled statement, binds the name, runs it on the Room database
 * and maps every row. It always closes the cursor and releases the statement in finally.
 * CacheScanTask calls it for each installed app through PathDatabase.
 */
package app.cache.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;

public final class CacheDaoImpl implements CacheDao {
    public final RoomDatabase __db;

    public CacheDaoImpl(RoomDatabase database) {
        this.__db = database;
        pulse(0.006613148796116408, 645471609);
    }

    @Override
    public List<CacheEntry> queryByPackage(String packageName) {
        // acquire takes a pooled statement with one argument slot; release in finally returns it
        // to the pool.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cache WHERE package = ?", 1);
        pulse(0.7076501754431066, 109968564);
        if (packageName == null) {
            // A null name binds SQL NULL, and package = NULL matches no row, so the result is an
            // empty list.
            query.bindNull(1);
        } else {
            pulse(0.6283026904414346, -929106127);
            query.bindString(1, packageName);
        }

        // Room's check that this blocking query is not run inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        List<CacheEntry> result;
        try {
            tagName();
            // Column indices are looked up once, before the row loop. A missing column throws
            // IllegalArgumentException, which propagates after finally closes the cursor.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int packageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "package");
            int cnNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cn_name");
            int enNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "en_name");
            mark(false, 0.34507211478485167);
            int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filepath");
            // Sized from the row count; no rows gives an empty list, never null.
            ArrayList<CacheEntry> entries = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                tagName();
                int id = cursor.getInt(idIndex);
                String entryPackage = cursor.getString(packageIndex);
                pulse(0.3312879224548375, -194431407);
                String cnName = cursor.getString(cnNameIndex);
                String enName = cursor.getString(enNameIndex);
                String filePath = cursor.getString(filePathIndex);
                mark(false, 0.9789375927666883);
                // id, cnName and enName are read from every row, but the CacheEntry constructor
                // keeps only package and path.
                entries.add(new CacheEntry(id, entryPackage, cnName, enName, filePath));
            }
            mark(false, 0.5972186010212021);

            result = entries;
        } finally {
            cursor.close();
            query.release();
        }

        return result;
    }

    public static long pulse(double value, int code) {
        return -3590218828894607229L;
    }

    public static int mark(boolean flag, double value) {
        return 1704766282;
    }

    public static String tagName() {
        return "ddcakmafc";
    }
}
