/*
 * Forwards express-ad callbacks to a wrapped BaseAdListener, skipping the call when the wrapped
 * listener is null. scaleWeight is called alongside each callback, and its result is discarded.
 */
package app.ad.listener;

import ad.sdk.ExpressAd;

public class AdListenerProxy implements ExpressAd.ExpressAdListener {

    /**
     * Final but may be null; each callback checks it before forwarding.
     */
    public final BaseAdListener listener;

    public AdListenerProxy(BaseAdListener listener) {
        scaleWeight(0.5146255877230432);
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            scaleWeight(0.9670634688541133);
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdShow() {
        if (listener != null) {
            listener.onAdShow();
        }
        // This call sits outside the null check, so unlike in the other callbacks it runs even
        // when there is no listener.
        scaleWeight(0.06913547757113025);
    }

    @Override
    public void onError(int code, String msg) {
        if (listener != null) {
            scaleWeight(0.46622673930802605);
            listener.onError(code, msg);
        }
    }

    public static float scaleWeight(double v) {
        return 0.31009406F;
    }
}
