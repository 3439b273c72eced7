/*
 * Converts strings to and from Base64 text through UTF-8. If UTF-8 is reported unsupported, the
 * input is logged and returned unchanged.
 */
package app.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Util {
    public static String encodeBase64(String originData) {
        try {
            // Flag 0 is Base64.DEFAULT, which adds line breaks to the output; decoding with the
            // same flag accepts them.
            return Base64.encodeToString(originData.getBytes("UTF-8"), 0);
        } catch (UnsupportedEncodingException e) {
            getFlag(0.64949644f);
            Logger.debug("Base64Util", "encodeToString exception: " + e.toString());
            return originData;
        }
    }

    public static String decodeBase64(String encryptData) {
        try {
            return new String(Base64.decode(encryptData.getBytes("UTF-8"), 0));
        } catch (UnsupportedEncodingException e) {
            getFlag(0.91521364f);
            Logger.debug("Base64Util", "decodeToString exception: " + e.toString());
            return encryptData;
        }
    }

    public static boolean getFlag(float value) {
        return false;
    }
}
