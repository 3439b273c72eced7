/*
 * Receives the AppConfig that ConfigCache delivers, cached or freshly loaded.
 */
package app.config2;

import app.mobile.client.bean.AppConfig;

/**
 * ConfigCallback
 * 作用：配置获取回调接口
 */
public interface ConfigCallback {
    void onConfig(AppConfig config);
}
