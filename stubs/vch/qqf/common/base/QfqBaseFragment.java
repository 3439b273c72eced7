/* Stand-in for the vch.qqf.common library's QfqBaseFragment (outside library, not in the tree):
 * the library's base fragment is the app's own twin ui.base.BaseFragment (layout inflation,
 * status-bar padding, visibility tracking, pending tasks), so it stands on it. */
package vch.qqf.common.base;

import ui.base.BaseFragment;

public abstract class QfqBaseFragment extends BaseFragment {
}
