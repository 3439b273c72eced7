/*
 * Listener that SdkCore keeps for an activity's connection.
 */
package app.push.control;

public interface ConnectListener {
}
