/*
 * Huawei on Android 8.x: asks the ROM's HwNotchSizeUtil whether the screen has a notch and how
 * tall it is; the status bar is at least as tall as the notch.
 */
package app.notch.impl;

import android.view.Window;

public class HuaweiNotchImpl extends DefaultNotchImpl {
    @Override
    public boolean hasNotch(Window window) {
        try {
            Class<?> util = window.getContext().getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            return (Boolean) util.getMethod("hasNotchInScreen").invoke(null);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int getStatusBarHeight(Window window) {
        int height = super.getStatusBarHeight(window);
        if (!hasNotch(window)) {
            return height;
        }
        try {
            Class<?> util = window.getContext().getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            int[] size = (int[]) util.getMethod("getNotchSize").invoke(null);
            return Math.max(height, size[1]);
        } catch (Exception e) {
            return height;
        }
    }
}
