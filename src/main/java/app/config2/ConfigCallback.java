package app.config2;

import client.main.core.config.RemoteConfig;

/**
 * ConfigCallback
 * 作用：配置获取回调接口
 */
public interface ConfigCallback {
    void onConfig(RemoteConfig config);
}
