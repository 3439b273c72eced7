package app.union.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.sdk.task.ChannelUploader;
import app.zenvario.AccountManager;
import app.zenvario.LoginResult;
import backend.NewcomerEndpoints;
import cn.gm.u3d.ui.main.MainActivity;
import launch.Driver;
import vivo.login.VivoLoginHelper;

/** On a vivo phone with the vivo service app: the main screen signs in through it, then the paid-game check. */
@RunWith(RobolectricTestRunner.class)
public class UnionLoginTest {

    private Driver driver;

    @Before
    public void setUp() throws Exception {
        Driver.pastNewcomerScreens();
        driver = new Driver().launch();
    }

    @After
    public void tearDown() {
        NewcomerEndpoints.reset();
    }

    @Test
    public void theServiceAppSignsTheAccountIn() throws Exception {
        driver.agreeToMainScreen();
        LoginResult account = AccountManager.getInstance().getLoginResult(driver.app.getPackageName());
        assertNotNull(account);
        assertTrue(account.getUserName().startsWith("vivo_"));
        assertEquals(account.getAuthToken(), VivoLoginHelper.getInstance().token);
    }

    /** Reopened in a new process, the app signs in through the service app again, not the H5 page. */
    @Test
    public void reopeningSignsInThroughTheServiceAppAgain() throws Exception {
        driver.agreeToMainScreen();
        driver.restart();
        driver.toMainScreen();
        assertTrue(driver.top() instanceof MainActivity);
        assertTrue(AccountManager.getInstance().getLoginResult(driver.app.getPackageName()).getUserName().startsWith("vivo_"));
    }

    @Test
    public void thePaidGameCheckEndsInTheBuyDialogAndStaysRefused() throws Exception {
        driver.tap("tv_positive");
        for (int second = 0; second < 30 && driver.find("立即购买") == null; second++) driver.waitSeconds(1);
        assertNotNull(driver.find("购买此付费游戏"));
        assertTrue(SdkCore.getInstance().checking);
        driver.tap("立即购买");
        assertFalse(SdkCore.getInstance().checking);
        assertFalse(SdkCore.getInstance().authPassed);
        // The order query gives an order; its payment at the cashier ends unpaid (6001, a cancel).
        assertEquals(SdkCore.PAY_CANCEL, SdkCore.getInstance().authFailCode);
    }

    @Test
    public void backOnTheMainScreenExitsThroughTheServiceApp() throws Exception {
        driver.agreeToMainScreen();
        assertTrue(driver.top() instanceof MainActivity);
        driver.back();
        assertNull(driver.top());
    }

    @Test
    public void anExitTheServiceAppCancelsKeepsTheGame() throws Exception {
        driver.agreeToMainScreen();
        Activity main = driver.top();
        main.onBackPressed();
        // The service app's exit dialog answers cancel (its stand-in would confirm right after).
        ChannelUploader.getInstance().handleResult(20005, "{\"exit_type\":\"union_exit_cancel\",\"client_pkgname\":\"p\"}", false);
        driver.settle();
        assertSame(main, driver.top());
        assertFalse(main.isFinishing());
    }
}
