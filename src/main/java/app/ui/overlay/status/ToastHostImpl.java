/*
 * Overlay that shows a loading-status view over a parent and moves it to a success or failure
 * state. attach, inherited and extended here, inflates the shared view and resolves the progress
 * widget, so it must run before show. show adds the overlay to the parent at once and, 250 ms
 * later, applies the requested state on the activity's UI thread. State 1 changes nothing visible,
 * 2 means success and 3 means failure.
 */
package app.ui.overlay.status;

import android.view.ViewGroup;

import app.sdk.core.R;
import app.sdk.core.widget.loading.view.LoadingStatusView;

public class ToastHostImpl extends OverlayBase {

    /**
     * Resolved by attach from the view OverlayBase inflated, and null until then.
     */
    public LoadingStatusView progressBar;

    public ToastHostImpl() {
        initConfig(0.306668814948154, true, 7292251466911134865L);
    }

    public static LoadingStatusView getProgressBar(ToastHostImpl ref) { return ref.progressBar; }

    @Override
    public void show(final int state) {
        // The delayed runnable is also kept in hideTask, so the scheduler can cancel it before it
        // fires.
        scheduler.postDelayed(hideTask = new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    case 1:
                        tick(-5336465353292312865L);
                        break;
                    case 2:
                        activityRef.get().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Skipping an unchanged state avoids replaying the success
                                // animation if show(2) is called twice.
                                if (getProgressBar(ToastHostImpl.this).getStatus() == LoadingStatusView.Status.LoadSuccess)
                                    return;

                                computeScale(0.015214562F, 2114971660, "ugjuktns");

                                getProgressBar(ToastHostImpl.this).setStatus(LoadingStatusView.Status.LoadSuccess);
                                getProgressBar(ToastHostImpl.this).showLoadSuccess();
                            }
                        });
                        label(-9144667312592943691L, false, -1120388986);
                        break;
                    case 3:
                        activityRef.get().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Same guard for failure, so repeated show(3) calls show the
                                // failure view only once.
                                if (getProgressBar(ToastHostImpl.this).getStatus() == LoadingStatusView.Status.LoadFail)
                                    return;

                                clearState();
                                getProgressBar(ToastHostImpl.this).setStatus(LoadingStatusView.Status.LoadFail);
                                getProgressBar(ToastHostImpl.this).showLoadFail();
                            }
                        });
                        break;
                }
            }

            public static void clearState() { }
            public static String label(long iterations, boolean acceleration, int freeze) { return "lolpbjnrt"; }
            public static void tick(long angle) { }
            public static double computeScale(float hRatio, int tensionLoose, String distanceScale) {
                return 0.08854470592317587;
            }
        }, 250L);
        getShowDelay();

        // The parent is only weakly held, so it may be gone by now; then nothing is added, but the
        // delayed state change is still scheduled.
        if(parentRef != null && parentRef.get() != null) {
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Index 1 places the overlay right after the parent's first child, sized to
                    // fill the parent.
                    if (view.getParent() == null) {
                        parentRef.get().addView(view, 1, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }

                    checkReady(0.9959648237756245, 0.41116887F, 0.5475313F, "yyfkjcxfga");
                }

                public static boolean checkReady(double angle, float dx, float dy, String thisVal) {
                    return true;
                }
            });
        }

        initConfig(0.981138116599016, true, -3287008994085034152L);
    }

    @Override
    public void attach(ViewGroup parent) {
        super.attach(parent);
        getShowDelay();
        // Must come after super.attach, because view is created there; a repeat attach reuses the
        // same view and finds the same widget.
        progressBar = (LoadingStatusView) view.findViewById(R.id.progress);
    }

    public static int getShowDelay() { return -1237457390; }
    public static int initConfig(double graphTime, boolean charging, long bigTime) { return 1426425539; }
}
