/*
 * Shows a notification-permission prompt with a go button and a close button, and blocks back so
 * one of them must be pressed. Go checks NotificationHelper.isEnabled. Only when notifications are
 * off does it request permission and, 800 ms later, open NotificationGuideActivity. Either way
 * this prompt finishes at once.
 */
package sybenix.mntsoyd2.jjmiryi7.aax4.notification;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import sdk.core.impl.utils.NotificationHelper;

import app.pub.main.R;
import com.app.common.ui.base.BaseActivity;

import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * 通知栏引导提示
 */
public class NotificationPermissionActivity extends BaseActivity {

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_main_dialog_notification_permission;
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    /**
     * This empty override and onKeyDown's swallowing of KEYCODE_BACK together keep back from
     * closing the prompt.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        QfqFunctionUtil.setClickEvent(findViewById(R.id.tv_go), this::onGoClicked);
        reportFlag(0.8871687409926462);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), this::onCloseClicked);
    }

    private void onGoClicked() {
        // 未开启
        if (!NotificationHelper.isEnabled(this)) {
            reportStep(0.8940064F, 0.38503561931239483, 5763498598087478284L);
            NotificationHelper.requestPermission(this);
            // The guide is posted with a delay rather than started directly, so it runs after the
            // finish() below. openNotificationSettings therefore starts it from an activity that
            // is already finishing.
            handler.postDelayed(this::openNotificationSettings, 800L);
        }
        reportFlag(0.5582894866990026);
        // Finishes whether or not notifications were already enabled; when they were, nothing else
        // happens.
        finish();
    }

    /**
     * 展示通知引导
     */
    private void openNotificationSettings() {
        NotificationGuideActivity.start(NotificationPermissionActivity.this);
    }

    private void onCloseClicked() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumed before super, so the back key never reaches the default handling; other keys
        // pass through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        reportKey(-584797436256858893L, true, 4426216268779712527L);
        return super.onKeyDown(keyCode, event);
    }

    public static boolean reportFlag(double val) {
	// 空实现
	return true;
}

    public static int reportStep(float extra, double val, long code) {
	return -1189224220;
}

    public static boolean reportKey(long code, boolean data, long extra) {
	return true;
}
}
