/*
 * Exposes a host's Fragment and Activity and accepts error messages with a limit.
 */
package app.ads.callback;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public interface ActivityHost {
    void reportError(String message, int limit);

    Fragment getFragment();

    Activity getActivity2();
}
