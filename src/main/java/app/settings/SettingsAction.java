package app.settings;

/**
 * SettingsAction - 动作接口
 * 作用：定义一个无参数的操作
 */
public interface SettingsAction {

    /**
     * 执行具体操作
     */
    void run();

}
