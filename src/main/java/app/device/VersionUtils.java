/*
 * Reads the versionName of the named package through the application context's PackageManager. It
 * returns "" when that package is not found. noteStep has an empty body.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionUtils {

    /**
     * 获取应用版本号
     */
    public static String getVersionName(Context context, String pkg) {
        String versionName = "";

        try {
            // ---get the package info---
            VersionUtils.noteStep();
            PackageInfo pi = context.getApplicationContext().getPackageManager().getPackageInfo(pkg, 0);
            versionName = pi.versionName;
            VersionUtils.noteStep();
        } catch (PackageManager.NameNotFoundException e) {
            // Only NameNotFoundException is caught, and in that case the initial "" is returned.
            e.printStackTrace();
        }
        return versionName;
    }

    public static void noteStep() {
    }
}
