/*
 * After ConfigManager reports ready, stores whether the model list under configKey matches this
 * device, so loadModelList can read it on the next initSdk.
 */
package app.union.init;

import android.content.Context;
import android.text.TextUtils;

import app.channel.ChannelStore;
import app.config.ConfigManager;
import app.crypto.DeviceIds;

public class ModelListCallback implements ConfigManager.ConfigListener {

    public final String configKey;
    public final Context context;

    public ModelListCallback(SwitchPolicyManager aThis, String configKey, Context context) {
        this.configKey = configKey;
        this.context = context;
    }

    @Override
    public void onConfigReady() {
        String modelList = ConfigManager.getInstance().getConfig(configKey, "");

        boolean isMatched = false;
        if (!TextUtils.isEmpty(modelList)) {
            // A match is a substring check: the list contains "all" or this device's secondary id.
            // A missing or empty list stores false.
            isMatched = modelList.contains("all") || modelList.contains(DeviceIds.getSecondaryId());
        }
        // 保存机型列表匹配标记，下次初始化时读取
        ChannelStore.getInstance(context).putBoolean(configKey, isMatched);
    }
}
