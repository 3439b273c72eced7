/*
 * Callbacks through which an ad flow reports closing, failure, events, reward, errors and display
 * to a host that also supplies the Activity.
 */
package app.ad.sdk.core.common.listener;

import android.app.Activity;

public interface AdActionListener {
    void onAdClosed();

    void onAdFailed(String str);

    void onAdEvent(String str, String str2);

    Activity getActivity3();

    void onAdRewarded();

    void onAdError(int i, String str);

    void onAdShown();
}
