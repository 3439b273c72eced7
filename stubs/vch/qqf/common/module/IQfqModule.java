/* Stand-in for the vch.qqf.common library's IQfqModule (outside library, not in the tree): one
 * bottom tab of the main screen. moduleMap maps a module name to its class (filled by the module
 * loader); splashWhiteList names activities over which the background splash is not shown. */
package vch.qqf.common.module;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import vch.qqf.common.dto.QfqModuleConfig;

public interface IQfqModule {

    HashMap<String, Class<? extends IQfqModule>> moduleMap = new HashMap<>();

    Set<String> splashWhiteList = new HashSet<>();

    void init(Context context, QfqModuleConfig config);

    boolean isValid();

    QfqModuleConfig getConfig();

    /** Adds the module's fragment to the main screen's fragment_container, hidden if hide. */
    void attachFragment(Context context, boolean hide);

    /** selected: the tab becomes (true) or stops being (false) the current one; click: by a tap. */
    void onModuleSelected(Context context, boolean selected, boolean click);

    boolean isShowing();

    void statistics(boolean click);

    Fragment getFragment();
}
