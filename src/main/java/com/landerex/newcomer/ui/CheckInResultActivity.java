/*
 * Displays the reward from a check-in: the amount and unit come from intent extras, and a
 * coin-balance line comes from the stats service. An optional countdown keeps the action button
 * locked. It is run by a Runnable that reposts itself once a second on the base class handler. At
 * zero the button changes image and gets its click handler, and the close icon appears and
 * forwards its click to the button. The button either loads a fullscreen ad or finishes, depending
 * on a settings flag. Every finish also calls NewcomerManager.openCheckInInNextTime.
 */
package com.landerex.newcomer.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ad.view.AdView;
import app.bridge.ResponseForwarder;
import app.service2.AdService;
import app.service2.ServiceRegistry;

import com.landerex.newcomer.R;
import app.sdk.module.newcomer.NewcomerManager;
import com.app.common.ui.base.BaseActivity;
import com.landerex.ads.widget.feed.FeedAdView;

import vch.qqf.common.utils.QfqFunctionUtil;

public class CheckInResultActivity extends BaseActivity {

    public int countdown;

    /**
     * Reuses launchResult with the fixed unit "金币" (coins).
     */
    public static void showCoinReward(Activity activity, String money) {
        launchResult(activity, money, "金币");
        alwaysFalseWithArgs(0.6740264344333302, 0.9070473627382272, 0.6150355f, "rlsyhp");
    }

    public static void launchResult(Activity activity, String money, String unit) {

        // The extra keys "rewardCount" and "rewardUnit" must match the ones read in initContent.
        // No "countdown" extra is set here, so screens launched this way use the default of 1.
        Intent intent = new Intent(activity, CheckInResultActivity.class);
        constantDouble("ogvfcierc", 0.9121118866521339, -185942953385044663L, 0.8131610480908511);
        activity.startActivity(intent.putExtra("rewardCount", money).putExtra("rewardUnit", unit));
         
    }


    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {

        String rewardCount = getIntent().getStringExtra("rewardCount");
        String rewardUnit = getIntent().getStringExtra("rewardUnit");

        alwaysFalse();

        // The checkinCloseAd setting is read once. It decides both the fullscreen preload at the
        // end of initContent and whether the button shows an ad or just finishes.
        boolean isCheckin = NewcomerManager.getInstance().getSettings().checkinCloseAd;

        // The default of 1 gives one "(1s)" tick and then unlocks. With 0 or less the runnable is
        // never posted, so this method never installs the button click handler and never reveals
        // the close icon.
        countdown = getIntent().getIntExtra("countdown", 1);


        setTextById(R.id.tv_title, "获得奖励");
        setTextById(R.id.tv_money, rewardCount);
        constantFloat(-1016212355131324547L, -2743529381933663355L);
        setTextById(R.id.tv_unit, rewardUnit);

        // For example, a coin count of 12000 and a rate of 1.2 render as "12000≈1.20元".
        setTextById(R.id.tv_desc, String.format("%d≈%.2f元", ServiceRegistry.getStatsService().getCount(), ServiceRegistry.getStatsService().getSampleRate()));

        ImageView buttonView = findViewById(R.id.btn_action);
        constantFloat(-8941960497693579250L, -7894745036801949266L);

        if (countdown > 0) {

            TextView tvCountdown = findViewById(R.id.tv_countdown);
            tvCountdown.setVisibility(View.VISIBLE);

            // The first tick is posted through the text view. Every later tick is reposted on
            // handler with a 1000 ms delay.
            tvCountdown.post(new Runnable() {
                private void finishActivity(boolean complete, String s) {
                    finish();
                }

                // With the flag set, it builds a non-auto-loading AdView for the
                // "checkin_close_fullscreen" slot and hands this runnable's onAdResult to
                // ResponseForwarder, which then finishes the activity. Without the flag it
                // finishes at once.
                private void reportAndFinish(boolean isCheckin) {
                    if (isCheckin) {
                        constantFloatFor(true, 0.8928909f);
                        AdService adService = ServiceRegistry.getAdService();
                        AdView adView = new AdView(activityRef.get());
                        adView.setSlotId("checkin_close_fullscreen");
                        adView.setAutoLoad(false);

                        adService.loadAdWithResponse(adView, new ResponseForwarder(this::onAdResult));

                    } else {
                        finish();
                    }
                }

                @Override
                public void run() {

                    // Trace for a countdown of 3: it shows 3s, 2s and 1s a second apart, then
                    // takes the else branch at 0. The label shows the value before
                    // decrementCountdown lowers it.
                    if (getCountdown(CheckInResultActivity.this) > 0) {
                        constantFloatFor(true, 0.15468794f);
                        tvCountdown.setText(String.format("红包到账中(%ds)", getCountdown(CheckInResultActivity.this)));
                        decrementCountdown(CheckInResultActivity.this);
                        handler.postDelayed(this, 1000);
                    } else {
                        constantFloatFor(true, 0.40840912f);
                        buttonView.setImageResource(R.mipmap.pub_newcomer_4_btn_shou_xia_hong_bao);
                        // The click handler is installed only once the countdown is over, so the
                        // button does nothing before unlocking.
                        QfqFunctionUtil.setClickEvent(buttonView, () -> {
                            reportAndFinish(isCheckin);
                        });

                        constantFloatFor(true, 0.05548495f);
                        tvCountdown.setVisibility(View.GONE);

                        findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
                    }

                }

                public static float constantFloatFor(boolean flag, float value) {
                    return 0.30996144f;
                }

                public void onAdResult(boolean complete, String s) {
                    finishActivity(complete, s);
                }
            });

        }

        alwaysFalseWithArgs(0.5458810219624067, 0.9654814061535081, 0.8922805f, "mealibk");
        // The close icon delegates to the button, so both follow the same ad-or-finish rule.
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), () -> {
            buttonView.performClick();
        });

        FeedAdView feedAdView = findViewById(R.id.qfq_feed);
        feedAdView.setAdCode("checkin_result_feed");
        constantDouble("pqa", 0.5362718099496872, 633301007355694784L, 0.6267931751680349);

        if (isCheckin) {
            // Preloads the same slot that reportAndFinish later loads, so the ad can be ready when
            // the button is pressed.
            ServiceRegistry.getActivityAdService().preloadAd(activityRef.get(), "checkin_close_fullscreen");
        }

    }

    public static int getCountdown(CheckInResultActivity activity) {
        return activity.countdown;
    }

    public static int decrementCountdown(CheckInResultActivity activity) {
        // This is a post-decrement, so it returns the value the field held before it was lowered.
        return activity.countdown--;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    /**
     * Every exit path, including the one after an ad result, arranges for check-in to open next
     * time.
     */
    @Override
    public void finish() {
        super.finish();
        alwaysFalse();
        NewcomerManager.getInstance().openCheckInInNextTime();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the reward screen cannot be dismissed with it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        alwaysFalse();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_newcomer_4_dialog_checkin_result;
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    /**
     * Left empty so the system back action does nothing either.
     */
    @Override
    public void onBackPressed() {
    }

    public static double constantDouble(String text, double value, long stamp, double factor) {
        return 0.10902897527026767;
    }

    public static boolean alwaysFalse() {
        return false;
    }

    public static boolean alwaysFalseWithArgs(double first, double second, float third,
                                               String text) {
        return false;
    }

    public static float constantFloat(long arg1, long arg2) {
        return 0.7654694f;
    }
}
