/*
 * Shows a native ad from the ad SDK inside this layout and reloads it on a timer. loadAd allows at
 * most one load per intervalMillis and creates the NativeAd and a lifecycle observer once per
 * view. It then shows the ad and schedules the next load on the main-thread handler. The observer
 * restarts loading on resume and stops the timer on pause. Detaching cancels the timer, removes
 * the observer and destroys the ad.
 */
package app.main.home.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import app.sdk.ad.data.bean.AdRequest;
import ad.sdk.AdSdk;
import ad.sdk.NativeAd2;
import app.ads.AdFacade;
import app.main.home.R;
import ad.cache.DisplayUtil;

public class BannerAdView extends RelativeLayout {
    public final String adCode;
    /**
     * Both the minimum gap between loads and the refresh period. The default is 30000ms, and the
     * qfq_interval attribute can replace it.
     */
    public long intervalMillis = 30 * 1000;
    public AdCallback callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Uptime of the last show call; 0 means nothing has loaded yet, so the throttle is skipped.
     */
    public long lastLoadTime;

    public NativeAd2 adLoader;
    public LifecycleEventObserver lifecycleObserver;

    public BannerAdView(Context context) {
        this(context, null);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.QfqBannerAdView);
        this.intervalMillis = ta.getInteger(R.styleable.QfqBannerAdView_qfq_interval, 30 * 1000);
        this.adCode = ta.getString(R.styleable.QfqBannerAdView_qfq_banner_ad_code);
        boolean autoLoad = ta.getBoolean(R.styleable.QfqBannerAdView_qfq_auto_load_banner, false);
        ta.recycle();

        // Nothing loads unless the context is a live FragmentActivity.
        if (autoLoad) {
            loadAd();
        }
    }

    public void loadAd() {
        long now = SystemClock.uptimeMillis();
        // Too soon since the last load: retry once the interval has passed.
        if (0 != lastLoadTime && (now - lastLoadTime) < intervalMillis) {
            handler.removeCallbacksAndMessages(null);
            // Example: with a 30000ms interval, a last load at 100000 and now at 110000, the retry
            // comes in 20000ms. Clearing the handler first keeps only one retry queued.
            handler.postDelayed(this::loadAd, intervalMillis - now + lastLoadTime);
            return;
        }

        Context context = getContext();
        if (context instanceof FragmentActivity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            // The loader and the observer are built only once; later loads reuse the same
            // NativeAd.
            if (adLoader == null) {
                FragmentActivity fragmentActivity = (FragmentActivity) context;
                int screenWidth = DisplayUtil.getScreenWidth(fragmentActivity.getApplicationContext());

                AdRequest adRequest = new AdRequest.Builder()
                        .adCode(adCode)
                        .adViewAcceptedSize(screenWidth, 0)
                        .userId(AdFacade.getMemberId())
                        .build();
                adLoader = AdSdk.getAdFactory().createNativeAd(adRequest, fragmentActivity);
                if (lifecycleObserver == null) {
                    // Resuming triggers a load, which the throttle may turn into a delayed retry.
                    // Pausing drops any pending load.
                    lifecycleObserver = (owner, event) -> {
                        if (event == Lifecycle.Event.ON_RESUME) {
                            loadAd();
                        } else if (event == Lifecycle.Event.ON_PAUSE) {
                            handler.removeCallbacksAndMessages(null);
                        }
                    };
                    fragmentActivity.getLifecycle().addObserver(lifecycleObserver);
                }
            }

            // When no loader could be created, the callback gets false and no refresh is
            // scheduled.
            if (adLoader == null) {
                if (callback != null) {
                    callback.onResult(false);
                }
                return;
            }
            lastLoadTime = SystemClock.uptimeMillis();
            adLoader.destroy();
            // The callback gets true only when the ad is shown; loading and errors both report
            // false.
            adLoader.show(this, new NativeAd2.NativeAdListener() {
                @Override
                public void onAdLoaded() {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }

                @Override
                public void onAdShow() {
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onError(int code, String msg) {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            });

            // Schedules the next refresh one full interval ahead, replacing any pending retry.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::loadAd, intervalMillis);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the refresh timer before destroying the ad, so no queued load runs after
        // detaching.
        handler.removeCallbacksAndMessages(null);
        if (lifecycleObserver != null && getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle().removeObserver(lifecycleObserver);
            lifecycleObserver = null;
        }
        if (adLoader != null) {
            adLoader.destroy();
            adLoader = null;
        }
        super.onDetachedFromWindow();
    }

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    public interface AdCallback {
        void onResult(boolean show);
    }
}
