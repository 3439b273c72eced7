/*
 * Adapts AdCallback for a CheckInActivity. The four ad events are delegated to AdListenerHelper
 * with this forwarder as the argument. The load result goes to the activity's dismiss.
 */
package app.bridge.reward;

import app.ad.callback.AdCallback;
import app.ad.callback.AdListenerHelper;

import com.app.newcomer.ui.base.CheckInActivity;

public final class RewardAdForwarder implements AdCallback {

    public final CheckInActivity target;

    public RewardAdForwarder(CheckInActivity activity) {
        target = activity;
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
        // The loaded flag is passed on as is, and target must be non-null because it is never
        // checked.
        target.dismiss(loaded);
    }

}
