package app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.NewcomerEndpoints;
import launch.Driver;

/** The mine tab: the server's tasks listed and opened (the click reported), fifteen coin taps open the debug screen. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @After
    public void tearDown() {
        NewcomerEndpoints.reset();
    }

    private static boolean asked(String endpoint) {
        synchronized (BackendServer.LOG) {
            return BackendServer.LOG.stream().anyMatch(request -> request.path.endsWith(endpoint));
        }
    }

    @Test
    public void tasksAreListedAndOpenedAndCoinTapsOpenTheDebugScreen() throws Exception {
        Driver.pastNewcomerScreens();
        Driver driver = new Driver().launch();
        driver.agreeToMainScreen();

        driver.tap("我的");
        assertNotNull(driver.find("每日签到"));
        assertNotNull(driver.find("看视频"));
        driver.tap("每日签到");
        assertTrue(asked("home/Recommend2Summary0602"));
        driver.back();
        // The menu rows, below the tasks and the ad, are laid out: the first opens the feedback page.
        driver.tap("infoTv");
        assertEquals("com.adsdk.app.module.activity.WebBrowserActivity", driver.top().getClass().getName());
        driver.back();

        for (int i = 0; i < 15; i++) driver.tap("coin_iv");
        assertEquals("app.sdk.component.debug.AppInfoActivity", driver.top().getClass().getName());
    }
}
