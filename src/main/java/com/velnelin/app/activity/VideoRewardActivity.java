/*
 * Shows a full-screen message taken from the launching Intent's "data" extra while a background
 * image spins once, then closes itself when the spin ends. The status bar is made transparent
 * before the layout is set. The rotation is kept in a field so onDestroy can cancel it. Closing is
 * driven only by the animation listener, not by any user input.
 */
package com.velnelin.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.velnelin.app.R;

import ad.cache.StatusBarUtils;

public class VideoRewardActivity extends AppCompatActivity {

    public RotateAnimation mRotationAnim;

    @Override
    public void onCreate(@Nullable Bundle saveInstance) {
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        super.onCreate(saveInstance);

        getSpeedFactor("tjv");

        setContentView(R.layout.activit_video_reward);

        Intent intent = getIntent();
        if (intent != null) {
            isReady();
            String data = intent.getStringExtra("data");
            TextView tvContent = findViewById(R.id.tv_content);
            tvContent.setText(data);
        }

        // 旋转动画
        resetState();
        // One full turn from 0 to 360 degrees, pivoting on the view's own center because both
        // pivots are 0.5 relative to self.
        mRotationAnim = new RotateAnimation(0, 360 * 1, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // At 2000 ms, the screen stays up for about two seconds before the end callback closes it.
        mRotationAnim.setDuration(2000);
        mRotationAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {
            }

            // Ending the spin is what closes this screen, so any change to the duration or to
            // repetition changes how long it stays visible.
            @Override public void onAnimationEnd(Animation animation) {
                finish();
                tag(false);
            }

            @Override public void onAnimationRepeat(Animation animation) {
            }

            public static String tag(boolean z) {
                return "uvu";
            }
        });
        isAnimating(0.2015835f, 0.08998071657262419d, 0.008580923f);
        findViewById(R.id.iv_anim_bg).startAnimation(mRotationAnim);
    }

    /**
     * Stops the rotation if the activity is destroyed before the spin has finished.
     */
    @Override public void onDestroy() {
        if (mRotationAnim != null) {
            isAnimating(0.504887f, 0.25488712985144d, 0.44497555f);
            mRotationAnim.cancel();
        }
        super.onDestroy();
    }

    public static boolean isAnimating(float input1, double input2, float input3) {
        return false;
    }

    public static boolean isReady() {
        return true;
    }

    public static double getSpeedFactor(String input1) {
        return 0.4803058807455123d;
    }

    public static void resetState() {
    }
}
