package app.union.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.authentic.ui.AuthenticDialog;
import app.authentic.ui.AuthenticDialogActivity;
import app.callback.SdkDelegate;
import app.dialog.FakeActivity;
import app.push.control.ConnectionState;
import app.push.control.JsCallback;
import app.push.control.SdkBridge;
import app.push.control.StatusListener;
import app.union.UnionTestSupport;
import app.zenvario.AccountManager;
import app.zenvario.LoginResult;
import backend.BackendServer;
import vivo.login.VivoLoginHelper;

/** With the vivo service app on the device: login through it, then the paid-game check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnionLoginTest {

    private final List<String> heard = new ArrayList<>();
    private Application app;
    private Activity game;

    @Before
    public void setUp() throws Exception {
        BackendServer.install();
        UnionTestSupport.reset();
        UnionTestSupport.installServiceApp();
        app = RuntimeEnvironment.getApplication();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        SwitchPolicyManager.getInstance().modelPolicy = new SdkDelegate();
        SdkCore.getInstance().init(game, "app-1", false, new ConnectionState());
        UnionTestSupport.idle();
    }

    private void login() {
        VivoLoginHelper.getInstance().login(game, new JsCallback() {
            @Override
            public void onAccountLogin(String userName, String authToken, String userId) {
                heard.add("login " + userName);
            }

            @Override
            public void onAccountLogout(int code) {
                heard.add("logout");
            }

            @Override
            public void onAccountLoginCancel() {
                heard.add("cancel");
            }
        });
        UnionTestSupport.idle();
    }

    @Test
    public void theServiceAppSignsTheAccountIn() {
        assertEquals(SdkCore.STATUS_CONNECTED, SdkCore.getInstance().status);
        login();
        LoginResult account = AccountManager.getInstance().getLoginResult(app.getPackageName());
        assertNotNull(account);
        assertEquals("[login " + account.getUserName() + "]", heard.toString());
        assertTrue(account.getUserName().startsWith("vivo_"));
    }

    /** The login time-out after init, with a screen in front, signs no one in and opens nothing. */
    @Test
    public void theLoginTimeOutStartsNoLoginOfItsOwn() {
        WebManager.getInstance().init(app, "app-1", false, new ConnectionState());
        Robolectric.buildActivity(Activity.class).setup();
        ShadowLooper.idleMainLooper(TimeoutWatcher.TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        UnionTestSupport.idle();
        assertNull(AccountManager.getInstance().getLoginResult(app.getPackageName()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theServiceAppConfirmsTheExit() {
        SdkBridge.registerListener(game, new StatusListener() {
            @Override
            public void onConnected() {
                heard.add("stay");
            }

            @Override
            public void onDisconnected() {
                heard.add("exit");
            }
        });
        UnionTestSupport.idle();
        assertEquals("[exit]", heard.toString());
    }

    @Test
    public void thePaidGameCheckEndsInTheBuyDialogAndStaysRefused() {
        login();
        Intent jump = shadowOf(app).getNextStartedActivity();
        Uri link = jump.getData();
        assertEquals("appunion", link.getScheme());
        assertEquals("1002", link.getQueryParameter("j_type"));
        assertEquals("2", link.getQueryParameter("type"));
        assertTrue(SdkCore.getInstance().checking);

        FakeActivity host = Robolectric.buildActivity(FakeActivity.class, jump).setup().get();
        assertTrue(host.fake instanceof AuthenticDialogActivity);
        AuthenticDialog buy = (AuthenticDialog) ShadowDialog.getLatestDialog();
        assertTrue(buy instanceof AuthenticDialogActivity.GameBuyDialog);
        buy.positiveButton.performClick();
        UnionTestSupport.idle();

        assertFalse(SdkCore.getInstance().checking);
        assertFalse(SdkCore.getInstance().authPassed);
        // The order query gives an order; its payment at the cashier ends unpaid (6001, a cancel).
        assertEquals(SdkCore.PAY_CANCEL, SdkCore.getInstance().authFailCode);
    }
}
