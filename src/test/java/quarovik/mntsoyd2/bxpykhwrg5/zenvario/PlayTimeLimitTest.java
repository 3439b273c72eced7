package quarovik.mntsoyd2.bxpykhwrg5.zenvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.landerex.guard.ui.guard.RealNameAuthActivity;
import com.landerex.guard.ui.guard.ZenvaRioTimeoutActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.adsdk.init.AdSdkInitializer;
import backend.AdEndpoints;
import launch.Driver;

/**
 * The play-time limits on another maker's phone with the ad config's channel 20002: on a returning
 * start the user gives a name and an id card; a minor may play 180 minutes a day, an adult has no limit.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTimeLimitTest {
    private Driver driver;

    @After
    public void tearDown() {
        AdEndpoints.appChannel = null;
        // The shared initializer's channel would otherwise carry 20002 into later tests.
        AdSdkInitializer.getInstance().appConfig = null;
    }

    /** Agrees to privacy, starts again once the ad config's channel is in, and confirms the id card. */
    private void verify(String idCard) throws Exception {
        AdEndpoints.appChannel = "20002";
        driver = new Driver("other", false).launch();
        driver.tap("tv_positive");
        driver.waitSeconds(15);
        driver.restart();
        assertEquals(RealNameAuthActivity.class, driver.top().getClass());
        driver.type("et_name", "张三");
        driver.type("et_id_card", idCard);
        driver.tap("tv_confirm");
        driver.tap("tv_know");
    }

    @Test
    public void minorsGetTheTimeoutScreenAfter180Minutes() throws Exception {
        verify("110101201201011231");
        driver.waitSeconds(179 * 60);
        assertFalse(driver.top() instanceof ZenvaRioTimeoutActivity);
        driver.waitSeconds(2 * 60);
        assertTrue(driver.top() instanceof ZenvaRioTimeoutActivity);
    }

    @Test
    public void adultsHaveNoLimit() throws Exception {
        verify("110101199001011237");
        driver.waitSeconds(200 * 60);
        assertFalse(driver.top() instanceof ZenvaRioTimeoutActivity);
    }

    private static String birthdayYearsAgo(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -years);
        return new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
    }

    @Test
    public void nineteenYearsMakeAnAdultAndBadDatesDoNot() {
        ZenvaRioManager manager = ZenvaRioManager.getInstance();
        assertTrue(manager.isAdult(birthdayYearsAgo(19)));
        assertFalse(manager.isAdult(birthdayYearsAgo(18)));
        assertFalse(manager.isAdult("20201399"));
        assertFalse(manager.isAdult(null));
    }
}
