/*
 * Asks the user to bind Alipay before a daily withdrawal and shows the reward amount passed by the
 * caller. The bind button requests authorization from the registered AuthService. The close button
 * returns RESULT_CANCELED, which makes the daily-withdraw dialog end its flow. Back is swallowed,
 * so leaving goes through the buttons or the authorization path.
 */
package com.app.newcomer.ui.withdraw;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.app.common.ui.base.BaseActivity;
import com.app.newcomer.R;

import app.bridge.video.SourceHolder;
import app.service2.AuthService2;
import app.service2.ServiceRegistry;

import java.math.BigDecimal;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * 每日提现-绑定支付宝弹窗
 */
public class WithdrawBindActivity extends BaseActivity {

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        // A missing extra shows 0. stripTrailingZeros removes spare decimals and toPlainString
        // avoids exponent form: 0.50 shows as 0.5, and 20.0 shows as 20 rather than 2E+1.
        setTextById(R.id.tv_info, BigDecimal.valueOf(getIntent().getDoubleExtra("reward", 0)).stripTrailingZeros().toPlainString());
        logEvent(-5259371054101312196L, "pvq");
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), this::onCloseClick);
        logEvent(1633881070496357498L, "inxnmpnom");
        QfqFunctionUtil.setClickEvent(findViewById(R.id.btn_positive), this::onBindClicked);
        logEvent(-8323773956955012710L, "souu");
        reportBindAction("show");
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_newcomer_4_dialog_day_withdraw_failure;
    }

    @Override
    public int getDefaultOrientation() {
        return 0;
    }

    @Override
    public void onBackPressed() {

    }

    private void onCloseClick() {
        // Setting the result before finish tells the caller the user gave up; the caller treats
        // anything other than RESULT_OK as a cancel.
        setResult(RESULT_CANCELED);
        finish();
        logEvent(1562674501134360446L, "nebo");
    }

    private void onBindClicked() {
        reportBindAction("click");
        AuthService2 service = ServiceRegistry.getAuthService();
        logEvent(-347722815737438749L, "ajsnxkcpn");
        // With no AuthService registered, the tap is only reported and the dialog stays open.
        if (service != null) {
            // Mode 2 is passed as is; the SourceHolder built from this activity receives the
            // authorization outcome.
            service.requestAuth(activityRef.get(),
                    2,
                    new SourceHolder(this));
        }
        logEvent(3228052128435025884L, "rxin");
    }

    public final void reportBindAction(String action) {
        QfqStatistics.create("daywithdraw").params("daywithdraw_bind", action).send();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and onBackPressed is empty, so the dialog closes only through its
        // buttons or the authorization flow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        logEvent(4094880193654004983L, "gmyfx");
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    public static int logEvent(long l, String s) {
        return -519633356;
    }
}
