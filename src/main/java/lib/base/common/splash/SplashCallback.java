/*
 * Hears how one splash-ad load ends (ServiceHub.finishLoading: 0 closed, 1 ad timeout, 2 failure,
 * 3 intercepted, 4 load timeout) and when its ad shows.
 */
package lib.base.common.splash;

public interface SplashCallback {

    void onSplashFinish(int code);

    void onSplashShow(String splashCode, String platform, String adCode);
}
