package quarovik.mntsoyd2.bxpykhwrg5.zenvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.landerex.guard.ui.guard.RealNameAuthActivity;
import com.landerex.guard.ui.guard.ZenvaRioTimeoutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import com.client.app.manager.LoginManager;
import launch.Driver;

/**
 * The play-time limits on another maker's phone with the app key 20002: on agreeing the user gives
 * a name and an id card; a minor may play 180 minutes a day, an adult has no limit.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTimeLimitTest {
    private Driver driver;

    /** Agrees to privacy on a build whose app key is 20002 and confirms the id card. */
    private void verify(String idCard) throws Exception {
        driver = new Driver("other", false);
        LoginManager.getInstance().getConfig().setFallbackName("20002");
        driver.launch();
        driver.tap("tv_positive");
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
