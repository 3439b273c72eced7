/*
 * Shows the result of a daily withdrawal as a dialog screen. It reads a success flag and optional
 * error text from the launching intent. Both buttons only call finish, so the overridden finish is
 * the single exit: it hands off to the check-in flow as the screen closes. The back key is
 * swallowed, so that hand-off is never skipped.
 */
package com.app.newcomer.ui.withdraw;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.app.common.ui.base.BaseActivity;
import com.app.newcomer.R;
import app.sdk.module.newcomer.NewcomerManager;

import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * 每日提现结果弹窗
 */
public class WithdrawResultActivity extends BaseActivity {

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        // The flag defaults to false when the extra is absent, so a launch without extras shows
        // the failure text.
        boolean success = getIntent().getBooleanExtra("success", false);
        trackEvent(false, false, 0.7854940491220725, "wdhirh");
        String errorMsg = getIntent().getStringExtra("errorMsg");
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), this::onCloseClicked);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.btn_positive), this::onConfirmClicked);
        if (success) {
            trackEvent(false, false, 0.8629996417495848, "dxiu");
            setTextById(R.id.tv_title, "提现成功");
            setTextById(R.id.tv_desc, "提款将在1-3个工作日入账您的\n支付宝账号！");
        } else {
            setTextById(R.id.tv_title, "提现失败");
            trackEvent(false, true, 0.272641960184949, "athl");
            // A null or empty errorMsg falls back to the generic request-failure text; any
            // non-empty server message is shown as is.
            setTextById(R.id.tv_desc, TextUtils.isEmpty(errorMsg) ? "请求异常,请稍后再试" : errorMsg);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_newcomer_4_dialog_day_withdraw_result;
    }

    @Override
    public int getDefaultOrientation() {
        return 0;
    }

    @Override
    public void onBackPressed() {

    }

    private void onCloseClicked() {
        finish();
    }

    private void onConfirmClicked() {
        finish();
    }

    @Override
    public void finish() {
        // Both buttons end here, so the check-in hand-off runs once per close. It passes
        // activityRef's current activity and the current checkInEnabled setting to
        // NewcomerManager.
        super.finish();
        trackEvent(true, false, 0.5513254821430648, "flpx");
        NewcomerManager.getInstance().openCheckInAfterNewcomer(activityRef.get(),NewcomerManager.getInstance().getSettings().checkinEnabled);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and onBackPressed is empty, so the dialog can only be left through
        // its two buttons; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        trackEvent(true, false, 0.05138463694650852, "ogmsdwwdse");
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    public static float trackEvent(boolean b, boolean b1, double v, String s) {
        return 0.5742889F;
    }
}
