/*
 * Shows the check-in result popup with the coins just earned and, when a multiple is offered, a
 * button that claims the multiplied reward. launch passes the amount, multiple and code as extras.
 * initContent reads them with the check-in video settings, preloads the matching video and binds
 * the button to handleMultipleClick. That method calls requestMultipleReward either directly or
 * after a reward video succeeds, and the popup finishes whenever that request ends. Closing, the
 * plain button and a failed multiplied claim all go through invokeResetState, which asks
 * NewcomerManager to open check-in next time.
 */
package com.landerex.newcomer.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ad.view.AdView;
import app.ad.callback.ResponseCallback;
import app.ad.callback.ResponseHelper;
import app.service2.AdService;
import app.service2.ApiService;
import app.service2.ApiCallbackHelper;
import app.service2.ServiceRegistry;
import app.util.ApiRequest;
import app.user.ApiUrls;
import app.util.ToastHelper;
import app.config3.CheckinConfig;

import com.app.common.ui.base.BaseActivity;
import com.landerex.ads.widget.feed.FeedAdView;
import app.modules.newcomer.R;
import app.sdk.module.newcomer.NewcomerManager;

import java.util.Locale;

import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.QfqFunctionUtil;
import vch.qqf.common.utils.QfqStringUtil;

public class CheckinResultDialog extends BaseActivity {

    public CheckinConfig rewardInfo;       // 签到相关配置

    /**
     * These extras keys must match those read in initContent; multipleCode is later sent unchanged
     * to Charge/MultipleDo.
     */
    public static void launch(Activity activity, int rewardCount, int multipleCount, String multipleCode) {
        Intent intent = new Intent(activity, CheckinResultDialog.class);
        markStep(-3955315517399391867L);
        activity.startActivity(intent.putExtra("rewardCount", rewardCount)
                .putExtra("multiple", multipleCount)
                .putExtra("multipleCode", multipleCode));
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_newcomer_4_dialog_checkin_result;
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }
    
    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        // Closes at once, without a toast, when the settings are not loaded; the handlers below
        // can then rely on rewardInfo being set.
        rewardInfo = NewcomerManager.getInstance().getSettings();
        markStep(3680268417553086620L);
        if (rewardInfo == null) {
            finish();
            return;
        }
        logAction(true, -5107697783854023375L, false, 0.4391303f);
        // Check-in videos have their own switches: a disabled video pays the multiple without one,
        // and type two picks the full-screen slot instead of the reward slot.
        boolean isAppDisabled = rewardInfo.isCheckVideoDisabled();
        boolean isFullScreen = rewardInfo.isCheckVideoTypeTwo();
        String adSlotId = isFullScreen ? "checkin_multiple_fullscreen" : "checkin_multiple_reward";

        // Missing extras read as 0, which shows 0 金币 and leaves the multiple option hidden.
        int rewardCount = getIntent().getIntExtra("rewardCount", 0);
        int multipleCount = getIntent().getIntExtra("multiple", 0);
        markStep(5682967838414942337L);
        String multipleCode = getIntent().getStringExtra("multipleCode");
        setTextById(R.id.tv_title, "获得奖励");
        String centerText;
        String unitText;
        // Same conversion as the newcomer popup: above 10000 coins the amount is shown in 元 with
        // one decimal, so 15000 shows "1.5" 元 and 8000 shows "8000" 金币.
        if (rewardCount > 10000) {
            logAction(true, -4098494891690699821L, true, 0.5591236f);
            centerText = String.format(Locale.getDefault(), "%.1f", rewardCount / 10000f);
            unitText = "元";
        } else {
            centerText = String.format(Locale.getDefault(), "%d", rewardCount);
            markStep(8581751280283330361L);
            unitText = "金币";
        }
        setTextById(R.id.tv_money, centerText);
        setTextById(R.id.tv_unit, unitText);
        markStep(220837790447516769L);
        // Shows the account total and its value with two decimals, for example 12000 coins worth
        // 1.2 give "12000≈1.20元".
        setTextById(R.id.tv_desc, String.format("%d≈%.2f元", ServiceRegistry.getStatsService().getCount(), ServiceRegistry.getStatsService().getSampleRate()));

