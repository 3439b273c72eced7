/*
 * Each JavaScript bridge does its work when its page calls it.
 */
package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.adsdk.app.module.activity.WebBrowserActivity;
import com.calvetec.app.ui.web.page.AdWebActivity;
import com.adsdk.video.module.activity.RewardVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ad.cache.WebNavigator;
import ads.core.AdManager;
import app.device.NavigationHelper;
import app.sdk.main.web.WebBaseActivity;
import app.web.WebViewFragment;
import app.webbridge.AdListener;
import app.webbridge.ListenerHolder;
import launch.Driver;

@RunWith(RobolectricTestRunner.class)
public class WebBridgesTest {

    static Driver browser() throws Exception {
        Driver driver = new Driver();
        NavigationHelper.openPageByType(0, WebScreensTest.PAGE, WebScreensTest.CONFIG, WebScreensTest.host());
        driver.settle();
        assertTrue(driver.top() instanceof WebBrowserActivity);
        return driver;
    }

    @Test
    public void qfqShowsAToastAndOpensAnInnerPage() throws Exception {
        Driver driver = browser();
        driver.js("QFQ.showToastWithType(1, '已领取')");
        assertEquals("已领取", ShadowToast.getTextOfLatestToast());
        driver.js("QFQ.openWebModuleWithType(0, 'https://h5.service.example/page/second', '{}')");
        assertEquals("https://h5.service.example/page/second", WebScreensTest.loadedUrl(driver.top()));
    }

    @Test
    public void qfq2019MovesTheAppToTheBackground() throws Exception {
        Driver driver = browser();
        driver.js("QFQ2019.onQFQInBackground()");
        assertTrue(shadowOf(driver.top()).isTaskMovedToBack());
    }

    @Test
    public void drqfqOpensAnInnerWebPage() throws Exception {
        Driver driver = new Driver();
        WebNavigator.openPrivacyPolicy(WebScreensTest.host());
        driver.settle();
        driver.js("DRQFQ.openInnerWeb('https://h5.service.example/page/inner', '')");
        assertTrue(driver.top() instanceof WebBaseActivity);
        assertEquals("https://h5.service.example/page/inner", WebScreensTest.loadedUrl(driver.top()));
    }

    @Test
    public void drqfqOfTheWebTabVibrates() throws Exception {
        android.app.Activity activity = WebScreensTest.show(WebViewFragment.newInstance(WebScreensTest.tab()));
        Object bridge = shadowOf(WebScreensTest.find(activity.getWindow().getDecorView())).getJavascriptInterface("DRQFQ");
        bridge.getClass().getMethod("vibrate", long.class).invoke(bridge, 200L);
        new Driver().settle();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(200L, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void qfqSystemSendsTheBatteryStateToThePage() throws Exception {
        AdManager.getInstance().init(WebScreensTest.host());
        Intent intent = new Intent().putExtra("ext_webView_from_url", WebScreensTest.PAGE)
                .putExtra("ext_webView_pageconfig", WebScreensTest.CONFIG);
        AdWebActivity activity = Robolectric.buildActivity(AdWebActivity.class, intent).setup().get();
        Object bridge = shadowOf(activity.getWebView()).getJavascriptInterface("QFQ_SYSTEM");
        bridge.getClass().getMethod("registerBatteryCallback", String.class).invoke(bridge, "onBattery");
        new Driver().settle();
        assertTrue(WebScreensTest.loadedUrl(activity).startsWith("javascript:onBattery("));
    }

    @Test
    public void qfqAdReportsTheShownAd() throws Exception {
        final String[] events = {null};
        ListenerHolder.listener = new AdListener() {
            public void onLoaded(String msg) {
            }

            public void onAdShow() {
                events[0] = "show";
            }

            public void onAdClicked() {
            }

            public void onAdClose() {
            }

            public void onVideoComplete() {
            }

            public void onError(int code, String msg) {
            }

            public void onFailed(String msg) {
            }
        };
        RewardVideoActivity activity = Robolectric.buildActivity(RewardVideoActivity.class).setup().get();
        Object bridge = shadowOf(WebScreensTest.find(activity.getWindow().getDecorView())).getJavascriptInterface("QFQAd");
        bridge.getClass().getMethod("onAdShow").invoke(bridge);
        new Driver().settle();
        assertEquals("show", events[0]);
    }
}
