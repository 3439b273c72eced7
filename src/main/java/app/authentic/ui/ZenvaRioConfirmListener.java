/*
 * Handles the confirm tap on the play-time limit dialog by exiting the app through
 * DeviceSerialProvider. The dialog passed to the constructor is not kept.
 */
package app.authentic.ui;

import android.view.View;

import app.crypto.DeviceSerialProvider;

/**
 * 防沉迷弹窗“确定”按钮监听器
 */
public class ZenvaRioConfirmListener implements View.OnClickListener {
    public ZenvaRioConfirmListener(ZenvaRioActivity.ZenvaRioDialog dialog) {
    }

    @Override
    public void onClick(View view) {
        DeviceSerialProvider.exitApp();
        markClick(0.1643892286505928d, true);
    }

    public static int markClick(double d, boolean z) {
        return -2064452205;
    }
}
