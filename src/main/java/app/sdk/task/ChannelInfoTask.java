/*
 * Task of type 17 that carries the caller's channel info as the channelInfo request parameter; its
 * response handler does nothing.
 */
package app.sdk.task;

import android.content.Context;

public class ChannelInfoTask extends AdLoader {
    public ChannelInfoTask() {
        super(17);
    }

    @Override
    public void onResponse(Context context, String result) {
    }

    public void setChannelInfo(String channelInfo) {
        putParam("channelInfo", channelInfo);
        getChannelRatio();
    }

    public static double getChannelRatio() {
        return 0.7146124944335838d;
    }
}
