/*
 * The rules the newcomer screens apply: the check-in streak's day tiles, the multiplied reward
 * after a check-in, and the countdown before a result screen can be closed.
 */
package app.sdk.module.newcomer;

import static app.sdk.module.newcomer.NewcomerApp.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.gzwch.xlxxl.vivo.R;
import com.landerex.newcomer.ui.CheckInActivity;
import com.landerex.newcomer.ui.CheckInResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import backend.NewcomerEndpoints;
import launch.Driver;

@RunWith(RobolectricTestRunner.class)
public class NewcomerRulesTest {

    @Test
    public void streakGoesOnFromYesterdaysDay() throws Exception {
        Driver driver = NewcomerApp.driver();
        NewcomerApp.giftAndWithdrawalTaken();
        NewcomerEndpoints.user.lastCheckin = LocalDate.now().minusDays(1);
        NewcomerEndpoints.user.keepDays = 3;
        NewcomerApp.start(driver);

        Activity dialog = driver.top();
        assertEquals(CheckInActivity.class, dialog.getClass());
        assertEquals("已领取", text(dialog.findViewById(R.id.ll_day3), R.id.tv_day_title));
        assertEquals("可领1次", text(dialog.findViewById(R.id.ll_day4), R.id.tv_day_title));
        assertEquals("第5天", text(dialog.findViewById(R.id.ll_day5), R.id.tv_day_title));
        driver.tap("ll_action");
        assertEquals("400", text(driver.top(), R.id.tv_money));
    }

    @Test
    public void checkInRewardCanBeMultiplied() throws Exception {
        Driver driver = NewcomerApp.driver();
        NewcomerApp.giftAndWithdrawalTaken();
        NewcomerApp.start(driver);
        driver.tap("ll_action");
        assertEquals("x2倍", text(driver.top(), R.id.tv_multiple));

        driver.tap("btn_action");
        Activity result = driver.top();
        assertEquals(CheckInResultActivity.class, result.getClass());
        assertEquals("100", text(result, R.id.tv_money));
        assertEquals(200, NewcomerEndpoints.user.coins);
    }

    @Test
    public void resultClosesOnlyAfterItsCountdown() throws Exception {
        Driver driver = NewcomerApp.start(NewcomerApp.driver());
        driver.tap("ll_countdown");
        Activity result = driver.top();
        assertEquals("奖励到账中(1s)", text(result, R.id.tv_countdown));
        assertEquals(View.INVISIBLE, result.findViewById(R.id.iv_close).getVisibility());

        driver.waitSeconds(1);
        assertEquals("收下奖励", text(result, R.id.tv_countdown));
        assertEquals(View.VISIBLE, result.findViewById(R.id.iv_close).getVisibility());
    }
}
