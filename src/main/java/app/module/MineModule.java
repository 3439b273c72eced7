/*
 * Supplies the user-center tab: createFragment builds a UserCenterFragment whose arguments set
 * both the feed-ad and dialog-ad gap times to 65 and the feed and dialog ad codes.
 */
package app.module;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.user.UserCenterFragment;

import vch.qqf.common.module.QfqFragmentModule;

public class MineModule extends QfqFragmentModule {

    @Override
    public Fragment createFragment() {
        Bundle extras = new Bundle();
        modeName(false, 539296255532160307L);
        extras.putInt("feedAdGapTime", 65);
        extras.putInt("dialogAdGapTime", 65);
        extras.putString("feedAdCode", "usercenter_feed");
        extras.putString("interationAdCode", "usercenter_interaction");
        return UserCenterFragment.newInstance(extras);
    }

    /**
     * Returns a fixed string, and the result is discarded.
     */
    public static String modeName(boolean isAllowPrinting, long optimalTimeComplexity) {
        return "xxojuyxre";
    }
}
