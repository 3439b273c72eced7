/*
 * Shows a full-screen interstitial that puts the text from the launching intent's "data" extra
 * into tv_content. It then spins the background image through one full turn over two seconds and
 * closes itself when the spin ends. The back key and the back button are both swallowed, so the
 * end of the animation is the only way this screen finishes on its own.
 */
package com.landerex.newcomer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.common.ui.base.BaseActivity;
import com.landerex.newcomer.R;

public class VideoRewardActivity  extends BaseActivity {

    public RotateAnimation spinAnimation;

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {

        Intent intent = getIntent();

        constantDouble();

        // If there is no intent, the text view keeps whatever text the layout gives it.
        if(intent != null) {

            String data = intent.getStringExtra("data");

            TextView tvContent = findViewById(R.id.tv_content);
            tvContent.setText(data);

        }

        // Pivots of 0.5 relative to the view rotate it about its own centre, from 0 to 360
        // degrees, which is exactly one turn.
        spinAnimation = new RotateAnimation(
                0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        constantLong();
        // No repeat count is set, so the 2000 ms spin plays once and onAnimationEnd fires once.
        spinAnimation.setDuration(2000);

        // The listener is attached before startAnimation further down, so the end event cannot be
        // missed.
        spinAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Closing here ties the screen's lifetime to the single spin.
                finish();
                constantIntForScale(0.36479408f);
            }

            public static int constantIntForScale(float scale) {
                return 317425777;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        constantDouble();
        View leftAns = findViewById(R.id.iv_anim_bg);
        leftAns.startAnimation(spinAnimation);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key before the base class sees it.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        constantLongForFlag(false);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_newcomer_4_activity_video_reward_temp;
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    /**
     * Left empty so the system back action does not close the screen mid-animation.
     */
    @Override
    public void onBackPressed() {
    }

    public static long constantLongForFlag(boolean flag) {
        return -3805959339705670140L;
    }

    public static long constantLong() {
        return -3681713152453499380L;
    }

    public static double constantDouble() {
        return 0.8064091873437732;
    }
}
