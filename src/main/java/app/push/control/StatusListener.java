/*
 * Receives connect and disconnect notifications and is registered through
 * SdkBridge.registerListener.
 */
package app.push.control;

public interface StatusListener {

    void onConnected();

    void onDisconnected();
}
