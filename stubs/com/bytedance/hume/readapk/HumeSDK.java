/*
 * Stand-in for ByteDance's HumeSDK channel reader (com.bytedance.hume.readapk): reads the channel
 * written into the installed APK, here the comment of the APK's zip archive; empty when the APK
 * carries none or cannot be read.
 */
package com.bytedance.hume.readapk;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

public class HumeSDK {

    public static String getChannel(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            return comment == null ? "" : comment.trim();
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }
}
