/*
 * Adapts a settings listener to BaseMainActivity: each flag result is forwarded along with the
 * splash setting fixed at construction.
 */
package app.startup.main;

import app.settings.SettingsListener;
import app.settings.SettingsUtil;

public final class SplashResultListener implements SettingsListener {

    public final BaseMainActivity activity;
    public final boolean splashEnabled;

    public SplashResultListener(BaseMainActivity activity, boolean splashEnabled) {
        this.activity = activity;
        this.splashEnabled = splashEnabled;
    }

    @Override
    public final void onFlag(boolean b) {
        // The stored splashEnabled becomes the startPageShown argument and the received flag
        // becomes isValidAd.
        activity.onSplashResult(splashEnabled, b);
    }

    @Override
    public void onText(String text) {
        SettingsUtil.notifyListener(this, text);
    }

}
