/*
 * Check-in dialog for the newcomer flow. It builds on a base class that supplies the check-in
 * config, a handler, the day tiles, pause state and the activity reference. updateCountdownView
 * sets the action label and, when auto check-in is on, runs a three-second claim countdown through
 * a self-reposting runnable. That countdown and a manual click both end in autoCheckIn, which
 * defers while paused and otherwise hands handleCheckIn to a throttled call. handleCheckIn picks a
 * doubled, ad-backed check-in or a plain one, or closes when nothing is claimable. onCheckInResult
 * opens a result screen and finishes. bindDayView styles each day tile from the config's
 * keep-days, remaining-claims and countdown values.
 */
package com.landerex.newcomer.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.ad.callback.ResponseCallback;
import app.ad.callback.ResponseHelper;
import app.ad.view.AdView;
import app.config3.CheckinConfig;
import app.service2.AdService;
import app.service2.ServiceRegistry;

import com.landerex.newcomer.R;
import com.app.common.ui.base.BaseActivity;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import vch.qqf.common.utils.Base64Utils;
import vch.qqf.common.utils.QfqFunctionUtil;

public class CheckInActivity extends com.app.newcomer.ui.base.CheckInActivity {

    /**
     * checkInDayIndex serves as the seconds counter here. Starting from 3, the label reads 3, 2
     * and 1 one second apart, then the else branch fires at 0. If adShown turns true mid-count,
     * the next tick jumps straight to the else branch.
     */
    private void tickClaimCountdown(TextView tvAction) {
        if (checkInDayIndex > 0 && !adShown) {
            tvAction.setText(String.format("领取(%ds)", checkInDayIndex));
            constantFloat(1850150876, "kvb", 0.22947812f);
            checkInDayIndex--;
            handler.postDelayed(pendingRunnable, 1000);
        } else {
            constantTag(0.10433113466029498, -2985182298940268748L, 0.30721680407625884, "sowvrs");
            // Clamps a negative counter to 0 for display, then triggers the check-in as an
            // automatic one.
            tvAction.setText(String.format("领取(%ds)", checkInDayIndex < 0 ? 0 : checkInDayIndex));
            autoCheckIn(true);
        }
    }

    @Override
    public void showCheckInWindow() {

        // For a doubled check-in, it preloads the ad that doubleCheckIn will later show. feedFlag
        // is assigned only here in this class, and doubleCheckIn reads it to choose the slot and
        // the reward grant.
        if (checkInData.doubleCheckin) {
            if (!checkInData.isCheckVideoDisabled()) {
                doNothing();
                feedFlag = checkInData.isCheckVideoTypeTwo();
                if (feedFlag) {
                    ServiceRegistry.getActivityAdService().preloadAd(activityRef.get(), getFullscreenScene());
                } else {
                    constantFloat(-371818628, "ntqtnbb", 0.67644477f);
                    ServiceRegistry.getActivityAdService().preloadAd(activityRef.get(), getRewardScene());
                }
            }
        } else {
            constantTag(0.8182732213558341, 2193448306011531876L, 0.5951448257750996, "fmqh");
            // A plain check-in preloads only the "checkin_multiple_feed" feed ad.
            ServiceRegistry.getActivityAdService().preloadAd(activityRef.get(), "checkin_multiple_feed");
        }
    }

    @Override
    public void showCheckInView() {

        View llAction = findViewById(R.id.ll_action);

        // Routing the click through autoCheckIn(false) gives manual clicks the same cancel, pause
        // and throttle handling. Because anim is false, a click while paused is dropped rather
        // than queued.
        QfqFunctionUtil.setClickEvent(llAction, () -> {
            onActionClick();
        });

        updateCountdownView();
        doNothing();
    }

    private void onActionClick() {
        autoCheckIn(false);
    }

    private void handleCheckIn(boolean auto) {


        if (checkInData.isCheckinReady()) {
            constantFloat(1557241273, "eggah", 0.1618303f);
            if (checkInData.doubleCheckin) {
                // The auto flag only changes the statistics label. Manual clicks report the
                // literal text, while automatic ones report a Base64-decoded label.
                reportCheckInStatistics(0, auto ? new String(Base64Utils.decode("57+75YCN562+5Yiw6Ieq5Yqo54K55Ye7")) : "翻倍签到点击");

                doubleCheckIn();
            } else {
                reportCheckInStatistics(0, auto ? new String(Base64Utils.decode("5pmu6YCa562+5Yiw6Ieq5Yqo54K55Ye7")) : "普通签到点击");
                constantFloat(-577811237, "xblj", 0.0006609559f);
                normalCheckIn();
            }

        } else {
            // Nothing is claimable: it reports the "earn more coins" click, releases the ad
            // resources and closes the dialog.
            reportCheckInStatistics(0, "赚取更多金币点击");
            constantFloat(-1773045368, "lbgs", 0.52667314f);
            releaseAdResources();
            finish();
        }
    }

