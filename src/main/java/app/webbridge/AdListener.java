/*
 * Callbacks for one ad's lifecycle: load, show, click, close, completion and failure.
 */
package app.webbridge;

public interface AdListener {
    void onLoaded(String msg);
    void onAdShow();
    void onAdClicked();
    void onAdClose();
    void onVideoComplete();
    void onError(int code, String msg);
    void onFailed(String msg);
}
