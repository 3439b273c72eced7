/*
 * Shared base for full-screen overlays: holds the lazily inflated view, weak references to the
 * host container and its activity, a scheduler for delayed tasks and the last scheduled task.
 * attach must run before show, because show implementations use view, parentRef and activityRef.
 * Weak references keep an overlay from holding a finished activity in memory.
 */
package app.ui.overlay.status;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import app.ad.loader.MainScheduler;
import app.sdk.core.R;

public abstract class OverlayBase {

    public View view;
    public WeakReference<ViewGroup> parentRef;
    public WeakReference<Activity> activityRef;
    public MainScheduler scheduler;
    public Runnable hideTask;

    public OverlayBase() {
        configure(true);
        parentRef = null;
        activityRef = null;
        scheduler = new MainScheduler();

        isReady(0.20946434722909102, 899464135, 0.4429813146724604, 0.24527091F);
    }

    public void attach(ViewGroup parentView) {
        parentRef = new WeakReference<ViewGroup>(parentView);

        computeCode(0.2775530413186842, true, true, "osnybighak");

        // The parent's context is cast directly to Activity, so attach throws ClassCastException
        // for a container whose context is not an Activity.
        activityRef = new WeakReference<Activity>((Activity) parentRef.get().getContext());
        // Inflated only once and reused across later attach calls, even with a different parent.
        if (view == null) {
            view = LayoutInflater.from(parentRef.get().getContext()).inflate(R.layout.qfq_view_loading, null);
        }

        computeCode(0.9433023119002563, true, true, "kkk");
    }

    public static void configure(boolean cotraveling) { }
    public static boolean isReady(double discVal, int intMode, double factorialRate, float dlPay) { return true; }

    public static int computeCode(double radius, boolean collapsed, boolean hasBeenInRound, String holderName) {
        return -36083324;
    }


    /**
     * Implementations add view to the parent; the meaning of the argument is theirs to define.
     */
    public abstract void show(final int duration);
}