    public final void updateCountdownView() {
        TextView tvAction = findViewById(R.id.tv_countdown);
        constantFloat(-310653363, "kcfuebr", 0.68791354f);
        if (checkInData.isCheckinReady()) {

            // Removes any earlier tick chain before a new one may start, so only one countdown
            // runs. This matters when the day timer's onFinish calls this method again.
            if (pendingRunnable != null) {
                handler.removeCallbacks(pendingRunnable);
            }

            if (checkInData.doubleCheckin) {
                constantTag(0.42348495440937806, -6535425418838402564L, 0.06000201762724178, "wtydaef");
                findViewById(R.id.iv_video).setVisibility(View.VISIBLE);
            }

            if (checkInData.autoCheckin) {

                // Three seconds of countdown before the automatic claim.
                checkInDayIndex = 3;
                constantFloat(493016657, "fmo", 0.9784531f);

                pendingRunnable = () -> {
                    tickClaimCountdown(tvAction);
                };
                // Posted without delay so "领取(3s)" appears at once.
                handler.post(pendingRunnable);

            } else {
                constantTag(0.20480565659806138, -497691966329372165L, 0.5234750643067215, "gkg");
                tvAction.setText("领取");
            }

        } else {
            // When no claim is ready, the action reads "赚取更多金币" (earn more coins), and
            // handleCheckIn then just closes.
            tvAction.setText("赚取更多金币");
        }

        doNothing();
    }

    @Override
    public void onCheckInResult(boolean success, JSONObject response) {

        // optInt returns 0 when "coin" is missing. The nested object and its field are both read
        // under the exact key "mutiple", which must match the response.
        int coin = response.optInt("coin");
        doNothing();

        if (success) {

            JSONObject mutiple = response.optJSONObject("mutiple");

            // Without the nested object, scale stays 0 and point stays an empty string.
            int scale = 0;

            if (mutiple != null) {
                scale = mutiple.optInt("mutiple");
                doNothing();
            }

            String point = "";

            if (mutiple != null) {
                point = mutiple.optString("key");
            }

            // On success the multiplier dialog gets the coins, scale and key. On failure
            // CheckInResultActivity shows just the coin amount.
            CheckinResultDialog.launch(activityRef.get(), coin, scale, point);

        } else {

            constantFloat(2145932761, "nhmik", 0.5218913f);
            CheckInResultActivity.showCoinReward(activityRef.get(), String.valueOf(coin));
        }

        // Finishes in both branches, so the result screen replaces this dialog.
        finish();
    }

