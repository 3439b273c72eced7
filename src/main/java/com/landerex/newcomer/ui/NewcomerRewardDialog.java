/*
 * Shows the newcomer gift popup. It reads the reward settings, shows the amount, and claims the
 * reward when the user taps the claim area. In auto mode it also claims when a one-second
 * countdown runs out or a feed ad is shown first. Every claim goes through loadVideoThrottled and
 * then doRewardClaim, which either claims at once or opens a transition screen and plays a reward
 * video two seconds later; claimReward then calls the server and opens a result screen. The
 * main-thread handler carries the countdown, the delayed close button and the delayed video, so
 * clearing it cancels all three together.
 */
package com.landerex.newcomer.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.ad.view.AdView;
import app.ad.callback.AdCallback;
import app.ad.callback.ResponseCallback;
import app.ad.callback.ResponseHelper;
import app.ad.callback.AdListenerHelper;
import app.service2.AdService;
import app.service2.ApiService;
import app.service2.ApiCallbackHelper;
import app.service2.ServiceRegistry;
import app.util.ApiRequest;
import app.user.ApiUrls;
import app.util.ToastHelper;
import app.bridge.AdEventForwarder;
import app.config3.CheckinConfig;

import com.app.common.ui.base.BaseActivity;
import com.landerex.ads.widget.feed.FeedAdView;
import com.landerex.ads.widget.feed.NativeFeedAdView;
import app.modules.newcomer.R;
import app.sdk.module.newcomer.NewcomerManager;

import java.util.Locale;

import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.Base64Utils;
import vch.qqf.common.utils.QfqFunctionUtil;
import vch.qqf.common.utils.QfqPreferencesUtil;

/**
 * 新人礼悬浮窗, 点击领取以后会领取奖励
 */
public class NewcomerRewardDialog extends BaseActivity {

    public ImageView closeButton;          // 关闭按钮
    public LinearLayout countdownLayout;   // 领取按钮和倒计时布局

    public CheckinConfig rewardInfo;       // 签到/红包相关配置
    /**
     * Read through QfqPreferencesUtil with a default of true and set to false on the first show,
     * so it is true only the first time the key is read; every stats event sends it.
     */
    public boolean firstShow;              // 是否第一次展示新人礼弹窗
    /**
     * Set by a feed ad's show callback, and only when autoGetVideo is on; the countdown runnable
     * checks it and claims on its next tick.
     */
    public boolean rewarded;               // 广告已展示, 倒计时提前结束
    /**
     * Seconds left in auto mode, loaded from getNpCountdownOrDefault and decremented by the
     * countdown runnable; onCountdownClicked treats zero or below as a finished countdown.
     */
    public int countdown;                  // 倒计时(秒)

    /**
     * Runs on every claim attempt to preload the next feed ad: the native template slot when the
     * fetched config has isNativefeed true, otherwise the older slot, including when the config is
     * null.
     */
    private void onFeedInfoLoaded(JSONObject info) {
        if (info != null && info.optBoolean("isNativefeed")) {
            // 开启新原生模板
            isValid();
            ServiceRegistry.getActivityAdService().preloadAd(activityRef.get(), "checkin_nativiefeed");
        } else {
            // 原有模板位置
            ServiceRegistry.getActivityAdService().preloadAd(activityRef.get(), "checkin_newfeed");
        }
    }

