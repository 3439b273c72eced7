/*
 * Pluggable source for whether an activity's bar is visible and the pixel offset to add for it.
 */
package app.statusbar;

import android.app.Activity;

public interface StatusBarProvider {

    boolean isVisible(Activity activity);
    int getOffset(Activity activity);

}
