/*
 * Keeps a WithdrawBindActivity in source as an AuthService2.AuthCallback; a successful
 * authorization ends the bind dialog with RESULT_OK.
 */
package app.bridge.video;

import android.app.Activity;

import app.service2.AuthService2;

import com.app.newcomer.ui.withdraw.WithdrawBindActivity;

public final class SourceHolder implements AuthService2.AuthCallback {

    public final WithdrawBindActivity source;

    public SourceHolder(WithdrawBindActivity activity) {
        source = activity;
    }

    // An authorization that went through tells the bind dialog to return RESULT_OK.
    @Override
    public void onAuthResult(boolean success) {
        if (success) {
            source.setResult(Activity.RESULT_OK);
            source.finish();
        }
    }

}
