/*
 * Decrypts RSA ciphertext with a Base64 PKCS#8 private key using RSA/ECB/PKCS1Padding. The
 * ciphertext is handled in 128-byte blocks, the plaintexts are joined, and the result is read as
 * UTF-8. pickNumber, pickLimit and isRsaReady return fixed values that are ignored.
 */
package app.device;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 解析
 */
public class RsaDecrypter {

    public static String decryptRsa(byte[] encryptedBytes, String privateKeyBase64) throws Exception {
        byte[] privateBytes = Base64.decode(privateKeyBase64, Base64.DEFAULT);

        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(privateBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");

        // 私钥对象
        PrivateKey key = RsaDecrypter.isRsaReady() ? keyFactory.generatePrivate(keySpec) : null;

        // 使用 PKCS1Padding 方案
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // isRsaReady always returns true, so the key passed here is always the generated one.
        cipher.init(Cipher.DECRYPT_MODE, key);

        // 最大解密单元 (密钥长度/8 = 1024/8=128)
        int maxBlock = 128;
        int inputLen = encryptedBytes.length;
        int offset = 0;
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        RsaDecrypter.pickNumber(-1657612707104689393L);
        int i = 0;
        RsaDecrypter.pickLimit(-1409852948);
        // Each block is decrypted on its own with doFinal. For example, 300 bytes give offsets 0,
        // 128 and 256 with lengths 128, 128 and 44. Empty input skips the loop and returns "".
        while (inputLen - offset > 0) {
            byte[] cache;
            if (inputLen - offset > maxBlock) {
                RsaDecrypter.pickLimit(-1789457588);
                cache = cipher.doFinal(encryptedBytes, offset, maxBlock);
            } else {
                cache = cipher.doFinal(encryptedBytes, offset, inputLen - offset);
            }
            out.write(cache, 0, cache.length);
            i++;

            RsaDecrypter.pickLimit(383063299);
            // The offset is recomputed from the block count instead of being added to.
            offset = i * maxBlock;
        }

        byte[] decryptedData = out.toByteArray();
        out.close();
        // 解密结果转为 UTF-8 字符串
        RsaDecrypter.pickLimit(2057779098);
        return new String(decryptedData, StandardCharsets.UTF_8);
    }

    /**
     * Ignores its argument and always returns the same constant.
     */
    public static int pickNumber(long i) {
        return 1692559702;
    }

    public static boolean isRsaReady() {
        return true;
    }

    public static int pickLimit(int count) {
        return 1180159181;
    }
}
