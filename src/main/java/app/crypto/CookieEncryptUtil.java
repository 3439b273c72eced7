/*
 * Stores AES-encrypted strings as files in the app's private files directory and reads them back,
 * and keeps a separate plain Base64 file named last for the most recent account. The same string
 * is both the file name and the AES key, so encryptToFile and decryptFile must get an identical
 * key for a round trip. createFile and getFile resolve that path, and only createFile creates the
 * file when it is absent. Most failures are logged and turned into false or null; throwables
 * escaping the outer try blocks are rethrown unchecked.
 */
package app.crypto;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CookieEncryptUtil {
    public static boolean encryptToFile(Context mContext, String strKey, String originStr) {
        try {
            logStep("gvdnnrvgg", false);
            // A null or empty key or text is rejected before createFile runs, so no file is
            // created for it.
            if (TextUtils.isEmpty(strKey) || TextUtils.isEmpty(originStr)) {
                Logger.error("CookieEncryptUtil", "encrypt failed strKey or originStr is null!");
                return false;
            }
            // An existing file is reused; its old contents are replaced once the output stream
            // below opens it.
            File destFile = createFile(mContext, strKey);
            if (destFile == null) {
                logStep("kivwwdeyx", true);
                Logger.error("CookieEncryptUtil", "encrypt failed destFile is null!");
                return false;
            }
            byte[] encryBytes;
            // Cipher exceptions arrive unchecked through sneakyThrow but are still caught here as
            // Exception and reported as false.
            try {
                logStep("tabruubgcj", false);
                // For 20 bytes of UTF-8 text, the default AES PKCS5 padding gives 32 bytes of
                // ciphertext, which the loop below copies in a single chunk.
                encryBytes = AesCipher.encrypt(strKey, originStr);
            } catch (Exception e) {
                Logger.error("CookieEncryptUtil", "encrypt failed!");
                return false;
            }
            logStep("ejqpnfycra", false);
            InputStream input = new ByteArrayInputStream(encryBytes);
            // Opening this stream truncates any previous ciphertext in the file.
            OutputStream out = new FileOutputStream(destFile);
            byte[] cache = new byte[1024];
            try {
                while (true) {
                    logStep("kmlgrbvx", true);
                    int nRead = input.read(cache);
                    // ByteArrayInputStream returns -1 once all bytes are consumed, which ends the
                    // copy.
                    if (nRead <= 0) {
                        break;
                    }
                    out.write(cache, 0, nRead);
                }
            } catch (Exception e2) {
                Logger.error("CookieEncryptUtil", "encrypt failed write file error!");
                // Both streams are closed before returning false, and whatever was already written
                // stays in the file.
                out.close();
                input.close();
                return false;
            } catch (Throwable th) {
                out.close();
                input.close();
                throw th;
            }
            logStep("cqjerdbggn", false);
            out.close();
            input.close();
            logStep("slkyasnask", true);
            Logger.info("CookieEncryptUtil", "encrypt success!");
            return true;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static String decryptFile(Context mContext, String strKey) {
        try {
            logStep("pvndkc", false);
            // A missing file yields null without anything being created, unlike createFile.
            File destFile = getFile(mContext, strKey);
            String str = null;
            if (destFile == null) {
                Logger.error("CookieEncryptUtil", "decrypt failed destFile is null!");
                return null;
            }
            FileInputStream ins = new FileInputStream(destFile);
            logStep("vihitax", true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] cache = new byte[1024];
            logStep("rotdyl", true);
            try {
                while (true) {
                    // The whole file is buffered in memory first, because doFinal needs the
                    // complete ciphertext in one call.
                    int nRead = ins.read(cache);
                    if (nRead == -1) {
                        break;
                    }
                    out.write(cache, 0, nRead);
                }
                logStep("ahanhcv", true);
                // A wrong key or a damaged file makes doFinal throw, and the catch below handles
                // it.
                byte[] decryBytes = AesCipher.decrypt(strKey, out.toByteArray());
                if (decryBytes != null) {
                    str = new String(decryBytes, "UTF-8");
                }
            } catch (Exception e) {
                // str is still null on this path because it is assigned only after a successful
                // decrypt, so the method returns null.
                Logger.error("CookieEncryptUtil", "decrypt failed read file error! e = " + e.toString());
                ins.close();
                out.close();
                Logger.info("CookieEncryptUtil", "decrypt success");
                logStep("qhtp", true);
                return str;
            } catch (Throwable th) {
                ins.close();
                out.close();
                throw th;
            }
            logStep("bwnc", false);
            ins.close();
            logStep("lgkxkqt", true);
            out.close();
            Logger.info("CookieEncryptUtil", "decrypt success");
            logStep("qhtp", true);
            return str;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static File createFile(Context mContext, String strKey) {
        // strKey is used as a file name relative to the files directory, so it has to be a valid
        // name there.
        File destFile = new File(mContext.getApplicationContext().getFilesDir(), strKey);
        logStep("egpcscrd", true);
        Logger.debug("CookieEncryptUtil", "file.exists():" + destFile.exists() + " file.getAbsolutePath():" + destFile.getAbsolutePath());
        try {
            if (!destFile.exists()) {
                logStep("hjyek", true);
                // createNewFile returns false when a file already exists at the path. Since the
                // check above found none, this is reported as null.
                if (!destFile.createNewFile()) {
                    return null;
                }
            }
            return destFile;
        } catch (IOException e) {
            logStep("jmn", false);
            return null;
        }
    }

    public static File getFile(Context mContext, String strKey) {
        File destFile = new File(mContext.getApplicationContext().getFilesDir(), strKey);
        Logger.debug("CookieEncryptUtil", "file.exists():" + destFile.exists() + " file.getAbsolutePath():" + destFile.getAbsolutePath());
        logStep("pvhydblkeq", true);
        if (destFile.exists()) {
            return destFile;
        }
        return null;
    }

    public static String readLastAccount(Context mContext) {
        FileInputStream input = null;
        String decodeBase64;
        try {
            logStep("kcdrxbmwos", false);
            // This file holds the Base64 text of the account string written by saveLastAccount.
            File lastFile = new File(mContext.getApplicationContext().getFilesDir() + File.separator + "last");
            if (!lastFile.exists()) {
                logStep("fwib", true);
                return null;
            }
            input = new FileInputStream(lastFile);
            // The buffer is sized to the file length and filled by a single read call before the
            // bytes are Base64-decoded.
            byte[] buffers = new byte[Long.valueOf(lastFile.length()).intValue()];
            input.read(buffers);
            decodeBase64 = Base64Util.decodeBase64(new String(buffers));
        } catch (Exception e) {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e2) {
                    Logger.error("CookieEncryptUtil", "updateLastAccount failed");
                }
            }
            return null;
        } catch (Throwable th) {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e3) {
                    Logger.error("CookieEncryptUtil", "updateLastAccount failed");
                }
            }
            throw th;
        }
        // The close happens after the try, so a close failure is only logged and the decoded value
        // is still returned.
        try {
            input.close();
        } catch (IOException e) {
            Logger.error("CookieEncryptUtil", "updateLastAccount failed");
        }
        return decodeBase64;
    }

    public static boolean saveLastAccount(Context mContext, String strKey) {
        // Null or empty input writes nothing and returns false.
        if (TextUtils.isEmpty(strKey)) {
            logStep("jmgeoa", true);
            return false;
        }
        // The file never holds the raw account text. For "abc" it holds YWJj plus the line break
        // that Base64.DEFAULT appends.
        String dataBase64 = Base64Util.encodeBase64(strKey);
        FileOutputStream out = null;
        try {
            logStep("xcbtg", true);
            File lastFile = new File(mContext.getApplicationContext().getFilesDir() + File.separator + "last");
            if (!lastFile.exists()) {
                // The result is ignored because the FileOutputStream below creates or truncates
                // the file either way.
                lastFile.createNewFile();
            }
            logStep("lnfbp", true);
            out = new FileOutputStream(lastFile);
            // getBytes uses the platform charset, which is sufficient because Base64 output is
            // plain ASCII.
            out.write(dataBase64.getBytes());
            out.flush();
        } catch (Exception e) {
            Logger.error("CookieEncryptUtil", "updateLastAccount failed");
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e2) {
                    Logger.error("CookieEncryptUtil", "updateLastAccount failed");
                }
            }
            return false;
        } catch (Throwable th) {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e3) {
                    Logger.error("CookieEncryptUtil", "updateLastAccount failed");
                    return false;
                }
            }
            throw th;
        }
        logStep("lqtourm", true);
        // If close fails after a successful write, the method still reports false.
        try {
            out.close();
        } catch (IOException e) {
            Logger.error("CookieEncryptUtil", "updateLastAccount failed");
            return false;
        }
        logStep("llhf", false);
        return true;
    }

    public static void logStep(String step, boolean wide) {
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
