/*
 * Huawei on Android 9 and later: the platform cutout, or else the ROM's own notch API, which
 * these ROMs keep answering.
 */
package app.notch.impl;

import android.view.Window;

public class PieHuaweiNotchImpl extends PieNotchImpl {
    public final HuaweiNotchImpl huawei = new HuaweiNotchImpl();

    @Override
    public boolean hasNotch(Window window) {
        return super.hasNotch(window) || huawei.hasNotch(window);
    }

    @Override
    public int getStatusBarHeight(Window window) {
        return Math.max(super.getStatusBarHeight(window), huawei.getStatusBarHeight(window));
    }
}
