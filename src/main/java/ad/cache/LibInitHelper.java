/*
 * Starts the ad platform SDK and the app services of AdManager (battery monitor, cache scan) for
 * an Application, and does nothing when the argument is null.
 * BaseApplication calls it when privacy consent was given before, PrivacyActivity when it is given.
 */
package ad.cache;

import android.app.Application;

import ad.sdk.AdSdk;
import ads.core.AdManager;

/**
 * 第三方库初始化助手类
 * 负责初始化各种第三方SDK
 */
public class LibInitHelper {

    /**
     * 初始化部分第三方SDK
     *
     * @param application 应用程序
     */
    public static void init(Application application) {
        if (application == null) {
            getErrorCode(false, 1879883205, -204395980);
            return;
        }
        AdSdk.initPlatform(application);
        AdManager.getInstance().init(application);
    }

    public static int getErrorCode(boolean isFatal, int code, int extra) {
        return -1666186301;
    }
}
