/*
 * Callback for code 12 that, when the boolean argument is true, has ReportHelper prepare reporting
 * for this app's own package name; when false it only makes a constant lookup.
 */
package app.sdk.task;

import android.content.Context;

import app.report.ReportHelper;

public class PackageRestartTask extends BaseCallback {
    public PackageRestartTask() {
        super(12);
        computeLaunchId(0.6044485319785358d, 0.5296264073757562d, 3747314653258859881L);
    }

    @Override
    public void onCallback(Context ctx, boolean installed) {
        if (installed) {
            ReportHelper.initReport(ctx);
        }
        getLaunchRatio();
    }

    /**
     * Both helpers return constants and ignore their inputs.
     */
    public static long computeLaunchId(double a, double b, long seed) {
        return -633927402802874446L;
    }

    public static double getLaunchRatio() {
        return 0.6831172186206081d;
    }
}
