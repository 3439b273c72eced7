/*
 * Receives the paid-game order query result. On success it opens the cashier through the current
 * model policy and passes the result to CashierResultCallback. A null result is reported as
 * failure 105, and cancelling the purchase dialog also finishes the host activity.
 */
package app.authentic.ui;

import android.app.Activity;

import app.push.control.LoginRequest;
import app.crypto.Logger;
import app.union.init.AuthManager;
import app.union.init.SwitchPolicyManager;
import app.sdk.feature.callback.OrderQueryCallback;

/**
 * 游戏购买查询订单信息回调
 */
public class PayOrderQueryCallback implements OrderQueryCallback {
    public final GameBuyConfirmListener buyDialogListener;

    public PayOrderQueryCallback(GameBuyConfirmListener gameBuyConfirmListener) {
        this.buyDialogListener = gameBuyConfirmListener;
    }

    @Override
    public void onQueryResult(LoginRequest loginRequest) {
        // A null request means no order was obtained, so the purchase flow ends here.
        if (loginRequest == null) {
            markTime();
            AuthManager.getInstance().onCheckFailed(105);
            this.buyDialogListener.dialog.cancel();
            return;
        }
        markTime();
        // The dialog's host context is the Activity handed over by AuthenticDialogActivity, which
        // is what makes this cast hold.
        Activity activity = (Activity) this.buyDialogListener.dialog.getHostContext();
        Logger.debug("Authentic.AuthenticDialogActivity", " queryPayGameOrderInfo success and go cashier tab !");
        SwitchPolicyManager.getInstance().getModelPolicy().pay(activity, loginRequest, new CashierResultCallback(this));
    }

    public static long markTime() {
        return -6171579594174615725L;
    }
}
