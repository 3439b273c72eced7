/*
 * Loads reward and full-screen video ads through the openadsdk SDK, one request at a time. loadAd
 * hands each request to a serial executor backed by a single-thread pool, which routes it to
 * loadRewardVideo or loadFullScreenVideo. Both of those build an AdSlot with buildAdSlot and load
 * through a TTAdNative that is created on first use. A loaded ad goes to the caller's listener,
 * or, when no listener was given, is kept in a per-ad-ID map until popRewardAd or popFullScreenAd
 * takes it out. getInstance must run before loadAd, because it is the only place the shared
 * executor is created.
 */
package app.device;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.ads.callback.AdListenerBase;
import app.ads.callback.FullScreenVideoListener;
import app.ads.callback.RewardVideoListener;
import app.adsdk.init.AdSdkInitializer;
import app.sdk.ad.data.bean.AdParams;
import app.sdk.ad.data.bean.AdRequest;

public class VideoAdManager {

    /**
     * Set once under the class lock; volatile so that other threads in the double-checked
     * getInstance see a fully constructed instance.
     */
    public static volatile VideoAdManager instance;
    public static Executor executor;
    public TTAdNative adNative;
    public Context context;
    /**
     * Preloaded reward ads keyed by ad ID. Entries are added only when a load had no listener, and
     * popRewardAd removes them one by one.
     */
    public Map<String, TTRewardVideoAd> rewardAds;
    public Map<String, TTFullScreenVideoAd> fullScreenAds;

    public VideoAdManager() {
        rewardAds = new ConcurrentHashMap<>();
        fullScreenAds = new ConcurrentHashMap<>();
    }

    /**
     * Double-checked locking; the static executor is created together with the first instance, so
     * it stays null until this method has run once.
     */
    public static VideoAdManager getInstance() {
        if (instance == null) {
            synchronized (VideoAdManager.class) {
                if (instance == null) {
                    instance = new VideoAdManager();
                    executor = new SerialExecutor();
                }
            }
        }
        return instance;
    }

    /**
     * Runs submitted tasks strictly one after another on threadPool. Each task is wrapped so that
     * its finally block starts the next queued one, even if the task throws. activeTask is null
     * only when nothing is running or queued, and that is how execute knows it must start the
     * chain.
     */
    public static class SerialExecutor implements Executor {
        public Runnable activeTask;
        public final ArrayDeque<Runnable> taskQueue = new ArrayDeque<>();

        public synchronized void runNext() {
            // Assigns and tests in one step: an empty queue leaves activeTask null, which marks
            // the executor idle for the next execute call.
            if ((activeTask = taskQueue.poll()) != null) {
                threadPool.execute(activeTask);
            }
        }

        @Override
        public synchronized void execute(final Runnable task) {
            taskQueue.offer(new Runnable() {
                @Override
                public void run() {
                    try {
                        task.run();
                    } finally {
                        runNext();
                    }
                }
            });
            // Starts the chain only when idle; otherwise the running task's finally block reaches
            // this task in queue order.
            if (activeTask == null) {
                runNext();
            }
        }
    }

