/*
 * Keeps a WithdrawBindActivity in source as an AuthService2.AuthCallback; the class declares no
 * methods of its own.
 */
package app.bridge.video;

import app.service2.AuthService2;

import com.app.newcomer.ui.withdraw.WithdrawBindActivity;

public final class SourceHolder implements AuthService2.AuthCallback {

    public final WithdrawBindActivity source;

    public SourceHolder(WithdrawBindActivity activity) {
        source = activity;
    }

}
