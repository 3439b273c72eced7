/*
 * Shows the seven-day check-in screen as a dialog-style Activity: a strip of day tiles, a rotating
 * reward ticker and one or two check-in buttons whose look and behaviour are chosen from
 * checkInData. showCheckInView finds the buttons, starts the ticker and refreshes the buttons,
 * while bindDayView and bindDayViews paint each tile and the next-check-in countdown. A tap, or a
 * five-second automatic countdown, goes through finishRedPacket or finishNormalCheckIn, which
 * either checks in or closes; the red-packet path first shows a reward, fullscreen or feed ad.
 * onCheckInResult then opens CheckinResultDialog and can chain into an ad-gated multiplied reward
 * via requestMultipleReward. The handler, pendingRunnable, checkInDayIndex and the paused and
 * pending flags are shared with the base class, and every exit goes through finish, which releases
 * ad resources.
 */
package com.telrevo.newcomer.ui.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import app.ad.view.AdConfig;
import app.ad.view.AdView;
import app.ad.callback.ResponseCallback;
import app.ad.callback.ResponseHelper;
import app.service2.AdService;
import app.service2.ApiService;
import app.service2.ApiCallbackHelper;
import app.service2.ServiceRegistry;
import app.util.StatusBarUtils;
import app.util.ToastHelper;
import app.util.ApiRequest;
import app.user.ApiUrls;

import com.newcomer.app.R;
import com.landerex.newcomer.ui.VideoRewardActivity;
import com.app.newcomer.ui.base.CheckInActivity;

import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * Works with state inherited from CheckInActivity (checkInData, dayViews, handler, countDownTimer,
 * activityRef, visible, paused, pending, adShown). Its own fields are only the two buttons and the
 * ticker schedule.
 */
public class NewcomerCheckInDialog extends CheckInActivity {
    public Button normalButton;
    public ImageButton redPacketButton;
    /**
     * Holds the ticker runnable that is currently posted, so the next startBroadcast call can
     * remove it before posting a new one and only one ticker loop runs.
     */
    public Runnable broadcastTask;
    /**
     * Delay before the next ticker update, picked again on every update from 2 to 5 seconds.
     */
    public int broadcastIntervalSec;

    public static void launch(Activity context, boolean isLatestData) {
        // The static visible flag stops a second copy of the dialog from starting while one is
        // already on screen.
        if (visible) return;
        Intent intent = new Intent(context, NewcomerCheckInDialog.class);
        intent.putExtra("isLatestData", isLatestData);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_newcomer_4_dialog_checkin_v1;
    }

    @Override
    public void showCheckInWindow() {}

    @Override
    public void showCheckInView() {
        // Both buttons must be assigned before refreshButtons runs, because the refresh methods
        // use them without a null check.
        redPacketButton = findViewById(R.id.btn_red_packet);
        normalButton = findViewById(R.id.btn_normal);
        startBroadcast();
        refreshButtons();
    }

