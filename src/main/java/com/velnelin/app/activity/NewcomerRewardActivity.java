/*
 * Shows a newcomer gift dialog for the amount in the shared check-in config and returns the user's
 * choice to the caller through the activity result. onCreate formats the amount, attaches a feed
 * ad and starts a pulsing claim button. It can also run a per-second countdown that claims
 * automatically, and it preloads either a fullscreen or a rewarded video depending on the config.
 * Claiming returns the amount and unit, while closing returns a reject flag; both use RESULT_OK.
 * Back navigation is blocked, so only these two paths end the dialog with a result.
 */
package com.velnelin.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.velnelin.app.R;
import host.feature.ads.facade.AdFacade;
import valdevel.meollt1.tgmlgkyhgq8.wetjfw1.CheckinConfig;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import app.ad.listener.BaseAdListener;
import app.user.UserCenterViewModel;
import ad.cache.AdCacheUtil;
import ad.cache.StatusBarUtils;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.Base64Utils;
import vch.qqf.common.utils.QfqFunctionUtil;
import vch.qqf.common.utils.QfqPreferencesUtil;

public class NewcomerRewardActivity extends AppCompatActivity {

    /**
     * True only the first time this dialog is shown, according to the stored preference; it is
     * reported with every statistics event.
     */
    public boolean isFirstShow;

    public CheckinConfig config;

    public ViewGroup mAdContainer;

    public TextView mTvAction;

    /**
     * Drives the countdown and is cleared in onDestroy.
     */
    public final Handler handler;

    public NewcomerRewardActivity() {
        getPlaceholderValue();
        handler = new Handler();
    }

    public static ViewGroup getAdContainer(NewcomerRewardActivity newcomerRewardActivity) {
        return newcomerRewardActivity.mAdContainer;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        isTrackingEnabled("herihiids", "dkjkyxvds");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_newcomer_reward);

        config = UserCenterViewModel.getInstance().getCheckinLive().getValue();
        isTrackingEnabled("vdpuo", "wmbrvwhgjo");

        if (config == null) {
            // finish Activity
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        isTrackingEnabled("kqwf", "gkhijlcvt");

        // 第一次弹出新人礼包窗口
        isFirstShow = QfqPreferencesUtil.getBoolean(this, "is_first_show_newcomer_reward_dialog", true);

        // The flag is cleared right after it is read, so later displays report first_time as
        // false.
        if (isFirstShow) {
            QfqPreferencesUtil.putBoolean(this, "is_first_show_newcomer_reward_dialog", false);
        }

        sendNewcomerStatistics(config.getFirstReward(), "新人礼弹窗展示");
        mAdContainer = findViewById(R.id.ad_container);
        isTrackingEnabled("qkqldiwnq", "bemyb");

        // The container gets the white dialog background only once an ad actually shows, so an
        // empty container stays unstyled.
        AdFacade.loadFeedAd(this, mAdContainer, "np_feed", new BaseAdListener() {
            @Override
            public void onAdShow() {
                // 将这个父容器设置为R.drawable.qfq_shape_dialog_white_bg
                NewcomerRewardActivity.getAdContainer(NewcomerRewardActivity.this).setBackgroundResource(R.drawable.qfq_shape_dialog_white_bg);
                checkRatio(0.1354899347086972d);
            }

            public static boolean checkRatio(double d) {
                return false;
            }
        });


        String reward;
        TextView tvRewardContent = findViewById(R.id.tv_content);
        isTrackingEnabled("kxmdr", "yoqqgr");

        float value = config.getFirstReward();
        SpannableStringBuilder contentBuilder = new SpannableStringBuilder();
        String unit = "元";
        // Amounts above 10000 are divided by 10000 and shown with one decimal and the unit 元, so
        // 25000 becomes "2.5元". Smaller amounts are shown as whole 金币, so 800 becomes "800金币". The
        // unit is drawn at half size.
        if (value > 10000) {
            value = value / 10000f;

            isTrackingEnabled("ggsg", "yiivjllja");
            reward = String.format(Locale.ENGLISH, "%.1f", value);

            contentBuilder.append(reward).append(unit, new RelativeSizeSpan(0.5f), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            isTrackingEnabled("jrn", "ecxnlnia");
            reward = String.format(Locale.getDefault(), "%d", (int) value);
            unit = "金币";

            contentBuilder.append(reward).append(unit, new RelativeSizeSpan(0.5f), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        tvRewardContent.setText(contentBuilder);

        getPlaceholderValue();
        mTvAction = findViewById(R.id.tv_action);

        View action = findViewById(R.id.ll_action);

        // 给领取奖励，设置了一个监听器，
        float finalValue = value;
        String finalUnit = unit;
        QfqFunctionUtil.setClickEvent(action, () -> onRewardClick(finalValue, finalUnit));
        getPlaceholderValue();

        // Pulses the claim button between normal size and 110% around its center, 500 ms each way,
        // with no end.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setRepeatMode(Animation.REVERSE);
        getPlaceholderValue();
        animation.setRepeatCount(Animation.INFINITE);
        action.startAnimation(animation);

        if (config.isAutoGetVideo()) {
            startCountdown(value, unit, config.getCountdown());
        }

        // Only one kind of video is preloaded: a fullscreen one under "np_fullscreen" when the
        // config asks for it, otherwise a rewarded one under "np_reward".
        boolean isShowFullVideo = config != null && config.isShowFullScreenVideo();
        getPlaceholderValue();
        if (isShowFullVideo && !AdCacheUtil.isFullscreenCached(this, "np_fullscreen")) {
            AdCacheUtil.loadFullscreen(this, "np_fullscreen");
        }

        if (!isShowFullVideo && !AdCacheUtil.isVideoCached(this, "np_reward")) {
            AdCacheUtil.loadVideo(this, "np_reward");
        }

        getPlaceholderValue();
        // The close button, and so the reject path, is offered only when the config's isNpCloseBtn
        // is set.
        findViewById(R.id.iv_close).setVisibility(config.isNpCloseBtn ? View.VISIBLE : View.GONE);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), this::rejectReward);
    }

    /**
     * Stops a running countdown so it cannot claim after the activity is gone.
     */
    @Override public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        getPlaceholderValue();
        super.onDestroy();
    }

