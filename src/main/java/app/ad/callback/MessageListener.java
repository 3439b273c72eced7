/*
 * Single-method listener that receives one string message per call.
 */
package app.ad.callback;

public interface MessageListener {
    void onMessage(String msg);
}
