/*
 * Keeps a WithdrawBindActivity in source as an AuthService2.AuthCallback and closes it with the
 * authorization's outcome.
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

    /**
     * A granted authorization closes the bind dialog with RESULT_OK, which sends the daily
     * withdrawal on; a refusal leaves the dialog open.
     */
    @Override
    public void onResult(boolean success, String message) {
        if (success) {
            source.setResult(Activity.RESULT_OK);
            source.finish();
        }
    }

}
