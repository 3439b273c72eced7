/*
 * vivo on Android 8.x: the ROM's FtFeature reports the notch feature (0x20); the notch is 27 dp
 * tall.
 */
package app.notch.impl;

import android.view.Window;

import app.notch.rom.StatusBarHeights;

public class VivoNotchImpl extends DefaultNotchImpl {
    @Override
    public boolean hasNotch(Window window) {
        try {
            Class<?> feature = window.getContext().getClassLoader().loadClass("android.util.FtFeature");
            return (Boolean) feature.getMethod("isFeatureSupport", int.class).invoke(null, 0x20);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int getStatusBarHeight(Window window) {
        int height = super.getStatusBarHeight(window);
        return hasNotch(window) ? Math.max(height, StatusBarHeights.dpToPx(window.getContext(), 27)) : height;
    }
}
