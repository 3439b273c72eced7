/*
 * Holds the WithdrawDialogActivity passed at construction and serves as an
 * AuthService2.AuthCallback for it; it declares no methods of its own.
 */
package app.ads.holder;

import app.service2.AuthService2;

import sybenix.mntsoyd2.jjmiryi7.aax4.withdraw.dialog.WithdrawDialogActivity;

public final class ListenerAdapter implements AuthService2.AuthCallback {
    public final WithdrawDialogActivity host;

    public ListenerAdapter(WithdrawDialogActivity host) {
        this.host = host;
    }

}
