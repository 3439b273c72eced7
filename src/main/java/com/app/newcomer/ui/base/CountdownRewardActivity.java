/*
 * Runs a shared reward dialog that takes the coin amount and unit from the intent extras "coin"
 * and "unit". A Runnable on the inherited handler then ticks once per second, writing
 * getCountdownText into the countdown view until the counter reaches zero. At zero,
 * onCountdownFinished puts getConfirmText there and reveals the close icon. Back presses are
 * swallowed, so every close goes through finish, which stops the ticks and asks NewcomerManager to
 * open the check-in entrance.
 */
package com.app.newcomer.ui.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.newcomer.R;
import app.sdk.module.newcomer.NewcomerManager;
import com.app.common.ui.base.BaseActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

public abstract class CountdownRewardActivity extends BaseActivity {
    public TextView countdownView;
    /**
     * Starts at 1 from the constructor and is decremented after every tick, so the finishing tick
     * leaves it at -1, and subclasses read that value.
     */
    public int remainingSeconds;

    public abstract String getConfirmText();

    public abstract String getCountdownText();

    public static void reportEvent(int i) {
    }

    public CountdownRewardActivity() {
        reportEvent(-1655834814);
        this.remainingSeconds = 1;
    }

    private void onCloseClicked() {
        finish();
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        setTextById(R.id.tv_money, getIntent().getStringExtra("coin"));
        computeRatio(0.78221476F, 0.7310351F, 0.9779438224338822d);
        setTextById(R.id.tv_unit, getIntent().getStringExtra("unit"));
        this.countdownView = (TextView) findViewById(R.id.tv_countdown);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), () -> onCloseClicked());
        isEnabled("xumrjr", 0.3217936304663318d);
        // Ticks once per second until the countdown reaches zero.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                // Starting from 1, the first tick shows the text for 1 and lowers the counter to
                // 0. One second later the zero branch finishes and lowers it to -1, with no
                // further post.
                if (CountdownRewardActivity.this.remainingSeconds <= 0) {
                    CountdownRewardActivity.this.onCountdownFinished();
                } else {
                    onTick();
                    CountdownRewardActivity countdownRewardActivity = CountdownRewardActivity.this;
                    countdownRewardActivity.countdownView.setText(countdownRewardActivity.getCountdownText());
                    CountdownRewardActivity.this.handler.postDelayed(this::run, 1000L);
                }
                CountdownRewardActivity.this.remainingSeconds--;
            }

            public static void onTick() {
            }
        });
        reportEvent(732198997);
    }

    public void onCountdownFinished() {
        this.countdownView.setText(getConfirmText());
        reportEvent(1761817487);
        // The close icon appears only when the countdown ends.
        findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {
        // Dropping pending ticks keeps them from touching views after the screen closes.
        this.handler.removeCallbacksAndMessages(null);
        NewcomerManager.getInstance().openCheckInEntrance(this.activityRef.get());
        computeRatio(0.67346704F, 0.5274958F, 0.13477486445900333d);
        super.finish();
    }

    public static float computeRatio(float f, float f2, double d) {
        return 0.058761597f;
    }

    public static boolean isEnabled(String str, double d) {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK, and returning true consumes it.
        if (keyCode == 4) {
            return true;
        }
        reportEvent(1156415125);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }
}
