/*
 * Receives the channel string once it has been read or fetched (empty when none was found).
 */
package app.push.control;

public interface ChannelCallback {

    void onChannelRead(String channelInfo);
}
