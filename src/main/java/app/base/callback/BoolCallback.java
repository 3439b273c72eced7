package app.base.callback;

/**
 * 布尔值回调接口
 * 用于异步操作结果的通知
 */
public interface BoolCallback {
    /**
     * 操作完成后的回调
     * @param success 回调的布尔结果
     */
    void onResult(boolean success);
}
