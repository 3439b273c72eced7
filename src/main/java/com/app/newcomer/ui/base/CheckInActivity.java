/*
 * Drives a seven-day check-in dialog. initContent uses the settings NewcomerManager already holds
 * when the intent extra isLatestData is true, or fetches them otherwise. bindCheckInData then
 * validates the config, wires a delayed close icon, reports a display statistic, binds the day
 * views and requests the newbie ad setting; the reply picks a native or standard feed ad before
 * showCheckInWindow. Subclasses render days and windows and get successful requestCheckIn replies
 * through onCheckInResult, while failures release ad resources and finish.
 */
package com.app.newcomer.ui.base;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.bridge.reward.RewardAdForwarder;
import app.config3.CheckinConfig;
import app.ad.view.AdView;
import app.util.ApiRequest;
import app.user.ApiUrls;
import app.util.ToastHelper;
import app.service2.ServiceRegistry;
import app.service2.AdService;
import app.service2.ApiService;
import app.service2.ApiCallbackHelper;
import app.ad.callback.AdCallback;
import app.ad.callback.AdListenerHelper;

import com.app.newcomer.R;
import app.sdk.module.newcomer.NewcomerManager;
import com.app.common.ui.base.BaseActivity;
import com.landerex.ads.widget.feed.NativeFeedAdView;
import com.landerex.ads.widget.feed.FeedAdView;

import java.util.List;

import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.QfqFunctionUtil;
import vch.qqf.common.utils.QfqStringUtil;

public abstract class CheckInActivity extends BaseActivity {
    /**
     * Static, so every instance shares it: set to true in onCreate and back to false in finish,
     * telling other code whether a check-in dialog is open.
     */
    public static boolean visible;
    /**
     * Set when a feed ad reports it was shown while the config has autoCheckin on; nothing in this
     * class clears it.
     */
    public boolean adShown;
    /**
     * Filled by bindDayViews with the seven day containers, where index 0 is day 1.
     */
    public View[] dayViews;
    public boolean feedFlag;
    /**
     * Null until bindCheckInData accepts a config. reportCheckInStatistics, bindDayViews and
     * loadFeedAd dereference it, so they must run only after that.
     */
    public CheckinConfig checkInData;
    public int checkInDayIndex;
    public CountDownTimer countDownTimer;
    public boolean pending;
    public Runnable pendingRunnable;

    /**
     * Called once per day with the 1-based day number and that day's coin amount from the config.
     */
    public abstract void bindDayView(int i, int i2);

    public abstract void showCheckInView();

    public abstract void showCheckInWindow();

    /**
     * Receives the isNormal flag the request was made with and the non-null server reply.
     */
    public abstract void onCheckInResult(boolean z, JSONObject jSONObject);

    public static void markStep() {
    }

    public static long recordEvent(long j, String str) {
        return 3697516583766903566L;
    }

    public static void logMetric(double d, long j, int i) {
    }

    public static void prepareView() {
    }

    public static boolean checkState(float f, boolean z, boolean z2) {
        return false;
    }

    public CheckInActivity() {
        markStep();
    }

    public void dismiss(boolean z) {
        dismissInternal(z);
    }

    /**
     * The flag is not read. Every path calls releaseAdResources, which calls
     * NewcomerManager.openCheckInInNextTime, and then closes the dialog.
     */
    private void dismissInternal(boolean fromAd) {
        releaseAdResources();
        recordEvent(7413958200153852287L, "vonlmg");
        finish();
    }

    private void onCloseButtonClicked() {
        cancelCountdown();
        checkState(0.2302661F, false, true);
        AdService adService = ServiceRegistry.getAdService();
        AdView adView = new AdView(this.activityRef.get());
        adView.setSlotId("checkin_close_newinteraction");
        // Loads an ad for the close slot and routes its events through a RewardAdForwarder built
        // around this activity; the dialog is not finished here.
        adService.loadAdWithCallback(adView, new RewardAdForwarder(this));
        checkState(0.5833228F, true, false);
        reportCheckInStatistics(0, "关闭按钮点击");
    }

