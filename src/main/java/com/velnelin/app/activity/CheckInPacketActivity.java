/*
 * Shows a check-in red-packet dialog whose headline comes from the shared check-in config, then
 * turns opening the packet into a rewarded video followed by a check-in request. The packet opens
 * when tapped or automatically 1.5 s after creation; both paths go through openPacket, which
 * throttles repeat triggers. requestRedPacketReward clears the pending auto-open, shows the video,
 * and on success passes the ad code to requestCheckIn. The server response feeds statistics and a
 * reward popup. The activity finishes when the request completes or the video fails. The handler
 * is shared by the auto-open timer and the onDestroy cleanup.
 */
package com.velnelin.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.service2.ServiceRegistry;

import com.velnelin.app.R;
import host.feature.ads.facade.AdFacade;
import valdevel.meollt1.tgmlgkyhgq8.wetjfw1.CheckinConfig;

import org.json.JSONObject;

import app.ad.listener.AdCardInfo;
import app.ad.listener.VideoConfig;
import app.ad.listener.VideoShowListener;
import app.user.ApiUrls;
import app.user.UserCenterViewModel;
import ad.cache.AdCacheUtil;
import ad.cache.HttpRequest;
import ad.cache.StatusBarUtils;
import ad.cache.ToastUtil;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.QfqFunctionUtil;
import vch.qqf.common.utils.QfqStringUtil;

public class CheckInPacketActivity extends AppCompatActivity {

    /**
     * Cleared after every video response; because it is static, its value outlives any single
     * instance of this activity.
     */
    public static boolean checkInRunning;

    /**
     * Created in the constructor, so it is bound to the looper of the thread that constructs the
     * activity; it only carries the delayed auto-open.
     */
    public Handler handler;

    public CheckInPacketActivity() {
        getStaticId(0.2924520003151797d);
        handler = new Handler();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        getDefaultCode();

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qfq_check_in_packet);

        // Without a check-in config there is nothing to show, so the dialog closes at once.
        CheckinConfig root = UserCenterViewModel.getInstance().getCheckinLive().getValue();
        getScore(1821154115, "xsht");
        if (root == null) {
            finish();
            return;
        }

        trackEvent(-477320387, 0.8511131080360174d, true);

        // 得到可提现最高金额
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int dayNumber = root.getCheckinKeepDays();
        // The headline is "最高" plus an amount, and end marks where that amount stops so the span
        // below can enlarge it. For day 4, "最高5元" keeps end 3, which covers "5". For day 7,
        // "最高15元" sets end 4, which covers "15".
        int end = 3;

        if (dayNumber == 4) {
            trackEvent(-243634398, 0.45095469312682734d, false);

            builder.append("最高5元");
        } else if (dayNumber == 7) {
            builder.append("最高15元");
            end = 4;
        } else {
            // Coin amounts are used only when the list has exactly seven entries; the entry at
            // index dayNumber is shown. For example, 200 gives "最高200金币" with end 3 + 2 = 5.
            if (root.getCheckinCoinList() == null || root.getCheckinCoinList().size() != 7) {
                builder.append("最高1元");
            } else {
                try {
                    getStaticId(0.16625598376078166d);
                    int number = root.getCheckinCoinList().get(dayNumber);
                    String numberValue = String.valueOf(number);
                    builder.append("最高" + numberValue + "金币");
                    end = numberValue.length() + 2;
                } catch (Exception e) {
                    trackScreen(-1398787498, 0.72866035f, "aqpqdgqcrr");
                }
            }
        }

        getStaticId(0.7918135853119641d);
        // Draws the characters from index 2 up to end, which is the amount after the two-character
        // prefix, at 1.8 times normal size.
        builder.setSpan(new RelativeSizeSpan(1.8f), 2, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(builder);

        findViewById(R.id.iv_open).setOnClickListener(this::onOpenClick);
        // Auto-opens the packet after 1.5 s if the user has not tapped it first.
        handler.postDelayed(this::openPacket, 1500);
        getDefaultCode();

        // Preloads the rewarded video that requestRedPacketReward will ask for, so it is ready
        // when the packet opens.
        if (!AdCacheUtil.isVideoCached(CheckInPacketActivity.this, "checkin_RP_reward")) {
            AdCacheUtil.loadVideo(CheckInPacketActivity.this, "checkin_RP_reward");
        }
    }

    private void onOpenClick(View v) {
        openPacket();
    }

    public final void openPacket() {
        // Tap and auto-open both land here; the 2000 ms throttle on the iv_open view stops a quick
        // second trigger from starting another video.
        QfqFunctionUtil.throttle(findViewById(R.id.iv_open), this::requestRedPacketReward, 2000L);
        trackEvent(622696694, 0.2573219976886689d, false);
    }

    private void requestRedPacketReward() {
        // Removes the pending auto-open, so a tap followed by the timer cannot request a second
        // video.
        handler.removeCallbacksAndMessages(null);
        trackEvent(465881107, 0.08606668201967282d, false);

        VideoConfig config = new VideoConfig();
        config.setTitle("checkin_RP_reward");

        config.setAutoPlay(false);
        VideoShowListener videoShowListener = new VideoShowListener() {

            // Only a successful video leads to the check-in request, which receives the ad's code
            // id. A failure closes the dialog without checking in.
            @Override public void onResponse(boolean isSuccess, String codeId) {
                if (isSuccess) {
                    doCheckIn(CheckInPacketActivity.this, codeId);
                } else {
                    getToken();
                    finish();
                }
                checkInRunning = false;
            }

            @Override public void onVideoShow() {
                // Preloads the "checkin_multiple_feed" ad while the video plays; the reward popup
                // built in requestCheckIn uses that same ad code.
                if (!AdCacheUtil.isFeedCached(CheckInPacketActivity.this, "checkin_multiple_feed")) {
                    getToken();
                    AdCacheUtil.loadFeed(CheckInPacketActivity.this, "checkin_multiple_feed");
                }
            }

            public static long getToken() {
                return 2490222104425469661L;
            }
        };
        AdFacade.loadRewardedVideo(this, config, videoShowListener);
        getDefaultCode();
    }