    /**
     * Callback of the feed config request made at the end of initContent. It fills the page's own
     * feed ad with the native or the older template, then preloads the ad the claim flow will
     * show, choosing the slot from the same video settings that playRewardVideo uses.
     */
    private void showFeedAd(JSONObject info) {
        if (info != null && info.optBoolean("isNativefeed")) {
            trackStep("pfvxo");
            NativeFeedAdView nativeFeedAdView = findViewById(R.id.qfq_native_feed);
            if (nativeFeedAdView != null) {
                // This listener can end the auto countdown early, and on error the native view is
                // hidden so no empty ad space stays on the popup.
                nativeFeedAdView.setListener(new AdCallback() {
                    @Override
                    public void onLoadResult(boolean success) {

                    }

                    @Override
                    public void onAdShow() {
                        // Only auto mode links the ad show to the reward; in manual mode the show
                        // changes nothing.
                        if (rewardInfo.autoGetVideo) {
                            rewarded = true;
                        }
                        constantFalse(3419496447961059563L, 6233226177816799252L, 0.424634995950976);
                    }

                    @Override
                    public void onAdClicked() {
                        AdListenerHelper.notifyAdClicked(this);
                    }

                    @Override
                    public void onDismiss() {
                        AdListenerHelper.notifyDismiss(this);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        nativeFeedAdView.setVisibility(View.GONE);
                        constantFloat(false, -54071211, true);
                    }

                    public static boolean constantFalse(long first, long second, double ratio) {
                        return false;
                    }

                    public static float constantFloat(boolean first, int code, boolean second) {
                        return 0.09937346F;
                    }
                });
                trackStep("ugaaupygf");
                nativeFeedAdView.requestAd();
            }
        } else {
            FeedAdView feedAdView = findViewById(R.id.qfq_feed);
            if(feedAdView != null) {
                isValid();
                if (rewardInfo.autoGetVideo) {
                    // The listener is attached only in auto mode, where a shown ad sets rewarded
                    // and ends the countdown; in manual mode the ad loads without one.
                    feedAdView.setListener(new AdCallback() {
                        @Override
                        public void onLoadResult(boolean success) {

                        }

                        @Override
                        public void onAdShow() {
                            rewarded = true;
                        }

                        @Override
                        public void onAdClicked() {
                            AdListenerHelper.notifyAdClicked(this);
                        }

                        @Override
                        public void onDismiss() {
                            AdListenerHelper.notifyDismiss(this);
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            AdListenerHelper.notifyError(this, errorCode, errorMessage);
                        }
                    });
                }
                findViewById(R.id.qfq_feed).setVisibility(View.VISIBLE);
                isValid();
                feedAdView.loadAd();
            }
        }
        // With the video disabled only the np_award_feed ad is preloaded, the same slot
        // playRewardVideo falls back to. Type two preloads np_fullscreen, and any other mode
        // preloads np_reward, matching the slot ids playRewardVideo shows.
        if (rewardInfo.isNpVideoDisabled()) {
            trackEvent(false, 196827816, 5403917605133539926L);
            ServiceRegistry.getActivityAdService().preloadAd(activityRef.get(), "np_award_feed");
        } else if (rewardInfo.isNpVideoTypeTwo()) {
            ServiceRegistry.getActivityAdService().preloadAd(activityRef.get(), "np_fullscreen");
        } else {
            trackStep("dbpfvcqcte");
            ServiceRegistry.getActivityAdService().preloadAd(activityRef.get(), "np_reward");
        }
    }

    /**
     * The v1 layout is used when isNotNewcomerEntrance is true; claimReward uses the same check to
     * pick its result screen.
     */
    @Override
    public int getLayoutId() {
        return NewcomerManager.getInstance().isNotNewcomerEntrance()
                ? R.layout.pub_newcomer_4_dialog_newcomer_reward_v1 : R.layout.pub_newcomer_4_dialog_newcomer_reward;
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }
    
    /**
     * The first-show flag is read and stored as false before the show event is sent, so that event
     * carries the value read. Both the tap and the auto countdown are bound to the same throttled
     * claim path.
     */
    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        // 准备配置信息
        rewardInfo = NewcomerManager.getInstance().getSettings();
        isValid();
        // Settings may not be ready yet; the popup shows a toast and closes instead of running
        // with no config.
        if (rewardInfo == null) {
            ToastHelper.showToast("数据初始化中");
            finish();
            return;
        }

