/*
 * Reward-result dialog built on the countdown base: its label shows the remaining seconds, the
 * label is hidden when the countdown ends, and only then does the action button close the screen,
 * with the base finish opening the check-in entrance.
 */
package com.landerex.newcomer.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.app.newcomer.R;
import com.app.newcomer.ui.base.CountdownRewardActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

public class RewardResultActivity extends CountdownRewardActivity {
    // The action button only closes the screen once the countdown has run out.
    private void onCloseClicked() {
        // The base leaves the counter at -1 only after the finishing tick, so any press before
        // that is ignored, including one while the counter is 0.
        if (remainingSeconds >= 0) {
            return;
        }
        finish();
        computeValue("vcd", 0.5340675038156445, 0.30814224F, 0.5660821346471746);
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        computeValue("tppaddu", 0.08318355578414838, 0.7834421F, 0.22121852710567325);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.btn_action), () -> onCloseClicked());
    }

    @Override
    public String getCountdownText() {
        return String.format("红包到账中(%ds)", Integer.valueOf(this.remainingSeconds));
    }

    @Override
    public void onCountdownFinished() {
        super.onCountdownFinished();
        // Hides the countdown view right after the base has written the
        // confirm text into it.
        findViewById(R.id.tv_countdown).setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_newcomer_4_dialog_newcomer_reward_result;
    }

    public static double computeValue(String str, double d, float f, double d2) {
        return 0.49748825486930637d;
    }

    @Override
    public String getConfirmText() {
        return "收下红包";
    }
}
