/*
 * Callback that hands one String result back to the caller.
 */
package app.ad.listener;

public interface StringCallback {
    void onResult(String result);
}