    @Override
    public void bindDayView(int day, int coin) {
        // day is 1-based, so day 1 maps to dayViews[0]; a day outside 1 to dayViews.length would
        // throw.
        View item = dayViews[day - 1];
        TextView label = item.findViewById(R.id.tv_day_title);
        ImageView img = item.findViewById(R.id.iv_day_bg);
        // Day 7 uses the big tile backgrounds. Days 3 and 7 show a special image instead of a coin
        // count, so their coin text is left unset.
        boolean large = (day == 7);
        if (day != 3 && day != 7) {
            ((TextView) item.findViewById(R.id.tv_day_coin)).setText(String.valueOf(coin));
        }
        // Three tile states. The current streak day with claims left is green and animated. Later
        // days are orange with their day number. Everything else, including the current day once
        // checkinRemain reaches 0, is gray and marked as claimed.
        if (day == checkInData.checkinKeepDays && checkInData.checkinRemain > 0) {
            label.setBackgroundResource(large ? R.mipmap.pub_newcomer_4_checkin_v1_day_bottom_green_big : R.mipmap.pub_newcomer_4_checkin_v1_day_bottom_green);
            label.setText("可领" + checkInData.checkinRemain + "次");
            LottieAnimationView anim = item.findViewById(R.id.lv_day);
            if (!anim.isAnimating()) {
                anim.setVisibility(View.VISIBLE);
                anim.playAnimation();
                anim.setRepeatCount(ValueAnimator.INFINITE);
            }
            img.setImageResource(
                large ? R.mipmap.pub_newcomer_4_checkin_v1_day_ten_red :
                (day == 3 ? R.mipmap.pub_newcomer_4_checkin_v1_day_five_red : R.mipmap.pub_newcomer_4_checkin_v1_day_normal_light)
            );
        } else if (day > checkInData.checkinKeepDays) {
            // For example, day 5 with checkinKeepDays 3 shows "第5天" on the orange base.
            label.setText(String.format("第%d天", day));
            label.setBackgroundResource(large ? R.mipmap.pub_newcomer_4_checkin_v1_day_bottom_orange_big : R.mipmap.pub_newcomer_4_checkin_v1_day_bottom_orange);
            img.setImageResource(
                (day == 7 ? R.mipmap.pub_newcomer_4_checkin_v1_day_ten_red :
                (day == 3 ? R.mipmap.pub_newcomer_4_checkin_v1_day_five_red : R.mipmap.pub_newcomer_4_checkin_v1_day_normal_light))
            );
        } else {
            label.setText("已领取");
            label.setBackgroundResource(large ? R.mipmap.pub_newcomer_4_checkin_v1_day_bottom_gray_big : R.mipmap.pub_newcomer_4_checkin_v1_day_bottom_gray);
            img.setImageResource(
                (day == 7 ? R.mipmap.pub_newcomer_4_checkin_v1_day_ten_gray :
                (day == 3 ? R.mipmap.pub_newcomer_4_checkin_v1_day_five_gray : R.mipmap.pub_newcomer_4_checkin_v1_day_normal_dark))
            );
        }
    }

    @Override
    public void bindDayViews() {
        // The base class binds every tile first, so the per-day state is in place before the
        // countdown text is set.
        super.bindDayViews();
        TextView info = findViewById(R.id.tv_check_in_info);
        int remain = checkInData.checkinRemain;
        long countdown = checkInData.checkinCountdown;
        // The info line is hidden only when no wait remains and a claim is still available; with
        // no claims left it always shows the come-back-tomorrow text, whatever the countdown.
        if (countdown <= 0L && remain > 0) {
            info.setVisibility(View.GONE);
        } else {
            info.setVisibility(View.VISIBLE);
            if (checkInData.checkinRemain <= 0) {
                info.setText("明日再来吧");
            } else {
                // Cancelling the previous timer keeps two timers from writing to the same TextView
                // when the tiles are rebound.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // The extra 300 ms makes the first tick land on the full second count: countdown
                // 65 gives 65300 ms, so the first onTick shows 65300 / 1000 = 65 seconds instead
                // of 64.
                countDownTimer = new CountDownTimer(300 + (countdown * 1000), 1000L) {
                    @Override
                    public void onFinish() {
                        // When the timer ends, the countdown is cleared so the ready checks see no
                        // wait, and the buttons are rebuilt. The info text keeps its last tick
                        // value.
                        checkInData.checkinCountdown = 0L;
                        refreshButtons();
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        info.setText("距离下次签到：" + formatCountdown((int) millisUntilFinished / 1000));
                    }
                }.start();
            }
        }
    }

    public final void startBroadcast() {
        // Builds one ticker line from random parts: six lowercase letters, a number from 100 to
        // 998 (always three digits) and a reward amount.
        Random random = new Random();
        String pinyin = "";
        int i = 0;
        while (i < 6) {
            pinyin = pinyin + ((char) ((int) ((Math.random() * 26.0d) + 97.0d)));
            i++;
        }
        int uid = random.nextInt(899) + 100;
        String award;
        // r is an integer from 0 to 99, so the fractional thresholds act as whole numbers. For
        // example, r <= 23.75 means r 16 to 23, and r above 80 gives "1".
        int r = random.nextInt(100);
        if (r <= 15) {
            award = "6";
        } else if (r <= 23.75d) {
            award = "5.25";
        } else if (r <= 32.5d) {
            award = "4.12";
        } else if (r <= 41.25d) {
            award = "3.88";
        } else if (r <= 61.25d) {
            award = "2.16";
        } else if (r <= 70.0d) {
            award = "2.24";
        } else if (r <= 80.0d) {
            award = "1.88";
        } else {
            award = "1";
        }
        // The prefix before the amount is 2 + 6 + 3 + 3 = 14 characters, which only holds while
        // the name and uid keep those fixed lengths.
        String content = "趣友" + pinyin + uid + " 获得" + award + "元红包";
        SpannableStringBuilder spannable = new SpannableStringBuilder(content);
        // The amount starts right after the 14-character prefix
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB821")), 14, award.length() + 14, 33);
        setTextById(R.id.broastTv, spannable);
        broadcastIntervalSec = random.nextInt(4) + 2;
        if (broadcastTask != null) {
            handler.removeCallbacks(broadcastTask);
        }
        NewcomerCheckInDialog self = NewcomerCheckInDialog.this;
        // Each run schedules the next one, so the ticker repeats until the callback is removed
        // from the handler.
        handler.postDelayed(broadcastTask = () -> self.startBroadcast(), broadcastIntervalSec * 1000);
    }

