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
import cn.gm.u3d.ui.main.MainActivity;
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
        // A user past the newcomer gift, check-in and activation screens, which would cover the main screen.
        NewcomerEndpoints.autoEjectWindow = false;
        NewcomerEndpoints.user.giftTaken = true;
        NewcomerEndpoints.user.lastWithdraw = NewcomerEndpoints.today();
        Driver driver = new Driver().launch();
        driver.tap("tv_positive");
        // The splash waits for the login and its ad, answered on other threads.
        for (int second = 0; second < 30 && !(driver.top() instanceof MainActivity); second++) driver.waitSeconds(1);

        driver.tap("我的");
        assertNotNull(driver.find("每日签到"));
        assertNotNull(driver.find("看视频"));
        driver.tap("每日签到");
        assertTrue(asked("home/Recommend2Summary0602"));
        driver.back();

        for (int i = 0; i < 15; i++) driver.tap("coin_iv");
        assertEquals("app.sdk.component.debug.AppInfoActivity", driver.top().getClass().getName());
    }
}
