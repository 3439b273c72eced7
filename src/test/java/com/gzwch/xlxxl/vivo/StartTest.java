package com.gzwch.xlxxl.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import ad.sdk.AdSdk;
import app.adsdk.init.AdSdkInitializer;
import app.ads2.RiskDeviceManager;
import app.reward.sdk.core.activity.AnnouncementActivity;
import backend.AdEndpoints;
import backend.BackendServer;
import cn.gm.u3d.ui.splash.CustomSplashActivity;
import com.client.app.manager.LoginManager;
import backend.StartEndpoints;
import com.mivador.game.module.risk.RiskActivity;
import launch.Driver;

/** The start: privacy, splash, login and the main screen with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Driver driver;

    @Before
    public void setUp() throws Exception {
        driver = new Driver();
        BackendServer.LOG.clear();
    }

    @After
    public void tearDown() {
        StartEndpoints.residentNotification = 1;
        AdEndpoints.riskIndicator = null;
        AdEndpoints.riskDevice = false;
        AdEndpoints.noticeUrl = null;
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
        // The splash waits for the login and its ad, whose requests answer on other threads.
        for (int second = 0; second < 30 && mainScreen() == null; second++) {
            driver.waitSeconds(1);
        }
        driver.waitSeconds(5);
    }

    /** The main screen, wherever it stands (the newcomer gift may open over it). */
    private Activity mainScreen() {
        return driver.stack.stream().map(controller -> (Activity) controller.get())
                .filter(activity -> "cn.gm.u3d.ui.main.MainActivity".equals(activity.getClass().getName()))
                .findFirst().orElse(null);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (!(view instanceof ViewGroup)) return false;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void agreeingReachesMainScreenWithTabsAfterLogin() throws Exception {
        agreeAndWait();
        Activity main = mainScreen();
        assertNotNull(main);
        assertTrue(shows(main.getWindow().getDecorView(), "首页"));
        assertTrue(shows(main.getWindow().getDecorView(), "我的"));
        assertTrue(asked("binduser"));
        assertTrue(asked("game/crush/member-version"));
        assertTrue(asked("game/crush/config"));
        // Every request names the device by one id, not by the web view's user agent.
        Set<String> ids = BackendServer.LOG.stream().map(request -> request.params.get("_imei2"))
                .filter(Objects::nonNull).collect(Collectors.toSet());
        assertEquals(1, ids.size());
        assertFalse(ids.contains("") || ids.contains(WebSettings.getDefaultUserAgent(driver.app)));
    }

    /** The channel 20002 (off vivo phones) runs the anti-addiction step on agreeing. */
    @Test
    public void channel20002RunsTheAntiAddictionStepOnAgreeing() throws Exception {
        driver = new Driver("other", false);
        // A build whose app key is 20002: the check on agreeing reads it (the config's arrives later).
        LoginManager.getInstance().getConfig().setFallbackName("20002");
        driver.launch();
        driver.tap("tv_positive");
        assertTrue(((CustomSplashActivity) driver.stack.get(0).get()).privacyChecked);
    }

    @Test
    public void riskDeviceGetsTheRiskScreenAfterLogin() throws Exception {
        AdEndpoints.riskIndicator = new JSONObject();
        AdEndpoints.riskDevice = true;
        // A check an earlier start left unanswered would hold this one back.
        ((RiskDeviceManager) AdSdk.getPlatformFactory()).checking = false;
        agreeAndWait();
        assertTrue(driver.stack.stream().anyMatch(controller -> controller.get() instanceof RiskActivity));
    }

    @Test
    public void appOffNoticeOpensAndCloses() throws Exception {
        AdEndpoints.noticeUrl = "https://h5.service.example/page/notice";
        // The notice is asked for once a process; an earlier start already did.
        AdSdkInitializer.getInstance().noticeRequested = false;
        driver.launch();
        driver.tap("tv_positive");
        assertTrue(driver.top() instanceof AnnouncementActivity);
        driver.tap("iv_close");
        assertFalse(driver.top() instanceof AnnouncementActivity);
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

    /** The phone allows notifications; without the game config's flag none is posted. */
    @Test
    public void gameConfigWithoutTheFlagRaisesNoNotification() throws Exception {
        StartEndpoints.residentNotification = 0;
        agreeAndWait();
        NotificationManager manager = (NotificationManager) driver.app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
