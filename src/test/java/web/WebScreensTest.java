/*
 * Each web screen opens its page (the URL reaches the web view) when opened the way the app opens
 * it.
 */
package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.adsdk.app.module.activity.WebBrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.cache.WebNavigator;
import app.device.NavigationHelper;
import app.module.WebModule;
import app.web.WebViewFragment;
import app.web2.CommonWebFragment;
import app.reward.sdk.core.activity.ExtWebActivity;
import app.reward.sdk.core.activity.WebViewActivity;
import app.sdk.main.web.DeleteAgreementActivity;
import app.webbridge.WebLauncher;
import launch.Driver;
import vch.qqf.common.dto.QfqModuleConfig;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    static final String PAGE = "https://h5.service.example/page/task/index";
    static final String CONFIG = "{\"toolbar\":{\"title\":\"任务\"},\"buttonInfo\":{\"hasBack\":true}}";

    /** The first web view shown by the activity, and the URL it loaded. */
    static String loadedUrl(Activity activity) {
        WebView view = find(activity.getWindow().getDecorView());
        assertNotNull("no web view", view);
        return shadowOf(view).getLastLoadedUrl();
    }

    static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static Activity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void webBrowserActivityOpensAPageByType() throws Exception {
        Driver driver = new Driver("other", false);
        NavigationHelper.openPageByType(0, PAGE, CONFIG, host());
        driver.settle();
        assertTrue(driver.top() instanceof WebBrowserActivity);
        assertEquals(PAGE, loadedUrl(driver.top()));
    }

    @Test
    public void extWebActivityOpensAProtocolPage() throws Exception {
        Driver driver = new Driver("other", false);
        WebNavigator.openProtocol(host());
        driver.settle();
        assertTrue(driver.top() instanceof ExtWebActivity);
        assertTrue(loadedUrl(driver.top()).contains("page/help/protocol"));
        // Recreated by the system, it opens the same page from its saved state.
        Activity again = Robolectric.buildActivity(ExtWebActivity.class, driver.top().getIntent()).setup().recreate().get();
        assertTrue(loadedUrl(again).contains("page/help/protocol"));
    }

    @Test
    public void webViewActivityOpensTheRewardPage() throws Exception {
        Driver driver = new Driver("other", false);
        WebLauncher.openWebPage(host(), PAGE, "{\"title\":\"奖励\",\"hasBack\":true}", null);
        driver.settle();
        assertTrue(driver.top() instanceof WebViewActivity);
        assertEquals(PAGE, loadedUrl(driver.top()));
    }

    @Test
    public void deleteAgreementActivityOpensThePrivacyPolicy() throws Exception {
        Driver driver = new Driver("other", false);
        WebNavigator.openPrivacyPolicy(host());
        driver.settle();
        assertTrue(driver.top() instanceof DeleteAgreementActivity);
        assertTrue(loadedUrl(driver.top()).contains("page/help/privacy_protocol"));
        assertNotNull(driver.find("删除同意政策"));
    }

    /** The app started as Android starts it, privacy agreed, on its main screen with the web tab. */
    static Driver mainScreen() throws Exception {
        Driver driver = new Driver("other", false);
        driver.launch();
        driver.tap("tv_positive");
        // The clock runs on while background requests answer, as on a device (the splash may wait
        // out its own timers when they answer late).
        for (int i = 0; i < 30 && !"cn.gm.u3d.ui.main.MainActivity".equals(driver.top().getClass().getName()); i++) {
            driver.waitSeconds(1);
        }
        assertEquals("cn.gm.u3d.ui.main.MainActivity", driver.top().getClass().getName());
        return driver;
    }

    static QfqModuleConfig tab() {
        QfqModuleConfig config = new QfqModuleConfig();
        config.setUrl(PAGE);
        return config;
    }

    @Test
    public void commonWebFragmentShowsTheWebTab() throws Exception {
        Driver driver = mainScreen();
        WebModule module = new WebModule();
        module.init(driver.top(), tab());
        module.attachFragment(driver.top(), false);
        driver.settle();
        assertTrue(module.getFragment() instanceof CommonWebFragment);
        assertEquals(PAGE, shadowOf(find(module.getFragment().getView())).getLastLoadedUrl());
    }

    /** The main screen's first tab (QFQ_WEB in the backend stand-in's navigation config). */
    @Test
    public void webViewFragmentShowsTheMainScreensWebTab() throws Exception {
        Driver driver = mainScreen();
        Fragment shown = null;
        for (Fragment fragment : ((FragmentActivity) driver.top()).getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment instanceof WebViewFragment) shown = fragment;
        }
        assertNotNull("no web tab", shown);
        assertEquals("https://nbweb.sample.example/page/home", shadowOf(find(shown.getView())).getLastLoadedUrl());
    }
}
