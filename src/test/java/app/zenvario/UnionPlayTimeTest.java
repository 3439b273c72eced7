package app.zenvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.authentic.ui.ZenvaRioActivity;
import app.dialog.FakeActivity;
import app.push.control.ConnectionState;
import app.union.UnionTestSupport;
import app.union.init.WebManager;
import backend.BackendServer;
import backend.UnionEndpoints;

/** The union account's play time: the server's minutes run out and the limit notice opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnionPlayTimeTest {

    @Test
    public void usedUpTimeOpensTheLimitNotice() throws Exception {
        BackendServer.install();
        UnionTestSupport.reset();
        UnionEndpoints.reset();
        UnionEndpoints.playedMinutes.put("open-1", UnionEndpoints.dailyMinutes);
        Application app = RuntimeEnvironment.getApplication();
        WebManager.getInstance().init(app, "app-1", false, new ConnectionState());
        Robolectric.buildActivity(Activity.class).setup();

        ZenvaRioManager.getInstance().init(app, "open-1", true);
        Intent notice = null;
        for (int i = 0; i < 100 && notice == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            notice = shadowOf(app).getNextStartedActivity();
        }
        Uri link = notice.getData();
        assertEquals("appunion", link.getScheme());
        assertEquals("1004", link.getQueryParameter("j_type"));
        assertEquals(UnionEndpoints.quitWarnPrompt, link.getQueryParameter("prompt"));

        FakeActivity host = Robolectric.buildActivity(FakeActivity.class, notice).setup().get();
        assertTrue(host.fake instanceof ZenvaRioActivity);
    }

    @Test
    public void heartbeatsUseUpTheMinutesAndTheNoticeOpensWhenTheyRunOut() throws Exception {
        BackendServer.install();
        UnionTestSupport.reset();
        UnionEndpoints.reset();
        UnionEndpoints.dailyMinutes = 10;
        Application app = RuntimeEnvironment.getApplication();
        WebManager.getInstance().init(app, "app-1", false, new ConnectionState());
        Robolectric.buildActivity(Activity.class).setup();

        ZenvaRioManager.getInstance().init(app, "open-2", true);
        Intent notice = null;
        int seconds = 0;
        for (; seconds < 15 * 60 && notice == null; seconds += 30) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            notice = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(notice);
        assertTrue(seconds >= 10 * 60);
    }
}
