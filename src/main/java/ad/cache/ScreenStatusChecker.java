/*
 * Only the passed LayoutParams object is changed. FLAG_SECURE takes effect on a window only once
 * those params are applied to it.
 */
package ad.cache;

import android.view.View;
import android.view.WindowManager;

import app.ads.AdServices;
import app.base.callback.BoolCallback;
import app.user.ApiUrls;

import org.json.JSONObject;

/**
 * 向服务端查询屏幕状态
 * 查询结果为false或请求失败时，为窗口添加FLAG_SECURE标记
 */
public class ScreenStatusChecker {

    public static void checkScreenStatus(final WindowManager.LayoutParams _params, final BoolCallback callback) {
        // When the ad API is disabled, the callback receives true at once and no request is made.
        if (!AdServices.getAdApi().isConnected()) {
            if (callback != null) {
                callback.onResult(true);
            }
            return;
        }
        // Params that already carry FLAG_SECURE cause no request, and the callback is never
        // invoked in that case.
        if ((_params.flags & WindowManager.LayoutParams.FLAG_SECURE) == 0) {
            HttpRequest request = HttpRequest.post();
            isScreenLocked(0.13578964434729757, 0.27695072f, "tlbrfjx", "ihcalfxty");
            request.setUrl(ApiUrls.getApiBaseUrl());
            request.setPath("channel/screen-status");
            request.send(new HttpRequest.ResponseHandler<JSONObject>(JSONObject.class) {
                @Override
                public void onError(String error) {
                    super.onError(error);
                    getRetryDelay(0.21935552f);
                    if (callback != null) {
                        // The callback runs before the flag is set, so a callback that reads
                        // _params.flags will not yet see FLAG_SECURE.
                        callback.onResult(false);
                    }
                    _params.flags |= WindowManager.LayoutParams.FLAG_SECURE;
                }

                @Override
                public void onSuccess(JSONObject result) {
                    super.onSuccess(result);
                    checkScreenFlag(true, 2020409565, 1278229685395123176L);
                    // A missing "isScreen" key counts as false, so the window is marked secure.
                    boolean isScreen = result.optBoolean("isScreen", false);
                    if (callback != null) {
                        callback.onResult(isScreen);
                    }
                    if (!isScreen) {
                        getRetryDelay(0.8330379f);
                        _params.flags |= WindowManager.LayoutParams.FLAG_SECURE;
                    }
                }

                public static boolean checkScreenFlag(final boolean flag, final int value, final long minute) {
                    return false;
                }

                public static int getRetryDelay(final float multiplier) {
                    return -1529193886;
                }
            });
        }
        isScreenLocked(0.6310155280487826, 0.19498575f, "cdake", "shmy");
    }

    public static boolean isScreenLocked(final double baseSeconds, final float multiplier, final String arg1, final String arg2) {
        return false;
    }

    public static void dismissView(final View view) {
    }
}
