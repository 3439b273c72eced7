/*
 * Adapts AdCallback for a NewcomerRewardDialog. Click, show, dismiss and error events go to
 * AdListenerHelper with this forwarder as the argument. Only the load result reaches the dialog,
 * through requestDismiss.
 */
package app.bridge;

import app.ad.callback.AdCallback;
import app.ad.callback.AdListenerHelper;

import com.landerex.newcomer.ui.NewcomerRewardDialog;

public final class AdEventForwarder implements AdCallback {

    public final NewcomerRewardDialog target;

    public AdEventForwarder(NewcomerRewardDialog dialog) {
        target = dialog;
    }

    @Override
    public void onAdClicked() {
        AdListenerHelper.notifyAdClicked(this);
    }

    @Override
    public void onAdShow() {
        AdListenerHelper.notifyAdShow(this);
    }

    @Override
    public void onDismiss() {
        AdListenerHelper.notifyDismiss(this);
    }

    @Override
    public void onError(int code, String msg) {
        AdListenerHelper.notifyError(this, code, msg);
    }

    @Override
    public final void onLoadResult(boolean loaded) {
        // The loaded flag is passed on unchanged, and target is never null-checked.
        target.requestDismiss(loaded);
    }

}
