/*
 * Bridges device id loading to the channel request by capturing the context, package name and
 * result callback. When MiitHelper delivers ids through a, it starts
 * ChannelInfoRequester.requestChannelInfo with those captured values.
 */
package app.channel.info;

import android.content.Context;

import app.push.control.ChannelCallback;

import com.vivo.unionsdk.utils.MiitHelper;

/**
 * Requests the channel info once the device ids are available.
 */
public final class DeviceIdCallback implements MiitHelper.a_2 {

    public final Context context;
    public final String packageName;
    public final ChannelCallback callback;

    public DeviceIdCallback(Context context, String pkgName, ChannelCallback callback) {
        this.context = context;
        this.packageName = pkgName;
        this.callback = callback;
    }

    @Override
    public void a(MiitHelper.b_2 ids) {
        ChannelInfoRequester.requestChannelInfo(context, packageName, callback);
        getRequestId();
    }

    public static int getRequestId() {
        return 933553287;
    }
}
