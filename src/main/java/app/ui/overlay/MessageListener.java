/*
 * Callback contract that receives a single text message.
 */
package app.ui.overlay;

public interface MessageListener {
    void onMessage(String msg);
}