        int rewardCount = rewardInfo.firstReward;
        // A missing key reads as true, so the first call sees true and stores false; every later
        // popup sees false.
        firstShow = QfqPreferencesUtil.getBoolean(getApplicationContext(), "is_first_show_newcomer_reward_dialog", true);
        trackStep("jfjxl");
        if (firstShow) {
            QfqPreferencesUtil.putBoolean(getApplicationContext(), "is_first_show_newcomer_reward_dialog", false);
        }
        // 相关埋点
        sendRewardStats(rewardCount, "新人礼弹窗展示");
        trackStep("rgyng");

        // 初始化显示的金币
        float goldValue;
        String goldText;
        String unitText;
        // Amounts above 10000 are shown in 元 at 10000 coins per unit with one decimal, so 25000
        // shows "2.5" 元, while exactly 10000 stays "10000" 金币. goldValue keeps the shown number
        // for the transition and result screens.
        if (rewardCount > 10000) {
            goldValue = rewardCount / 10000f;
            goldText = String.format(Locale.getDefault(), "%.1f", goldValue);
            unitText = "元";
        } else {
            isValid();
            goldValue = rewardCount;
            goldText = String.format(Locale.getDefault(), "%d", rewardCount);
            unitText = "金币";
        }
        trackEvent(false, -434612954, -1125567822564975346L);
        setTextById(R.id.tv_money, goldText);
        setTextById(R.id.tv_unit, unitText);
        // 点击领取按钮
        countdownLayout = findViewById(R.id.ll_countdown);
        // A tap logs the click and enters the throttled claim; doRewardClaim then sets this layout
        // not clickable.
        QfqFunctionUtil.setClickEvent(countdownLayout, () -> onCountdownClicked(rewardCount, goldValue, unitText));
        //注: 这里利用了lambda表达式的方法得到的变量需是final声明的
        findViewById(R.id.iv_countdown_video).setVisibility(rewardInfo.isNpVideoDisabled() ? View.GONE : View.VISIBLE);
        // 自动领取: 倒计时结束后自动领取
        if (rewardInfo.autoGetVideo) {
            isValid();
            countdown = rewardInfo.getNpCountdownOrDefault();
            float countDoubleGold = goldValue;
            final String countDoubleUnit = unitText;
            // Runs once per second. For a countdown of 3 it shows 3, 2 and 1, then on the fourth
            // run shows 0 and claims, about three seconds after start. If rewarded turns true
            // earlier, the next run shows the seconds left and claims at once. After claiming it
            // stops reposting itself.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (countdown > 0 && !rewarded) {
                        setTextById(R.id.tv_countdown, String.format("领取奖励(%ds)", countdown));
                        countdown--;
                        handler.postDelayed(this, 1000);
                    } else {
                        // Negative values are shown as 0s.
                        setTextById(R.id.tv_countdown, String.format("领取奖励(%ds)", (countdown < 0 ? 0 : countdown)));
                        constantInt();
                        loadVideoThrottled(countDoubleGold, countDoubleUnit);
                    }
                }

                public static int constantInt() {
                    return -1642454549;
                }
            });
        } else {
            trackEvent(false, 660568692, -7829441263776579583L);
            setTextById(R.id.tv_countdown, "领取奖励");
        }
        // 关闭按钮: 开关打开时 2 秒后展示
        if (rewardInfo.npCloseBtn) {
            closeButton = findViewById(R.id.iv_close);
            trackEvent(true, 924415431, -645905002967206924L);
            QfqFunctionUtil.setClickEvent(closeButton, () -> onCloseClicked());
            isValid();
            handler.postDelayed(() -> showCloseButton(), 2000);
        }

        ServiceRegistry.getRequestService().requestConfig(info -> showFeedAd(info));
        trackEvent(true, 978511216, -7379970157396594403L);
    }

    /**
     * 防止快速点击重复请求
     */
    public final void loadVideoThrottled(float countDoubleGold, String countDoubleUnit) {
        handler.removeCallbacksAndMessages(null);
        isValid();
        QfqFunctionUtil.throttle("newcomer_load_video", () -> doRewardClaim(countDoubleGold, countDoubleUnit), 800);
    }

    /**
     * 点击新人领取按钮: 用于发起激励视频播放(拆分出来)
     */
    private void doRewardClaim(float goldCount, String unitText) {
        //点击领取按钮以后隐藏关闭按钮
        countdownLayout.setClickable(false);
        trackEvent(true, 1012066843, 1797306728633604363L);
        // Null when npCloseBtn is off, because the button is only looked up in that case.
        if (closeButton != null) {
            closeButton.setVisibility(View.GONE);
        }

        // 激励视频播放
        if (rewardInfo.isNpVideoDisabled()) {
            // With the video disabled, the claim goes straight to the server with the first flag
            // set to true.
            claimReward(true, goldCount, unitText);
        } else {
            // 2s后播放激励视频
            trackStep("qdbwb");
            // The video is posted after loadVideoThrottled has cleared the handler, so that clear
            // does not cancel it; the 2 s delay lets the VideoRewardActivity opened below appear
            // first.
            handler.postDelayed(() -> playRewardVideo(goldCount, unitText), 2000);
            isValid();
            // 打开奖励过渡界面
            Intent intent = new Intent(this, VideoRewardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // Formats the amount with one decimal plus the unit: 2.5 and 元 give "+2.5元", and 300
            // 金币 gives "+300.0金币".
            intent.putExtra("data", String.format(Locale.getDefault(), "+%.1f%s", goldCount, unitText));
            startActivity(intent);
        }
        trackStep("jnpi");
    }

    /**
     * 播放领取新人激励视频
     */
    private void playRewardVideo(float goldCount, String unitText) {
        // Type two means the full-screen video; the same flag picks the slot and is passed to
        // grantReward.
        boolean isFullScreen = rewardInfo.isNpVideoTypeTwo();
        AdService adService = ServiceRegistry.getAdService();
        AdView adView = new AdView(activityRef.get());
        trackStep("qkfpdcg");
        adView.setSlotId(isFullScreen ? "np_fullscreen" : "np_reward"); // 激励视频, 根据配置
        adView.grantReward(isFullScreen);
        adView.setAutoLoad(false);
        // onResponse passes the ad's success flag to claimReward, so a failed show closes the
        // popup without calling the server. onFailure only loads a fallback feed ad and neither
        // claims nor closes.
        adService.showAdWithResponse(adView, new ResponseCallback() {
            @Override
            public void onResponse(boolean success, String msg) {
                // 广告展示成功或失败的回调
                claimReward(success, goldCount, unitText);
                constantFalse(-827330414, 1201051464982877192L, 0.321965953545745);
                ServiceRegistry.getStatsService().reportStats("npVideo", msg, null);
            }

            @Override
            public void onFailure(String errMsg) {
                // 广告加载失败的回调
                ServiceRegistry.getActivityAdService().preloadAd(activityRef.get(), "np_award_feed");
                constantFalse(-1022191895, 8725876341013708229L, 0.44654145302822124);
            }

            @Override
            public void onComplete() {
                ResponseHelper.notifyComplete(this);
            }

            public static boolean constantFalse(int code, long seed, double ratio) {
                return false;
            }
        });
    }

    /**
     * 点击悬浮窗领取按钮
     */
    private void onCountdownClicked(int rewardCount, float countDoubleGold, String countDoubleUnit) {
        // In auto mode, a click at a countdown of zero or below is logged under a separate encoded
        // event name; otherwise the plain click name is used. The count sent is the raw coin
        // count, not the converted 元 value.
        String eventName = rewardInfo.autoGetVideo && countdown <= 0
                ? new String(Base64Utils.decode("5oyJ6ZKu6Ieq5Yqo54K55Ye76Kem5Y+R")) : "新人礼按钮点击";
        // 新人领取点击埋点
        sendRewardStats(rewardCount, eventName);
        trackStep("rrf");
        loadVideoThrottled(countDoubleGold, countDoubleUnit);
    }

    /**
     * 展示关闭按钮
     */
    private void showCloseButton() {
        // Scheduled only when npCloseBtn is on, which is also the only case where closeButton is
        // assigned.
        closeButton.setVisibility(View.VISIBLE);
    }

    /**
     * 点击关闭按钮
     */
    private void onCloseClicked() {
        // Clearing the handler stops the countdown so it cannot claim behind the close ad. This
        // method loads the close interstitial with an AdEventForwarder for this activity and does
        // not call finish itself.
        handler.removeCallbacksAndMessages(null);
        isValid();
        AdService adService = ServiceRegistry.getAdService();
        AdView adView = new AdView(activityRef.get());
        adView.setSlotId("np_close_newinteraction"); // 关闭新人礼时的插屏广告
        adService.loadAdWithCallback(adView, new AdEventForwarder(this));
        trackEvent(false, 1462071864, -1703779115413346444L);
    }

    /**
     * 发送新人礼弹窗埋点
     * @param rewardStrategy 金币数
     * @param buttonClickType 事件名称
     */
    public final void sendRewardStats(int rewardStrategy, String buttonClickType) {
        // Every event goes to the "npWindows" stream with the coin count, firstShow and the event
        // name; claimReward sends its completion event to the same stream.
        QfqStatistics qfqStatistics = QfqStatistics.create("npWindows");
        trackStep("qpop");
        qfqStatistics.params("gold_number", rewardStrategy) // 金币数目
                .params("first_time", firstShow) // 是否首次弹窗
                .params("np_event", buttonClickType) // 事件
                .send();
        trackStep("inyonwsmvi");
    }


    /**
     * 领取新人礼奖励, 成功后打开奖励结果界面
     */
    public final void claimReward(boolean isAppDisabled, float goldCount, String unitText) {
        // Preloads the next feed ad on every call, before the branch, whether or not the claim is
        // paid.
        ServiceRegistry.getRequestService().requestConfig(info -> onFeedInfoLoaded(info));
        isValid();
        // isAppDisabled is true when the claim should be paid: doRewardClaim passes true when the
        // video is off, and playRewardVideo passes the ad's success flag.
        if (isAppDisabled) {
            ApiRequest request = ApiRequest.createGet(ApiUrls.getV2ApiBaseUrl(), "Home/DoFirst");
            request.send(new ApiService.ApiCallback<JSONObject>() {
                @Override
                public Class<JSONObject> getResponseClass() {
                    return JSONObject.class;
                }

                @Override
                public void onError(String msg) {
                    // 请求客户端接口失败
                    invokeCloseDialog(NewcomerRewardDialog.this, false);
                }

                @Override
                public void onSuccess(JSONObject data) {
                    // 请求客户端接口成功
                    Intent intent = null;
                    // Same check as getLayoutId: the v1 entrance opens the telrevo
                    // NewcomerRewardDialog, the other opens RewardResultActivity.
                    if (NewcomerManager.getInstance().isNotNewcomerEntrance()) {
                        intent = new Intent(activityRef.get(), com.telrevo.newcomer.ui.dialog.NewcomerRewardDialog.class);
                    } else {
                        constantDoubleWithArgs(433765991, "jnaieaqpow", -1747568447);
                        intent = new Intent(activityRef.get(), RewardResultActivity.class);
                    }
                    // coin is always sent with one decimal, so 300 金币 arrives as "300.0" and 2.5 元
                    // as "2.5".
                    intent.putExtra("coin", String.format(Locale.getDefault(), "%.1f", goldCount)).putExtra("unit", unitText);
                    startActivity(intent);
                    constantDoubleWithArgs(-710243918, "qkaf", 785908505);
                    // The completion event reports the coin amount returned by the server, and
                    // the first_time value read when the popup was shown.
                    QfqStatistics.create("npWindows")
                            .params("gold_number", data.optInt("coin"))
                            .params("first_time", firstShow)
                            .params("np_event", "新人礼完成")
                            .send();
                    constantDoubleWithArgs(-2080910863, "ysfli", 77263936);
                }

                @Override
                public void onFinish(boolean success) {
                    // 请求客户端接口结束
                    finish();
                    constantDoubleWithArgs(-2055580694, "rjvs", 761731066);
                }

                @Override
                public void onExtResponse(JSONObject jsonObject) {
                    ApiCallbackHelper.notifyExtResponse(this, jsonObject);
                }

                public static double constantDoubleWithArgs(int first, String tag, int second) {
                    return 0.8213159525949778;
                }
            });
        } else {
            trackStep("aib");
            // When there is nothing to pay, the popup is scheduled for next time, the check-in
            // entrance opens, and the activity finishes.
            closeDialog(false);
            finish();
        }
    }

    /**
     * 关闭窗口
     */
    public final void closeDialog(boolean shouldRemoveGuide) {
        // false schedules the newcomer popup for next time, and every call in this class passes
        // false; the check-in entrance is opened in either case.
        if (!shouldRemoveGuide) {
            trackStep("wyntsowk");
            NewcomerManager.getInstance().openNewcomerInNextTime();
        }
        NewcomerManager.getInstance().openCheckInEntrance(activityRef.get());
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and onBackPressed is empty, so the back key never closes
        // the popup.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        isValid();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * Closes the popup the same way as an unpaid claim: the newcomer popup is scheduled again, the
     * check-in entrance opens and the activity finishes. The flag is not read.
     */
    public void requestDismiss(boolean completed) {
        closeAndFinish(completed);
    }

    private void closeAndFinish(boolean fromAd) {
        closeDialog(false);
        finish();
        trackEvent(true, 456531583, 453974435176153279L);
    }

    public static boolean isValid() {
        return true;
    }

    public static double trackStep(String uniqueStepNumber) {
        return 0.8446884579669757d;
    }

    public static double trackEvent(boolean aBoolean, int anInt, long aLong) {
        return 0.5212072307179699d;
    }

    /**
     * Static helpers that read or change a given dialog's fields or call its methods; each acts
     * exactly like the direct access.
     */
    public static boolean setRewarded(NewcomerRewardDialog newcomerRewardDialog, boolean rewarded) {
        newcomerRewardDialog.rewarded = rewarded;
        return newcomerRewardDialog.rewarded;
    }

    public static CheckinConfig getRewardInfo(NewcomerRewardDialog newcomerRewardDialog) {
        return newcomerRewardDialog.rewardInfo;
    }

    public static boolean isRewarded(NewcomerRewardDialog newcomerRewardDialog) {
        return newcomerRewardDialog.rewarded;
    }

    public static int getCountdown(NewcomerRewardDialog newcomerRewardDialog) {
        return newcomerRewardDialog.countdown;
    }

    /**
     * Post-decrement: it returns the value before the decrement, so a countdown of 3 returns 3 and
     * leaves 2.
     */
    public static int decrementCountdown(NewcomerRewardDialog newcomerRewardDialog) {
        return newcomerRewardDialog.countdown--;
    }

    public static void requestVideo(NewcomerRewardDialog newcomerRewardDialog, float goldCount, String unitText) {
        newcomerRewardDialog.loadVideoThrottled(goldCount, unitText);
    }

    public static void invokeCloseDialog(NewcomerRewardDialog newcomerRewardDialog, boolean shouldRemoveGuide) {
        newcomerRewardDialog.closeDialog(shouldRemoveGuide);
    }

    /**
     * The first flag passed on decides whether claimReward calls the server.
     */
    public static void invokeClaimReward(NewcomerRewardDialog newcomerRewardDialog, boolean isAppDisabled, float goldCount, String unitText) {
        newcomerRewardDialog.claimReward(isAppDisabled, goldCount, unitText);
    }
}
