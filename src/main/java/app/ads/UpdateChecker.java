package app.ads;

/**
 * 升级检测器
 */
public interface UpdateChecker {
    /**
     * 检测是否需要升级
     */
    void checkUpdate(UpdateListener updateListener);
}
