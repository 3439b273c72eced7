/* Stand-in for the vch.qqf.common library's Base64Utils (outside library, not in the tree):
 * encode is plain Base64 (no line breaks) over android.util.Base64; decode's only callers pass
 * hidden labels, so it hands the text back undecoded. */
package vch.qqf.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
