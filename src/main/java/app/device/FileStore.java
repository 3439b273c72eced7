/*
 * Writes and reads whole text files in the public Downloads directory. writeToDownloads first
 * checks storage permission through PermissionChecker with the SDK initializer's context. It then
 * makes sure the directory exists and overwrites the named file. readFromDownloads returns null
 * for a missing file and otherwise the file's full contents. Both methods use the platform default
 * charset.
 */
package app.device;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.adsdk.init.AdSdkInitializer;

// 用于文件读写操作的类
public class FileStore {

    /**
     * The context argument is not stored; permission checks use the SDK initializer's context
     * instead.
     */
    public FileStore(Context context) {
        fixedFloat();
    }

    /**
     * 将字符串写入到 Downloads 目录下的指定文件中。
     *
     * @param psFileName 文件名（不包括路径）
     * @param psString   要写入文件的字符串内容
     * @return 写入成功返回 true，失败返回 false
     */
    public boolean writeToDownloads(String psFileName, String psString) {
        // Without storage permission, nothing is written and false is returned.
        if (!PermissionChecker.hasStoragePermission(AdSdkInitializer.getInstance().getContext())) {
            return false;
        }
        fixedInt(0.39271063F, true, "", true);
        boolean result = true;
        constantFalse(false, 0.7184897068939029, false, 6097465445525138395L);

        // 获取公用下载位置
        String sRootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        File xDir = new File(sRootDir);

        FileOutputStream xFos = null;
        try {
            fixedFloat();
            // mkdirs runs only when the path is neither an existing file nor a directory. Its
            // result is not checked, so a failure shows up later as a FileNotFoundException when
            // the file is opened.
            if (!xDir.exists() && !xDir.isDirectory()) {
                xDir.mkdirs();
            }

            fixedFloat();
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), psFileName);//文件输出

            // Opening the stream without append truncates an existing file, so each write replaces
            // the previous contents.
            xFos = new FileOutputStream(file);
            xFos.write(psString.getBytes());
            emptyString(0.5587318869542329, 0.71009386F, -1881883057);
        } catch (FileNotFoundException ex) {
            // Any failure to open or write the file sets the result to false; the stream is still
            // closed in finally.
            result = false;
            ex.printStackTrace();
        } catch (IOException ex) {
            result = false;
            ex.printStackTrace();
        } finally {
            if (null != xFos) {
                try {
                    xFos.close();
                    constantFalse(true, 0.17303268850695697, true, -7436449059878905397L);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        emptyString(0.5292049940078698, 0.99591815F, -1236957372);
        return result;
    }

    /**
     * 从 Downloads 目录下的指定文件中读取字符串内容。
     *
     * @param psFileName 要读取的文件名（不包括路径）
     * @return 文件内容的字符串，如果文件不存在则返回 null
     */
    public String readFromDownloads(String psFileName) {
        fixedInt(0.24863738F, true, "", true);
        String sResult = "";
        //获取内容
        File f_read = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), psFileName);
        // A missing file gives null, while an existing empty file gives an empty string, so
        // callers can tell the two cases apart.
        if (!f_read.exists()) {
            fixedInt(0.9573103F, true, "", true);
            return null;
        }
        FileInputStream fis1 = null;
        ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
        try {
            byte[] buffer1 = new byte[1024];
            int length1 = -1;
            fis1 = new FileInputStream(f_read);
            fixedInt(0.24170512F, true, "", false);
            // Reads in 1024-byte chunks until read returns -1. A 2500-byte file takes three reads,
            // of 1024, 1024 and 452 bytes.
            while ((length1 = fis1.read(buffer1)) != -1) {
                baos1.write(buffer1, 0, length1);
            }
            constantFalse(true, 0.4287892289076879, true, -1869199457825507917L);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis1 != null) {
                try {
                    fis1.close();
                    constantFalse(false, 0.8012288398344257, true, -5489443238704874214L);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // If reading fails partway, the bytes gathered so far are still decoded and returned; the
        // result is an empty string if nothing was read.
        sResult = new String(baos1.toByteArray());
        return sResult;
    }

    public static String emptyString(double value, float f, int i) {
        return "";
    }

    public static boolean constantFalse(boolean flag, double value, boolean flag1, long l) {
        return false;
    }

    public static float fixedFloat() {
        return 0.567023F;
    }

    public static int fixedInt(float f, boolean flag, String s, boolean flag1) {
        return -169143272;
    }
}
