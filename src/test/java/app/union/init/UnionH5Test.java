package app.union.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.callback.GameSdkCallback;
import app.callback.SdkDelegate;
import app.cookie.WebActivity;
import app.dialog.FakeActivity;
import app.push.control.ConnectionState;
import app.push.control.JsCallback;
import app.push.control.LoginRequest;
import app.push.control.StatusListener;
import app.sdk.task.JumpUtils;
import app.union.UnionTestSupport;
import app.zenvario.LoginResult;
import backend.BackendServer;
import vivo.login.VivoLoginHelper;

/** Without the vivo service app the client degrades to the H5 pages: login page, exit dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnionH5Test {

    private static final String LOGIN_PAGE = "https://joint.gamehub.cn.example/";
    private final List<String> heard = new ArrayList<>();
    private Application app;
    private Activity game;

    @Before
    public void setUp() throws Exception {
        BackendServer.install();
        UnionTestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        SwitchPolicyManager.getInstance().modelPolicy = new SdkDelegate();
        SdkCore.getInstance().init(app, "app-1", false, new ConnectionState());
        UnionTestSupport.idle();
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void withoutTheServiceAppTheClientDegradesToH5() {
        assertEquals(SdkCore.STATUS_DEGRADED, SdkCore.getInstance().status);
        assertTrue(SwitchPolicyManager.getInstance().getModelPolicy() instanceof GameSdkCallback);
    }

    @Test
    public void theLoginPageLogsTheAccountIn() {
        VivoLoginHelper.getInstance().login(game, new JsCallback() {
            @Override
            public void onAccountLogin(String userName, String authToken, String userId) {
                heard.add("login " + userName + " " + authToken);
            }

            @Override
            public void onAccountLogout(int code) {
            }

            @Override
            public void onAccountLoginCancel() {
                heard.add("cancel");
            }
        });
        UnionTestSupport.idle();
        Intent jump = shadowOf(app).getNextStartedActivity();
        assertEquals("acmeunion", jump.getData().getScheme());
        Map<?, ?> params = (Map<?, ?>) jump.getSerializableExtra(JumpUtils.EXTRA_PARAMS);
        assertEquals("1001", params.get("j_type"));

        FakeActivity host = Robolectric.buildActivity(FakeActivity.class, jump).setup().get();
        WebActivity page = (WebActivity) host.fake;
        assertEquals(LOGIN_PAGE + "game-subaccount-login?from=native", shadowOf(page.webView).getLastLoadedUrl());
        CookieManager cookies = CookieManager.getInstance();
        cookies.setCookie(LOGIN_PAGE, "vvf_phone=13800000000");
        cookies.setCookie(LOGIN_PAGE, "vvf_opentoken=token-1");
        cookies.setCookie(LOGIN_PAGE, "vvf_subopenid=sub-1");
        WebActivity.JsBridge bridge = (WebActivity.JsBridge) shadowOf(page.webView).getJavascriptInterface("AppWebClient");
        bridge.onVivoAccountLogin(LOGIN_PAGE);
        UnionTestSupport.idle();

        assertEquals("[login 13800000000 token-1]", heard.toString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("com.vivo.unionsdk.IS_LOGIN", false));
        assertTrue(host.isFinishing());
    }

    @Test
    public void theSharedLoginCookieComesBack() {
        LoginResult account = new LoginResult();
        account.setIqooOpenId("0123456789abcdef0123456789abcdef");
        assertTrue(CookieShareManager.init(app).updateShareCookie(account, "vvf_opentoken=token-2; vvf_phone=139"));
        CookieManager.getInstance().removeAllCookies(null);
        final boolean[] finished = {false};
        CookieShareManager.init(app).syncShareCookie(() -> finished[0] = true);
        assertTrue(finished[0]);
        assertTrue(CookieManager.getInstance().getCookie(".acme.example").contains("vvf_opentoken=token-2"));
    }

    @Test
    public void anH5PaymentLeftUnpaidEndsUnpaid() {
        LoginRequest.Builder order = new LoginRequest.Builder();
        order.setCpOrderNumber("cp-1");
        order.setOrderAmount("600");
        order.setProductDesc("gems");
        final int[] result = {99};
        SwitchPolicyManager.getInstance().getModelPolicy().pay(game, order.build(), (code, paid) -> result[0] = code);
        UnionTestSupport.idle();
        Intent jump = shadowOf(app).getNextStartedActivity();
        Map<?, ?> params = (Map<?, ?>) jump.getSerializableExtra(JumpUtils.EXTRA_PARAMS);
        assertTrue(((String) params.get("webUrl")).startsWith("https://pay.vendor.example/vcoin/wap/cashier#"));
        assertEquals("1", params.get("pageType"));

        ActivityController<FakeActivity> cashier = Robolectric.buildActivity(FakeActivity.class, jump).setup();
        assertEquals(99, result[0]);
        cashier.pause().stop().destroy();
        assertEquals(-1, result[0]);
    }

    @Test
    public void theExitDialogsConfirmTellsTheGameToExit() {
        VivoLoginHelper.getInstance().exit(game, new StatusListener() {
            @Override
            public void onConnected() {
                heard.add("stay");
            }

            @Override
            public void onDisconnected() {
                heard.add("exit");
            }
        });
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UnionTestSupport.idle();
        assertFalse(dialog.isShowing());
        assertEquals("[exit]", heard.toString());
    }
}
