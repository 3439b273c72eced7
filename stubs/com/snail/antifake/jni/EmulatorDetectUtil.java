/*
 * Stand-in for the anti-fake library's emulator check (com.snail.antifake.jni), written in Java:
 * a(context) is true when the build properties name an emulator image (generic/sdk builds, the
 * goldfish/ranchu virtual hardware) or the emulator's qemu device files exist.
 */
package com.snail.antifake.jni;

import android.content.Context;
import android.os.Build;

import java.io.File;

public class EmulatorDetectUtil {

    public static boolean a(Context context) {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.PRODUCT.startsWith("sdk")
                || new File("/dev/qemu_pipe").exists()
                || new File("/dev/socket/qemud").exists();
    }
}
