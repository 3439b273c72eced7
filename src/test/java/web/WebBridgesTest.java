/*
 * Each JavaScript bridge does its work when its page calls it.
 */
package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Vibrator;

import com.adsdk.app.module.activity.WebBrowserActivity;
import com.calvetec.app.ui.web.page.AdWebActivity;
import com.adsdk.video.module.activity.RewardVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ad.cache.WebNavigator;
import ads.core.AdManager;
import app.device.NavigationHelper;
import app.sdk.main.web.WebBaseActivity;
import app.sdk.ad.data.bean.AdParams;
import app.webbridge.AdListener;
import app.webbridge.ListenerHolder;
import java.lang.reflect.Method;

import launch.Driver;

@RunWith(RobolectricTestRunner.class)
public class WebBridgesTest {

    static Driver browser() throws Exception {
        Driver driver = new Driver("other", false);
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
        Driver driver = new Driver("other", false);
        WebNavigator.openPrivacyPolicy(WebScreensTest.host());
        driver.settle();
        driver.js("DRQFQ.openInnerWeb('https://h5.service.example/page/inner', '')");
        assertTrue(driver.top() instanceof WebBaseActivity);
        assertEquals("https://h5.service.example/page/inner", WebScreensTest.loadedUrl(driver.top()));
    }

    @Test
    public void drqfqOfTheWebTabVibrates() throws Exception {
        Driver driver = WebScreensTest.mainScreen();
        driver.js("DRQFQ.vibrate(200)");
        Vibrator vibrator = (Vibrator) driver.top().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(200L, shadowOf(vibrator).getMilliseconds());
    }

    /** As on a device, the system holds a sticky battery state when the app's AdManager starts. */
    @Test
    public void qfqSystemSendsTheBatteryStateToThePage() throws Exception {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 300).putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
                .putExtra(BatteryManager.EXTRA_LEVEL, 85).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        AdManager.getInstance().init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent().putExtra("ext_webView_from_url", WebScreensTest.PAGE)
                .putExtra("ext_webView_pageconfig", WebScreensTest.CONFIG);
        AdWebActivity activity = Robolectric.buildActivity(AdWebActivity.class, intent).setup().get();
        Object bridge = shadowOf(activity.getWebView()).getJavascriptInterface("QFQ_SYSTEM");
        bridge.getClass().getMethod("registerBatteryCallback", String.class).invoke(bridge, "onBattery");
        new Driver("other", false).settle();
        assertTrue(WebScreensTest.loadedUrl(activity).startsWith("javascript:onBattery(2,300,4200,85"));
    }

    /** The self-served reward video, shown once the app has started (its ad SDK initialised). */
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
        WebScreensTest.mainScreen();
        AdParams adInfo = new AdParams("reward_video", "official", 1);
        Intent intent = new Intent().putExtra("code", "reward_video").putExtra("adInfo", adInfo);
        RewardVideoActivity activity = Robolectric.buildActivity(RewardVideoActivity.class, intent).setup().get();
        new Driver("other", false).settle();
        Object bridge = shadowOf(WebScreensTest.find(activity.getWindow().getDecorView())).getJavascriptInterface("QFQAd");
        // The page calls the interface whatever the access of its (package-private) class.
        Method onAdShow = bridge.getClass().getMethod("onAdShow");
        onAdShow.setAccessible(true);
        onAdShow.invoke(bridge);
        new Driver("other", false).settle();
        assertEquals("show", events[0]);
    }
}
