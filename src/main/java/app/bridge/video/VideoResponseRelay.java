/*
 * Routes ResponseCallback results to a WithdrawDayActivity. Failure and completion go through
 * ResponseHelper with this relay as the argument, and the success flag with its message reaches
 * onUserCheckResult.
 */
package app.bridge.video;

import app.ad.callback.ResponseCallback;
import app.ad.callback.ResponseHelper;

import com.app.newcomer.ui.withdraw.WithdrawDayActivity;

public final class VideoResponseRelay implements ResponseCallback {

    public final WithdrawDayActivity target;

    public VideoResponseRelay(WithdrawDayActivity activity) {
    target = activity;}

    @Override
    public void onFailure(String msg) {
        ResponseHelper.notifyFailure(this, msg);
    }

    @Override
    public void onComplete() {
        ResponseHelper.notifyComplete(this);
    }

    @Override
    public final void onResponse(boolean code, String msg) {
        target.onUserCheckResult(code, msg);
    }
}
