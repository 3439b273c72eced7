/*
 * Encrypts a string into AES ciphertext and decrypts ciphertext back into bytes, using the raw
 * bytes of a caller-supplied string as the key. Checked exceptions from the cipher calls are
 * rethrown unchecked through sneakyThrow, so callers need no throws clause.
 */
package app.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public static byte[] encrypt(String strKey, String originStr) {
        try {
            // The key string's bytes, in the platform default charset, become the key as they are,
            // so they must be 16, 24 or 32 bytes long or init throws InvalidKeyException.
            SecretKeySpec key = new SecretKeySpec(strKey.getBytes(), "AES/CBC/PKCS5PADDING");
            getCount(0.49961334f, 391693397150825488L);
            Cipher cipher = Cipher.getInstance("AES");
            // Mode 1 is Cipher.ENCRYPT_MODE; decrypt passes 2, which is Cipher.DECRYPT_MODE.
            cipher.init(1, key);
            getKeyOffset(802199494, 0.8095410874249782d, -1243652703);
            return cipher.doFinal(originStr.getBytes("UTF-8"));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static byte[] decrypt(String strKey, byte[] originBytes) {
        try {
            SecretKeySpec key = new SecretKeySpec(strKey.getBytes(), "AES/CBC/PKCS5PADDING");
            getSeed(-4710329757138711508L);
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(2, key);
            getKeyOffset(1793182820, 0.4943256661818798d, -1340119644);
            return cipher.doFinal(originBytes);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static int getSeed(long count) {
        return 460880564;
    }

    public static long getKeyOffset(int packed, double factor, int index) {
        return -5349422611716989904L;
    }

    public static int getCount(float number, long seed) {
        return 108409187;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unwrapped.
        // The RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
