package app.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import backend.NewcomerEndpoints;
import backend.StartEndpoints;
import cn.gm.u3d.ui.main.MainActivity;
import launch.Driver;

/** The resident notification: the game config raises it, and tapping it leads back into the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ResidentNotificationTest {

    @After
    public void tearDown() {
        NewcomerEndpoints.reset();
        // The service is kept in a static field, which later tests in this sandbox would see.
        ReflectionHelpers.setStaticField(NotificationManager.class, "sService", null);
    }

    @Test
    public void gameConfigShowsTheNotificationAndItsTapOpensTheMainScreen() throws Exception {
        Driver.pastNewcomerScreens();
        StartEndpoints.residentNotification = 1;
        Driver driver = new Driver("other", false).launch();
        driver.agreeToMainScreen();

        NotificationManager manager = (NotificationManager) driver.app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(65536);
        assertEquals(Notification.FLAG_ONGOING_EVENT, notification.flags & Notification.FLAG_ONGOING_EVENT);

        driver.js("DRQFQ.switchTab(\"QFQ_SETTING\")");
        assertEquals("sybenix.mntsoyd2.jjmiryi7.aax4.usersetting.UserSettingActivity", driver.top().getClass().getName());
        notification.contentIntent.send();
        driver.settle();
        assertEquals("cn.gm.u3d.ui.main.MainActivity", driver.top().getClass().getName());
        assertEquals("9999", driver.top().getIntent().getStringExtra("notification"));
    }
}
