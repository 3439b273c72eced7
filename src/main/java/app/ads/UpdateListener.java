package app.ads;

import app.analytics.update.UpdateModel;

/**
 * 检测升级
 */
public interface UpdateListener {
    /**
     * 回调
     */
    void onUpdate(UpdateModel updateModel);
}
