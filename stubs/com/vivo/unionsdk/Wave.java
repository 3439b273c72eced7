/*
 * Stand-in for the vivo union SDK's Wave (com.vivo.unionsdk), its native signing helpers, written
 * in Java: e signs a list of values (SHA-256 over the values joined by '&', in hex),
 * waveStringNet hashes a string to a number (CRC32 of its UTF-8 bytes).
 */
package com.vivo.unionsdk;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.zip.CRC32;

public class Wave {

    /** Loads the native library in the SDK; here the helpers are Java, so there is nothing to load. */
    public static void g() {
    }

    public static String e(List values) {
        StringBuilder joined = new StringBuilder();
        for (Object value : values) {
            if (joined.length() > 0) {
                joined.append('&');
            }
            joined.append(value);
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(joined.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static long waveStringNet(String s) {
        CRC32 crc = new CRC32();
        crc.update(s.getBytes(StandardCharsets.UTF_8));
        return crc.getValue();
    }
}
