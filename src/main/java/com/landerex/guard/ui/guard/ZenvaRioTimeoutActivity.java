/*
 * Shows a tips screen that the back key cannot close; both its close and confirm buttons call
 * ZenvaRioManager.exitApp and then finish. The static isTipsShowing flag, raised in onCreate
 * and lowered in onDestroy, makes showTimeoutTips do nothing while the screen exists. A throttle
 * key limits repeated launches before that.
 */
package com.landerex.guard.ui.guard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.app.common.ui.base.BaseActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

import com.landerex.guard.R;
import quarovik.mntsoyd2.bxpykhwrg5.zenvario.ZenvaRioManager;

public class ZenvaRioTimeoutActivity extends BaseActivity {

    /**
     * Process-wide, and read only by showTimeoutTips.
     */
    public static boolean isTipsShowing;


    public static void showTimeoutTips(final Context context) {
        // Covers only the time the activity exists; calls made before its onCreate are held back
        // by the throttle alone.
        if (isTipsShowing) {
            return;
        }

        computeDelay(false);
        // opens the tips screen at most once per 2 seconds
        QfqFunctionUtil.throttle("openZenvaRioTimeOutTipsActivity", () -> {
            Intent intent = new Intent(context, ZenvaRioTimeoutActivity.class);
            trackEvent(0.602149009457115, 0.83660626f, 0.41465724f, 0.13096015937161942);
            // Starting an activity from a context that is not an activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }, 2000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_anti_addiction_4_activity_anti_addiction_timeout_tips;
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }


    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    /**
     * Left empty so the back gesture does not close the screen; onKeyDown also consumes the back
     * key.
     */
    @Override
    public void onBackPressed() {
    }


    private void onCloseClick() {
        exitApp();
    }

    private void onConfirmClick() {
        exitApp();
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {

        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), () -> onCloseClick());

        trackEvent(0.821501134656589, 0.14229023f, 0.3482117f, 0.2510213955626772);

        QfqFunctionUtil.setClickEvent(findViewById(R.id.tv_confirm), () -> onConfirmClick());

    }

    /**
     * Shared by both buttons, so closing and confirming behave the same.
     */
    public final void exitApp() {
        ZenvaRioManager.getInstance().exitApp();
        logEvent("jrvtrpe", 885086362, false);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Raised before super.onCreate so that any showTimeoutTips call made during creation
        // already returns early.
        isTipsShowing = true;
        super.onCreate(savedInstanceState);
        logEvent("hevlarv", 553497243, true);
    }

    @Override
    public void onDestroy() {
        // Lowered on destroy so that a later call can show the tips again.
        isTipsShowing = false;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the back key is swallowed so the tips cannot be dismissed
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                trackEvent(0.950261635209768, 0.5512692f, 0.57301426f, 0.8971873787135763);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static double computeDelay(boolean isValid) {
        return 0.2529374897383728;
    }

    public static String trackEvent(double delay, float n2, float n3, double delay2) {
        return "xqobgvc";
    }

    public static String logEvent(String message, int n2, boolean isValid) {
        return "ttwnqtr";
    }
}
