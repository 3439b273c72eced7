/*
 * Stand-in for the vivo union SDK's MiitHelper (com.vivo.unionsdk.utils), which reads the device's
 * advertising ids (the MIIT/MSA ids: VAID, OAID, AAID). Reads them from the id provider of vivo's
 * system (content://com.vivo.vms.IdProvider); where the device has none, each id is empty.
 * getDeviceIds hands them to the listener (a_2) at once.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class MiitHelper {

    /** Told the ids once they are read. */
    public interface a_2 {
        void a(b_2 ids);
    }

    /** The ids: e() = VAID, i() = OAID, g() = AAID. */
    public static class b_2 {
        private final String vaid;
        private final String oaid;
        private final String aaid;

        public b_2(String vaid, String oaid, String aaid) {
            this.vaid = vaid;
            this.oaid = oaid;
            this.aaid = aaid;
        }

        public String e() {
            return vaid;
        }

        public String i() {
            return oaid;
        }

        public String g() {
            return aaid;
        }
    }

    private final a_2 listener;

    public MiitHelper(a_2 listener) {
        this.listener = listener;
    }

    /** Loads the MSA native library in the SDK; the ids here come from a content provider. */
    public static void initMiitLibrary() {
    }

    public void getDeviceIds(Context context) {
        String pkg = context.getPackageName();
        listener.a(new b_2(readId(context, "VAID_" + pkg), readId(context, "OAID"), readId(context, "AAID_" + pkg)));
    }

    private static String readId(Context context, String name) {
        Cursor cursor = context.getContentResolver().query(
                Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/" + name), null, null, null, null);
        if (cursor == null) {
            return "";
        }
        try {
            return cursor.moveToNext() ? cursor.getString(cursor.getColumnIndex("value")) : "";
        } finally {
            cursor.close();
        }
    }
}
