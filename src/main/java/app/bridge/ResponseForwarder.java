/*
 * Adapts a RewardPage.Listener to ResponseCallback. onResponse goes straight to the listener.
 * Failure and completion are handed to ResponseHelper with this forwarder as the argument.
 */
package app.bridge;

import app.ad.callback.ResponseCallback;
import app.ad.callback.ResponseHelper;

import com.telrevo.feature.ui.RewardPage;

public final class ResponseForwarder implements ResponseCallback {

    public final RewardPage.Listener listener;

    public ResponseForwarder(RewardPage.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(String msg) {
        ResponseHelper.notifyFailure(this, msg);
    }

    @Override
    public void onComplete() {
        ResponseHelper.notifyComplete(this);
    }

    @Override
    public final void onResponse(boolean success, String msg) {
        // The listener is never null-checked, so it must be set at construction.
        listener.onResponse(success, msg);
    }

}
