/*
 * Ends a device check with code 0 when the device-info upload fails, the same code used when no
 * check is needed.
 */
package app.ads2;

import app.http.HttpCallbacks.ErrorCallback;
import app.http.HttpError;

final class RiskCheckErrorListener implements ErrorCallback {
    private final RiskCheckTask task;
    public RiskCheckErrorListener(RiskCheckTask task) {
        this.task = task;
    }

    @Override
    public void onError(HttpError httpError) {
        if(task.resultCallback != null) {
            task.resultCallback.onResult(0);
        }
    }
}
