/*
 * The newcomer jobs from the app's start: the gift the startup task opens, the daily check-in, its
 * refusal the same day, and the daily withdrawal through bind, request and result.
 */
package app.sdk.module.newcomer;

import static app.sdk.module.newcomer.NewcomerApp.requests;
import static app.sdk.module.newcomer.NewcomerApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.app.newcomer.service.NewcomerService;
import com.app.newcomer.ui.withdraw.WithdrawBindActivity;
import com.app.newcomer.ui.withdraw.WithdrawDayActivity;
import com.app.newcomer.ui.withdraw.WithdrawResultActivity;
import com.gzwch.xlxxl.vivo.R;
import com.landerex.newcomer.ui.CheckInActivity;
import com.landerex.newcomer.ui.CheckinResultDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import backend.AdEndpoints;
import backend.NewcomerEndpoints;
import launch.Driver;

@RunWith(RobolectricTestRunner.class)
public class NewcomerJobsTest {

    @Test
    public void giftOpensFromTheStartupTaskAndPaysTheServersCoins() throws Exception {
        Driver driver = NewcomerApp.start(NewcomerApp.driver());
        Activity gift = driver.top();
        assertEquals(com.landerex.newcomer.ui.NewcomerRewardDialog.class, gift.getClass());
        assertEquals("5000", text(gift, R.id.tv_money));

        driver.tap("ll_countdown");
        Activity result = driver.top();
        assertEquals(com.telrevo.newcomer.ui.dialog.NewcomerRewardDialog.class, result.getClass());
        assertEquals("5000.0", text(result, R.id.tv_money));
        assertTrue(NewcomerEndpoints.user.giftTaken);
        assertEquals(5000, NewcomerEndpoints.user.coins);
    }

    @Test
    public void giftShowsItsNativeAdWhenTheConfigAsksForNativeFeeds() throws Exception {
        Driver driver = NewcomerApp.driver();
        NewcomerEndpoints.nativeFeed = true;
        AdEndpoints.channel = "csj_un";
        AdEndpoints.positions = new String[]{"np_nativefeed:6"};
        try {
            Activity gift = NewcomerApp.start(driver).top();
            assertEquals("Ad", text(gift, R.id.qfq_native_title));
        } finally {
            AdEndpoints.channel = "csj";
            AdEndpoints.positions = new String[0];
        }
    }

    @Test
    public void checkInMarksTheDayAndShowsTheServersCoins() throws Exception {
        Driver driver = NewcomerApp.driver();
        NewcomerApp.giftAndWithdrawalTaken();
        NewcomerApp.start(driver);
        assertEquals(CheckInActivity.class, driver.top().getClass());

        driver.tap("ll_action");
        Activity result = driver.top();
        assertEquals(CheckinResultDialog.class, result.getClass());
        assertEquals("100", text(result, R.id.tv_money));
        assertEquals(LocalDate.now(), NewcomerEndpoints.user.lastCheckin);
        assertEquals(100, NewcomerEndpoints.user.coins);
    }

    @Test
    public void secondCheckInTheSameDayIsRefused() throws Exception {
        Driver driver = NewcomerApp.driver();
        NewcomerApp.giftAndWithdrawalTaken();
        NewcomerApp.start(driver);
        driver.tap("ll_action");
        driver.waitSeconds(1);
        driver.tap("iv_close");

        // The check-in alarm opens the dialog again: today's tile is taken and the action only
        // closes it, without asking the server.
        driver.app.startService(new Intent(driver.app, NewcomerService.class).setAction("NewcomerService_check_in"));
        driver.settle();
        Activity dialog = driver.top();
        assertEquals(CheckInActivity.class, dialog.getClass());
        assertEquals("明日再来吧", text(dialog.findViewById(R.id.ll_day1), R.id.tv_day_title));
        assertEquals("赚取更多金币", text(dialog, R.id.tv_countdown));
        driver.waitSeconds(3);
        driver.tap("ll_action");
        assertFalse(driver.top() instanceof CheckInActivity);
        assertEquals(1, requests("Home/Checkin"));
        assertEquals(100, NewcomerEndpoints.user.coins);
    }

    @Test
    public void withdrawalRunsThroughBindRequestAndResult() throws Exception {
        Driver driver = NewcomerApp.driver();
        NewcomerEndpoints.user.giftTaken = true;
        NewcomerEndpoints.user.coins = 10000;
        NewcomerApp.start(driver);
        assertEquals(WithdrawDayActivity.class, driver.top().getClass());

        driver.tap("btn_positive");
        assertEquals(WithdrawBindActivity.class, driver.top().getClass());
        driver.tap("btn_positive");
        Activity result = driver.top();
        assertEquals(WithdrawResultActivity.class, result.getClass());
        assertEquals("提现成功", text(result, R.id.tv_title));
        assertEquals(7000, NewcomerEndpoints.user.coins);
        assertEquals(LocalDate.now(), NewcomerEndpoints.user.lastWithdraw);
    }
}
