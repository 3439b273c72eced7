/*
 * Empty marker interface extended by the reward-video and full-screen video listeners.
 */
package app.ads.callback;

public interface AdListenerBase {

}
