/*
 * Turns requests on an AdView into SDK ad loads and relays SDK events to the caller's
 * ResponseCallback or AdCallback. Every entry point checks the activity first, then builds an
 * AdSlot from the view's slot id, size and the device id. It picks a fallback or a regular loader
 * from the factory, depending on whether the view carries both a title and a subtitle. On some
 * errors, the video and feed paths write title and subtitle back into the view and call themselves
 * again, so the rerun takes the fallback branch. When a request cannot proceed, the result
 * reported is whatever ServiceRegistry's isAdIgnoredOnDebug returns.
 */
package ads.mediation.platform.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ad.listener.AdCloseListenerAdapter;
import app.ad.listener.DownloadAdListener;
import app.ad.view.AdView;
import app.ad.callback.AdCallback;
import app.ad.callback.ResponseCallback;
import app.service2.AdServiceHelper;
import app.service2.AdService;
import app.service2.ServiceRegistry;

import ad.cache.DisplayUtil;

import host.feature.ads.facade.AdFacade;

import ad.sdk.RewardVideoAd;
import ad.sdk.FullScreenAd;
import ad.sdk.ExpressAd;
import ad.sdk.AdSdk;
import ad.sdk.BannerAd;

import vch.qqf.common.loader.QfqAdLoader;

import app.sdk.ad.data.bean.AdRequest;

/**
 * AdService implementation without fields of its own beyond the log tag, so one instance can serve
 * many views; all per-request state lives in the AdView, the callbacks and the anonymous
 * listeners.
 */
public class AdLoaderAdapter implements AdService {

    /**
     * Simple class name of this adapter, used as the Log tag by every method here.
     */
    public final String logTag = AdLoaderAdapter.class.getSimpleName();

