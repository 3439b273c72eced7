/*
 * Handles "取消" on the update prompt. It reports event "289" with value "1", reports failure 101,
 * then cancels the dialog, which finishes the host activity.
 */
package app.authentic.ui;

import android.view.View;

import app.union.init.AuthManager;

/**
 * 版本升级“取消”监听器
 */
public class UpdateCancelListener implements View.OnClickListener {
    public final AuthenticDialogActivity.UpdateVersionDialog dialog;

    public UpdateCancelListener(AuthenticDialogActivity.UpdateVersionDialog updateVersionDialog) {
        this.dialog = updateVersionDialog;
    }

    @Override
    public void onClick(View view) {
        AuthenticDialogActivity.reportEvent(this.dialog.getContext(), "289", "1");
        // The failure is reported before cancel(). GameBuyCancelListener does these two steps in
        // the opposite order.
        AuthManager.getInstance().onCheckFailed(101);
        markClose(1779008088);
        this.dialog.cancel();
    }

    public static int markClose(int i) {
        return 1026909122;
    }
}
