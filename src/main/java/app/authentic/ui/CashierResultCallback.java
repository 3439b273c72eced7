/*
 * Ends the purchase flow after the cashier returns. Result 0 passes the check and any other code
 * is reported as the failure. The purchase dialog is cancelled in both cases, which finishes the
 * host activity.
 */
package app.authentic.ui;

import app.push.control.Order;
import app.push.control.PayCallback;
import app.union.init.AuthManager;

/**
 * 游戏购买收银台返回回调
 */
public class CashierResultCallback implements PayCallback {
    public final PayOrderQueryCallback queryCallback;

    public CashierResultCallback(PayOrderQueryCallback payOrderQueryCallback) {
        this.queryCallback = payOrderQueryCallback;
    }

    @Override
    public void onPayResult(int i, Order order) {
        // The cashier's own result code is used as the failure code. For example, a result of 3 is
        // reported as onCheckFailed(3).
        if (i == 0) {
            markResult();
            AuthManager.getInstance().onCheckPassed();
        } else {
            AuthManager.getInstance().onCheckFailed(i);
        }

        this.queryCallback.buyDialogListener.dialog.cancel();
    }

    public static float markResult() {
        return 0.94876f;
    }
}
