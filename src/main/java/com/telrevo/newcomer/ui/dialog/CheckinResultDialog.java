/*
 * Shows a check-in reward result as a dialog-styled activity built from a JSON popup model passed
 * in the launching intent. launch registers the caller's listener under the action string and
 * stores both the model and the action as extras. initContent parses the model, and populateViews
 * fills in the title, reward, close icon, positive button and feed ad. Every close path ends in
 * handleCloseResult, which either finishes at once or first loads a fullscreen ad; reportAndFinish
 * then dispatches the result data back under the same action key. The countdown field is shared
 * between the close-icon delay and the ticking positive button.
 */
package com.telrevo.newcomer.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.service2.AdService;
import app.service2.ServiceRegistry;
import app.ad.view.AdConfig;
import app.ad.view.AdView;
import app.ad.callback.MessageListener;
import app.bridge.keyed.KeyedResponseRelay;
import app.registry.CallbackRegistry;

import com.app.common.ui.base.BaseActivity;
import com.landerex.ads.widget.feed.FeedAdView;
import com.telrevo.newcomer.R;
import app.sdk.module.newcomer.NewcomerManager;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.utils.QfqFunctionUtil;

public class CheckinResultDialog extends BaseActivity {
    /**
     * Parsed popup model; it stays null when the intent extra is not valid JSON, and initContent
     * then finishes the activity.
     */
    public JSONObject popupModel;
    /**
     * Seconds before closing is offered. It is read from the close button's "time" with a default
     * of 3, and the ticking runnable decrements it in place.
     */
    public int countdown = 3;
    public String closeText;
    public boolean closeVisible;
    public String closeSubText;
    public String closeData;
    /**
     * Reward multiplier read from topButtonInfo; zero or below selects the countdown-button path.
     */
    public int multipleCount;
    /**
     * Taken from the settings' checkinCloseAd flag. When set, a fullscreen ad is shown on open,
     * and handleCloseResult routes most closes through an ad as well.
     */
    public boolean showFullscreenAd;


