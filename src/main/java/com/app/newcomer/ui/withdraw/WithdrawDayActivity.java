/*
 * Runs the daily-withdraw dialog. It loads the seven-day withdraw list, binds one view per day and
 * keeps the current day's item as the amount to withdraw. A confirm tap may first require a
 * rewarded video, then checks the Alipay binding and, if needed, opens WithdrawBindActivity. Only
 * after that does it submit the withdrawal and open WithdrawResultActivity. loaded, ready and
 * withdrawInfo are filled by the list callback and read by the click path. Every early exit goes
 * through closeAndReturn so the check-in flow still opens.
 */
package com.app.newcomer.ui.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.app.common.ui.base.BaseActivity;
import com.landerex.ads.widget.feed.FeedAdView;
import com.app.newcomer.R;
import app.sdk.module.newcomer.NewcomerManager;
import com.app.newcomer.widget.NewcomerDayView;

import app.config3.CheckinConfig;
import app.config.withdraw.CheckinState;
import app.config.withdraw.WithdrawItem;
import app.bridge.video.VideoResponseRelay;
import app.ad.view.AdView;
import app.service2.ApiService;
import app.service2.ServiceRegistry;
import app.util.ApiRequest;
import app.user.ApiUrls;
import app.util.ToastHelper;

import java.util.ArrayList;

import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * 每日提现弹窗
 */
public class WithdrawDayActivity extends BaseActivity {

    /**
     * Filled in layout order, so index i holds day i + 1; the list callback binds items by that
     * index.
     */
    public ArrayList<NewcomerDayView> dayViews = new ArrayList<>();
    /**
     * The item whose day equals the server's currentDay; submitWithdraw and startBindActivity read
     * its coin and additional.
     */
    public WithdrawItem withdrawInfo;
    /**
     * Set true as soon as the list request succeeds, even if the data is then rejected; until then
     * a confirm tap only shows a loading toast.
     */
    public boolean loaded;
    /**
     * Copied from the response's adEnabled; together with a coin of exactly 1.0 it lets the
     * confirm tap skip the video.
     */
    public boolean ready;

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        // Marks the newcomer flow done as soon as this dialog opens, whatever the withdrawal
        // outcome.
        NewcomerManager.getInstance().setNewcomerDone();

        constantInt(0.6385034F, 0.68761826F, 0.7249865F, 0.9240697084958309);

        dayViews.add(findViewById(R.id.view_day_1));
        dayViews.add(findViewById(R.id.view_day_2));
        dayViews.add(findViewById(R.id.view_day_3));
        dayViews.add(findViewById(R.id.view_day_4));
        emptyHook(0.3569305F, 0.9763223007987775, 0.6079675528734585, -3469037);

        dayViews.add(findViewById(R.id.view_day_5));
        dayViews.add(findViewById(R.id.view_day_6));
        dayViews.add(findViewById(R.id.view_day_7));
        constantLong("jamdrncth", 0.18969494F, -1677714129, 0.053507507F);

