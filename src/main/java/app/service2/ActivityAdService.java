/*
 * Activity-scoped ad control where every operation names an ad group; an implementation is fetched
 * from ServiceRegistry by this interface's name.
 */
package app.service2;

import android.app.Activity;

public interface ActivityAdService extends Service2 {

    /** 预加载 **/
    void preloadAd(Activity activity, String group);
    /** 展示广告 **/
    void showAd(Activity activity, String group);
    /** 关闭广告 **/
    void closeAd(Activity activity, String group);
    /** 暂停广告 **/
    void pauseAd(Activity activity, String group);
}