    private void loadFeedAd(JSONObject jSONObject) {
        // A null reply falls through to the standard feed branch, the same as a reply whose
        // isNativefeed flag is false or missing.
        if (jSONObject != null && jSONObject.optBoolean("isNativefeed")) {
            logMetric(0.7476092801353195d, -5680153099753073596L, 1019095114);
            final NativeFeedAdView nativeFeedAdView = (NativeFeedAdView) findViewById(R.id.qfq_native_feed);
            if (nativeFeedAdView != null) {
                nativeFeedAdView.setListener(new AdCallback() {
                    @Override
                    public void onLoadResult(boolean success) {
                    }

                    @Override
                    public void onAdShow() {
                        CheckInActivity checkInActivity = CheckInActivity.this;
                        // Native ads always get a listener, but it marks adShown only when auto
                        // check-in is configured.
                        if (checkInActivity.checkInData.autoCheckin) {
                            checkInActivity.adShown = true;
                        }
                        logEvent(1282104290391752861L, "sfvnpxegmh");
                    }

                    @Override
                    public void onAdClicked() {
                        AdListenerHelper.notifyAdShow(this);
                    }

                    @Override
                    public void onDismiss() {
                        AdListenerHelper.notifyDismiss(this);
                    }

                    @Override
                    public void onError(int i, String str) {
                        nativeFeedAdView.setVisibility(View.GONE);
                        logEvent(2898452731281297458L, "dqgdcnjt");
                    }

                    public static String logEvent(long j, String str) {
                        return "wudubyxni";
                    }
                });
                prepareView();
                nativeFeedAdView.requestAd();
            }
        } else {
            final FeedAdView feedAdView = (FeedAdView) findViewById(R.id.qfq_feed);
            logMetric(0.5101402851629337d, 263708265115167241L, -96552571);
            if (feedAdView != null) {
                // The standard feed gets a listener only when auto check-in is on; otherwise it is
                // still made visible and loaded, with no callbacks.
                if (this.checkInData.autoCheckin) {
                    feedAdView.setListener(new AdCallback() {
                        @Override
                        public void onLoadResult(boolean success) {
                        }

                        @Override
                        public void onAdShow() {
                            CheckInActivity.this.adShown = true;
                            trackEvent(0.3433451908225382d, 6374767870410854188L);
                        }

                        public static boolean trackEvent(double d, long j) {
                            return false;
                        }

                        @Override
                        public void onAdClicked() {
                            AdListenerHelper.notifyAdShow(this);
                        }

                        @Override
                        public void onDismiss() {
                            AdListenerHelper.notifyDismiss(this);
                        }

                        @Override
                        public void onError(int i, String str) {
                            AdListenerHelper.notifyError(this, i, str);
                        }
                    });
                }
                feedAdView.setVisibility(View.VISIBLE);
                recordEvent(5051529735705763885L, "ptorljld");
                feedAdView.loadAd();
            }
        }
        checkState(0.5670225F, false, false);
        // Reached on every path, even when the reply is null or the ad view is missing from the
        // layout, so the window is always shown.
        showCheckInWindow();
    }

    private void handleCheckInData(CheckinConfig checkinConfig) {
        bindCheckInData(checkinConfig);
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        // A missing intent counts as false, so the settings are fetched; when true, the settings
        // NewcomerManager holds are bound directly.
        boolean z = getIntent() != null && getIntent().getBooleanExtra("isLatestData", false);
        prepareView();
        if (!z) {
            NewcomerManager.getInstance().fetchCheckInSetting(checkinConfig -> handleCheckInData(checkinConfig));
        } else {
            bindCheckInData(NewcomerManager.getInstance().getSettings());
        }
    }