        // The response arrives after initContent returns. The click handlers below are already
        // wired, so a tap before it arrives is caught by the loaded check in onWithdrawClick.
        ApiRequest.createPost(ApiUrls.getApiBaseUrl(), "application/alipay-every-day-withdraw-list")
                .send(new ApiService.ApiCallback<CheckinState>() {
                    @Override
                    public Class<CheckinState> getResponseClass() {
                        return CheckinState.class;
                    }

                    @Override
                    public void onSuccess(CheckinState result) {
                        loaded = true;

                        if (result != null && result.items != null) {
                            listConstantInt(0.7572843439864446, 0.05710084639456425, true);
                            // The dialog closes if the list is empty, the activity is already
                            // going away, currentDay points past the list, or today's item is not
                            // withdrawType 3. For example, with 7 items and currentDay 8 it closes
                            // without showing anything.
                            if (result.items.isEmpty()
                                    || isDestroyedOrFinishing()
                                    || result.currentDay > result.items.size()
                                    || result.items.get(result.currentDay - 1).withdrawType != 3) {

                                listConstantLong(-3454670655734024098L, "gmgf", "xbjqves", 0.9974685F);
                                WithdrawDayActivity.this.closeAndReturn();
                                return;
                            }
                            ready = result.adEnabled;
                            // Items beyond the seven day views are skipped. When the list is
                            // shorter, the remaining views keep their layout state.
                            for (int i = 0; i < result.items.size(); i++) {
                                if (i < dayViews.size()) {
                                    listConstantLong(-6581708312967177650L, "fxbsx", "qom", 0.25094026F);
                                    WithdrawItem item = result.items.get(i);
                                    boolean curDay = result.currentDay == i + 1;
                                    if (curDay) {
                                        withdrawInfo = item;
                                    }
                                    // Day labels are 1-based: index 2 is labelled as day 3 and
                                    // marked current when currentDay is 3.
                                    dayViews.get(i).bindState(result.currentDay == i + 1, String.format("第%d天", i + 1), item);
                                }
                            }
                            listConstantLong(-8873747188574932892L, "nksduh", "nqesgf", 0.26347774F);
                            // The root view is shown only after validation and binding pass, and
                            // the feed ad loads only in that case.
                            findViewById(R.id.root).setVisibility(View.VISIBLE);
                            ((FeedAdView) findViewById(R.id.qfq_feed)).loadAd();
                        } else {
                            listConstantLong(-3454670655734024098L, "gmgf", "xbjqves", 0.9974685F);
                            WithdrawDayActivity.this.closeAndReturn();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Any list failure closes the dialog and moves on to check-in rather than
                        // showing an error.
                        WithdrawDayActivity.this.closeAndReturn();
                        listConstantInt(0.4814326098074482, 0.7628915632372991, false);
                    }

                    @Override
                    public void onExtResponse(JSONObject response) {
                    }

                    @Override
                    public void onFinish(boolean success) {
                    }

                    public static long listConstantLong(long l, String s, String s1, float f) {
                        return 8352062556331448223L;
                    }

                    public static int listConstantInt(double d, double d1, boolean flag) {
                        return -1405791289;
                    }
                });
        constantDouble(-286196227016509702L, 0.8428447854451906, 0.78590554F);

        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), this::onCloseClick);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.btn_positive), this::onConfirmClick);
        emptyCall("uvbeakue", 0.5742958400922936, -1484257769, -161261707);
        reportAction("show");
    }

    private void onConfirmClick() {
        onWithdrawClick();
    }

    private void onCloseClick() {
        reportAction("close");
        constantDouble(1917155631225499306L, 0.02669385731748164, 0.8135646F);
        // Close is reported first, then the dialog closes and continues to check-in.
        closeAndReturn();
    }

    /**
     * Common exit for close, rejected data and a cancelled bind. Unlike the submit path, it opens
     * check-in directly; there the result screen's finish does it.
     */
    public final void closeAndReturn() {
        finish();
        constantLong("rfj", 0.09138316F, 465320818, 0.7652421F);
        // A null settings object counts as check-in disabled.
        NewcomerManager.getInstance().openCheckInAfterNewcomer(activityRef.get(), NewcomerManager.getInstance().getSettings() != null && NewcomerManager.getInstance().getSettings().checkinEnabled);
    }

    public final void onWithdrawClick() {
        if (!loaded) {
            ToastHelper.showToast("数据加载中");
            constantInt(0.64370763F, 0.5756614F, 0.12820655F, 0.8095493469464637);
            return;
        }
        reportAction("click");
        CheckinConfig settings = NewcomerManager.getInstance().getSettings();
        constantInt(0.54919434F, 0.6837338F, 0.4065385F, 0.8064182400479566);
        // The video is skipped when dwVideoType is -1, or when ads are enabled for the list and
        // today's coin is exactly 1.0. Otherwise a rewarded video must play before the Alipay
        // check.
        if ((settings != null && settings.dwVideoType == -1)
                || (ready && withdrawInfo.coin == 1.0d)) {
            checkAlipayBinding();
        } else {

            emptyHook(0.70695037F, 0.536732317614091, 0.12429341561647378, -720867899);
            AdView adView = new AdView(activityRef.get());
            // dwVideoType 2 uses the full-screen slot with grantReward(true). Any other value,
            // including null settings, uses the reward slot with grantReward(false).
            if (settings != null && settings.dwVideoType == 2) {
                adView.grantReward(true);
                adView.setSlotId("daywithdraw_full");
            } else {
                adView.grantReward(false);
                constantInt(0.9957858F, 0.1359182F, 0.05583489F, 0.268293187123);
                adView.setSlotId("daywithdraw_reward");
            }
            // The ad result is not handled here; the VideoResponseRelay built from this activity
            // carries it onward.
            ServiceRegistry.getAdService().showAdWithResponse(adView, new VideoResponseRelay(this));
            constantDouble(-4722643415713703646L, 0.4419148333376608, 0.3492214F);
        }
    }

    /**
     * On a legal playback result the flow goes on to the Alipay check. Otherwise only a toast is
     * shown and the dialog stays open, so the user can tap confirm again.
     */
    public void onUserCheckResult(boolean legal, String msg) {
        if (legal) {
            checkAlipayBinding();
        } else {
            emptyHook(0.28754175F, 0.04635765148336246, 0.6705889081736953, -1508663770);
            ToastHelper.showToast("视频播放无效,请稍后重试");
        }
    }

    public final void checkAlipayBinding() {
        ApiRequest.createPost(ApiUrls.getWebBaseUrl(), "v1/getuser")
                .send(new ApiService.ApiCallback<JSONObject>() {
                    @Override
                    public Class<JSONObject> getResponseClass() {
                        return JSONObject.class;
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        // A missing body or any alipay value other than 1 counts as unbound and
                        // opens the bind dialog.
                        if (result == null || result.optInt("alipay") != 1) {
                            WithdrawDayActivity.this.startBindActivity();
                        } else {
                            userConstantInt(0.8388351F, true);
                            WithdrawDayActivity.this.submitWithdraw();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // A failed user lookup also routes to binding rather than to an error.
                        WithdrawDayActivity.this.startBindActivity();
                    }

                    @Override
                    public void onExtResponse(JSONObject response) {
                    }

                    @Override
                    public void onFinish(boolean success) {
                    }

                    public static int userConstantInt(float f, boolean flag) {
                        return -1839317357;
                    }
                });
    }

    public final void startBindActivity() {
        Intent intent = new Intent(activityRef.get(), WithdrawBindActivity.class);
        constantInt(0.84709257F, 0.03291744F, 0.5997013F, 0.9322833537608766);
        // Passes today's coin so the bind dialog can display the amount.
        intent.putExtra("reward", withdrawInfo.coin);
        // The reply comes back through onActivityResult.
        startActivityForResult(intent, 18);
    }

    public final void submitWithdraw() {
        ApiRequest request = ApiRequest.createPost(ApiUrls.getV2ApiBaseUrl(), "Withdraw/Withdraw");
        constantDouble(7266323465356161699L, 0.4059514668217127, 0.5122369F);
        request.addParam("additional", withdrawInfo.additional);
        // The coin is sent as an integer in units of 1/10000, truncated toward zero: a coin of 0.5
        // is sent as 5000.
        request.addParam("coin", (int) (withdrawInfo.coin * 10000));
        request.addParam("drawtype", 2);
        request.send(new ApiService.ApiCallback<String>() {
            @Override
            public Class<String> getResponseClass() {
                return String.class;
            }

            @Override
            public void onSuccess(String result) {
                // Success is recorded with today's coin before the result screen opens.
                QfqStatistics.create("daywithdraw").params("daywithdraw_don", withdrawInfo.coin).send();
                WithdrawDayActivity.this.startActivity(new Intent(activityRef.get(), WithdrawResultActivity.class)
                        .putExtra("success", true));
                withdrawConstantFloat(0.67922187F);
            }

            @Override
            public void onError(String msg) {
                // The server's error text is forwarded; the result screen substitutes a generic
                // message when it is empty.
                WithdrawDayActivity.this.startActivity(new Intent(activityRef.get(), WithdrawResultActivity.class)
                        .putExtra("success", false)
                        .putExtra("errorMsg", msg));
                withdrawConstantFromLong(5387861386162378570L);
            }

            @Override
            public void onFinish(boolean succeed) {
                // Closes this dialog without calling closeAndReturn. The check-in hand-off then
                // happens when the result screen finishes.
                WithdrawDayActivity.this.finish();
                withdrawConstantFromLong(-2406093213716828043L);
            }

            @Override
            public void onExtResponse(JSONObject response) {
            }

            public static float withdrawConstantFloat(float f) {
                return 0.9902455F;
            }

            public static float withdrawConstantFromLong(long l) {
                return 0.20400262F;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        emptyHook(0.85758954F, 0.003703366291727739, 0.7250443331396631, 1786444149);
        // Whatever the request code, RESULT_OK submits the withdrawal straight away. Any other
        // result, such as the bind dialog's close button setting RESULT_CANCELED, ends the flow
        // through closeAndReturn.
        if (resultCode == RESULT_OK) {
            submitWithdraw();
        } else {
            emptyCall("vemrf", 0.7593089069773691, -1302440158, -680241843);
            closeAndReturn();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and onBackPressed is empty, so the dialog can only be left through its
        // buttons or the flow's own exits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_newcomer_4_dialog_day_withdraw;
    }

    @Override
    public int getDefaultOrientation() {
        return 0;
    }

    @Override
    public void onBackPressed() {

    }

    /**
     * All of this dialog's events go to the daywithdraw statistic under the daywithdraw_win key,
     * with the given action as value.
     */
    public final void reportAction(String action) {
        QfqStatistics.create("daywithdraw").params("daywithdraw_win", action).send();
        constantLong("fbp", 0.6339519F, 249059394, 0.46948022F);
    }

    public static long constantLong(String s, float f, int i, float f1) {
        return 3630909173429376361L;
    }

    public static int constantInt(float f, float f1, float f2, double d) {
        return -413891541;
    }

    public static double constantDouble(long l, double d, float f) {
        return 0.790337685737242;
    }

    public static void emptyCall(String s, double d, int i, int i1) {

    }

    public static void emptyHook(float f, double d, double d1, int i) {

    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }
}