    /**
     * The action string is both the registry key for the listener and the "from" extra that
     * reportAndFinish later dispatches to, so the two always match.
     */
    public static void launch(Activity activity, AdConfig config, String action, MessageListener listener) {
        CallbackRegistry.register(action, listener);
        Intent it = new Intent(activity, CheckinResultDialog.class);
        it.putExtra("ext_popwindow_model", config.toString());
        it.putExtra("ext_popwindow_from", action);
        activity.startActivity(it);
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        try {
            popupModel = new JSONObject(getIntent().getStringExtra("ext_popwindow_model"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Covers the JSONException case, where the field is never assigned.
        if (popupModel == null) {
            finish();
            return;
        }
        populateViews();
    }

    public void populateViews() {
        if (NewcomerManager.getInstance() != null && NewcomerManager.getInstance().getSettings() != null) {
            showFullscreenAd = NewcomerManager.getInstance().getSettings().checkinCloseAd;
        }

        TextView tvPositiveText = findViewById(R.id.tv_positive_text);
        LinearLayout btnPositive = findViewById(R.id.btn_positive);
        View ivClose = findViewById(R.id.iv_close);


        setTextById(R.id.tv_title, popupModel.optString("title", "恭喜获得"));

        // topCloseButton wins over closeButton. With neither, the close icon stays hidden and
        // countdown keeps its default of 3.
        JSONObject closeButtonInfo = popupModel.optJSONObject("topCloseButton");
        if (closeButtonInfo == null) {
            closeButtonInfo = popupModel.optJSONObject("closeButton");
        }
        if (closeButtonInfo != null) {
            countdown = closeButtonInfo.optInt("time", 3);
            closeVisible = closeButtonInfo.optInt("visible") == 1;
            closeText = closeButtonInfo.optString("text");
            closeSubText = closeButtonInfo.optString("text2");
            closeData = closeButtonInfo.optString("data");
        }
        // 无论怎样，关闭按钮都要定义
        ivClose.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
        QfqFunctionUtil.setClickEvent(ivClose, () -> closeWithoutData());

        boolean hasReward = popupModel.optInt("hasReward") == 1;
        String rewardCountStr = popupModel.optString("rewardCount")
                .replaceAll(" ", "");
        // Spaces are stripped, and a plus sign is added only when missing. For example,
        // rewardCount " 50" with unit "pts" renders "+50pts", with the unit at 20 because the
        // span's true argument selects density-independent pixels.
        if (hasReward) {
            String rewardUnit = popupModel.optString("rewardUnit");
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            if (!rewardCountStr.startsWith("+")) {
                ssb.append("+");
            }
            ssb.append(rewardCountStr);
            ssb.append(rewardUnit, new AbsoluteSizeSpan(20, true), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            setTextById(R.id.tv_reward, ssb);
        } else {
            setTextById(R.id.tv_reward, popupModel.optString("desc", ""));
        }

        JSONObject buttonInfo = popupModel.optJSONObject("topButtonInfo");

        resetState();

        multipleCount = buttonInfo != null ? buttonInfo.optInt("multipleCount") : 0;
        // Multiplier path: the positive button closes with topButtonInfo's data, and it is the
        // close icon, not the button, that waits for the countdown.
        if (multipleCount > 0) {
            findViewById(R.id.iv_video).setVisibility(buttonInfo.optInt("isVideo") == 1 ? View.VISIBLE : View.GONE);

            tvPositiveText.setText(buttonInfo.optString("text", "奖励翻倍"));
            setTextById(R.id.tv_multiple, String.format("X%d倍", multipleCount)).setVisibility(View.VISIBLE);
            btnPositive.setBackgroundResource(R.drawable.pub_newcomer_4_reward_result_v1_btn);


            // The close button appears once the configured number of seconds has passed.
            if (!closeVisible && countdown > 0) {
                // With countdown 3 the icon appears after 3 * 1000 = 3000 ms; the long literal
                // makes the multiplication happen in long.
                handler.postDelayed(() -> ivClose.setVisibility(View.VISIBLE), countdown * 1000L);
            }

            QfqFunctionUtil.setClickEvent(btnPositive, () -> closeWithButtonData(buttonInfo));
        } else {
            // Countdown path: the runnable reposts itself every second, showing closeText with the
            // seconds left on a dark background. With countdown 3 the label reads 3s, 2s, 1s at
            // one-second steps; then the close icon shows, closeSubText replaces the label, and
            // only then does the button get a click handler that closes with closeData.
            tvPositiveText.post(new Runnable() {

                @Override
                public void run() {
                    if (countdown > 0) {
                        tvPositiveText.setText(String.format("%s (%ds)", closeText, countdown));
                        btnPositive.setBackgroundResource(R.drawable.pub_newcomer_4_reward_result_v1_btn_dark);
                        countdown--;
                        handler.postDelayed(this, 1000);
                    } else {
                        ivClose.setVisibility(View.VISIBLE);
                        tvPositiveText.setText(closeSubText);
                        btnPositive.setBackgroundResource(R.drawable.pub_newcomer_4_reward_result_v1_btn);
                        QfqFunctionUtil.setClickEvent(btnPositive, () -> closeWithCloseData());
                    }
                }

                private void closeWithCloseData() {
                    handleCloseResult(closeData);
                }
            });
        }

        FeedAdView feedView = findViewById(R.id.qfq_feed);
        feedView.setAdCode(popupModel.optString("adCode"));

        // This ad is requested on open, independent of how the dialog is later closed.
        if (showFullscreenAd) {
            ServiceRegistry.getActivityAdService().showAd(activityRef.get(), "checkin_close_fullscreen");
        }
    }

    private void closeWithoutData() {
        handleCloseResult("");
    }

    private void closeWithButtonData(JSONObject buttonInfo) {
        handleCloseResult(buttonInfo.optString("data"));
    }

    // Closes directly, or shows the fullscreen ad first and closes through the relay.
    public final void handleCloseResult(String data) {
        // && binds tighter than ||, so this finishes directly when the fullscreen ad is off, or
        // when non-empty data comes with a multiplier. For example, the close icon passes empty
        // data, so with showFullscreenAd true it takes the ad path.
        if (!TextUtils.isEmpty(data) && multipleCount > 0 || !showFullscreenAd) {
            reportAndFinish(data);
        } else {
            AdService adService = ServiceRegistry.getAdService();
            AdView adView = new AdView(activityRef.get());
            adView.setSlotId("checkin_close_fullscreen");
            // Auto-load is turned off and the load is started explicitly below; the relay is given
            // this dialog and the pending data.
            adView.setAutoLoad(false);
            adService.loadAdWithResponse(adView, new KeyedResponseRelay(this, data));
        }
    }

    private void finishDialog(String data, boolean isFromVideo, String reportData) {
        reportAndFinish(data);
    }

    /**
     * Dispatches data only when the launching intent carried a non-empty action, and finishes in
     * every case.
     */
    public final void reportAndFinish(String data) {
        String from = "";
        if (getIntent() != null) {
            from = getIntent().getStringExtra("ext_popwindow_from");
        }
        if (!TextUtils.isEmpty(from)) {
            CallbackRegistry.dispatch(from, data);
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_newcomer_4_dialog_checkin_result_v1;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * Together with the empty onBackPressed, consuming the back key leaves the dialog's own
     * buttons as the only way out.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public static void resetState() {
    }


    public static double getAnimationScale(String value, int defaultValue) {
        return 0.009706413868328823;
    }
    public static float logEvent(boolean value, long arg2, long arg3) {
        return 0.08227581F;
    }
    public static long logValue(long value, long arg2, float arg3, long arg4) {
        return -3496562974071672983L;
    }
    public static long logTiming(float min, int loopIndex, int k) {
        return -100054710605279772L;
    }

    /**
     * Public entry that ends in reportAndFinish with the given data.
     */
    public void finishWithResult(String data, boolean isFromVideo, String reportData) {
        finishDialog(data, isFromVideo, reportData);
    }
}