    public final void refreshButtons() {
        // Both refreshes read the same checkInData, so they run together whenever that data or the
        // countdown changes.
        refreshRedPacketButton();
        refreshNormalButton();
    }

    public final void refreshRedPacketButton() {
        // When displayRpBtn is false, the red-packet button stays hidden and the normal button
        // becomes the main action.
        if (!checkInData.displayRpBtn) {
            redPacketButton.setVisibility(View.GONE);
            return;
        }
        if (checkInData.isCheckinReady()) {
            redPacketButton.setBackgroundResource(R.mipmap.pub_newcomer_4_checkin_v1_sign_red_btn);
            animScaleIn(redPacketButton);
            // Automatic check-in reuses checkInDayIndex as a 5-second countdown driven by
            // pendingRunnable. The normal button only starts its own countdown when displayRpBtn
            // is false, so the two never run together.
            if (checkInData.autoCheckin) {
                checkInDayIndex = 5;
                handler.post(pendingRunnable = () -> tickRedPacketCountdown());
            }
        } else {
            redPacketButton.setBackgroundResource(R.mipmap.pub_newcomer_4_checkin_v1_sign_more_btn);
        }
        // The click handler is set in both states. finishRedPacket checks readiness again and
        // either checks in or finishes.
        QfqFunctionUtil.setClickEvent(redPacketButton, () -> onRedPacketClicked());
        redPacketButton.setVisibility(View.VISIBLE);
    }

