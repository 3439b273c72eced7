/*
 * The app's ActivityAdService: preloads an ad of one kind for an ad code into the ad cache
 * (AdCacheUtil), so the screen that shows it later finds it ready.
 */
package app.service2;

import android.app.Activity;

import ad.cache.AdCacheUtil;

public class ActivityAdServiceImpl implements ActivityAdService {

    @Override
    public void preloadAd(Activity activity, String group) {
        AdCacheUtil.loadFeed(activity, group);
    }

    @Override
    public void showAd(Activity activity, String group) {
        AdCacheUtil.loadFullscreen(activity, group);
    }

    @Override
    public void closeAd(Activity activity, String group) {
        AdCacheUtil.loadVideo(activity, group);
    }

    @Override
    public void pauseAd(Activity activity, String group) {
        AdCacheUtil.loadNativeFeed(activity, group);
    }

    @Override
    public String getName() {
        return ActivityAdServiceHelper.getServiceKey(this);
    }
}
