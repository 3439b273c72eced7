package com.gzwch.xlxxl.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.StartEndpoints;
import launch.Driver;
import vch.qqf.common.QfqStatistics;

/** The start: privacy, splash, login and the main screen with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Driver driver;
    private int eventsBefore;

    @Before
    public void setUp() throws Exception {
        driver = new Driver();
        BackendServer.LOG.clear();
        eventsBefore = QfqStatistics.getEvents().size();
        StartEndpoints.residentNotification = 1;
    }

    private boolean asked(String endpoint) {
        synchronized (BackendServer.LOG) {
            return BackendServer.LOG.stream().anyMatch(request -> request.path.endsWith(endpoint));
        }
    }

    private void agreeAndWait() throws Exception {
        driver.launch();
        assertEquals("app.client.sdk.privacy.PrivacyActivity", driver.top().getClass().getName());
        driver.tap("tv_positive");
        driver.waitSeconds(10);
    }

    @Test
    public void agreeingReachesMainScreenWithTabsAfterLogin() throws Exception {
        agreeAndWait();
        assertEquals("cn.gm.u3d.ui.main.MainActivity", driver.top().getClass().getName());
        assertNotNull(driver.find("首页"));
        assertNotNull(driver.find("我的"));
        assertTrue(asked("binduser"));
        assertTrue(asked("game/crush/member-version"));
        assertTrue(asked("game/crush/config"));
    }

    @Test
    public void refusingPrivacyTwiceClosesTheAppWithoutLogin() throws Exception {
        driver.launch();
        driver.tap("tv_negative");
        assertEquals("app.client.sdk.privacy.PrivacyActivity", driver.top().getClass().getName());
        driver.tap("tv_exit_app");
        assertNull(driver.top());
        assertFalse(asked("binduser"));
    }

    /** Robolectric grants no notification permission, so the raised notification ends in its report. */
    private boolean notificationRaised() {
        return QfqStatistics.getEvents().stream().skip(eventsBefore)
                .anyMatch(event -> "notification".equals(event.getName()));
    }

    @Test
    public void gameConfigRaisesTheResidentNotification() throws Exception {
        agreeAndWait();
        assertTrue(notificationRaised());
    }

    @Test
    public void gameConfigWithoutTheFlagRaisesNoNotification() throws Exception {
        StartEndpoints.residentNotification = 0;
        agreeAndWait();
        assertFalse(notificationRaised());
    }
}
