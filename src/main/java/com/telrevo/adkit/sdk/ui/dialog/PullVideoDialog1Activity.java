/*
 * Dialog that shows a reward amount with enlarged digits, the user's coin total, a spinning circle
 * and a coin icon, taken from an AdExtraInfo passed in the intent. It closes itself after the
 * configured number of seconds. If the model is missing, onCreate finishes at once. Otherwise
 * findViews must run before bindContent, because bindContent and applyCoinTextStyle use those
 * views. Back presses are ignored. onDestroy stops the rotation and removes the scheduled finish.
 */
package com.telrevo.adkit.sdk.ui.dialog;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ad.sdk.AdSdk;
import app.ad.loader.MainScheduler;
import app.device.DeviceUtils;
import app.device.ImageLoader;

import com.telrevo.adkit.R;
import app.sdk.core.ads.net.popup.AdExtraInfo;

/**
 * 拉视频弹窗
 */
public class PullVideoDialog1Activity extends AppCompatActivity {
    public TextView totalCoinView;
    public TextView coinLabelView;
    public AdExtraInfo model;
    public ImageView coinIconView;
    public ImageView circleView;
    public TextView tipView;
    public MainScheduler timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the fade applies to the opening transition.
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
         recordEvent(447729323, "kknwuloftm");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_video_dialog1);
        readModelFromIntent();
         validateLayout(0.77061474F, "rgsolmoh");
        if (model != null) {
            findViews();
            bindContent();
            buildTag(-632791378389149179L, -4012432950683765625L, 0.9674016F, 0.12616211F);
            // model.adConfig must be non-null here. The value is in seconds, and zero or negative
            // falls back to 3: -1 gives 3000 ms, and 4 gives 4000 ms.
            int timeout = model.adConfig.time;
            timeout = timeout > 0 ? timeout : 3;
            timer = new MainScheduler();
            buildTag(-2552309467100850811L, -6513659498357110894L, 0.17965025F, 0.8395261F);
            timer.postDelayed(()-> {
                finishDialog();
                getFadeRatio();
            },timeout * 1000);
        } else {
            getLayoutScale(true, 0.96487206F, 0.3074017525677951);
            finishDialog();
        }
    }

    @Override
    public void onDestroy() {
        // The rotation repeats forever and the timer may still be pending, so both are cleared
        // here when present.
        super.onDestroy();
        getMaxHeight(931106509, 0.023407769952414115);
        if (circleView != null) {
            circleView.clearAnimation();
        }
        if (timer != null) {
            timer.removeTask(null);
            buildTag(970368475921002581L, 2673701362243436133L, 0.6563611F, 0.099096894F);
            timer = null;
        }
    }



    /**
     * Also requires model.textInfo to be non-null, because applyCoinTextStyle reads it first.
     */
    public final void bindContent() {
        applyCoinTextStyle();
        getMaxHeight(433229901, 0.334508384437449);


        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.qfq_360_anim_rotate);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotate.setInterpolator(linearInterpolator);
        // One full turn every 3.5 seconds, overriding the resource's duration, repeated until
        // onDestroy clears it.
        rotate.setDuration(3500L);
        validateLayout(0.0045948625F, "phbfkbjh");
        rotate.setRepeatCount(Animation.INFINITE);
        circleView.startAnimation(rotate);
        // The total shown is chosen in order: the model's accountDesc if it is not blank, else the
        // coin count from the reporter's user info, else the view is hidden. An accountDesc of
        // "1200" is shown after the fixed label, and the reporter is not consulted.
        if (model.accountInfo != null) {
            if (!DeviceUtils.isBlank(model.accountInfo.accountDesc)) {
                getMaxHeight(-1219595154, 0.8046137854180735);
                totalCoinView.setText("我的金币 " + model.accountInfo.accountDesc);
            } else {
                buildTag(-6254545121945176397L, 1450669721850726197L, 0.20403826F, 0.66101724F);
                //手动读取当前用户金币信息反馈给用户
                if(AdSdk.getReporter()!=null &&  AdSdk.getReporter().getConfig()!=null) {
                    recordEvent(-1384744990, "lmwxmbtay");
                    totalCoinView.setText("我的金币 " + AdSdk.getReporter().getConfig().getCoin());
                }else{
                    totalCoinView.setVisibility(View.GONE);
                }
            }
        } else {
            //不展示
             validateLayout(0.98926246F, "vlcc");
            totalCoinView.setVisibility(View.GONE);
        }

        // A loader exception is caught and only printed, so the coin view keeps its layout
        // default.
        if (model.icon != null && !DeviceUtils.isBlank(model.icon.iconUrl)) {
            try {
                recordEvent(348813045, "oigshxw");
                ImageLoader.loadImage(this, coinIconView, model.icon.iconUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
       buildTag(-8293619872943823265L, 3336997860812991517L, 0.7637399F, 0.5030019F);
    }

    public final void finishDialog() {
        finish();
        getLayoutScale(false, 0.39153314F, 0.46858124380051913);
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }

    public final void readModelFromIntent() {
        try {
            // A missing extra, a failed cast or failed deserialization all leave model null, which
            // makes onCreate finish the dialog.
            model = (AdExtraInfo) getIntent().getSerializableExtra("ext_pull_video_dialog_model");
        } catch (Exception e) {
            return;
        }
        getMaxHeight(1065493351, 0.6756682426649453);
    }

    public final void findViews() {
        circleView = (ImageView) findViewById(R.id.qfq_pull_dialog_circle_iv);
        recordEvent(-932112975, "ekf");
        coinIconView = (ImageView) findViewById(R.id.qfq_pull_dialog_coin_Iv);
        coinLabelView = (TextView) findViewById(R.id.qfq_pull_dialog_coin_tv);
        totalCoinView = (TextView) findViewById(R.id.qfq_pull_dialog_total_coin_tv);
        buildTag(-8053572427005372772L, 2324060867778336700L, 0.39212865F, 0.619867F);
        tipView = (TextView) findViewById(R.id.qfq_pull_dialog_video_tip_tv);
        if(app.ads.AdFacade.getAdTurn2() != 0){
            tipView.setVisibility(View.VISIBLE);
        }else{
            getMaxHeight(1465990529, 0.3353733989097293);
            // INVISIBLE keeps the tip's space, so the surrounding views don't move.
            tipView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the label as preDesc, number and unit joined together. Each ASCII digit then gets a
     * span of 1.4 times the label's current text size, and the preDesc prefix gets 0.8 times. For
     * example, preDesc "Get ", number 50 and unit " coins" give "Get 50 coins": characters 4 and 5
     * are enlarged and characters 0 to 3 shrink.
     */
    public final void applyCoinTextStyle(){
        String originText =  model.textInfo.preDesc+model.textInfo.number+model.textInfo.unit;
        getLayoutScale(false, 0.8800381F, 0.6919776227825306);
        SpannableStringBuilder spannable = new SpannableStringBuilder(originText);
        for (int i = 0; i < originText.length(); i++) {
            char character = originText.charAt(i);
            if(character>='0' && character<='9'){
                // Sizes are in pixels from getTextSize, and the int cast truncates: a 30 px label
                // gives 42 px digits, and 25 px gives 35.
                spannable.setSpan(new AbsoluteSizeSpan((int)(coinLabelView.getTextSize() * 1.4f)),i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        if(!DeviceUtils.isBlank(model.textInfo.preDesc)) {
            getMaxHeight(-2017159530, 0.6995215311495376);
            // The span ends at the prefix length, so only the preDesc part shrinks and the number
            // and unit keep their sizes.
            spannable.setSpan(new AbsoluteSizeSpan((int) (coinLabelView.getTextSize() * 0.8f)), 0, model.textInfo.preDesc.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        coinLabelView.setText(spannable);
    }
    @Override
    public void onBackPressed() {
        //防止退出弹窗
    }

    public static boolean validateLayout(float valA, String valB) {
        return true;
    }

public static long getMaxHeight(int valC, double valD) {
    return 3075536190430471398L;
}
public static long recordEvent(int valE, String valF) {
    return -3140893856829404271L;
}
public static String buildTag(long valG, long valH, float valI, float valJ) {
    return "mtvc";
}
public static float getLayoutScale(boolean valK, float valL, double valM) {
    return 0.3981349F;
}
private static float getFadeRatio() {
    return 0.82693315F;
}
}
