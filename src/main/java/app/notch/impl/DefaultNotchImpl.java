/*
 * Strategy for screens without a notch API: no notch, and the system status bar height.
 */
package app.notch.impl;

import android.view.Window;

import app.notch.core.NotchImpl;
import app.notch.rom.StatusBarHeights;

public class DefaultNotchImpl implements NotchImpl {
    @Override
    public boolean hasNotch(Window window) {
        return false;
    }

    @Override
    public int getStatusBarHeight(Window window) {
        return StatusBarHeights.getStatusBarHeight(window.getContext());
    }
}
