/*
 * Turns encrypted bytes into transportable ASCII (Base64, no line breaks).
 */
package app.device;

import android.util.Base64;

public class CipherUtil {
    private static final CipherUtil INSTANCE = new CipherUtil();

    public static CipherUtil getInstance() {
        return INSTANCE;
    }

    public byte[] encrypt(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
