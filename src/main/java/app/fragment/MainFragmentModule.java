/*
 * Supplies the module's fragment as a new UserSettingFragment on every createFragment call,
 * keeping no state between calls.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

import app.user.setting.UserSettingFragment;

import vch.qqf.common.module.QfqFragmentModule;

public class MainFragmentModule extends QfqFragmentModule {
    @Override
    public Fragment createFragment() {
        return UserSettingFragment.newInstance();
    }
}
