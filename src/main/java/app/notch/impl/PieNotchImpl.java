/*
 * Android 9 and later: the platform's display cutout of the window's decor view tells whether
 * there is a notch and how far it reaches from the top.
 */
package app.notch.impl;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

@TargetApi(Build.VERSION_CODES.P)
public class PieNotchImpl extends DefaultNotchImpl {
    public DisplayCutout getCutout(Window window) {
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    @Override
    public boolean hasNotch(Window window) {
        return getCutout(window) != null;
    }

    @Override
    public int getStatusBarHeight(Window window) {
        int height = super.getStatusBarHeight(window);
        DisplayCutout cutout = getCutout(window);
        return cutout == null ? height : Math.max(height, cutout.getSafeInsetTop());
    }
}
