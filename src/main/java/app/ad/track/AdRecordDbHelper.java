/*
 * Creates and migrates the SQLite file ad_record.db, which holds one record table of ad actions:
 * request id, ad type, ecpm, action type, creation time and ad channel.
 */
package app.ad.track;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class AdRecordDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this above the version stored on a device makes SQLiteOpenHelper call onUpgrade.
     */
    private static final int DB_VERSION = 2;

    public AdRecordDbHelper(@Nullable Context context) {
        super(context, "ad_record.db", null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE record ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, "
                + "ad_request_id TEXT NOT NULL, "
                + "ad_type INTEGER NOT NULL, "
                + "ecpm INTEGER, "
                + "action_type INTEGER NOT NULL, "
                + "created_at INTEGER NOT NULL, "
                + "ad_channel TEXT"
                + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the move to version 2 is handled; any other upgrade leaves the schema as it is.
        if (oldVersion < 2 && newVersion == 2) {
            db.execSQL("ALTER TABLE record RENAME TO TEMP_record");
            db.execSQL("CREATE TABLE record ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, "
                    + "ad_request_id TEXT NOT NULL, "
                    + "ad_type INTEGER NOT NULL, "
                    + "ecpm INTEGER, "
                    + "action_type INTEGER NOT NULL, "
                    + "created_at INTEGER NOT NULL, "
                    + "ad_channel TEXT"
                    + ");");
            // SELECT *, NULL copies each old row and fills ad_channel with NULL, so the old table
            // must have exactly the six other columns in the same order.
            db.execSQL("INSERT INTO record"
                    + " SELECT *, NULL FROM TEMP_record");
            db.execSQL("DROP TABLE TEMP_record");
        }
    }
}
