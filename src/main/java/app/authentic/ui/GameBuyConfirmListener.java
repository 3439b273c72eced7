/*
 * Handles "立即购买" by reporting the confirm event and dismissing the dialog. It then asks SdkCore
 * for the paid-game order, built from AuthManager's pending results. The dialog object stays
 * reachable from this listener, so the later callbacks can still read its context and cancel it.
 */
package app.authentic.ui;

import android.view.View;

import app.union.init.AuthManager;
import app.union.init.SdkCore;
import app.authentic.query.CheckAuthenticRequest;

/**
 * 游戏购买“立即购买”监听器
 */
public class GameBuyConfirmListener implements View.OnClickListener {
    public final AuthenticDialogActivity.GameBuyDialog dialog;

    public GameBuyConfirmListener(AuthenticDialogActivity.GameBuyDialog gameBuyDialog) {
        this.dialog = gameBuyDialog;
    }

    @Override
    public void onClick(View view) {
        AuthenticDialogActivity.reportEvent(this.dialog.getContext(), "291", "0");
        markTap();
        // dismiss rather than cancel leaves the cancel listener untouched. The host activity
        // therefore stays alive while the order query and the cashier run.
        this.dialog.dismiss();
        CheckAuthenticRequest checkAuthenticRequest = new CheckAuthenticRequest();
        checkAuthenticRequest.query(AuthManager.getInstance().getPendingResults());
        markTap();
        SdkCore sdkCore = SdkCore.getInstance();
        PayOrderQueryCallback callback = new PayOrderQueryCallback(this);
        markAmount("ovqeojlahm", 0.900225f, 0.18384081f);
        // The game's own package name is passed so the query refers to this game.
        sdkCore.queryPayGameOrderInfo(checkAuthenticRequest, callback, this.dialog.getContext().getPackageName());
    }

    public static float markAmount(String str, float f, float g) {
        return 0.5954524f;
    }

    public static int markTap() {
        return -1551287880;
    }
}
