package app.ads;

import android.app.Activity;

import ad.cache.ToastUtil;
import app.ui.popup.UpdateDialog;

/**
 * 升级检测器
 */
public interface UpdateChecker {
    /**
     * 检测是否需要升级
     */
    void checkUpdate(UpdateListener updateListener);

    static UpdateChecker getInstance() {
        return AdServices.getAdService();
    }

    /**
     * 检测升级, 有新版本时弹出升级对话框; showLatest 为 true 时没有新版本也提示
     */
    default void checkUpdate(Activity activity, boolean showLatest) {
        checkUpdate(updateModel -> activity.runOnUiThread(() -> {
            if (activity.isFinishing()) {
                return;
            }
            if (updateModel != null) {
                new UpdateDialog(activity, updateModel).show();
            } else if (showLatest) {
                ToastUtil.showShort(activity, "已是最新版本");
            }
        }));
    }
}
