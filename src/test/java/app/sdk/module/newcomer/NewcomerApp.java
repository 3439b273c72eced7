/*
 * Starts the app for the newcomer tests as a user would (privacy agreed, main screen), with the
 * backend stand-in's user set up first, and reads the newcomer screens.
 */
package app.sdk.module.newcomer;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.client.sdk.privacy.PrivacyActivity;
import cn.gm.u3d.ui.splash.CustomSplashActivity;

import java.time.LocalDate;

import backend.BackendServer;
import backend.NewcomerEndpoints;
import launch.Driver;

final class NewcomerApp {

    private NewcomerApp() {
    }

    /** A fresh user and settings; the app starts as a new process. */
    static Driver driver() throws Exception {
        Driver driver = new Driver("other", false);
        NewcomerEndpoints.reset();
        BackendServer.LOG.clear();
        return driver;
    }

    /** A user who took the gift and today's withdrawal, so the start goes on to the check-in. */
    static void giftAndWithdrawalTaken() {
        NewcomerEndpoints.user.giftTaken = true;
        NewcomerEndpoints.user.lastWithdraw = LocalDate.now();
    }

    /** Through the privacy screen and the splash to the main screen and its startup task. */
    static Driver start(Driver driver) throws Exception {
        driver.launch();
        driver.tap("tv_positive");
        for (int i = 0; i < 30 && (driver.top() instanceof PrivacyActivity || driver.top() instanceof CustomSplashActivity); i++) {
            driver.waitSeconds(1);
        }
        driver.waitSeconds(1);
        return driver;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static long requests(String endpoint) {
        return BackendServer.LOG.stream().filter(request -> request.path.endsWith("/" + endpoint)).count();
    }
}
