/*
 * Response listener that also hears when the video is shown.
 */
package app.ad.listener;

public interface VideoShowListener extends ResponseListener {

    void onVideoShow();
}
