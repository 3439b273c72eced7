/*
 * Stand-in for the short-named (obfuscated) copy of the OAID library's DeviceID (c.h.a.a), which
 * reads the device's OAID from the phone maker's id service. This app runs on vivo phones: b(context)
 * tells whether vivo's id provider (com.vivo.vms.IdProvider) is on the device, a(context, callback)
 * reads the OAID from it and hands it (or the failure) to the callback.
 */
package c.h.a.a;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

public class a_2 {
    private static final String AUTHORITY = "com.vivo.vms.IdProvider";

    public static boolean b(Context context) {
        return context.getPackageManager().resolveContentProvider(AUTHORITY, 0) != null;
    }

    public static void a(Context context, b_2 callback) {
        String oaid = null;
        Cursor cursor = context.getContentResolver().query(
                Uri.parse("content://" + AUTHORITY + "/IdentifierId/OAID"), null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    oaid = cursor.getString(cursor.getColumnIndex("value"));
                }
            } finally {
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(oaid)) {
            callback.onOAIDGetError(new IllegalStateException("OAID unavailable from " + AUTHORITY));
        } else {
            callback.onOAIDGetComplete(oaid);
        }
    }
}