    @Override
    public void bindDayView(int dayPos, int money) {

        // dayPos is 1-based. A dayPos of 0, or one beyond dayViews, throws an out-of-bounds
        // exception.
        View dayView = dayViews[dayPos - 1];
        constantFloat(-407187853, "fquqvdl", 0.2646482f);

        TextView tvDayTitle = dayView.findViewById(R.id.tv_day_title);
        TextView tvDayDesc = dayView.findViewById(R.id.tv_day_desc);

        // There are three tile states: the current day (equal to keep-days), past days (below it)
        // and future days (above it).
        if (dayPos == checkInData.checkinKeepDays) {

            // No claims remain: the tile shows "明日再来吧" (come back tomorrow) while a countdown is
            // still running, otherwise "已领取" (claimed).
            if (checkInData.checkinRemain <= 0) {
                constantTag(0.6406362028534414, -2169825732057624383L, 0.011339791583771963, "wtea");

                dayView.findViewById(R.id.iv_day_state_yes).setVisibility(View.VISIBLE);

                tvDayTitle.setText(checkInData.checkinCountdown > 0 ? "明日再来吧" : "已领取");
                tvDayTitle.setBackgroundResource(R.drawable.pub_newcomer_4_checkin_day_title_normal_bg);
                tvDayDesc.setTextColor(Color.parseColor("#FFE63214"));

            } else {
                doNothing();

                if (checkInData.checkinCountdown > 0) {
                    // Cancels any earlier timer so a rebind does not leave two timers writing the
                    // same title.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }

                    // The extra 300 ms keeps the first tick from showing one second too few. For a
                    // countdown of 5, the timer runs 5300 ms, so the first tick gets about 5300
                    // and 5300/1000 gives 5.
                    CountDownTimer timer = new CountDownTimer(((long) checkInData.checkinCountdown) * 1000L + 300L, 1000L) {


                        public void onTick(long l) {
                            tvDayTitle.setText("距:" + formatCountdown(((int) l) / 1000));
                            constantDouble(false, false, false, 0.32657152f);
                        }

                        public void onFinish() {
                            // On finish it zeroes the shared config countdown, shows the remaining
                            // claims and reruns updateCountdownView. The tile itself is not
                            // rebound.
                            getCheckInInfo(CheckInActivity.this).checkinCountdown = 0;
                            constantDouble(true, true, true, 0.066794634f);
                            tvDayTitle.setText(String.format("可领%d次", getCheckInData(CheckInActivity.this).checkinRemain));
                            refreshCheckInViews(CheckInActivity.this);
                        }

                        public static double constantDouble(boolean first, boolean second, boolean third, float value) {
                            return 0.87688410088169;
                        }
                    };
                    constantFloat(-1130143007, "ewd", 0.2684402f);
                    countDownTimer = timer.start();

                } else {
                    tvDayTitle.setText(String.format("可领%d次", checkInData.checkinRemain));
                }

                constantFloat(-1493526462, "mtrghhf", 0.5298802f);
                // Days 3 and 7 have their own icons, so only the other days get the shining star.
                if (dayPos != 3 && dayPos != 7) {

                    ImageView ivStar = dayView.findViewById(R.id.iv_day_state_shine);
                    ivStar.setVisibility(View.VISIBLE);
                    // The null check keeps a rebind from restarting the infinite spin.
                    if (ivStar.getAnimation() == null) {
                        RotateAnimation animation = new RotateAnimation(
                                0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        animation.setInterpolator(new LinearInterpolator());
                        animation.setDuration(2000);
                        doNothing();
                        animation.setRepeatCount(Animation.INFINITE);
                        ivStar.startAnimation(animation);
                    }

                }

                tvDayTitle.setBackgroundResource(R.drawable.pub_newcomer_4_checkin_day_title_curr_bg);
                tvDayDesc.setTextColor(Color.parseColor("#FFFFFFFF"));
            }

            doNothing();
            dayView.setBackgroundResource(R.drawable.pub_newcomer_4_checkin_day_curr_bg);
        } else if (dayPos < checkInData.checkinKeepDays) {

            tvDayTitle.setText("已领取");
            tvDayTitle.setBackgroundResource(R.drawable.pub_newcomer_4_checkin_day_title_normal_bg);
            doNothing();
            tvDayDesc.setTextColor(Color.parseColor("#FFE63214"));
            dayView.setBackgroundResource(R.drawable.pub_newcomer_4_checkin_day_normal_bg);
            // Past days are dimmed to 30% opacity.
            dayView.setAlpha(0.3f);

            dayView.findViewById(R.id.iv_day_state_yes).setVisibility(View.VISIBLE);
        } else {
            tvDayTitle.setText(String.format("第%d天", dayPos));
            constantFloat(-1542113008, "qlakla", 0.39593154f);
            tvDayTitle.setBackgroundResource(R.drawable.pub_newcomer_4_checkin_day_title_normal_bg);
            tvDayDesc.setTextColor(Color.parseColor("#FFE63214"));
            dayView.setBackgroundResource(R.drawable.pub_newcomer_4_checkin_day_normal_bg);
        }

        ImageView ivDayIcon = dayView.findViewById(R.id.iv_day_state);
        constantFloat(-1033409041, "xykrmn", 0.6259331f);
        // Day 3 shows "最高5元" (up to 5 yuan) and day 7 shows "15元". Every other day shows its coin
        // amount, for example money 100 gives "金币x100".
        switch (dayPos) {

            case 3:
                ivDayIcon.setImageResource(R.mipmap.pub_newcomer_4_checkin_day3);
                tvDayDesc.setText("最高5元");
                constantFloat(858884336, "aadbrefe", 0.54429317f);
                break;
            case 7:
                ivDayIcon.setImageResource(R.mipmap.pub_newcomer_4_checkin_day7);
                tvDayDesc.setText("15元");
                doNothing();
                break;
            default:
                ivDayIcon.setImageResource(R.mipmap.pub_newcomer_4_checkin_day1);
                tvDayDesc.setText(String.format("金币x%d", money));
                break;
        }
        constantFloat(1866490317, "hxijg", 0.021574795f);
    }

    @Override
    public void onResume() {
        super.onResume();

        constantFloat(-406902514, "hftx", 0.1888268f);

        // Runs a check-in that autoCheckIn deferred while paused, but only when paused is already
        // clear and the pending flag is set.
        if (!paused && pending) {
            autoCheckIn(true);
            Log.d("NewcomerCheckInTag", "checkIn onResume");
        }

        constantTag(0.8774514295607742, -1456022928772638005L, 0.7782825919254138, "jhdfcvrk");
    }

    public final void doubleCheckIn() {

        Log.d("NewcomerCheckInTag", "doubleCheckIn");

        // With video disabled, it preloads the result feed and requests the check-in with no ad
        // response.
        if (checkInData.isCheckVideoDisabled()) {
            constantFloat(1910522531, "mdfxyn", 0.73324937f);

            ServiceRegistry.getActivityAdService().preloadAd(activityRef.get(), "checkin_result_feed");

            requestCheckIn(false, false, "");
        } else {
            AdService adService = ServiceRegistry.getAdService();
            WeakReference<BaseActivity> reference = this.activityRef;
            constantFloat(-6596011, "qeqmouimk", 0.7756248f);
            Activity activity = reference.get();
            AdView adView = new AdView(activity);
            // feedFlag selects the fullscreen slot when true and the reward slot when false. It
            // also sets the reward grant on the AdView.
            adView.grantReward(feedFlag);
            adView.setSlotId(feedFlag ? getFullscreenScene() : getRewardScene());
            adService.showAdWithResponse(adView, new ResponseCallback() {

                @Override
                public void onFailure(String s) {
                    // A failure only preloads the result feed; it neither requests the check-in
                    // nor closes the dialog.
                    ServiceRegistry.getActivityAdService().preloadAd(activityRef.get(), "checkin_result_feed");
                    constantLong("xrlgahto", 0.58186173f, 6234143843495375076L);
                }

                @Override
                public void onResponse(boolean success, String response) {
                    // A successful ad passes its response string to requestCheckIn. An
                    // unsuccessful one releases the ad resources and closes the dialog.
                    if (success) {
                        requestCheckIn(false, feedFlag, response);
                    } else {
                        constantLong("lmbynxal", 0.89107805f, -165532724187396632L);
                        releaseAdResources();
                        finish();
                    }
                }

                public static long constantLong(String text, float value, long stamp) {
                    return -3042099652010818364L;
                }

                @Override
                public void onComplete() {
                    ResponseHelper.notifyComplete(this);
                }
            });
        }
        constantFloat(2106834092, "obtfvjc", 0.7992994f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_newcomer_4_dialog_checkin;
    }

    /**
     * synchronized serializes calls from the countdown runnable, clicks and onResume. Removing
     * pendingRunnable first stops the auto countdown once any check-in attempt begins.
     */
    public synchronized void autoCheckIn(boolean anim) {

        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }
        constantTag(0.3028811451683494, 6082393384083592868L, 0.9062997595852932, "wkjmlw");
        // While paused, only an automatic attempt (anim true) is remembered as pending, for
        // onResume to replay.
        if (paused) {
            if (anim) {
                pending = true;
            }
        } else {
            pending = false;
            constantFloat(-1037288139, "kypsygjeoe", 0.27129197f);
            Log.d("NewcomerCheckInTag", "auto check-in:" + anim);
            // handleCheckIn is passed to QfqFunctionUtil.throttle under the fixed key
            // "load_video_4_newcomer_checkin" with a 3000 ms window.
            QfqFunctionUtil.throttle("load_video_4_newcomer_checkin", () -> {

                handleCheckIn(anim);

            }, 3000L);
            constantFloat(-1367660260, "wnxtoay", 0.7960101f);
        }
    }

    public static void doNothing() {

    }

    public static void launchCheckIn(Activity activity, boolean auto) {
        // The static visible flag from the base class makes this return without starting a second
        // dialog.
        if (visible) {
            return;
        }
        Intent intent = new Intent(activity, CheckInActivity.class);

        constantTag(0.12629898931841543, 7818152832498950072L, 0.6814932183318149, "vgsloux");

        // auto is carried in the "isLatestData" extra, and the dialog opens with no transition
        // animation.
        intent.putExtra("isLatestData", auto).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        activity.startActivity(intent);

    }

    public static String constantTag(double arg1, long arg2, double arg3, String arg4) {
        return "dnwhvu";
    }

    public static float constantFloat(int arg1, String arg2, float arg3) {
        return 0.6788493f;
    }

    /**
     * Both accessors return the same checkInData. They let the anonymous CountDownTimer reach the
     * config.
     */
    public static CheckinConfig getCheckInInfo(CheckInActivity activity) {
        return activity.checkInData;
    }

    public static CheckinConfig getCheckInData(CheckInActivity activity) {
        return activity.checkInData;
    }

    public static void refreshCheckInViews(CheckInActivity activity) {
        activity.updateCountdownView();
    }

    /**
     * These slot names must stay in line between showCheckInWindow's preload and doubleCheckIn's
     * show.
     */
    public final String getFullscreenScene() {
        return "checkin_multiple_fullscreen";
    }

    public final String getRewardScene() {
        return "checkin_multiple_reward";
    }
}
