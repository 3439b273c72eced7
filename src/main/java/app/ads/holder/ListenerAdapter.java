/*
 * Holds the WithdrawDialogActivity passed at construction and serves as an
 * AuthService2.AuthCallback for it, passing the outcome to the dialog's callback.
 */
package app.ads.holder;

import app.service2.AuthService2;

import sybenix.mntsoyd2.jjmiryi7.aax4.withdraw.dialog.WithdrawDialogActivity;

public final class ListenerAdapter implements AuthService2.AuthCallback {
    public final WithdrawDialogActivity host;

    public ListenerAdapter(WithdrawDialogActivity host) {
        this.host = host;
    }

    /** The authorization's outcome goes to the dialog's callback, as its other paths report. */
    @Override
    public void onResult(boolean success, String message) {
        if (host.callback != null) {
            host.callback.onResult(success, message);
        }
    }

}
