package app.union.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.dialog.FakeActivity;
import app.push.control.LoginRequest;
import app.sdk.task.JumpUtils;
import app.union.UnionTestSupport;
import backend.NewcomerEndpoints;
import launch.Driver;

/** On a vivo phone without the vivo service app the client degrades to the H5 pages: login page, cashier, exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class UnionH5Test {

    private Driver driver;

    @Before
    public void setUp() throws Exception {
        driver = UnionTestSupport.loginPage();
    }

    @After
    public void tearDown() {
        NewcomerEndpoints.reset();
    }

    @Test
    public void theLoginPageLogsTheAccountIn() throws Exception {
        FakeActivity host = UnionTestSupport.logIn(driver);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(driver.app).getBoolean("com.vivo.unionsdk.IS_LOGIN", false));
        assertTrue(host.isFinishing());
        assertNotNull(driver.find("发现新版本"));
    }

    @Test
    public void theSharedLoginCookieComesBack() throws Exception {
        UnionTestSupport.logIn(driver);
        CookieManager.getInstance().removeAllCookies(null);
        final boolean[] finished = {false};
        CookieShareManager.init(driver.app).syncShareCookie(() -> finished[0] = true);
        assertTrue(finished[0]);
        assertTrue(CookieManager.getInstance().getCookie(".acme.example").contains("vvf_opentoken=token-1"));
    }

    @Test
    public void anH5PaymentLeftUnpaidEndsUnpaid() throws Exception {
        Activity main = UnionTestSupport.backToMainScreen(driver);
        LoginRequest.Builder order = new LoginRequest.Builder();
        order.setCpOrderNumber("cp-1");
        order.setOrderAmount("600");
        order.setProductDesc("gems");
        final int[] result = {99};
        SwitchPolicyManager.getInstance().getModelPolicy().pay(main, order.build(), (code, paid) -> result[0] = code);
        driver.settle();
        Map<?, ?> params = (Map<?, ?>) driver.top().getIntent().getSerializableExtra(JumpUtils.EXTRA_PARAMS);
        assertTrue(((String) params.get("webUrl")).startsWith("https://pay.vendor.example/vcoin/wap/cashier#"));
        assertEquals(99, result[0]);
        driver.back();
        assertSame(main, driver.top());
        assertEquals(-1, result[0]);
    }

    @Test
    public void theExitDialogFinishesTheGame() throws Exception {
        Activity main = UnionTestSupport.backToMainScreen(driver);
        driver.back();
        assertNotNull(driver.find("确定要退出游戏吗？"));
        assertFalse(main.isFinishing());
        driver.tap("确认退出");
        assertTrue(main.isFinishing());
    }
}
