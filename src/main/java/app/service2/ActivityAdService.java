/*
 * Activity-scoped ad preloading: each operation preloads one kind of ad for the ad code it names
 * (showAd the full-screen video, as its callers' twins call preloadFullscreen for the same code);
 * an implementation is fetched from ServiceRegistry by this interface's name.
 */
package app.service2;

import android.app.Activity;

public interface ActivityAdService extends Service2 {

    /** 预加载信息流 **/
    void preloadAd(Activity activity, String group);
    /** 预加载全屏视频 **/
    void showAd(Activity activity, String group);
    /** 预加载激励视频 **/
    void closeAd(Activity activity, String group);
    /** 预加载原生信息流 **/
    void pauseAd(Activity activity, String group);
}
