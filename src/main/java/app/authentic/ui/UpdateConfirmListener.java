/*
 * Handles "更新" on the update prompt by reporting event "289" with value "0" and opening the update
 * page in the host Activity. The dialog stays on screen.
 */
package app.authentic.ui;

import android.app.Activity;
import android.view.View;

import app.crypto.DeviceSerialProvider;

/**
 * 版本升级“更新”监听器
 */
public class UpdateConfirmListener implements View.OnClickListener {
    public final AuthenticDialogActivity.UpdateVersionDialog dialog;

    public UpdateConfirmListener(AuthenticDialogActivity.UpdateVersionDialog updateVersionDialog) {
        this.dialog = updateVersionDialog;
    }

    @Override
    public void onClick(View view) {
        // Repeated taps are ignored until AuthenticDialogActivity.onRestart clears busy, after the
        // user comes back from the page.
        if (this.dialog.busy) {
            return;
        }

        markLink(5134589815148108269L, "odne", true, "llb");
        // The flag is set before the page opens, so a second tap made before the switch is
        // dropped.
        this.dialog.busy = true;
        AuthenticDialogActivity.reportEvent(this.dialog.getContext(), "289", "0");
        DeviceSerialProvider.openUrl((Activity) this.dialog.getHostContext(), "https://topic.vendor.example/joint/update/index.html");
    }

    public static float markLink(long j, String str, boolean z, String str2) {
        return 0.5553516f;
    }
}