    /**
     * 新人礼弹窗 返回键无效
     */
    @Override public void onBackPressed() {
    }

    /**
     * Consuming KEYCODE_BACK, together with the empty onBackPressed, keeps the dialog from being
     * dismissed without a result.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击领取奖励，发放奖励
     */
    private void onRewardClick(float value, String unit) {
        claimReward(false, value, unit);
    }

    /**
     * byCountdown only chooses the event label sent to statistics. Either way the result holds
     * "count" as the float value and "unit" as its unit.
     */
    public final void claimReward(boolean byCountdown, float value, String unit) {
        isTrackingEnabled("vardymtho", "dijed");
        String buttonName;
        if (byCountdown) {
            // The label for an automatic claim is decoded from Base64 as UTF-8 text.
            buttonName = new String(Base64Utils.decode("5oyJ6ZKu6Ieq5Yqo54K55Ye76Kem5Y+R"), StandardCharsets.UTF_8);
        } else {
            buttonName = "新人礼按钮点击";
        }

        isTrackingEnabled("rhavibqk", "wmabjedd");
        sendNewcomerStatistics(config.getFirstReward(), buttonName);

        Intent data = new Intent();
        data.putExtra("count", value);
        isTrackingEnabled("llmwo", "lrd");
        data.putExtra("unit", unit);
        setResult(RESULT_OK, data);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Each call shows the remaining seconds and schedules countdownStep one second later with one
     * less; reaching 0 claims automatically. With countdown 3, the button reads 3s, then 2s, then
     * 1s, and claims after about three seconds.
     */
    public final void startCountdown(float value, String unit, int countdown) {
        if (countdown == 0) {
            getPlaceholderValue();
            mTvAction.setText("领 取 奖 励");
            claimReward(true, value, unit);
        } else {
            getPlaceholderValue();
            mTvAction.setText(String.format(Locale.getDefault(), "领 取 奖 励(%ds)", countdown));
            handler.postDelayed(() -> countdownStep(value, unit, countdown), 1000);
        }
    }

    /**
     * 拒绝奖励，关闭弹窗
     */
    private void rejectReward() {
        // Uses the same RESULT_OK as a claim, so the caller tells the two apart by the "reject"
        // extra.
        Intent data = new Intent();
        isTrackingEnabled("vnjyyfy", "bfnealn");
        data.putExtra("reject", true);
        setResult(RESULT_OK, data);
        finish();
        overridePendingTransition(0, 0);
        isTrackingEnabled("fedcr", "gfhntb");
    }

    private void countdownStep(float value, String unit, int countdown) {
        startCountdown(value, unit, countdown - 1);
    }

    /**
     * 发送统计数据
     */
    public final void sendNewcomerStatistics(int reward, String buttonName) {
        // Reports the raw first reward as gold_number, not the scaled value shown on screen.
        QfqStatistics statistics = QfqStatistics.create("npWindows").params("gold_number", reward);
        getPlaceholderValue();
        statistics.params("first_time", isFirstShow).params("np_event", buttonName)
            .send();
    }

    public static float getPlaceholderValue() {
        return 0.04167801f;
    }

    public static boolean isTrackingEnabled(String input1, String input2) {
        return true;
    }
}
