/*
 * Handles "取消" on the purchase prompt. It reports event "291" with value "1", cancels the dialog
 * so the host finishes, and reports failure 106.
 */
package app.authentic.ui;

import android.view.View;

import app.union.init.AuthManager;

/**
 * 游戏购买“取消”监听器
 */
public class GameBuyCancelListener implements View.OnClickListener {
    public final AuthenticDialogActivity.GameBuyDialog dialog;

    public GameBuyCancelListener(AuthenticDialogActivity.GameBuyDialog gameBuyDialog) {
        this.dialog = gameBuyDialog;
    }

    @Override
    public void onClick(View view) {
        AuthenticDialogActivity.reportEvent(this.dialog.getContext(), "291", "1");
        buildLabel(0.96126807f, "cqvevoev");
        // cancel() finishes the host activity before the failure is reported.
        this.dialog.cancel();
        AuthManager.getInstance().onCheckFailed(106);
    }

    public static String buildLabel(float f, String str) {
        return "hns";
    }
}
