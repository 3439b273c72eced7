package app.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.NewcomerEndpoints;
import launch.Driver;
import vch.qqf.common.utils.QfqPreferencesUtil;

/** Settings: the page's switchTab opens them; seven taps on the logo open the debug screen, whose WeChat toggle is read back. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingTest {

    @After
    public void tearDown() {
        NewcomerEndpoints.reset();
    }

    @Test
    public void wechatToggleOfTheDebugScreenIsSetAndReadBack() throws Exception {
        Driver.pastNewcomerScreens();
        Driver driver = new Driver().launch();
        driver.agreeToMainScreen();
        driver.js("DRQFQ.switchTab(\"QFQ_SETTING\")");
        assertEquals("sybenix.mntsoyd2.jjmiryi7.aax4.usersetting.UserSettingActivity", driver.top().getClass().getName());
        QfqPreferencesUtil.putString(driver.app, "login_wx_openid", "openid-1");
        assertFalse(QfqPreferencesUtil.getBoolean(driver.app, "login_with_wx_once", false));

        for (int i = 0; i < 7; i++) driver.tap("iv_logo");
        assertEquals("app.sdk.component.debug.AppInfoActivity", driver.top().getClass().getName());
        for (int i = 0; i < 7; i++) driver.tap("toogle_wechat_tv");

        assertTrue(QfqPreferencesUtil.getBoolean(driver.app, "login_with_wx_once", false));
        assertEquals("", QfqPreferencesUtil.getString(driver.app, "login_wx_openid", ""));
    }
}
