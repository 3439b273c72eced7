package quarovik.mntsoyd2.bxpykhwrg5.zenvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.landerex.guard.ui.guard.RealNameAuthActivity;
import com.landerex.guard.ui.guard.ZenvaRioTimeoutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.text.SimpleDateFormat;
import java.time.Duration;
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

    /** Agrees to privacy on a build whose app key is 20002 and gives the name and id card. */
    private void enter(String idCard) throws Exception {
        driver = new Driver("other", false);
        LoginManager.getInstance().getConfig().setFallbackName("20002");
        driver.launch();
        driver.tap("tv_positive");
        assertEquals(RealNameAuthActivity.class, driver.top().getClass());
        driver.type("et_name", "张三");
        driver.type("et_id_card", idCard);
        driver.tap("tv_confirm");
    }

    /** Enters the id card and confirms it. */
    private void verify(String idCard) throws Exception {
        enter(idCard);
        driver.tap("tv_know");
    }

    @Test
    public void aLetterInTheBirthDateIsRefused() throws Exception {
        enter("11010119900a011237");
        assertEquals(RealNameAuthActivity.class, driver.top().getClass());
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

    /** Play past midnight counts for the new day, and later play adds to it. */
    @Test
    public void playPastMidnightCountsForTheNewDay() throws Exception {
        new Driver("other", false);
        ZenvaRioManager manager = ZenvaRioManager.getInstance();
        manager.appOpenElapsed = SystemClock.elapsedRealtime();
        manager.playedToday = 0;
        manager.timeToNextDay = Duration.ofHours(1).toMillis();
        ShadowSystemClock.advanceBy(Duration.ofHours(3));
        assertEquals(Duration.ofHours(2).toMillis(), manager.updatePlayTime());
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        assertEquals(Duration.ofMinutes(130).toMillis(), manager.updatePlayTime());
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
