/*
 * Each JavaScript bridge does its work when its page calls it.
 */
package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Vibrator;

import com.adsdk.app.module.activity.WebBrowserActivity;
import com.adsdk.video.module.activity.RewardVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ad.cache.WebNavigator;
import app.device.NavigationHelper;
import app.reward.sdk.core.ui.popup.RewardPopupActivity;
import app.sdk.main.web.WebBaseActivity;
import app.sdk.ad.data.bean.AdParams;
import app.webbridge.AdListener;
import app.webbridge.ListenerHolder;
import java.lang.reflect.Method;
import java.util.Locale;

import backend.AdEndpoints;
import backend.WebEndpoints;
import launch.Driver;
import sybenix.mntsoyd2.jjmiryi7.aax4.withdraw.dialog.WithdrawDialogActivity;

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
    public void drqfqBindAsksTheWithdrawDialogWhenThePullUpConfigSaysSo() throws Exception {
        AdEndpoints.weChatAppId = "wx-app";
        WebEndpoints.wechatLoginWin = true;
        try {
            Driver.pastNewcomerScreens();
            // The nav config, where the WeChat app id comes from, is kept a process long.
            app.module.ModuleManager.getInstance().navConfig = null;
            Driver driver = new Driver().launch();
            driver.agreeToMainScreen();
            driver.js("DRQFQ.bindAuthPlatform('wechat')");
            driver.waitSeconds(2);
            assertTrue(driver.top() instanceof WithdrawDialogActivity);
        } finally {
            AdEndpoints.weChatAppId = null;
            WebEndpoints.wechatLoginWin = false;
            backend.NewcomerEndpoints.reset();
        }
    }

    /** The page hears each bind's result: the first of a process, and one after a bind that succeeded. */
    @Test
    public void drqfqBindTellsThePageItsResultEachTime() throws Exception {
        AdEndpoints.weChatAppId = "wx-app";
        try {
            Driver.pastNewcomerScreens();
            app.module.ModuleManager.getInstance().navConfig = null;
            Driver driver = new Driver().launch();
            driver.agreeToMainScreen();
            for (int i = 0; i < 2; i++) {
                driver.scripts();
                driver.js("DRQFQ.bindAuthPlatform('wechat')");
                driver.waitSeconds(2);
                assertTrue(driver.scripts().contains("javascript:afterBindAuthPlatform(\"1\",\"\")"));
            }
        } finally {
            AdEndpoints.weChatAppId = null;
            backend.NewcomerEndpoints.reset();
        }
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
    public void qfqStopsThePullToRefreshOfTheWebPage() throws Exception {
        Driver driver = browser();
        WebBrowserActivity page = (WebBrowserActivity) driver.top();
        page.getRefreshLayout().setRefreshing(true);
        driver.js("QFQ.stopPullToRefresh()");
        assertFalse(page.getRefreshLayout().isRefreshing());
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
        // An amplitude the device can't take vibrates at its default strength.
        driver.js("DRQFQ.vibrate(300, 0)");
        assertEquals(300L, shadowOf(vibrator).getMilliseconds());
    }

    /** On a first start the battery monitor starts once the user agrees; the page hears the system's battery state. */
    @Test
    public void qfqSystemSendsTheBatteryStateToThePage() throws Exception {
        Driver driver = WebScreensTest.mainScreen();
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 300).putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
                .putExtra(BatteryManager.EXTRA_LEVEL, 63).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        driver.app.sendStickyBroadcast(battery);
        driver.settle();
        // A decimal comma in the device's language does not split the page's arguments.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            driver.js("QFQ_SYSTEM.registerBatteryCallback('onBattery')");
        } finally {
            Locale.setDefault(locale);
        }
        assertTrue(WebScreensTest.loadedUrl(driver.top()).startsWith("javascript:onBattery(2,300,4200,63.000000,2,"));
        // A page that registers again under another name hears each later change once.
        driver.js("QFQ_SYSTEM.registerBatteryCallback('onPower')");
        driver.scripts();
        driver.app.sendStickyBroadcast(new Intent(battery).putExtra(BatteryManager.EXTRA_LEVEL, 64));
        driver.settle();
        int heard = 0;
        for (String script : driver.scripts()) if (script.startsWith("javascript:onPower(2,300,4200,64.000000,")) heard++;
        assertEquals(1, heard);
    }

    /** The reward popup a page opens shows the express ad of its ad code. */
    @Test
    public void qfqRewardPopupShowsItsAd() throws Exception {
        Driver driver = WebScreensTest.mainScreen();
        driver.js("QFQ.openExpPopDialog('https://h5.service.example/page/pop', '{\"title\":\"领取奖励\",\"adCode\":\"popup\"}')");
        assertTrue(driver.top() instanceof RewardPopupActivity);
        assertNotNull(driver.find("Ad"));
    }

    /** The self-served reward video, shown once the app has started (its ad SDK initialised). */
    @Test
    public void qfqAdReportsTheShownAd() throws Exception {
        Driver driver = WebScreensTest.mainScreen();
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
        AdParams adInfo = new AdParams("reward_video", "official", 1);
        Intent intent = new Intent().putExtra("code", "reward_video").putExtra("adInfo", adInfo);
        RewardVideoActivity activity = Robolectric.buildActivity(RewardVideoActivity.class, intent).setup().get();
        driver.settle();
        Object bridge = shadowOf(WebScreensTest.find(activity.getWindow().getDecorView())).getJavascriptInterface("QFQAd");
        // The page calls the interface whatever the access of its (package-private) class.
        Method onAdShow = bridge.getClass().getMethod("onAdShow");
        onAdShow.setAccessible(true);
        onAdShow.invoke(bridge);
        driver.settle();
        assertEquals("show", events[0]);
    }
}
