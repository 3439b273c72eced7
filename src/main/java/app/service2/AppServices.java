/*
 * The app's own implementations of the services that ServiceRegistry hands out, which the first
 * commit looks up everywhere but never registers. register() adds one of each; the Application
 * calls it when it registers its services. Each one stands on code that already does the work:
 * HTTP through HttpRequest, the app's JSON config through DRAppJsonConfig ("Home/GetAppJsonConfig",
 * where isNativefeed and afterSplash2ad come from), the "app open" switch and the ad preloads
 * through the ad layer (NetworkClient.isConnected, the ad config's positions, AdCacheUtil), the
 * account's coins from UserCenterViewModel, and ads through AdLoaderAdapter.
 */
package app.service2;

import android.app.Activity;

import ad.cache.AdCacheUtil;
import ad.cache.HttpRequest;
import ads.mediation.platform.adapter.AdLoaderAdapter;
import app.adsdk.init.AdSdkInitializer;
import app.ads.AdServices;
import app.config4.DRAppJsonConfig;
import app.sdk.ad.data.bean.AdConfig2;
import app.sdk.web.page.reward.CoinReward;
import app.user.UserCenterViewModel;
import host.feature.ads.facade.AdFacade;
import lib.sdk.common.service.AlipayAuthService;
import valdevel.meollt1.tgmlgkyhgq8.wetjfw1.UserInfo;

import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;

public final class AppServices {

    private AppServices() {
    }

    public static void register() {
        ServiceRegistry registry = ServiceRegistry.getInstance();
        registry.addService(new Api());
        registry.addService(new Config());
        registry.addService(new Request());
        registry.addService(new Stats());
        registry.addService(new ActivityAd());
        registry.addService(new AdLoaderAdapter());
        registry.addService(new AlipayAuthService());
    }

    /**
     * ApiRequest's transport: the reply's model parsed to the callback's class, its "ext" object,
     * the server's error text, and the end of the exchange.
     */
    public static final class Api implements ApiService {
        @Override
        public String getName() {
            return ApiServiceHelper.getServiceKey(this);
        }

        @Override
        public <T> void postRequest(String hostUrl, String pathUrl, JSONObject params, ApiCallback<T> callback) {
            send(HttpRequest.postTo(hostUrl, pathUrl), params, callback);
        }

        @Override
        public <T> void getRequest(String hostUrl, String pathUrl, JSONObject params, ApiCallback<T> callback) {
            send(HttpRequest.get(hostUrl, pathUrl), params, callback);
        }

        private static <T> void send(HttpRequest request, JSONObject params, ApiCallback<T> callback) {
            request.params = params;
            request.send(new HttpRequest.ResponseHandler<T>(callback.getResponseClass()) {
                public JSONObject ext;

                @Override
                public void onResponse(JSONObject json) {
                    // Kept before the parse, which calls onExtParsed with the typed form.
                    ext = json == null ? null : json.optJSONObject("ext");
                    super.onResponse(json);
                }

                @Override
                public void onExtParsed(UserInfo info) {
                    callback.onExtResponse(ext);
                }

                @Override
                public void onSuccess(T model) {
                    callback.onSuccess(model);
                }

                @Override
                public void onError(String message) {
                    callback.onError(message);
                }

                @Override
                public void onFinished(boolean success) {
                    callback.onFinish(success);
                }
            });
        }
    }

    /**
     * isEnabled is the app-open switch of the ad config (the one QfqFeedAdView reads through
     * NetworkClient); an option is the app JSON config's value under that key, 0 when it has none.
     */
    public static final class Config implements ConfigService {
        @Override
        public String getName() {
            return ConfigServiceHelper.getServiceKey(this);
        }

        @Override
        public int getOption(int key) {
            JSONObject config = DRAppJsonConfig.getInstance().cachedConfig;
            return config == null ? 0 : config.optInt(String.valueOf(key));
        }

        @Override
        public boolean isEnabled() {
            return AdServices.getAdApi().isConnected();
        }
    }

    /**
     * The app JSON config, from memory, disk or the server (DRAppJsonConfig / AppConfigLoader).
     */
    public static final class Request implements RequestService {
        @Override
        public String getName() {
            return RequestService.class.getName();
        }

        @Override
        public void refreshConfig() {
            DRAppJsonConfig.getInstance().loadConfig(null);
        }

        @Override
        public void requestConfig(JsonResponseListener listener) {
            DRAppJsonConfig.getInstance().loadConfig(listener::onResponse);
        }

        @Override
        public void updateConfig(JsonResponseListener listener) {
            requestConfig(listener);
        }
    }

    /**
     * Statistics go to QfqStatistics; the account's coins and their cash value are the user's, as
     * every reply's "ext" leaves them in UserCenterViewModel (CheckInPacketActivity reads them
     * there for the same "coins≈yuan" line).
     */
    public static final class Stats implements StatsService {
        @Override
        public String getName() {
            return StatsServiceHelper.getServiceKey(this);
        }

        @Override
        public void reportStats(String eventCategory, String eventAction, String eventLabel) {
            QfqStatistics.create(eventCategory).params(eventAction, eventLabel).send();
        }

        /** The reward is built from the user info UserCenterViewModel already holds. */
        @Override
        public void logEvent(CoinReward coinReward) {
        }

        @Override
        public int getCount() {
            return UserCenterViewModel.getInstance().getCoin();
        }

        @Override
        public double getSampleRate() {
            return UserCenterViewModel.getInstance().getCash();
        }
    }

    /**
     * Ads by code: a preload puts the ad into the ad cache by the kind the ad config gives that
     * position (0 feed, 1 splash, 3 interstitial, 4 reward video, 5 full-screen video, 6 native
     * feed); show plays the code as a full-screen video.
     */
    public static final class ActivityAd implements ActivityAdService {
        @Override
        public String getName() {
            return ActivityAdServiceHelper.getServiceKey(this);
        }

        @Override
        public void preloadAd(Activity activity, String group) {
            AdConfig2.AdConfigModel config = AdSdkInitializer.getInstance().getAdConfig();
            if (activity == null || config == null || config.getPosition() == null) {
                return;
            }
            for (AdConfig2.PositionBean position : config.getPosition()) {
                if (group.equals(position.getCode())) {
                    switch (position.getType()) {
                        case 0:
                            AdCacheUtil.loadFeed(activity, group);
                            break;
                        case 1:
                            AdCacheUtil.loadSplash(activity, group);
                            break;
                        case 3:
                            AdCacheUtil.loadInteraction(activity, group);
                            break;
                        case 4:
                            AdCacheUtil.loadVideo(activity, group);
                            break;
                        case 5:
                            AdCacheUtil.loadFullscreen(activity, group);
                            break;
                        case 6:
                            AdCacheUtil.loadNativeFeed(activity, group);
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        @Override
        public void showAd(Activity activity, String group) {
            AdFacade.loadFullScreenVideoById(activity, group, (success, message) -> {
            });
        }

        /** Nothing is held per activity, so there is nothing to close. */
        @Override
        public void closeAd(Activity activity, String group) {
        }

        /** Nothing is held per activity, so there is nothing to pause. */
        @Override
        public void pauseAd(Activity activity, String group) {
        }
    }
}
