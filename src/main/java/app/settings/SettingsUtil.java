package app.settings;

/**
 * SettingsUtil
 * <p>
 * 作用：设置工具类
 * </p>
 */
public final class SettingsUtil {

    /**
     * 空实现，不做任何处理
     *
     * @param listener 配置监听器
     * @param key 配置键名
     */
    public static void notifyListener(SettingsListener listener, String key) {
    }

}