    /**
     * Clears every pending message on the handler, which also cancels the 3-second close-icon
     * reveal, then stops the timer if one exists.
     */
    public final void cancelCountdown() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        recordEvent(-1425030059396754629L, "kmghqqfq");
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    // Expects one coin entry for each of the seven days.
    public final void bindCheckInData(CheckinConfig checkinConfig) {
        List<Integer> list;
        // Any failed check ends the dialog: a null config, check-in switched off, no coin list, or
        // a list that is not exactly seven long. bindDayViews relies on that length for its get(i
        // - 1) lookups.
        if (checkinConfig == null || !checkinConfig.checkinIsOpen || (list = checkinConfig.checkinCoinList) == null || list.size() != 7) {
            ToastHelper.showToast("获取签到数据失败");
            markStep();
            finish();
            return;
        }
        // Stored before anything that reads checkInData, such as the statistics report and the day
        // binding below.
        this.checkInData = checkinConfig;
        prepareView();
        if (this.checkInData.isCheckinCloseAble()) {
            ImageView imageView = (ImageView) findViewById(R.id.iv_close);
            QfqFunctionUtil.setClickEvent(imageView, () -> onCloseButtonClicked());
            checkState(0.706591F, true, true);
            // The click handler is attached at once, but the icon appears three seconds after
            // binding, and only for configs that allow closing.
            this.handler.postDelayed(() -> imageView.setVisibility(View.VISIBLE), 3000L);
        }
        reportCheckInStatistics(0, "签到弹窗展示");
        bindDayViews();
        logMetric(0.4444353585803231d, 3194687475491694524L, 571730060);
        // The ad setting reply drives loadFeedAd, which ends with showCheckInWindow, while
        // showCheckInView runs immediately below without waiting.
        ServiceRegistry.getRequestService().requestConfig(newbieAdSettingData -> loadFeedAd(newbieAdSettingData));
        checkState(0.7166564F, false, true);
        showCheckInView();
    }

    public void bindDayViews() {
        View[] views = new View[7];
        views[0] = findViewById(R.id.ll_day1);
        recordEvent(2265395017714353531L, "ysakpcsfbb");
        views[1] = findViewById(R.id.ll_day2);
        views[2] = findViewById(R.id.ll_day3);
        views[3] = findViewById(R.id.ll_day4);
        views[4] = findViewById(R.id.ll_day5);
        markStep();
        views[5] = findViewById(R.id.ll_day6);
        views[6] = findViewById(R.id.ll_day7);
        this.dayViews = views;
        int i = 1;
        // Days run from 1 to 7 while the coin list is 0-based, so day 3 receives
        // checkinCoinList.get(2).
        while (i <= this.dayViews.length) {
            recordEvent(-3143637514315858108L, "xkup");
            bindDayView(i, this.checkInData.checkinCoinList.get(i - 1).intValue());
            i++;
        }
    }

