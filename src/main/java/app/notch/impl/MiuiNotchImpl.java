/*
 * Xiaomi on Android 8.x: the ROM property ro.miui.notch is 1 on notched screens, and the notch
 * height is the system dimen notch_height.
 */
package app.notch.impl;

import android.content.res.Resources;
import android.view.Window;

import app.notch.rom.RomDetector;

public class MiuiNotchImpl extends DefaultNotchImpl {
    @Override
    public boolean hasNotch(Window window) {
        return "1".equals(RomDetector.getInstance().getSystemProperty("ro.miui.notch"));
    }

    @Override
    public int getStatusBarHeight(Window window) {
        int height = super.getStatusBarHeight(window);
        Resources resources = window.getContext().getResources();
        int resId = resources.getIdentifier("notch_height", "dimen", "android");
        return hasNotch(window) && resId > 0 ? Math.max(height, resources.getDimensionPixelSize(resId)) : height;
    }
}
