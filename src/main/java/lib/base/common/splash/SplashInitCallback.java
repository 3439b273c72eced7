/*
 * Waits for the login result that ServiceHub.init subscribes to; after a successful login it
 * registers the hot-start splash, which opens again when the app comes back from the background.
 */
package lib.base.common.splash;

import android.app.Application;

import app.sdk.core.splash.ServiceHub;
import app.settings.SettingsListener;

public class SplashInitCallback implements SettingsListener {
    private final ServiceHub serviceHub;
    private final Application application;

    public SplashInitCallback(ServiceHub serviceHub, Application application) {
        this.serviceHub = serviceHub;
        this.application = application;
    }

    @Override
    public void onFlag(boolean success) {
        if (success) {
            serviceHub.register(application, true);
        }
    }

    @Override
    public void onText(String message) {
    }
}
