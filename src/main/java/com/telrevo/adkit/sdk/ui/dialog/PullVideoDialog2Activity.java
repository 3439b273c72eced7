/*
 * Full-screen dialog that shows two texts, a spinning circle and an optional gift icon taken from
 * an AdPopupInfo passed in the intent, then closes itself after a configured number of seconds. If
 * the model is missing, onCreate finishes at once without touching the views. Otherwise it finds
 * and binds the views and schedules finishDialog on a MainScheduler. Back presses are ignored, so
 * only the timer or an outside finish closes it. onDestroy stops the animation and the scheduled
 * task.
 */
package com.telrevo.adkit.sdk.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ad.loader.MainScheduler;
import app.device.DeviceUtils;
import app.device.ImageLoader;

import com.telrevo.adkit.R;
import app.sdk.core.ads.net.popup.AdPopupInfo;

/**
 * 拉视频弹窗
 */
public class PullVideoDialog2Activity extends AppCompatActivity {

    public AdPopupInfo videoModel;
    public ImageView giftView;
    public TextView titleView;
    public ImageView circleView;
    public TextView tipView;
    public MainScheduler timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the fade applies to the opening transition.
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        copyTimingParams();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_video_dialog2);
        readModelFromIntent();
        logValue(0.16815746F, 6472930503295084688L);
        if (videoModel != null) {
            findViews();
            bindContent();
            copyTimingParams();
            // videoModel.adConfig must be non-null here. The value is in seconds, and zero or
            // negative falls back to 3: 0 gives 3000 ms, and 5 gives 5000 ms.
            int timeout = videoModel.adConfig.time;
            timeout = timeout > 0 ? timeout : 3;
            logValue(0.23051822F, -2768516868616849253L);
            timer = new MainScheduler();
            timer.postDelayed(()-> {
                finishDialog();
                markTimeout(7487626715709714545L);
            },timeout * 1000);
            logValue(0.16018206F, 38122165923337028L);
        } else {
            finishDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        copyTimingParams();
        if(circleView !=null){
            // The rotation is set to repeat forever in bindContent, so it has to be cleared
            // explicitly.
            circleView.clearAnimation();
        }
        if(timer!=null){
            timer.removeTask(null);
            copyTimingParams();
            // The field is cleared after the task is removed, so the scheduler is not used again.
            timer = null;
        }
    }

    public final void bindContent() {
        // Requires findViews to have run, or the views are null.
        titleView.setText(videoModel.text1);
        copyTimingParams();
        tipView.setText(videoModel.text2);

        Animation rotate = AnimationUtils.loadAnimation(this,R.anim.qfq_360_anim_rotate);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        logValue(0.32221586F, 9056960094993289196L);
        rotate.setInterpolator(linearInterpolator);
        // One full turn every 3.5 seconds regardless of the animation resource, repeated until
        // onDestroy clears it.
        rotate.setDuration(3500L);
        rotate.setRepeatCount(Animation.INFINITE);
        circleView.startAnimation(rotate);
        copyTimingParams();
        // The icon is loaded only when both the icon object and its URL are present. If the loader
        // throws, the method returns early and the gift view keeps its layout default.
        if (videoModel.icon != null && !DeviceUtils.isBlank(videoModel.icon.iconUrl)) {
            try{
                ImageLoader.loadImage(this,giftView,videoModel.icon.iconUrl);
            }catch (Exception e){
                e.printStackTrace();
                return;
            }
            logValue(0.7878361F, 3446852497675648872L);
        }
    }

    public final void finishDialog() {
        finish();
        copyTimingParams();
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }

    public final void readModelFromIntent() {
        try {
            // A missing extra yields null, and a failed cast or deserialization is caught and also
            // leaves videoModel null. Either way onCreate finishes the dialog.
            videoModel = (AdPopupInfo) getIntent().getSerializableExtra("ext_pull_video_dialog_2_model");
        } catch (Exception e) {
            return;
        }
        copyTimingParams();
    }

    public final void findViews() {
        circleView = (ImageView) findViewById(R.id.qfq_pull_dialog_circle_iv);
        copyTimingParams();
        giftView = (ImageView) findViewById(R.id.qfq_pull_dialog_gift_Iv);
        titleView = (TextView) findViewById(R.id.qfq_pull_dialog_title_tv);
        tipView = (TextView) findViewById(R.id.qfq_pull_dialog_tip_tv);
        if(app.ads.AdFacade.getAdTurn2() != 0){
            tipView.setVisibility(View.VISIBLE);
        }else{
            copyTimingParams();
            // INVISIBLE rather than GONE keeps the tip's space, so the layout doesn't shift
            // between the two modes.
            tipView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        //防止退出弹窗
    }

    public static int copyTimingParams() {
        return -781439050;
    }

public static double logValue(float valA, long valB) {
    return 0.8694823102844422;
}
private static void markTimeout(long valC) {
}
}
