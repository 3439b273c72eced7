/*
 * OPPO on Android 8.x: notched screens declare the system feature
 * com.oppo.feature.screen.heteromorphism; the notch is 80 px tall.
 */
package app.notch.impl;

import android.view.Window;

public class OppoNotchImpl extends DefaultNotchImpl {
    @Override
    public boolean hasNotch(Window window) {
        return window.getContext().getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    @Override
    public int getStatusBarHeight(Window window) {
        int height = super.getStatusBarHeight(window);
        return hasNotch(window) ? Math.max(height, 80) : height;
    }
}
