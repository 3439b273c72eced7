package quarovik.mntsoyd2.bxpykhwrg5.zenvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.landerex.guard.ui.guard.ZenvaRioTimeoutActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import app.client.core.service.KeepAliveService;

/** The app's play-time limits: 180 minutes a day for minors, 40 in teenager mode, none for adults. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayTimeLimitTest {

    private Application app;
    private ZenvaRioManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        ZenvaRioManager.instance = null;
        ZenvaRioTimeoutActivity.isTipsShowing = false;
        manager = ZenvaRioManager.getInstance();
        MMKV.defaultMMKV().encode(ZenvaRioManager.TEENAGER_PASSWORD, "");
        MMKV.defaultMMKV().encode(ZenvaRioManager.ANTI_ADDICTION_CURRENT_DATE, System.currentTimeMillis());
        MMKV.defaultMMKV().encode(ZenvaRioManager.ANTI_ADDICTION_TOTAL_PLAY_TIME_IN_DAY, 0L);
    }

    private static String birthdayYearsAgo(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -years);
        return new SimpleDateFormat("yyyyMMdd").format(calendar.getTime());
    }

    private void bornYearsAgo(int years) {
        MMKV.defaultMMKV().encode("ANTI_BIRTHDAY", birthdayYearsAgo(years));
    }

    private void playedToday(long minutes) {
        MMKV.defaultMMKV().encode(ZenvaRioManager.ANTI_ADDICTION_TOTAL_PLAY_TIME_IN_DAY, minutes * 60000L);
        manager.init(app, limitReached -> { });
        manager.initLimitState();
    }

    @Test
    public void minorsHave180MinutesTeenagersFortyAdultsNoLimit() {
        bornYearsAgo(12);
        playedToday(0);
        assertEquals(180 * 60000L, manager.limitMillis);
        MMKV.defaultMMKV().encode(ZenvaRioManager.TEENAGER_PASSWORD, "1234");
        manager.initLimitState();
        assertEquals(40 * 60000L, manager.limitMillis);
        MMKV.defaultMMKV().encode(ZenvaRioManager.TEENAGER_PASSWORD, "");
        bornYearsAgo(30);
        manager.initLimitState();
        assertEquals(-1L, manager.limitMillis);
        assertFalse(manager.isLimitReached());
    }

    @Test
    public void nineteenYearsMakeAnAdultAndBadDatesDoNot() {
        assertTrue(manager.isAdult(birthdayYearsAgo(19)));
        assertFalse(manager.isAdult(birthdayYearsAgo(18)));
        assertFalse(manager.isAdult("20201399"));
        assertFalse(manager.isAdult(null));
    }

    @Test
    public void theLimitIsReachedOnceTodaysPlayPassesIt() {
        bornYearsAgo(12);
        playedToday(179);
        assertFalse(manager.isLimitReached());
        playedToday(180);
        assertTrue(manager.isLimitReached());
    }

    @Test
    public void theTimeoutScreenShowsWhenTheClockPassesTheLimit() {
        bornYearsAgo(12);
        playedToday(179);
        manager.startListening();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        ShadowAlarmManager.ScheduledAlarm next = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(60000L, next.triggerAtTime - SystemClock.elapsedRealtime());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        Intent alarm = shadowOf(next.operation).getSavedIntent();
        Robolectric.buildService(KeepAliveService.class, alarm).create().startCommand(0, 1);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(ZenvaRioTimeoutActivity.class.getName(), shown.getComponent().getClassName());
    }
}
