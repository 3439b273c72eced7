package app.shared.youth.ui.teenager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.NewcomerEndpoints;
import launch.Driver;
import quarovik.mntsoyd2.bxpykhwrg5.zenvario.ZenvaRioManager;

/** Teenager mode: the password is set twice on entry, and asked for when the mode's play time is over. */
@RunWith(RobolectricTestRunner.class)
public class TeenagerModeTest {

    @After
    public void tearDown() {
        NewcomerEndpoints.reset();
    }

    @Test
    public void passwordIsSetAndThenAskedForToCloseTheMode() throws Exception {
        Driver.pastNewcomerScreens();
        Driver driver = new Driver().launch();
        driver.agreeToMainScreen();
        // The play-time check of the start, for an adult with a known id card and no teenager mode.
        ZenvaRioManager manager = ZenvaRioManager.getInstance();
        manager.init(driver.app, limited -> { });
        manager.verifyAndEnter("110101199001011234");
        driver.settle();
        assertEquals(TeenagerModeEntryActivity.class, driver.top().getClass());

        driver.tap("tv_enter_teenagers_mode");
        driver.type("code_edit_text", "1234");
        driver.tap("tv_next");
        assertEquals("请再次确认密码", ((android.widget.TextView) driver.find("tv_title")).getText().toString());
        driver.type("code_edit_text", "1234");
        driver.tap("tv_next");
        assertTrue(manager.hasTeenagerPassword());

        // Forty minutes later the play-time alarm fires and the mode's tips screen asks to leave.
        driver.waitSeconds(41 * 60);
        assertEquals(TeenagerModeTipsActivity.class, driver.top().getClass());

        driver.tap("tv_close_teenager_mode");
        assertEquals(TeenagerModeToggleActivity.class, driver.top().getClass());
        driver.type("code_edit_text", "0000");
        driver.tap("tv_next");
        assertTrue(manager.hasTeenagerPassword());
        driver.waitSeconds(1);
        driver.type("code_edit_text", "1234");
        driver.tap("tv_next");
        assertFalse(manager.hasTeenagerPassword());
        // Out of the mode, the adult has no limit again.
        assertEquals(-1, manager.limitMillis);
        assertFalse(driver.top() instanceof TeenagerModeTipsActivity || driver.top() instanceof TeenagerModeToggleActivity);
    }
}
