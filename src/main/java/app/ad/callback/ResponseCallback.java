/*
 * Callback for a flag-with-message outcome, a failure text, and a completion signal.
 */
package app.ad.callback;

public interface ResponseCallback {

    void onResponse(boolean bool, String msg);

    void onFailure(String text);

    void onComplete();
}