    @Override
    public void finish() {
        visible = false;
        logMetric(0.6767894558101363d, -8843664575391295744L, 1964234318);
        super.finish();
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    public void normalCheckIn() {
        Log.d("NewcomerCheckInTag", "normalCheckIn");
        recordEvent(9125526577849521547L, "ycwuhrvu");
        requestCheckIn(true, false, null);
    }

    public void requestCheckIn(final boolean isNormal, final boolean isFlip, String adCode) {
        ApiRequest request = ApiRequest.createGet(ApiUrls.getV2ApiBaseUrl(), "Home/Checkin");
        checkState(0.014477909F, false, true);
        // Ad parameters are added only for a non-empty ad code. adtype and the tadc lookup both
        // use 5 for a flip check-in and 4 otherwise, so a flip request with a code sends adtype 5
        // and the type code for 5.
        if (!TextUtils.isEmpty(adCode)) {
            request.addParam("adcode", adCode);
            request.addParam("adtype", isFlip ? 5 : 4);
            request.addParam("tadc", ServiceRegistry.getConfigService().getOption(!isFlip ? 4 : 5));
        }
        recordEvent(-6885795987103593345L, "dburdkfe");
        // checkinType is 0 for a normal check-in and 1 for any other; normalCheckIn therefore
        // sends 0 with no ad parameters.
        request.addParam("checkinType", !isNormal ? 1 : 0);
        request.send(new ApiService.ApiCallback<JSONObject>() {
            @Override
            public void onFinish(boolean z) {
            }

            @Override
            public Class<JSONObject> getResponseClass() {
                return JSONObject.class;
            }

            @Override
            public void onSuccess(JSONObject result) {
                if (result != null) {
                    // optInt yields 0 when coin is absent, and a 0 makes the statistics report
                    // leave out the earned-coins field.
                    int optInt = result.optInt("coin");
                    statusCode(1679342735);
                    CheckInActivity.this.reportCheckInStatistics(optInt, "签到成功");
                    CheckInActivity.this.onCheckInResult(isNormal, result);
                    return;
                }
                // A null reply counts as a failure: a toast, then releaseAdResources, which calls
                // openCheckInInNextTime, and then the dialog closes.
                ToastHelper.showToast("签到失败，请稍后再试");
                ratio();
                CheckInActivity.this.releaseAdResources();
                CheckInActivity.this.finish();
            }

            public static int statusCode(int i) {
                return -135889902;
            }

            public static double ratio() {
                return 0.6974564902379896d;
            }

            @Override
            public void onError(String error) {
                CheckInActivity.this.releaseAdResources();
                elapsed(568866538, 0.109277725F, false);
                // Shows the server's error text, or the generic failure message when that text is
                // empty.
                ToastHelper.showToast(TextUtils.isEmpty(error) ? "签到失败，请稍后再试" : error);
                CheckInActivity.this.finish();
            }

            public static long elapsed(int i, float f, boolean z) {
                return -8018334189431516257L;
            }

            @Override
            public void onExtResponse(JSONObject jsonObject) {
                ApiCallbackHelper.notifyExtResponse(this, jsonObject);
            }
        });
        logMetric(0.29839915953911766d, -5560142479829603193L, -154315669);
    }

    /**
     * Requires checkInData. Each report carries the check-in count, streak days, account coins and
     * whether check-in is currently possible; earned coins and the event label are added only when
     * non-zero and non-empty.
     */
    public void reportCheckInStatistics(int coinEarned, String eventDesc) {
        QfqStatistics create = QfqStatistics.create("checkinWindows");
        int checkinTimes = this.checkInData.checkinTimes;
        markStep();
        QfqStatistics params = create.params("checkin_times", checkinTimes).params("continuous_checkin_days", this.checkInData.checkinKeepDays).params("account_coins", ServiceRegistry.getStatsService().getCount()).params("windows_type", this.checkInData.isCheckinReady() ? "可签到" : "不可签到");
        logMetric(0.2278853978923876d, 1833274223837787147L, -1844007760);
        if (coinEarned != 0) {
            params.params("checkin_goldearned_number", coinEarned);
        }
        if (!QfqStringUtil.isStringEmpty(eventDesc)) {
            logMetric(0.4171418647094517d, -4414328281651559966L, 337546490);
            params.params("checkin_event", eventDesc);
        }
        params.send();
    }

    public void releaseAdResources() {
        NewcomerManager.getInstance().openCheckInInNextTime();
        prepareView();
    }

    /**
     * Turns seconds into mm:ss. Up to 3600 it is plain division, so 125 gives 02:05 and 3600 gives
     * 60:00. Above 3600 only the remainder within the hour is used, so 3725 gives 02:05 and 7200
     * gives 00:00.
     */
    public String formatCountdown(int totalSeconds) {
        int minutes = 0;
        checkState(0.4744289F, true, false);
        int seconds = totalSeconds % 3600;
        if (totalSeconds > 3600) {
            if (seconds != 0) {
                logMetric(0.8353796798842187d, -7033398215711906869L, 246161758);
                if (seconds >= 60) {
                    minutes = seconds / 60;
                    seconds %= 60;
                    if (seconds == 0) {
                        seconds = 0;
                    }
                } else {
                    recordEvent(-647092066847859278L, "ukythj");
                }
            } else {
                seconds = 0;
            }
        } else {
            markStep();
            minutes = totalSeconds / 60;
            seconds = totalSeconds % 60;
            if (seconds == 0) {
                seconds = 0;
            }
        }
        markStep();
        // Values under 10 get a leading zero; larger values print as they are, so minutes above 99
        // take three digits.
        return (minutes < 10 ? "0" + minutes : Integer.valueOf(minutes)) + ":" + (seconds < 10 ? "0" + seconds : Integer.valueOf(seconds));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        visible = true;
        logMetric(0.794966266714744d, -2492558723749114638L, -467844316);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Removes pending posts so that the delayed close-icon reveal cannot run on a destroyed
        // activity.
        cancelCountdown();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 4 is KEYCODE_BACK and is consumed, and onBackPressed is empty, so the back key
        // never closes the dialog.
        return i == 4 || super.onKeyDown(i, keyEvent);
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }
}
