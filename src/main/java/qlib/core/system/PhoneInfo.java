/*
 * The phone's description that pages read as JSON (QFQ_SYSTEM.getPhoneInfo): maker, brand and
 * model, Android version, screen size and density, and total and available memory, read once
 * from the system when built.
 */
package qlib.core.system;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

public class PhoneInfo {
    public String manufacturer = Build.MANUFACTURER;
    public String brand = Build.BRAND;
    public String model = Build.MODEL;
    public String osVersion = Build.VERSION.RELEASE;
    public int sdkInt = Build.VERSION.SDK_INT;
    public int screenWidth;
    public int screenHeight;
    public float density;
    public long totalMemory;
    public long availableMemory;

    public PhoneInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        totalMemory = memory.totalMem;
        availableMemory = memory.availMem;
    }
}
