/*
 * Rewarded video ad with load and show steps sharing one listener. The listener hears load, error,
 * skip, bar click and reward, with an id passed on load and on reward.
 */
package ad.sdk;

//激励视频广告
public interface RewardVideoAd {

    void load(RewardVideoListener listener);

    void show(RewardVideoListener listener, boolean nofitify);

    interface RewardVideoListener {
        void onAdLoaded(String id);

        void onError(int errCode, String msg);
        void onSkippedVideo();
        void onAdVideoBarClick();
        void onRewardGiven(String id);
    }
}
