/*
 * What reading an APK's channel gave: the channel string when one was found, else the exception
 * that stopped the read (or none).
 */
package app.apkchannel.lib.model.result;

public class ChannelReadResult {

    public final String info;
    public final Exception exception;

    public ChannelReadResult(String info, Exception exception) {
        this.info = info;
        this.exception = exception;
    }

    public boolean isValid() {
        return info != null && info.length() > 0;
    }

    public String getInfo() {
        return info;
    }
}
