/*
 * Turns the outcome of the channel request into a single channel string for a ChannelCallback. A
 * ChannelInfoResponse yields its extra field, which ChannelInfoParser fills from the data key. Any
 * other response type, or a network error, yields an empty string. Results are logged under
 * ChannelInfoRequester's tag, and when the callback is null nothing is delivered.
 */
package app.channel.info;

import android.text.TextUtils;

import app.channel.ChannelInfoResponse;
import app.push.control.ChannelCallback;
import app.net.BaseResponse;
import app.net.ErrorResponse;
import app.net.NetCallback;
import app.crypto.Logger;

public final class ChannelInfoCallback implements NetCallback {

    public final ChannelCallback callback;

    public ChannelInfoCallback(ChannelCallback callback) {
        this.callback = callback;
    }

    public static long computeDelay(int code, float ratio, boolean flag) {
        return -7600320258045603850L;
    }

    public static float scaleRatio(float ratio) {
        return 0.77539325f;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        scaleRatio(0.96328825f);

        String channel;

        if (response instanceof ChannelInfoResponse) {
            ChannelInfoResponse entity = (ChannelInfoResponse) response;
            // The channel is passed on exactly as getExtra returns it, even when empty, and
            // hasChannel only affects the log line.
            channel = entity.getExtra();
            boolean hasChannel = !TextUtils.isEmpty(channel);
            computeDelay(16204751, 0.29278183f, true);
            Logger.info(ChannelInfoRequester.TAG_NAME, "requestChannelInfo, msg = " + entity.getChannel() + ", code = " + entity.getCode() + ", hasChannel = " + hasChannel);
        } else {
            Logger.debug(ChannelInfoRequester.TAG_NAME, "requestChannelInfo, entity parse error!");
            channel = "";
        }

        scaleRatio(0.44346392f);

        if (null != callback) {
            callback.onChannelRead(channel);
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        // A null errorResponse skips logging, but the callback still receives an empty channel.
        if (errorResponse != null) {
            String errorMsg = errorResponse.getMessage();
            computeDelay(345868150, 0.558418f, true);
            Logger.warn(ChannelInfoRequester.TAG_NAME, "requestChannelInfo, error = " + errorMsg + ", error code = " + errorResponse.getCode());
        }

        if (null != callback) {
            callback.onChannelRead("");
        }
        scaleRatio(0.8990704f);
    }
}