    /**
     * Full-screen video path; showAdWithResponse sends views whose isRewardGranted is true here.
     */
    @Override
    public void loadAdWithResponse(final AdView view, final ResponseCallback callback) {
        final Activity activity = view.getActivity();
        // The activity is needed both by the loader factory and by show, so a null, finishing or
        // destroyed activity ends the request before any SDK call.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            final String adCode = view.getSlotId();
            Log.i(logTag, "loadFullscreenVideo:" + view.getSlotId());
            // Requested size is fixed at 1080x1920; orientation follows isClickable (true gives
            // vertical, false horizontal).
            AdRequest adSlot = new AdRequest.Builder()
                    .adCode(adCode)
                    .adViewAcceptedSize(1080, 1920)
                    .userId(app.ads.AdFacade.getMemberId())
                    .orientation(view.isClickable() ?
                            AdRequest.VIDEO_ORIENTATION_VERTICAL :
                            AdRequest.VIDEO_ORIENTATION_HORIZONTAL)
                    .build();

            RewardVideoAd loader = null;
            // Both title and subtitle must be non-empty to take the fallback loader; one empty
            // string is enough to use the regular loader.
            if(!TextUtils.isEmpty(view.getTitle()) && !TextUtils.isEmpty(view.getSubtitle())) {
                // Unlike the reward path, the fallback full-screen loader is not given the title
                // and subtitle themselves.
                loader = AdSdk.getAdFactory().createVideoAd(adSlot, activity);
            }else{
                loader = AdSdk.getAdFactory().createRewardVideoAd(adSlot, activity);
            }
            if (loader == null) {
                Log.e(logTag, "无法获取QfqFullScreenAdLoader");
                if (callback != null) {
                    // No loader: the callback gets a null info string and, as its result flag, the
                    // value of isAdIgnoredOnDebug.
                    callback.onResponse(ServiceRegistry.getInstance().isAdIgnoredOnDebug(), null);
                }
                return;
            }

            // The second argument to show comes from the view's isAutoLoad flag.
            loader.show(new AdCloseListenerAdapter() {
                @Override
                public void onAdLoaded(String callbackInfo) {
                    super.onAdLoaded(callbackInfo);
                    // Forwards the SDK info string to the caller as a successful response.
                    if (callback != null) callback.onResponse(true, callbackInfo);
                }

                @Override
                public void onRewardGiven(String callbackInfo) {
                    super.onRewardGiven(callbackInfo);
                    if (callback != null) callback.onFailure(callbackInfo);
                }

                @Override
                public void onError(final int code, final String message) {
                    super.onError(code, message);
                    // While the view is visible, an error stores "backup"/"backup" as title and
                    // subtitle and reruns this method. Both strings are non-empty, so the rerun
                    // takes the fallback loader, and each further error while visible starts
                    // another such attempt.
                    if (view.isVisible()) {
                        view.setTitleAndSubtitle("backup", "backup");
                        loadAdWithResponse(view, callback);
                    } else {
                        if (callback != null)
                            callback.onResponse(ServiceRegistry.getInstance().isAdIgnoredOnDebug(),
                                    null);
                    }
                }

                @Override
                public void onSkippedVideo() {
                    super.onSkippedVideo();
                    // A skipped video is reported as completion, not as failure.
                    if (callback != null) callback.onComplete();
                }


            }, view.isAutoLoad());
        } else {
            Log.d(logTag, "Activity is destroyed");
            // The conditional evaluates to the same value as isAdIgnoredOnDebug() itself.
            if (callback != null)
                callback.onResponse(!ServiceRegistry.getInstance().isAdIgnoredOnDebug() ? false : true, null);
        }
    }

    /**
     * Reward-video path, used when the view's isRewardGranted is false; same checks and AdSlot as
     * the full-screen path.
     */
    public void loadRewardVideo(final AdView view, final ResponseCallback callback) {
        final Activity activity = view.getActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            String adCode = view.getSlotId();
            Log.i(logTag, "loadRewardVideo:" + view.getSlotId());
            AdRequest adSlot = new AdRequest.Builder().adCode(adCode)
                    .adViewAcceptedSize(1080, 1920)
                    .userId(app.ads.AdFacade.getMemberId())
                    .orientation(view.isClickable() ?
                            AdRequest.VIDEO_ORIENTATION_VERTICAL :
                            AdRequest.VIDEO_ORIENTATION_HORIZONTAL)
                    .build();
            FullScreenAd loader = null;
            if(!TextUtils.isEmpty(view.getTitle()) && !TextUtils.isEmpty(view.getSubtitle())){
                // Here the fallback loader receives the view's title and subtitle, which may come
                // from an earlier error event (see the retry below).
                loader = AdSdk.getAdFactory().createFullScreenAd(adSlot, view.getTitle(), view.getSubtitle(), activity);
            }else{
                loader = AdSdk.getAdFactory().createFullScreenAdAlt(adSlot, activity);
            }
            if (loader == null) {
                Log.w(logTag, "videoAdLoader is null");
                if (callback != null)
                    callback.onResponse(ServiceRegistry.getInstance().isAdIgnoredOnDebug() ? true : false, null);
                return;
            }

            // Listener kept in a local so it can be handed to show with the view's autoload flag.
            DownloadAdListener eventAdapter = new DownloadAdListener() {
                @Override
                public void onAdError(int code, String message, String title, String subtitle) {
                    super.onAdError(code, message, title, subtitle);
                    // Retries only when the view is visible and the error event carries a
                    // non-empty title and subtitle; those values are stored in the view so the
                    // rerun picks the fallback reward loader. Example: title "x", subtitle ""
                    // skips the retry and reports the debug flag instead.
                    if (view.isVisible() && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(subtitle)) {
                        view.setTitleAndSubtitle(title, subtitle);
                        loadRewardVideo(view, callback);
                    } else {
                        if (callback != null)
                            callback.onResponse(ServiceRegistry.getInstance().isAdIgnoredOnDebug(), null);
                    }
                }
                @Override
                public void onAdLoaded(String callbackInfo) {
                    super.onAdLoaded(callbackInfo);
                    if (callback != null) callback.onResponse(true, callbackInfo);
                }

                @Override
                public void onAdCached(String callbackInfo) {
                    super.onAdCached(callbackInfo);
                    if (callback != null) callback.onFailure(callbackInfo);
                }

                @Override
                public void onCacheError(int code, String message) {
                    super.onCacheError(code, message);
                    if (callback != null)
                        callback.onResponse(ServiceRegistry.getInstance().isAdIgnoredOnDebug(), null);
                }

                @Override
                public void onSkippedVideo() {
                    super.onSkippedVideo();
                    if (callback != null) callback.onComplete();
                }
            };
            loader.show(eventAdapter, view.isAutoLoad());
        } else {
            Log.d(logTag, "Activity is destroyed");
            if (callback != null)
                callback.onResponse(ServiceRegistry.getInstance().isAdIgnoredOnDebug() ? true : false, null);
        }
    }

    @Override
    public void showAdWithResponse(final AdView view, final ResponseCallback callback) {
        // isRewardGranted true leads to the full-screen loader, false to the reward loader.
        if (view.isRewardGranted()) loadAdWithResponse(view, callback);
        else loadRewardVideo(view, callback);
    }

    @Override
    public void loadAdWithCallback(final AdView view, final AdCallback callback) {
        // Reports the failure twice: onError(404, ...) first, then onLoadResult with the debug
        // flag.
        if (view.isActivityInvalid()) {
            if (callback != null) {
                callback.onError(404, "Activity is destroyed");
                callback.onLoadResult(ServiceRegistry.getInstance().isAdIgnoredOnDebug() ? true : false);
            }
            return;
        }

        final String adCode = view.getSlotId();
        Log.i(logTag, "loadFullInteraction:" + adCode);

        // No orientation is set for this slot, unlike the two video paths.
        AdRequest adSlot = new AdRequest.Builder().adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .userId(app.ads.AdFacade.getMemberId())
                .build();

        // Always uses the interaction loader; this path has no fallback branch and no retry.
        BannerAd interactionFullAdLoader = AdSdk.getAdFactory().createBannerAd(adSlot, view.getActivity());
        if (interactionFullAdLoader == null) {
            Log.d(logTag, "无法获取InteractionFullAdLoader");
            if (callback != null) {
                callback.onError(404, "InteractionFullAdLoader is null");
                callback.onLoadResult(ServiceRegistry.getInstance().isAdIgnoredOnDebug() ? true : false);
            }
            return;
        }

        interactionFullAdLoader.show(view.getContainer(), new BannerAd.BannerAdListener() {
            @Override
            public void onAdShow() {
                Log.i(logTag, "loadFullInteraction onAdShow:" + adCode);
                if (callback != null) callback.onAdShow();
            }

            @Override
            public void onAdError(int code, String message, String title, String subtitle) {
                if (callback != null) {
                    callback.onError(code, message);
                    callback.onLoadResult(ServiceRegistry.getInstance().isAdIgnoredOnDebug());
                }
            }

            @Override
            public void onAdClicked() {
                if (callback != null) callback.onAdClicked();
            }

            // Dismissal counts as a finished load, so onLoadResult(true) follows onDismiss.
            @Override
            public void onDismiss() {
                if (callback != null) {
                    callback.onDismiss();
                    callback.onLoadResult(true);
                }
            }
        });
    }

    /**
     * Feed ad rendered by AdFacade into the view's container with its margin, closeable flag,
     * width, height and slot id.
     */
    @Override
    public void showAdWithCallback(final AdView view, final AdCallback callback) {
        Log.i(logTag, "loadNativeFeed:" + view.getSlotId());

        Activity activity = view.getActivity();
        ViewGroup container = view.getContainer();
        if (view.isActivityInvalid() || container == null) {
            if (callback != null)
                callback.onError(404, "Activity is destroyed OR container is null");
            return;
        }
        // Only error and show events are forwarded; nothing in this path calls onLoadResult or
        // onAdClicked.
        AdFacade.loadFeedAdInto(activity,
                view.getMarginTop(), container,
                view.isCloseable(),
                view.getWidth(), view.getHeight(), view.getSlotId(),
                new QfqAdLoader.QfqFeedCallback() {
                    @Override
                    public void onAdError(int code, String message) {
                        if (callback != null) callback.onError(code, message);
                    }

                    @Override
                    public void onAdShow() {
                        if (callback != null) callback.onAdShow();
                    }
                }
        );
    }

    public void bindContainer(View container){

    }
    /**
     * Express feed ad shown in the view's container, with retry on error and cleanup when the
     * activity is destroyed.
     */
    @Override
    public void closeAdWithCallback(final AdView view, final AdCallback callback) {
        final Activity activity = view.getActivity();
        // Final so the lifecycle observer below can capture it and destroy it later.
        final ExpressAd loader;
        final ViewGroup container = view.getContainer();
        if (view.isActivityInvalid() || container == null) {
            if (callback != null)
                callback.onError(404, "Activity is destroyed OR container is null");
            return;
        }

        String code;
        // Without a slot id, the activity's simple class name is used as the ad code.
        if (TextUtils.isEmpty(view.getSlotId())) {
            code = activity.getClass().getSimpleName();
        } else {
            code = view.getSlotId();
        }
        Log.i(logTag, "loadFeed:" + code);

        // Width is the screen width less dipToPx(activity, 76); the requested height is 0.
        int expectedWidth = DisplayUtil.getScreenWidth(activity) - DisplayUtil.dipToPx(activity, 38 * 2);
        final AdRequest adSlot = new AdRequest.Builder()
                // 广告代码位
                .adCode(code)
                // 逻辑宽度
                .adViewAcceptedSize(expectedWidth, 0)
                .userId(app.ads.AdFacade.getMemberId())
                .build();

        if(!TextUtils.isEmpty(view.getTitle()) && !TextUtils.isEmpty(view.getSubtitle())) {
            loader = AdSdk.getAdFactory().createExpressAdAlt(adSlot, activity);
        }else{
            loader = AdSdk.getAdFactory().createExpressAd(adSlot, activity);
        }
        if (loader == null) {
            if (callback != null) callback.onError(404, "AppCompatFeedAdLoader is null");
            return;
        }

        final ExpressAd.ExpressAdListener adListener = new ExpressAd.ExpressAdListener() {
            @Override
            public void onAdShow() {
                if (callback != null) callback.onAdShow();
            }

            @Override
            public void onAdClicked() {
                // A closeable view loses its ad on click: the container is emptied before the
                // caller is notified.
                if(view.isCloseable()) {
                    container.removeAllViews();
                }
                if (callback != null) callback.onAdClicked();
            }

            @Override
            public void onError(int code, String message) {
                // Same retry as the full-screen path: while visible, "backup" title and subtitle
                // send the rerun through the fallback feed loader; otherwise the error goes to the
                // caller.
                if (view.isVisible()) {
                    view.setTitleAndSubtitle("backup", "backup");
                    closeAdWithCallback(view, callback);
                } else {
                    if (callback != null) callback.onError(code, message);
                }
            }
        };

        loader.show(container, adListener, view.isAutoLoad());

        bindContainer( view.getContainer());

        // Only ComponentActivity hosts get this cleanup; on ON_DESTROY the observer removes itself
        // first, so it runs once, then destroys the loader.
        if (activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        loader.destroy();
                    }
                }
            });
        }
    }

    @Override
    public String getName() {
        // The service name is the key AdServiceHelper returns for this instance.
        return AdServiceHelper.getServiceKey(this);
    }
}
