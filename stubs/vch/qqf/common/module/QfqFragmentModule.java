/* Stand-in for the vch.qqf.common library's QfqFragmentModule (outside library, not in the tree):
 * a tab whose page is the fragment createFragment builds. The fragment is added once to the
 * activity's fragment_container and shown while the tab is selected, hidden otherwise. */
package vch.qqf.common.module;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.R;
import vch.qqf.common.dto.QfqModuleConfig;

public abstract class QfqFragmentModule implements IQfqModule {

    protected QfqModuleConfig config;
    protected Fragment fragment;
    private boolean added;
    private boolean showing;

    public abstract Fragment createFragment();

    @Override
    public void init(Context context, QfqModuleConfig config) {
        this.config = config;
    }

    @Override
    public boolean isValid() {
        return config != null;
    }

    @Override
    public QfqModuleConfig getConfig() {
        return config;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void attachFragment(Context context, boolean hide) {
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        if (fragment == null) {
            fragment = createFragment();
            if (fragment == null) {
                return;
            }
        }
        FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        if (!added) {
            transaction.add(R.id.fragment_container, fragment);
            added = true;
        }
        if (hide) {
            transaction.hide(fragment);
        } else {
            transaction.show(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onModuleSelected(Context context, boolean selected, boolean click) {
        showing = selected;
        if (selected || added) {
            attachFragment(context, !selected);
        }
    }

    /** Records the tab being shown (click false) or tapped (click true). */
    @Override
    public void statistics(boolean click) {
        QfqStatistics.create("bottom_tab")
                .params("name", config.getName())
                .params("title", config.getTitle())
                .params("click", click)
                .send();
    }
}
