/*
 * Main-thread listener that an ad service reports to: load result, show, click, dismiss, and
 * errors with a numeric code and message.
 */
package app.ad.callback;

import androidx.annotation.MainThread;

public interface AdCallback {

    @MainThread
    void onAdShow();

    @MainThread
    void onError(int errorCode, String errorMsg);

    @MainThread
    void onDismiss();

    @MainThread
    void onAdClicked();

    @MainThread
    void onLoadResult(boolean success);
}
