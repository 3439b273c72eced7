package app.zenvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.authentic.ui.ZenvaRioActivity;
import app.cookie.WebActivity;
import app.dialog.FakeActivity;
import app.union.UnionTestSupport;
import backend.NewcomerEndpoints;
import backend.UnionEndpoints;
import launch.Driver;

/** The union account's play time: the heartbeats use up the server's minutes and the limit notice opens. */
@RunWith(RobolectricTestRunner.class)
public class UnionPlayTimeTest {

    @After
    public void tearDown() {
        NewcomerEndpoints.reset();
        UnionEndpoints.reset();
    }

    @Test
    public void heartbeatsUseUpTheMinutesAndTheLimitNoticeOpens() throws Exception {
        Driver driver = UnionTestSupport.loginPage();
        UnionEndpoints.dailyMinutes = 10;
        WebActivity.JsBridge page = (WebActivity.JsBridge) shadowOf(((WebActivity) ((FakeActivity) driver.top()).fake).webView)
                .getJavascriptInterface("AppWebClient");
        // The page signs the account in, the user declines the paid-game check's update prompt, and
        // the page asks for its play-time check.
        UnionTestSupport.logIn(driver);
        driver.tap("取消");
        page.doZenvaRio("open-1", true);
        int seconds = 0;
        for (; seconds < 15 * 60 && !"appunion".equals(driver.top().getIntent().getScheme()); seconds += 30) driver.waitSeconds(30);
        assertTrue(seconds >= 10 * 60);
        Uri link = driver.top().getIntent().getData();
        assertEquals("appunion", link.getScheme());
        assertEquals("1004", link.getQueryParameter("j_type"));
        assertEquals(UnionEndpoints.quitWarnPrompt, link.getQueryParameter("prompt"));
        assertTrue(((FakeActivity) driver.top()).fake instanceof ZenvaRioActivity);
    }
}