    public final void refreshNormalButton() {
        // Hidden when check-in is disabled, or when the red-packet button is shown but not ready,
        // which leaves that button's earn-more face as the only action.
        if (!checkInData.checkinEnabled || (checkInData.displayRpBtn && !checkInData.isCheckinReady())) {
            normalButton.setVisibility(View.GONE);
        } else {
            // Beside a ready red-packet button, the normal button becomes a plain text option: the
            // background is cleared and the general coin amount appears in the label when it is
            // positive.
            if (checkInData.displayRpBtn) {
                normalButton.setBackground(null);
                int coin = checkInData.checkinFromGeneral;
                if (coin > 0) {
                    normalButton.setText(String.format("普通签到(%d金币)", coin));
                } else {
                    normalButton.setText("普通签到");
                }
            } else {
                // As the only button, it copies the red-packet layout: the earn-more image when
                // not ready, or a pulsing check-in image plus the optional 5-second automatic
                // countdown when ready.
                if (!checkInData.isCheckinReady()) {
                    normalButton.setBackgroundResource(R.mipmap.pub_newcomer_4_checkin_v1_sign_more_btn);
                } else {
                    animScaleIn(normalButton);
                    normalButton.setBackgroundResource(R.mipmap.pub_newcomer_4_checkin_v1_sign_normal_btn);
                    if (checkInData.autoCheckin) {
                        checkInDayIndex = 5;
                        handler.post(pendingRunnable = () -> tickNormalCountdown());
                    }
                }
                normalButton.setText(null);
            }
            LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) normalButton.getLayoutParams();
            // The top margin is 2 dp under the red-packet button and 18 dp when it stands alone.
            layout.topMargin = StatusBarUtils.dpToPx(this, checkInData.displayRpBtn ? 2 : 18);
            normalButton.setLayoutParams(layout);
            normalButton.setVisibility(View.VISIBLE);
            QfqFunctionUtil.setClickEvent(normalButton, () -> onNormalClicked());
        }
    }

    private void tickRedPacketCountdown() {
        // Called once right away and then every second. Starting from 5, it counts 5→4→3→2→1→0,
        // and on the next call, about 5 seconds later, it finishes automatically. It also finishes
        // early once adShown is true.
        int left = checkInDayIndex;
        if (left <= 0 || adShown) {
            finishRedPacket(true);
        } else {
            checkInDayIndex = left - 1;
            handler.postDelayed(pendingRunnable, 1000L);
        }
    }

    private void onRedPacketClicked() {
        finishRedPacket(false);
    }

    public final void finishRedPacket(boolean auto) {
        // While paused, an automatic finish is only recorded in pending so onResume can replay it;
        // a manual tap in that state is dropped.
        if (paused) {
            if (!auto) {
                return;
            }
            pending = true;
            return;
        }
        pending = false;
        // Removing the runnable stops the countdown from firing a second check-in after a manual
        // tap.
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }
        // Readiness is checked again here because the button may be showing its earn-more face,
        // and in that case the tap just closes the dialog.
        if (checkInData.isCheckinReady()) {
            reportCheckInStatistics(0, "红包签到点击");
            requestCheckInPacket();
        } else {
            reportCheckInStatistics(0, "赚取更多金币点击");
            finish();
        }
    }

    private void tickNormalCountdown() {
        // Same 5-second countdown as tickRedPacketCountdown, but it ends in the normal check-in.
        int left = checkInDayIndex;
        if (left <= 0 || adShown) {
            finishNormalCheckIn(true);
        } else {
            checkInDayIndex = left - 1;
            handler.postDelayed(pendingRunnable, 1000L);
        }
    }

    private void onNormalClicked() {
        finishNormalCheckIn(false);
    }

    public final void finishNormalCheckIn(boolean auto) {
        if (paused) {
            if (!auto) {
                return;
            }
            pending = true;
            return;
        }
        pending = false;
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }
        if (checkInData.isCheckinReady()) {
            // The result feed ad is preloaded before the request so that it can be ready when
            // onCheckInResult opens its dialog with ResultAdId.
            ServiceRegistry.getActivityAdService().preloadAd(activityRef.get(), ResultAdId);
            // The statistics label shows whether the countdown or the user triggered the check-in.
            String sensor = auto ? "普通签到超时点击" : "普通签到点击";
            reportCheckInStatistics(0, sensor);
            normalCheckIn();
            return;
        }
        finish();
    }

    public final void requestCheckInPacket() {
        NewcomerCheckInDialog self = NewcomerCheckInDialog.this;
        // The work is handed to QfqFunctionUtil.throttle under the key doCheckInPacket with a 2000
        // ms window, so repeated automatic and manual triggers are funnelled through one place.
        QfqFunctionUtil.throttle("doCheckInPacket", () -> self.doCheckInPacket(), 2000L);
    }

    private void doCheckInPacket() {
        // In feed-ad mode the check-in is submitted at once and only the multiple-feed ad is
        // preloaded. Otherwise a video ad is shown before submitting.
        if (checkInData.isCheckVideoDisabled()) {
            ServiceRegistry.getActivityAdService().preloadAd(activityRef.get(), "checkin_multiple_feed");
            requestCheckIn(false, false, null);
            return;
        }
        boolean fullscreen = checkInData.isCheckVideoTypeTwo();
        String adCode = fullscreen ? "checkin_RP_fullscreen" : "checkin_RP_reward";
        if (fullscreen) {
            ServiceRegistry.getActivityAdService().preloadAd(activityRef.get(), adCode);
        } else {
            ServiceRegistry.getActivityAdService().preloadAd(activityRef.get(), adCode);
        }
        // The ad is preloaded first and shown 2 seconds later, and VideoRewardActivity is opened
        // in between. The check-in is submitted only when that ad reports success.
        handler.postDelayed(() -> showRewardAd(fullscreen, adCode), 2000L);
        int days = checkInData.checkinKeepDays;
        String tip = "最高1元";
        // The tip depends on the streak day. Day 4 and day 7 have fixed texts. Any other day shows
        // that day's coins when they are positive; for example, checkinCoinList.get(1) = 300 on
        // day 2 gives "最高300金币". checkinCoinList needs an entry at days - 1, so days must be at
        // least 1.
        if (days == 4) {
            tip = "最高5元";
        } else if (days == 7) {
            tip = "最高15元";
        } else {
            int coin = checkInData.checkinCoinList.get(days - 1);
            if (coin > 0) {
                tip = String.format("最高%d金币", coin);
            }
        }
        Intent intent = new Intent(activityRef.get(), VideoRewardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("data", tip);
        startActivity(intent);
    }

    private static final String ResultAdId = "checkin_result_feed";

    public final void doMultipleCheckIn(String key) {
        // key is the multiple code from the first check-in result. In both branches the reward
        // dialog later uses the multiple-feed ad code.
        if (checkInData.isCheckVideoDisabled()) {
            ServiceRegistry.getActivityAdService().preloadAd(activityRef.get(), "checkin_multiple_feed");
            requestMultipleReward(key, "checkin_multiple_feed");
        } else {
            boolean fullscreen = checkInData.isCheckVideoTypeTwo();
            String adCode = fullscreen ? "checkin_multiple_fullscreen" : "checkin_multiple_reward";
            AdService adService = ServiceRegistry.getAdService();
            final AdView adView = new AdView(activityRef.get());
            adView.grantReward(fullscreen);
            adView.setSlotId(adCode);
            adService.showAdWithResponse(adView, new ResponseCallback() {
                @Override
                public void onResponse(boolean success, String extra) {
                    // A failed response closes the dialog with a toast. onFailure only preloads
                    // the feed ad and leaves the dialog open.
                    if (success) {
                        requestMultipleReward(key, "checkin_multiple_feed");
                    } else {
                        ToastHelper.showToast("无效视频, 请稍后再试");
                        NewcomerCheckInDialog.this.finish();
                    }
                }

                @Override
                public void onFailure(String error) {
                    ServiceRegistry.getActivityAdService().preloadAd(activityRef.get(), "checkin_multiple_feed");
                }

                @Override
                public void onComplete() {
                    ResponseHelper.notifyComplete(this);
                }
            });
        }
    }

    private void showRewardAd(boolean fullscreen, String adCode) {
        AdService adService = ServiceRegistry.getAdService();
        final AdView adView = new AdView(activityRef.get());
        adView.grantReward(fullscreen);
        adView.setSlotId(adCode);
        // Auto-load is turned off here, unlike in doMultipleCheckIn. Only a successful response
        // submits the check-in, passing errCode as the third argument.
        adView.setAutoLoad(false);
        adService.showAdWithResponse(adView, new ResponseCallback() {
            @Override
            public void onResponse(boolean success, String errCode) {
                if (success) {
                    NewcomerCheckInDialog.this.requestCheckIn(false, false, errCode);
                } else {
                    NewcomerCheckInDialog.this.finish();
                }
            }

            @Override
            public void onFailure(String msg) {
                ServiceRegistry.getActivityAdService().preloadAd(activityRef.get(), "checkin_multiple_feed");
            }

            @Override
            public void onComplete() {
                ResponseHelper.notifyComplete(this);
            }
        });
    }

    public final void animScaleIn(View view) {
        if (view == null) return;
        // Pulses the view between 100% and 110% around its own centre, with the relative-to-self
        // pivot at 0.5, 0.5. Each half-cycle lasts 500 ms and the animation reverses and repeats
        // forever.
        ScaleAnimation scale = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
        scale.setDuration(500L);
        scale.setFillAfter(true);
        scale.setRepeatMode(Animation.REVERSE);
        scale.setRepeatCount(Animation.INFINITE);
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.9f);
        alpha.setDuration(500L);
        alpha.setRepeatCount(1);
        alpha.setRepeatMode(Animation.REVERSE);
        alpha.setRepeatCount(Animation.INFINITE);
        alpha.setFillAfter(true);
        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(scale);
        animSet.addAnimation(alpha);
        // Clearing first keeps repeated button refreshes from stacking pulse animations on the
        // same view.
        view.clearAnimation();
        view.startAnimation(animSet);
    }

    @Override
    public void onCheckInResult(boolean multiplied, JSONObject result) {
        // Invisible, not gone, so the check-in panel keeps its layout space while the result
        // dialog covers it.
        findViewById(R.id.ll_parent).setVisibility(View.INVISIBLE);
        int coin = result.optInt("coin");
        if (multiplied) {
            // The JSON keys are spelled "mutiple". If the object is missing, key falls back to an
            // empty string and the multiplier to 0, and the double button still appears.
            JSONObject multiple = result.optJSONObject("mutiple");
            String key = multiple != null ? multiple.optString("key") : "";
            int multi = multiple != null ? multiple.optInt("mutiple") : 0;
            Activity act = activityRef.get();
            AdConfig config = new AdConfig();
            config.setTitle("获得奖励");
            config.setRewardCount(coin);
            config.setAdCode(ResultAdId);
            config.setTopButtonText("奖励翻倍");
            config.closeSubText = "奖励到账中";
            config.extraButtonText = "收下奖励";
            config.setTime(1);
            config.setMultipleCount(multi);
            config.setTopButtonData("double");
            config.setTopCloseButton(true);
            config.setNoCache(true);
            // The callback gets the choice from the result dialog. onRewardChoice treats "double"
            // as a request for the ad-gated multiplied reward.
            CheckinResultDialog.launch(act, config, getClassName(), (s) -> onRewardChoice(key, coin, s));
        } else {
            Activity act = activityRef.get();
            AdConfig config = new AdConfig();
            config.setTitle("获得奖励");
            config.setRewardCount(coin);
            config.setAdCode("checkin_multiple_feed");
            config.closeSubText = "奖励到账中";
            config.extraButtonText = "收下奖励";
            config.setTime(1);
            config.setNoCache(true);
            CheckinResultDialog.launch(act, config, getClassName(), (s) -> onRewardClosed(s));
        }
    }

    private void onRewardChoice(String key, int coin, String choice) {
        // Only "double" leads to the multiplied reward. Any other choice, including closing the
        // dialog, finishes the check-in dialog.
        if ("double".equals(choice)) {
            doMultipleCheckIn(key);
            reportCheckInStatistics(coin, "普通签到-翻倍奖励点击");
        } else {
            finish();
        }
    }

    private void onRewardClosed(String extra) {
        finish();
    }

    public final void requestMultipleReward(String key, String adCode) {
        // Sends a GET to Charge/MultipleDo with code=key. Every outcome ends in finish, either
        // right away or after the reward dialog closes.
        ApiRequest req = ApiRequest.createGet(ApiUrls.getV2ApiBaseUrl(), "Charge/MultipleDo");
        req.addParam("code", key);
        req.send(new ApiService.ApiCallback<JSONObject>() {
            @Override
            public Class<JSONObject> getResponseClass() {
                return JSONObject.class;
            }

            @Override
            public void onSuccess(JSONObject data) {
                int total = data != null ? data.optInt("coin") : 0;
                if (total > 0) {
                    String display;
                    String unit;
                    // Totals above 10000 are shown in yuan with one decimal, so 25000 becomes
                    // "2.5" 元. Exactly 10000 stays "10000" 金币.
                    if (total > 10000) {
                        display = String.format(Locale.getDefault(), "%.1f", total / 10000.0f);
                        unit = "元";
                    } else {
                        display = String.format(Locale.getDefault(), "%d", total);
                        unit = "金币";
                    }
                    Activity act = activityRef.get();
                    AdConfig config = new AdConfig();
                    config.setTitle("获得奖励");
                    config.setRewardCount(display);
                    config.setRewardUnit(unit);
                    config.setAdCode(adCode);
                    config.closeSubText = "奖励到账中";
                    config.extraButtonText = "收下奖励";
                    config.setTime(1);
                    config.setNoCache(true);
                    CheckinResultDialog.launch(act, config, getClassName(), (s) -> finishAfterReward(s));
                } else {
                    ToastHelper.showToast("奖励失败, 请稍后再试");
                    NewcomerCheckInDialog.this.finish();
                }
            }

            @Override
            public void onError(String msg) {
                ToastHelper.showToast(msg);
                NewcomerCheckInDialog.this.finish();
            }

            @Override
            public void onExtResponse(JSONObject jsonObject) {
                ApiCallbackHelper.notifyExtResponse(this, jsonObject);
            }

            @Override
            public void onFinish(boolean success) {
                ApiCallbackHelper.notifyFinish(this, success);
            }

            private void finishAfterReward(String extra) {
                NewcomerCheckInDialog.this.finish();
            }
        });
    }

    @Override
    public void finish() {
        // Every close path (button, ad result, reward dialog, error) passes through here, so ad
        // resources are released before the Activity ends.
        releaseAdResources();
        super.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays an automatic finish that was deferred while paused, using the same displayRpBtn
        // split that chose which button ran the countdown.
        if (!paused && pending) {
            Log.d("NewcomerCheckInTag", "checkin onresue isDisplayRPBtn:" + checkInData.displayRpBtn);
            if (checkInData.displayRpBtn) {
                finishRedPacket(true);
            } else {
                finishNormalCheckIn(true);
            }
        }
    }
}
