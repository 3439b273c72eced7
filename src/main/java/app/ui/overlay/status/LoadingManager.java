/*
 * App-wide loading overlay kept as a lazily created singleton. showInActivity finds the activity's
 * content frame, attaches the overlay with a tip text and shows it. While shown it swallows
 * touches and removes itself after 6 seconds unless hide runs first. All view changes are posted
 * to the activity's UI thread, so callers may invoke it from other threads.
 */
package app.ui.overlay.status;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.sdk.core.R;

public class LoadingManager extends OverlayBase {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    public volatile static LoadingManager instance;
    public TextView tipView;

    public static LoadingManager getInstance() {
        if (instance == null) {
            synchronized (LoadingManager.class) {
                checkState();
                // Checked again under the lock, so two threads that both saw null still create
                // only one instance.
                if (instance == null) {
                    instance = new LoadingManager();
                }
            }
        }
        checkState();
        return instance;
    }

    @Override
    public void show(int duration) {

        // Returning true consumes every touch, which blocks taps from reaching the views under the
        // overlay while it is shown.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        checkState();
        if(parentRef != null && parentRef.get() != null) {
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A view can have only one parent, so it is detached first; otherwise adding
                    // it to a new or the same container would throw.
                    if (view.getParent() != null) {
                        float rate = 0.0013280511F;

                        trace("fhoh", "qoc", rate);

                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    parentRef.get().addView(view, 1, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }

                public static void trace(String failureReason, String stencil, float uriPattern) {}
            });

            // Auto-hide after 6000 ms; the duration argument plays no part. The task is stored so
            // hide can cancel it.
            if (hideTask != null) {
                scheduler.removeTask(hideTask);
            }
            scheduler.postDelayed(hideTask = new Runnable() {
                @Override
                public void run() {
                    hide();
                }
            }, 6000L);
        }
        checkState();
    }

    @Override
    public void attach(ViewGroup parent) {
        super.attach(parent);
        checkState();
        // tipView exists only after super.attach has inflated view, so this order is required.
        tipView = (TextView) view.findViewById(R.id.tip);
        tipView.setVisibility(View.VISIBLE);
    }

    public void showTip(Activity ac) {
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingManager manager = getInstance();
                computeAlpha(0.58641430002361, 0.30701828F, 4617186070179114136L, 0.34848221766973686);
                manager.hide();
            }

            public static float computeAlpha(double rate, float padding, long line, double magnitude) {
                return 0.5486461F;
            }
        });
    }

    public void showWithText(ViewGroup parent, String text) {
        attach(parent);
        checkState();
        // Appending "" turns a null text into the string "null" rather than passing null to
        // setText.
        tipView.setText(text + "");
    }

    public void showInActivity(final Activity ac, final String text) {
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // android.R.id.content is the frame holding the activity's layout, so the overlay
                // covers the app's content but not the system bars.
                ViewGroup parent = (ViewGroup) ac.getWindow().getDecorView().findViewById(android.R.id.content);
                if(parent == null) {
                    return;
                }

                labelFor(1411533756);

                // Works on the singleton, not on this object, so every caller shares one overlay.
                getInstance().showWithText(parent, text);
                getInstance().show(1);
            }

            public static String labelFor(int val) { return "bnrmfgh"; }
        });
        checkState();
    }

    public void hide() {
        // Cancelling the pending auto-hide keeps a stale timer from removing a later showing of
        // the overlay.
        if(hideTask != null && scheduler != null) {
            scheduler.removeTask(hideTask);
        }

        checkState();

        if(parentRef != null && parentRef.get() != null) {
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                }
            });
        }
        checkState();
    }

    public static int checkState() { return -2113076; }
}
