/*
 * Shows a newcomer reward result screen on top of CountdownRewardActivity, which supplies
 * remainingSeconds, countdownView and the countdown callbacks. This subclass only sets the labels
 * and the layout, and swaps the button between a dark background while seconds remain and the
 * normal one when onCountdownFinished runs.
 */
package com.telrevo.newcomer.ui.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.telrevo.newcomer.R;
import com.app.newcomer.ui.base.CountdownRewardActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

public class NewcomerRewardDialog extends CountdownRewardActivity {

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        super.initContent(savedInstanceState);

        logAction(true, false);

        // The dark background applies only if the base left seconds to count; the click handler
        // below is set either way and just finishes the activity.
        if (remainingSeconds > 0) {
            countdownView.setBackgroundResource(R.drawable.pub_newcomer_4_reward_result_v1_btn_dark);
        }
        // 无论怎样，关闭按钮都要定义
        QfqFunctionUtil.setClickEvent(countdownView, () -> onCloseClicked());

    }

    private void onCloseClicked() {
        finish();
    }

    @Override
    public String getCountdownText() {
        return String.format("奖励到账中(%ds)", remainingSeconds);
    }

    @Override
    public void onCountdownFinished() {
        super.onCountdownFinished();

        logAction(true, true);

        countdownView.setBackgroundResource(R.drawable.pub_newcomer_4_reward_result_v1_btn);
    }


    @Override
    public String getConfirmText() {
        return "收下奖励";
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_newcomer_4_dialog_newcomer_reward_result_v1;
    }

    public static long logAction(boolean value, boolean arg1) {
        return -4004846597641405581L;
    }
}
