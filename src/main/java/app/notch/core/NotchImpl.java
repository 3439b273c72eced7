/*
 * One notch-handling strategy: whether the window's screen has a notch, and the height of the
 * status bar (which covers the notch) for that window.
 */
package app.notch.core;

import android.view.Window;

public interface NotchImpl {
    boolean hasNotch(Window window);

    int getStatusBarHeight(Window window);
}
