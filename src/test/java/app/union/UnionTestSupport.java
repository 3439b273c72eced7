package app.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.CookieManager;

import app.channel.WorkThread;
import app.cookie.WebActivity;
import app.dialog.FakeActivity;
import app.union.init.TimeoutWatcher;
import cn.gm.u3d.ui.main.MainActivity;
import launch.Driver;

/** Brings the union client to its login page and through it, and runs its loopers. */
public final class UnionTestSupport {

    public static final String LOGIN_PAGE = "https://joint.gamehub.cn.example/";

    private UnionTestSupport() {
    }

    /**
     * Starts the app on a vivo phone without the vivo service app and agrees to the privacy notice:
     * the main screen opens the union's H5 login page over it.
     */
    public static Driver loginPage() throws Exception {
        Driver.pastNewcomerScreens();
        Driver driver = new Driver("vivo", false).launch();
        driver.tap("tv_positive");
        for (int second = 0; second < 30 && !(driver.top() instanceof FakeActivity
                && driver.stack.stream().anyMatch(screen -> screen.get() instanceof MainActivity)); second++) {
            driver.waitSeconds(1);
        }
        // Past the login time-out, still the one login page stands over the main screen.
        driver.waitSeconds(TimeoutWatcher.TIMEOUT_MILLIS / 1000 + 1);
        assertEquals(mainScreenIndex(driver) + 2, driver.stack.size());
        return driver;
    }

    private static int mainScreenIndex(Driver driver) {
        for (int i = 0; i < driver.stack.size(); i++) if (driver.stack.get(i).get() instanceof MainActivity) return i;
        return driver.stack.size();
    }

    /** The login page's user signs in: the page sets its cookies and tells the app. */
    public static FakeActivity logIn(Driver driver) throws Exception {
        FakeActivity host = (FakeActivity) driver.top();
        WebActivity page = (WebActivity) host.fake;
        assertEquals(LOGIN_PAGE + "game-subaccount-login?from=native", shadowOf(page.webView).getLastLoadedUrl());
        CookieManager cookies = CookieManager.getInstance();
        cookies.setCookie(LOGIN_PAGE, "vvf_phone=13800000000");
        cookies.setCookie(LOGIN_PAGE, "vvf_opentoken=token-1");
        cookies.setCookie(LOGIN_PAGE, "vvf_subopenid=sub-1");
        cookies.setCookie(LOGIN_PAGE, "vivo_account_cookie_iqoo_openid=0123456789abcdef0123456789abcdef");
        ((WebActivity.JsBridge) shadowOf(page.webView).getJavascriptInterface("AppWebClient")).onVivoAccountLogin(LOGIN_PAGE);
        idle();
        driver.settle();
        return host;
    }

    /** Leaves the login pages over the main screen by back, as a user who does not sign in. */
    public static Activity backToMainScreen(Driver driver) throws Exception {
        for (int i = 0; i < 3 && !(driver.top() instanceof MainActivity); i++) driver.back();
        assertTrue(driver.top() instanceof MainActivity);
        return driver.top();
    }

    /** Runs the worker thread's and the main looper's queued work until both are idle. */
    public static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(WorkThread.workerThread.getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
