/*
 * Shows a tips view on top of reward-video screens while they are open. attach registers the
 * tracker for application-wide activity lifecycle callbacks. When a matching activity is created,
 * a RewardTipsView is added to its decor view. When a matching activity is destroyed, or the page
 * hides, detaches or is destroyed, the view is removed and the callbacks are unregistered. Only
 * one activity and one overlay are tracked at a time, through activityRef and overlayView.
 */
package app.device;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.kwad.sdk.api.proxy.app.KsRewardVideoActivity;

import java.lang.ref.WeakReference;

import com.mobile.sdk.ui.widget.RewardTipsView;

public class AdActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Weak, so the tracker does not keep a finished video activity alive. It is set by attach and
     * whenever addOverlay runs, even if no view is added.
     */
    public WeakReference<Activity> activityRef;
    /**
     * The tips view currently added to the tracked activity, or null.
     */
    public View overlayView;

    public AdActivityTracker() {
    }

    public void attach(Activity activity) {
        registerTracker(activity);
    }

    public void onDetach() {
        clearOverlay();
    }

    /**
     * Makes an existing overlay visible; does nothing before an overlay has been added.
     */
    public void onResume() {
        showOverlay();
    }

    public void onPageHide() {
        clearOverlay();
    }

    public void onPageDestroy() {
        clearOverlay();
    }

    /**
     * Removes the overlay of an earlier activity before registering. A null activity registers
     * nothing.
     */
    public final void registerTracker(Activity activity) {
        clearOverlay();
        if (activity == null) {
            return;
        }
        activityRef = new WeakReference<>(activity);
        Application app = activity.getApplication();
        app.registerActivityLifecycleCallbacks(AdActivityTracker.this);
    }

    /**
     * Records the activity even when it has no window, so that clearOverlay can still unregister
     * later. The view is added only when the decor view is a FrameLayout.
     */
    public final void addOverlay(@NonNull Activity activity) {
        activityRef = new WeakReference<>(activity);
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView instanceof FrameLayout) {
            View tipsView = new RewardTipsView(activity);

            //提示view添加到视频播放窗口
            //第1步:设置提示view的尺寸大小
            int pxWidth = ScreenUtils.dpToPx(activity, 123 * 2);
            // Together with the width, this gives a view 246 dp wide and 67 dp tall before
            // ScreenUtils.dpToPx converts the sizes to pixels.
            int pxHeight = ScreenUtils.dpToPx(activity, 6 + 61);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(pxWidth, pxHeight);
            //第2步:设置提示view位于播放窗口的水平中间
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            //第3步:设置入口view位于播放窗口自顶向下100dp
            int gapTop = ScreenUtils.dpToPx(activity, 100);
            layoutParams.topMargin = gapTop;
            tipsView.setLayoutParams(layoutParams);
            // A failed addView is swallowed, but overlayView is still set, so a later removal is
            // still attempted.
            try {
                ((FrameLayout) decorView).addView(tipsView);
            } catch (Throwable ignore) {
            }
            overlayView = tipsView;
        }
    }

    /**
     * Does nothing until an activity has been recorded, and returns early if that activity has
     * already been collected. Otherwise it removes the overlay, unregisters the callbacks and
     * forgets the activity, so onActivityCreated stops firing until attach runs again.
     */
    public final void clearOverlay() {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (overlayView != null) {
                try {
                    Window window = activity.getWindow();
                    if (window != null) {
                        View decorView = window.getDecorView();
                        ((FrameLayout) decorView).removeView(overlayView);
                        overlayView = null;
                    }
                } catch (Throwable ignore) {
                }
            }
            // Unregisters even when no overlay view was added.
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            activityRef.clear();
            activityRef = null;
        }
    }

    public final void showOverlay() {
        if (overlayView != null) {
            overlayView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logs the class name of every created activity, whether it matches or not.
     */
    @Override public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        Log.i("TEST_AD", activity.getClass().getName());
        if (isRewardActivity(activity)) {
            addOverlay(activity);
        }
    }

    @Override public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    /**
     * The destruction of any matching activity clears the overlay, not only the activity it was
     * added to.
     */
    @Override public void onActivityDestroyed(@NonNull Activity activity) {
        if (isRewardActivity(activity)) {
            clearOverlay();
        }
    }

    /**
     * Three cases match: any class name ending in MainActivity, KsRewardVideoActivity, and the SDK
     * stub portrait activity. The stub activity counts only when the targetPlugin extra of its
     * launch intent ends in TTRewardVideoActivity.
     */
    public final boolean isRewardActivity(@NonNull Activity activity) {
        String className = activity.getClass().getName();

        if (className.endsWith("MainActivity")) {
            return true;
        }

        if (activity instanceof Stub_Standard_Portrait_Activity) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                String targetPlugin = intent.getStringExtra("targetPlugin");
                if (!TextUtils.isEmpty(targetPlugin) && targetPlugin.endsWith("TTRewardVideoActivity")) {
                    return true;
                }
            }
        }

        if (activity instanceof KsRewardVideoActivity) {
            return true;
        }
        return false;
    }
}
