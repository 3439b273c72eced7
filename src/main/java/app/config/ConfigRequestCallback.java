/*
 * Handles the result of the configuration request sent by ConfigManager and always ends by
 * notifying listeners and clearing the requesting flag.
 */
package app.config;

import app.channel.ChannelStore;
import app.crypto.Logger;
import app.net.BaseResponse;
import app.net.ErrorResponse;
import app.net.NetCallback;

import java.util.Map;

class ConfigRequestCallback implements NetCallback {

    private final ConfigManager owner;

    ConfigRequestCallback(ConfigManager manager) {
        this.owner = manager;
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        // On failure nothing is stored and the update time is left unchanged, so the next
        // checkUpdate sends the request again.
        Logger.info("UnionConfigManager", "requestDatas error :" + errorResponse.toString());
        ConfigManager.dispatchNotify(owner);
        ConfigManager.setRequesting(owner, false);
    }

    @Override
    public void onSuccess(BaseResponse response) {
        Map data = (Map) response.getData();
        if (null != data) {
            // Values are stored before dispatchNotify posts the notifier, so listeners read the
            // new values.
            ConfigManager.getStore(owner).putAll(data);
        }
        ConfigManager.dispatchNotify(owner);
        ChannelStore channelStore = ChannelStore.getInstance(ConfigManager.getContext(owner));
        // The stored time starts the interval that checkUpdate compares against before sending
        // another request.
        channelStore.setConfigUpdateTime(System.currentTimeMillis());
        ConfigManager.setRequesting(owner, false);
    }
}
