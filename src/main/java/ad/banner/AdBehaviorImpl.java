package ad.banner;

import android.app.Activity;

import ad.sdk.DialogAd;
import ad.sdk.DialogPrompt;

/**
 * 弹窗提示：经 PopupController 打开弹窗页，关闭时回调 onDialogClose，其余结果回调 onConfirm。
 */
public class AdBehaviorImpl implements DialogPrompt {

    public final PopupController controller = new PopupController();

    @Override
    public void show(Activity activity, int times, String json, DialogPromptListener listener) {
        controller.show(activity, times, json, new DialogAd.DialogAdListener() {
            @Override
            public void onDialogClose() {
                listener.onDialogClose();
            }

            @Override
            public void onResult(String uri, String action) {
                listener.onConfirm(action);
            }
        });
    }

    @Override
    public void destroy() {
        controller.dismiss();
    }
}
