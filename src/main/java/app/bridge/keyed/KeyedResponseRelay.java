/*
 * Relays ResponseCallback results to a CheckinResultDialog, tagging each one with the key fixed at
 * construction. Failure and completion are delegated to ResponseHelper with this relay as the
 * argument.
 */
package app.bridge.keyed;

import app.ad.callback.ResponseCallback;
import app.ad.callback.ResponseHelper;

import com.telrevo.newcomer.ui.dialog.CheckinResultDialog;

public final class KeyedResponseRelay implements ResponseCallback {

    public final String key;
    public final CheckinResultDialog target;

    public KeyedResponseRelay(CheckinResultDialog dialog, String key) {
    target = dialog;
        this.key = key;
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
    public final void onResponse(boolean code, String msg) {
        // Every result from one relay carries the same key, placed before the success flag and
        // message.
        target.finishWithResult(key, code, msg);
    }
}