    /**
     * Names pool threads with a counter that starts at 1, so the fixed prefix is followed by "#1",
     * then "#2", and so on.
     */
    public static final ThreadFactory threadFactory = new ThreadFactory() {
        public final AtomicInteger counter = new AtomicInteger(1);
        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "SampleVideoMyDownloadManager #" + counter.getAndIncrement());
        }
    };

    /**
     * Holds at most 128 tasks waiting for the single worker thread of threadPool.
     */
    public static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(128);

    //主干道上添加的任务都放入这个线程池的work队列中进行排队处理
    public static final Executor threadPool = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, workQueue, threadFactory);

    /**
     * Returns immediately, and the load runs later on the pool thread. Type values other than 4
     * and 5 are dropped without any callback.
     */
    public final void loadAd(AdRequest request, AdParams info, int type, AdListenerBase listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                //4:激励视频 5:全屏视频
                if (type == 4) {
                    loadRewardVideo(request, info, listener);
                } else if (type == 5) {
                    loadFullScreenVideo(request, info, listener);
                }
            }
        });
    }

    /**
     * Skips the request when info is null, because both loaders read the ad ID from it.
     */
    public void loadAdIfValid(AdRequest request, AdParams info, int type, AdListenerBase listener) {
        if (info != null) {
            loadAd(request, info, type, listener);
        }
    }

    /**
     * listener must be a RewardVideoListener or null, since any other type fails the casts. A null
     * listener turns the load into a preload.
     */
    public final void loadRewardVideo(AdRequest request, final AdParams info, final AdListenerBase listener) {
        // Calling getAdNative here also creates the native loader on first use; only a creation
        // that returns null reaches this error path.
        if (getAdNative() == null) {
            if (listener != null) {
                ((RewardVideoListener)listener).onRewardVideoError(2400, "TTAdNative is null");
            }
            return;
        }

        getAdNative().loadRewardVideoAd(buildAdSlot(request, info.getAdId(), 7), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (listener != null) {
                    // The SDK code is folded into the text and the reported code is always 2400,
                    // so SDK code 40001 with message "x" is reported as "40001,x".
                    message = String.format("%d,%s", code, message);
                    ((RewardVideoListener)listener).onRewardVideoError(2400, message);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                if (ad != null) {
                    // With a listener the ad goes straight to it and is not cached. Without one it
                    // is stored under the ad ID, replacing any earlier preload for that ID.
                    if (listener != null) {
                        ((RewardVideoListener)listener).onRewardVideoAdLoad(ad);
                    } else {
                        //预加载
                        rewardAds.put(info.getAdId(), ad);
                    }
                } else {
                    if (listener != null) {
                        ((RewardVideoListener)listener).onRewardVideoError(2400, "ttRewardVideoAd is null");
                    }
                }
            }

            // Cache notifications are ignored; the ad is handed over or stored as soon as it
            // loads.
            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
            }
        });
    }

    /**
     * Same flow as loadRewardVideo, but the listener must be a FullScreenVideoListener or null.
     * Unlike the reward path, SDK errors pass through with their own code and message.
     */
    public final void loadFullScreenVideo(AdRequest request, final AdParams info, final AdListenerBase listener) {
        if (getAdNative() == null) {
            if (listener != null) {
                ((FullScreenVideoListener)listener).onFullScreenError(5200, "全屏广告异常");
            }
            return;
        }

        getAdNative().loadFullScreenVideoAd(buildAdSlot(request, info.getAdId(), 8), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String msg) {
                if (listener != null) {
                    ((FullScreenVideoListener)listener).onFullScreenError(i, msg);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (ad != null) {
                    if (listener != null) {
                        Log.i("sample_fullscreen", "加载成功");
                        ((FullScreenVideoListener)listener).onFullScreenVideoAdLoad(ad);
                    } else {
                        //预加载
                        Log.i("sample_fullscreen", "预加载成功");
                        // Overwrites any earlier preloaded full-screen ad with the same ID.
                        fullScreenAds.put(info.getAdId(), ad);
                    }
                } else {
                    if (listener != null) {
                        ((FullScreenVideoListener)listener).onFullScreenError(5200, "全屏广告异常");
                    }
                }
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });
    }

    /**
     * Builds a one-ad slot for codeId, with videoType passed as the native ad type (7 from the
     * reward path, 8 from the full-screen path). Any nonzero request orientation maps to 2 and
     * zero maps to 1, so orientation 3 gives 2. The user ID comes from
     * AdSdkInitializer.getUserAgent().
     */
    public final AdSlot buildAdSlot(AdRequest request, String codeId, int videoType) {
        String userId = AdSdkInitializer.getInstance().getUserAgent();
        return new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setNativeAdType(videoType)
                .setOrientation(request.getOrientation() != 0 ? 2 : 1)
                .setMediaExtra(Integer.toString(15))
                .setUserID(userId)
                .build();
    }

    /**
     * Created once from the SDK manager with the context field and then reused. If creation
     * returns null, the next call tries again.
     */
    public final TTAdNative getAdNative() {
        if (adNative == null) {
            adNative = AdSdkInitializer.getInstance().getTtAdManager().createAdNative(context);
        }
        return adNative;
    }

    /**
     * Hands out each preloaded reward ad at most once by removing it from the map. Returns null
     * for a null info, an ID that DeviceUtils.isBlank rejects, or an ID with no cached ad.
     */
    public TTRewardVideoAd popRewardAd(AdParams info) {
        TTRewardVideoAd ad = null;
        if (info != null) {
            String adId = info.getAdId();
            if (!DeviceUtils.isBlank(adId) && rewardAds.containsKey(adId)) {
                ad = rewardAds.get(adId);
                rewardAds.remove(adId);
            }
        }
        return ad;
    }

    public TTFullScreenVideoAd popFullScreenAd(AdParams info) {
        TTFullScreenVideoAd ad = null;
        if (info != null) {
            String adId = info.getAdId();
            // Null and empty IDs never match, so only a real cached entry is returned and removed.
            if (adId != null && !adId.equals("") && fullScreenAds.containsKey(adId)) {
                ad = fullScreenAds.get(adId);
                Log.i("sample_fullscreen", "读缓存");
                fullScreenAds.remove(adId);
            }
        }
        return ad;
    }
}
