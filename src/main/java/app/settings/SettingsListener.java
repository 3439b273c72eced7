package app.settings;

/**
 * SettingsListener
 * <p>
 * 作用：配置监听器接口，分别接收布尔值和字符串值
 * </p>
 */
public interface SettingsListener {

    /**
     * 接收布尔值
     *
     * @param value 布尔值
     */
    void onFlag(boolean value);

    /**
     * 接收字符串值
     *
     * @param value 字符串值
     */
    void onText(String value);

}