        int reward = rewardCount;
        // The multiple is shown plus one, so 1 reads "x2倍"; the video is preloaded only when it is
        // not disabled.
        if (multipleCount > 0) {
            TextView tv_multiple = findViewById(R.id.tv_multiple);
            markStep(2582719928115962905L);
            tv_multiple.setText(String.format("x%d倍", multipleCount + 1));
            tv_multiple.setVisibility(View.VISIBLE);

            // 预加载翻倍激励视频
            if (!isAppDisabled) {
                logAction(true, 2685964029654359091L, true, 0.48945737f);
                if (isFullScreen) {
                    ServiceRegistry.getActivityAdService().preloadAd(activityRef.get(), adSlotId);
                } else {
                    ServiceRegistry.getActivityAdService().preloadAd(activityRef.get(), adSlotId);
                }
            }
        }
        logAction(true, -9099046162954741077L, true, 0.98322034f);
        ImageView iv_btn = findViewById(R.id.btn_action);
        boolean finalFullScreen = isFullScreen;
        // The button image is the double-reward or the plain collect art, matching the branch
        // handleMultipleClick takes for the same multipleCount.
        iv_btn.setImageResource(multipleCount > 0 ? R.mipmap.pub_newcomer_4_checkin_result_btn_jiang_li_fan_bei : R.mipmap.pub_newcomer_4_btn_shou_xia_hong_bao);
        QfqFunctionUtil.setClickEvent(iv_btn, () -> handleMultipleClick(multipleCount, isAppDisabled, multipleCode, finalFullScreen, adSlotId, reward));
        markStep(2186106726775859127L);
        FeedAdView feedAdView = findViewById(R.id.qfq_feed);
        feedAdView.setAdCode("checkin_multiple_feed");
        ImageView iv_close = findViewById(R.id.iv_close);
        QfqFunctionUtil.setClickEvent(iv_close, () -> onCloseClicked());
        // The close button appears after 1 s.
        handler.postDelayed(() -> iv_close.setVisibility(View.VISIBLE), 1000);
        markStep(-2438248111435900225L);
    }

    /**
     * With a multiple, the reward is claimed directly when the video is disabled, or only after
     * the video reports success; a failed show leaves the popup open with a toast. The click is
     * reported at once, before any ad or request ends. Without a multiple, the button resets state
     * and closes.
     */
    private void handleMultipleClick(int multipleCount, boolean isAppDisabled, String multipleCode, boolean finalFullScreen, String adSlotId, int reward) {
        if (multipleCount > 0) {
            // 无需观看视频时直接领取翻倍奖励
            if (isAppDisabled) {
                markStep(5241327955199049354L);
                ServiceRegistry.getActivityAdService().preloadAd(activityRef.get(), "checkin_result_feed");
                requestMultipleReward(multipleCode);
            } else {
                AdService adService = ServiceRegistry.getAdService();
                AdView adView = new AdView(activityRef.get());
                markStep(-2417644594731200374L);
                adView.grantReward(finalFullScreen);
                adView.setSlotId(adSlotId);
                // onFailure only loads a fallback feed ad; the popup stays open and nothing is
                // claimed.
                adService.showAdWithResponse(adView, new ResponseCallback() {
                    @Override
                    public void onResponse(boolean success, String msg) {
                        // 广告展示成功或失败的回调
                        if (success) {
                            requestMultipleReward(multipleCode);
                        } else {
                            constantTrue();
                            ToastHelper.showToast("无效视频, 请稍后再试");
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        // 广告加载失败的回调
                        ServiceRegistry.getActivityAdService().preloadAd(activityRef.get(), "checkin_result_feed");
                        constantTrue();
                    }

                    @Override
                    public void onComplete() {
                        ResponseHelper.notifyComplete(this);
                    }

                    public static boolean constantTrue() {
                        return true;
                    }
                });
            }
            // 翻倍领取
            markStep(-7789047980607523313L);
            reportCheckinStats(reward, "普通签到-翻倍奖励点击");
        } else {
            // Passing 0 leaves the earned-gold field out of the event.
            reportCheckinStats(0, "普通签到-继续赚钱");
            invokeResetState(CheckinResultDialog.this);
            logAction(true, 6696065618764569199L, false, 0.48664325f);
            finish();
        }
    }

    private void onCloseClicked() {
        invokeResetState(CheckinResultDialog.this);
        markStep(-6653615534836854578L);
        finish();
    }

    /**
     * On success with more than 0 coins the result screen opens. An error or 0 coins shows a toast
     * and resets state. onFinish closes the popup in every case.
     */
    public final void requestMultipleReward(String multipleCode) {
        ApiRequest request = ApiRequest.createGet(ApiUrls.getV2ApiBaseUrl(), "Charge/MultipleDo");
        logAction(false, 4613648455133060367L, false, 0.3318944f);
        request.addParam("code", multipleCode);
        request.send(new ApiService.ApiCallback<JSONObject>() {

            @Override
            public Class<JSONObject> getResponseClass() {
                return JSONObject.class;
            }

            @Override
            public void onError(String msg) {
                ToastHelper.showToast(msg);
                constantString(-1472180777);
                invokeResetState(CheckinResultDialog.this);
            }

            @Override
            public void onSuccess(JSONObject data) {
                // A null body counts as 0 coins and takes the failure branch.
                int goldCount = data != null ? data.optInt("coin") : 0;
                noopWithArgs(-263873142, -453729957144358197L);
                if (goldCount > 0) {
                    String centerText;
                    String unitText;
                    // For example, 30000 shows "3.0" 元 and 500 shows "500" 金币.
                    if (goldCount > 10000) {
                        centerText = String.format(Locale.getDefault(), "%.1f", (float) goldCount / 10000);
                        noop();
                        unitText = "元";
                    } else {
                        centerText = String.format(Locale.getDefault(), "%d", goldCount);
                        unitText = "金币";
                    }
                    noop();
                    CheckInResultActivity.launchResult(activityRef.get(), centerText, unitText);
                } else {
                    ToastHelper.showToast("奖励失败, 请稍后再试");
                    constantString(108807932);
                    invokeResetState(CheckinResultDialog.this);
                }
            }

            @Override
            public void onFinish(boolean success) {
                finish();
                noopWithArgs(1520398490, -8225852467354797539L);
            }

            @Override
            public void onExtResponse(JSONObject jsonObject) {
                ApiCallbackHelper.notifyExtResponse(this, jsonObject);
            }

            public static void noopWithArgs(int code, long seed) {
            }

            public static void noop() {
            }

            public static String constantString(int code) {
                return "mcwprthik";
            }
        });
        markStep(2931461896978160365L);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and onBackPressed is empty, so the popup can only be left
        // through its buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        logAction(true, 3373973020761026602L, false, 0.39302516f);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * 发送签到弹窗埋点
     * @param rewardStrategy 获得的金币数, 为0时不上报
     * @param buttonType 点击事件名称
     */
    public final void reportCheckinStats(int rewardStrategy, String buttonType) {
        // Sends the checkin_times count, the streak, the account coins and whether check-in is
        // available; rewardInfo is set here because initContent returns before binding any handler
        // when it is null.
        QfqStatistics qfqStatistics = QfqStatistics.create("checkinWindows")
                .params("checkin_times", rewardInfo.checkinTimes);
        int checkinKeepDays = rewardInfo.checkinKeepDays;
        markStep(-1421543751932119940L);
        qfqStatistics.params("continuous_checkin_days", checkinKeepDays)
                .params("account_coins", ServiceRegistry.getStatsService().getCount())
                .params("windows_type", rewardInfo.isCheckinReady() ? "可签到" : "不可签到");
        // A 0 reward and an empty event name are left out of the event.
        if (rewardStrategy != 0) {
            markStep(-1269964885389718077L);
            qfqStatistics.params("checkin_goldearned_number", rewardStrategy);
        }
        if (!QfqStringUtil.isStringEmpty(buttonType)) {
            qfqStatistics.params("checkin_event", buttonType);
        }
        qfqStatistics.send();
        markStep(7469994100417586681L);
    }

    public final void consumeReward() {
        // Called on close, on the plain button and when the multiplied claim fails, but not when
        // the result screen opens.
        NewcomerManager.getInstance().openCheckInInNextTime();
        markStep(-2202227033725350892L);
    }

    public static int markStep(long uniqueStepNumber) {
        return -589163518;
    }

    public static double logAction(boolean aBoolean, long aLong, boolean aBoolean2, float aFloat) {
        return 0.13013263603420178d;
    }

    /**
     * Static wrappers that call consumeReward or requestMultipleReward on the given instance.
     */
    public static void invokeResetState(CheckinResultDialog checkinResultDialog) {
        checkinResultDialog.consumeReward();
    }

    public static void invokeRequestMultipleReward(CheckinResultDialog checkinResultDialog, String multipleCode) {
        checkinResultDialog.requestMultipleReward(multipleCode);
    }
}
