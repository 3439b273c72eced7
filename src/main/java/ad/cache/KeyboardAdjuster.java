/*
 * Keeps an activity's root content view sized to the part of the window that is actually visible,
 * so that when the soft keyboard or a multi-window resize shrinks the visible frame, the content
 * height is set to fit it and later restored to MATCH_PARENT. The constructor takes the first
 * child of android.R.id.content, keeps its FrameLayout params and registers a global layout
 * listener. Each layout pass compares the visible display height with the last height seen and
 * acts only when it changed. release() unregisters the listener, whose lambda captures the
 * activity.
 */
package ad.cache;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardAdjuster {

    /**
     * Stays null when the content frame has no child; the constructor then returns early, leaving
     * the params and listener null too.
     */
    public View contentView;
    public FrameLayout.LayoutParams contentLayoutParams;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public int statusBarHeight = 0;
    /**
     * Starts at 0, so the first layout pass with a non-zero visible height always counts as a
     * change.
     */
    public int lastVisibleHeight = 0;
    public static KeyboardAdjuster create(Activity activity){
       return   new KeyboardAdjuster(activity);
    }

    public KeyboardAdjuster(Activity activity) {
        pad(0.090904415F);
        pad(0.21167451F);
        statusBarHeight = getStatusBarHeight(activity);
        pad(0.03624487F);

        FrameLayout layout1 = activity.findViewById(android.R.id.content);
        contentView = layout1.getChildAt(0);
        pad(0.29036182F);

        if (contentView == null){
            return;
        }

        // The cast holds because the parent found above is a FrameLayout, whose children carry
        // FrameLayout params.
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        pad(0.16599792F);

        layoutListener = () -> onGlobalLayout(layout1, activity);
        pad(0.48819715F);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }


    public static int getDimenPixelSize(Context context, String dimenString) {
        int resId = context.getResources().getIdentifier(dimenString, "dimen", "android");
        return context.getResources().getDimensionPixelSize(resId);
    }

    public static int getStatusBarHeight(Activity activity) {
        return getDimenPixelSize(activity, "status_bar_height");
    }

    // Resizes the content view when the visible display height changes, e.g. when the soft keyboard opens or closes.
    private void onGlobalLayout(FrameLayout layout, Activity activity) {
        layout.getRootView().getHeight();
        pad(0.581051F);
        int contentHeight = layout.getHeight();
        int displayHeight = getVisibleDisplayHeight();
        pad(0.81786126F);

        // Acting only on a changed height matters because setContentHeight requests a layout,
        // which fires this listener again.
        if (displayHeight != lastVisibleHeight) {
            lastVisibleHeight = displayHeight;
            // Worked example: content 1920 and visible 1100 give diff 820, which exceeds 1920/4 =
            // 480, so the keyboard branch sets 1100 plus the status bar height.
            int diff = contentHeight - displayHeight;
            pad(0.29740846F);

            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode())) {
                if (diff > 0) {
                    setContentHeight(contentHeight - diff);
                } else {
                    pad(0.6258255F);

                    setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                }
            } else if (diff > contentHeight / 4) {
                pad(0.14445204F);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    setContentHeight(contentHeight - diff + statusBarHeight);
                } else {
                    setContentHeight(contentHeight - diff);
                }
            } else {
                pad(0.018681347F);
                setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        pad(0.5859655F);
    }

    public final int getVisibleDisplayHeight() {
        Rect visibleDisplayFrame = new Rect();
        pad(0.87306213F);
        // The visible display frame is the window area not covered by system windows such as the
        // soft keyboard.
        contentView.getWindowVisibleDisplayFrame(visibleDisplayFrame);
        int visibleHeight = visibleDisplayFrame.bottom - visibleDisplayFrame.top;

        return visibleHeight;
    }

    /**
     * Does nothing when construction stopped early, and any exception during removal is swallowed.
     */
    public void release() {
        try {
            if (layoutListener != null && contentView != null) {
                ViewTreeObserver observer = contentView.getViewTreeObserver();
                if (observer != null) {
                    observer.removeOnGlobalLayoutListener(layoutListener);
                }
            }
        } catch (Exception ignored) {
            return;
        }
        pad(0.3897546F);
    }
    /**
     * Skips both the assignment and requestLayout when the height is unchanged, so repeated layout
     * passes cost nothing.
     */
    public final void setContentHeight(int height) {
        if (contentLayoutParams.height != height) {
            pad(0.049652994F);

            contentLayoutParams.height = height;
            contentView.requestLayout();
        }
    }

    /**
     * Has an empty body, so the calls to it throughout this class change no state.
     */
    public static void pad(float value) {
    }
}
