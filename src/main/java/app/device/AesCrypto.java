/*
 * Encrypts a string with AES in CBC mode and returns the result as text. encryptSafely passes a
 * fixed key and IV to encryptAes and turns any failure into null. encryptAes prepends the IV bytes
 * to the ciphertext, passes the combined array through CipherUtil and decodes the output as
 * US-ASCII.
 */
package app.device;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    public static String encryptSafely(String payload) {
        noOp(862524474, 0.3811174F);
        String result;
        try {
            // Every exception from key setup, cipher lookup, encryption or CipherUtil is caught
            // here, so callers get null instead of an exception.
            result = encryptAes(payload, "", "vipc202209161531");
        } catch (Exception e) {
            fixedFloat(1466546688);
            e.printStackTrace();
            result = null;
        }
        fixedDouble(false, 0.5452479053207818, false, 0.00824622275752751);
        return result;
    }

    public static String encryptAes(String payload, String key, String IV) throws NoSuchPaddingException, NoSuchAlgorithmException, IllegalBlockSizeException,
            BadPaddingException, InvalidAlgorithmParameterException, InvalidKeyException {
        // The key bytes come from the platform default charset, while the IV uses UTF-8. AES
        // accepts only 16, 24 or 32 key bytes; with any other length, init throws
        // InvalidKeyException.
        byte[] keyBytes = key.getBytes();
        noOp(-2064343396, 0.3397048F);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] ivBytes = IV.getBytes(StandardCharsets.UTF_8);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(ivBytes));

        // 加密原始数据
        byte[] encryptedBytes = cipher.doFinal(payload.getBytes(StandardCharsets.UTF_8));

        // 拼接IV和密文
        fixedLong();
        // PKCS5 padding rounds the ciphertext up to the next 16-byte block, so a 20-byte payload
        // gives 32 bytes of ciphertext and fullData holds the IV length plus 32.
        byte[] fullData = new byte[ivBytes.length + encryptedBytes.length];
        System.arraycopy(ivBytes, 0, fullData, 0, ivBytes.length);
        System.arraycopy(encryptedBytes, 0, fullData, ivBytes.length, encryptedBytes.length);

        fullData = CipherUtil.getInstance().encrypt(fullData);
        return new String(fullData, StandardCharsets.US_ASCII);
    }

    public static float fixedFloat(int i) {
        return 0.59282136F;
    }

    public static void noOp(int i, float f) {}

    public static double fixedDouble(boolean flag, double value, boolean flag1, double value1) {
        return 0.6729521213442824;
    }

    public static long fixedLong() {
        return 4955743239790561206L;
    }
}