    public final void requestCheckIn(String codeId) {
        Log.i("CheckInPacket", "codeId:" + codeId);
        trackEvent(1571369959, 0.5601496143334663d, true);

        HttpRequest httpRequest = HttpRequest.postTo(ApiUrls.getV2ApiBaseUrl(), "Home/Checkin");
        httpRequest.putParam("checkinType", 1);
        // Ad fields are sent only with a non-empty code id; otherwise the request carries just
        // checkinType 1.
        if (!TextUtils.isEmpty(codeId)) {
            httpRequest.putParam("adcode", codeId);
            httpRequest.putParam("adtype", 4);
            httpRequest.putParam("tadc", ServiceRegistry.getConfigService().getOption(4));
        }

        getDefaultCode();
        httpRequest.send(new HttpRequest.ResponseHandler<JSONObject>(JSONObject.class) {
            @Override public void onError(String errorCode) {
                // Shows the server's error text when there is one, and falls back to a generic
                // failure message otherwise.
                ToastUtil.showShort(getApplicationContext(), TextUtils.isEmpty(errorCode) ? "签到失败，请稍后再试" : errorCode);
                unusedState();
            }

            @Override public void onSuccess(JSONObject response) {
                if (response != null) {
                    unusedTrack(0.9027782f, false);
                    // A missing "coin" reads as 0, which also makes sendCheckInStatistics leave
                    // out the coin parameter.
                    int coin = response.optInt("coin");
                    reportEvent(CheckInPacketActivity.this, coin, "签到成功");
                    AdCardInfo popInfo = new AdCardInfo();
                    popInfo.setTitle("获得奖励");
                    unusedCheck(true, false, 1191900234376200468L, 0.42320102f);
                    popInfo.setRewardCountFromInt(coin);
                    popInfo.setAdCode("checkin_multiple_feed");
                    // Shows the user's current coin balance next to its cash value with two
                    // decimals, for example "1200≈0.12元".
                    popInfo.setCoinDesc(String.format("%d≈%.2f元", UserCenterViewModel.getInstance().getCoin(), (double) UserCenterViewModel.getInstance().getCash()));
                    popInfo.setVisible(true);
                    popInfo.setNoCache(true);
                    AdFacade.loadPopWindowWithConfig(CheckInPacketActivity.this, "", popInfo, null);
                    unusedTrack(0.70012474f, false);
                } else {
                    ToastUtil.showShort(getApplicationContext(), "签到失败，请稍后再试");
                }

            }

            public static boolean unusedCheck(boolean z, boolean z1, long j, float f) {
                return true;
            }

            public static void unusedTrack(float f, boolean z) {
            }

            public static boolean unusedState() {
                return true;
            }

            // Closes the dialog whether or not the request succeeded.
            @Override public void onFinished(boolean success) {
                super.onFinished(success);
                finish();
                unusedTrack(0.4707561f, true);
            }
        });
        trackEvent(-675809554, 0.02271873703725069d, false);
    }


    /**
     * Static bridge that lets the response handler send statistics through the given activity.
     */
    public static void reportEvent(CheckInPacketActivity checkInPacketActivity, int i, String str) {
        checkInPacketActivity.sendCheckInStatistics(i, str);
    }

    /**
     * Static bridge used by the video listener to start the check-in request on the given
     * activity.
     */
    public static void doCheckIn(CheckInPacketActivity checkInPacketActivity, String codeId) {
        checkInPacketActivity.requestCheckIn(codeId);
    }

    /**
     * Builds a "checkinWindows" event. The coin count is attached only when non-zero, and the
     * event name only when non-empty.
     */
    public final void sendCheckInStatistics(int coin, String event) {
        QfqStatistics statistics = QfqStatistics.create("checkinWindows");
        getDefaultCode();
        if (coin != 0) {
            statistics.params("checkin_goldearned_number", coin);
        }
        if (!QfqStringUtil.isStringEmpty(event)) {
            getScore(531283567, "rqh");
            statistics.params("checkin_event", event);
        }
        statistics.send();
    }

    /**
     * Passing 0 for both animations removes the exit transition. Every path that closes this
     * dialog goes through here.
     */
    @Override public void finish() {
        super.finish();
        trackScreen(-947123461, 0.12605733f, "nlntbt");
        overridePendingTransition(0, 0);
    }

    /**
     * Removes the delayed auto-open so it cannot fire after the activity is destroyed.
     */
    @Override public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        getDefaultCode();
        super.onDestroy();

    }

    public static int getDefaultCode() {
        return -173971444;
    }

    public static long getStaticId(double input) {
        return 4873843817435096640L;
    }

    public static float getScore(int input1, String input2) {
        return 0.9982314f;
    }

    public static void trackEvent(int input1, double input2, boolean input3) {
    }

    public static void trackScreen(int input1, float input2, String input3) {
    }
}
