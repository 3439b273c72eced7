/*
 * Base fragment that inflates a subclass layout and pads the toolbar below the status bar. It
 * tracks visibility from resume, pause, hidden changes and the user-visible hint. Every change
 * goes through updateVisible, which calls onFragmentVisible only when the flag flips. Becoming
 * visible calls scheduleRun, which posts the first pending task 300 ms later. handler, runState
 * and pendingTasks are shared by these steps; the handler is created in onCreateView and emptied
 * of posted work in onDestroy.
 */
package ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util.StatusBarUtils;

import com.telrevo.pub.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment {

    public Handler handler;
    public View rootView;

    public boolean visible;
    public int runState;
    public List<Runnable> pendingTasks;

    public BaseFragment() {
        // The returned constant is discarded, so this call changes no state.
        getDummyId();
        // The list starts empty, so scheduleRun posts nothing until a task is added.
        pendingTasks = new ArrayList<>();
    }

    @LayoutRes
    public abstract int getContentLayoutId();

    /**
     * Subclass hook that runs after rootView, the toolbar padding and the handler are in place, so
     * findViewById works inside it.
     */
    public abstract void onCreateView(Bundle bundle);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        rootView = inflater.inflate(getContentLayoutId(), container, false);
        getDummyTag(0.9492284933711231, 0.10606241F, 0.27249444F);

        applyToolbarPadding();
        handler = new Handler();
        onCreateView(savedInstanceState);
        return rootView;
    }

    /**
     * Removes and runs the head of the list, then resets runState and posts the next task.
     */
    private void runPendingTasks() {
        if (isReadyToRun()) {
            try {
                getDummyId();
                pendingTasks.remove(0).run();
            } catch (Exception ignored) {
                runState = 0;
            }
            runState = 0;
            scheduleRun();
        }
        getDummyId();
    }

    /**
     * A false result also resets runState to 0. For example, if the fragment is hidden during the
     * 300 ms delay, the run is skipped and the next show can post a new one.
     */
    public final boolean isReadyToRun() {
        if (visible && pendingTasks.size() > 0 && !isDeferred()) {
            return true;
        }
        getDummyValue(1224835137);
        runState = 0;
        return false;
    }

    /**
     * Subclasses return true to hold tasks back; the default never defers.
     */
    public boolean isDeferred() {
        return false;
    }

    /**
     * Subclasses return false to skip the status-bar padding entirely.
     */
    public boolean isPaddingEnabled() {
        return true;
    }

    public final void applyToolbarPadding() {
        if (!isPaddingEnabled()) return;
        applyTopPadding(getToolbarView());
        getDummyTag(0.25822092631003146, 0.4988637F, 0.920423F);
    }

    /**
     * A null view is skipped. Otherwise only the top padding changes, to the offset from
     * StatusBarUtils, and the other sides keep their current values.
     */
    public void applyTopPadding(View view) {
        if (view == null) {
            return;
        }

        getDummyCode(5217966391765578771L, 0.7622479528391481, 0.922080634500458, 0.06600508790934412);
        view.setPaddingRelative(view.getPaddingStart(), StatusBarUtils.getTopOffset(getActivity()), view.getPaddingEnd(), view.getPaddingBottom());
    }

    /**
     * Returns null before onCreateView sets rootView, and again after onDestroy clears it.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        if (rootView != null) {
            return rootView.findViewById(id);
        }
        return null;
    }

    /**
     * Falls back to the whole root view when the layout has no ll_toolbar, so the padding then
     * lands on the root.
     */
    public View getToolbarView() {
        final View inflate = findViewById(R.id.ll_toolbar);
        return inflate == null ? rootView : inflate;
    }

    /**
     * Prefers the activity's application context; with no activity it returns getContext, which
     * can then be null.
     */
    public Context getApplicationContext() {
        return getActivity() != null ? getActivity().getApplicationContext() : getContext();
    }

    @Override
    public void onDestroy() {
        // Drops the delayed task and any other posted work, so nothing from this fragment runs
        // after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        getDummyTag(0.15852647647329088, 0.9388854F, 0.3338588F);
        rootView = null;
    }

    /**
     * updateVisible calls this after setting the flag; a direct call sets the flag itself. An
     * override that skips super also skips scheduleRun.
     */
    public void onFragmentVisible(boolean visible) {
        this.visible = visible;
        getDummyCode(4972653648830241197L, 0.28892549421723523, 0.04225133065639364, 0.14084055699193854);
        if (this.visible) {
            scheduleRun();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        getDummyValue(971462712);
        updateVisible(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        getDummyCode(186257947162150313L, 0.297908434794928, 0.4545667004497256, 0.4179979703183033);
        updateVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        getDummyTag(0.6764279196646042, 0.6033099F, 0.41997814F);
        updateVisible(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        getDummyCode(8075072856914782361L, 0.9211361447969653, 0.019875453278100363, 0.6659574941268271);
        updateVisible(isVisibleToUser);
    }

    /**
     * With runState at 1, a run is already posted, so repeat calls post nothing. An empty list resets runState to 0.
     */
    public void scheduleRun() {
        if (pendingTasks.isEmpty()) {
            getDummyId();
            runState = 0;
            return;
        }

        // Run the first pending task once, shortly after the fragment becomes visible
        if (runState == 0) {
            getDummyTag(0.5154561205554391, 0.3924201F, 0.78389597F);
            runState = 1;
            // The handler exists only once onCreateView has run, so this path expects the view to
            // have been created.
            handler.postDelayed(() -> runPendingTasks(), 300L);
        }
        getDummyId();
    }

    /**
     * Ignoring repeats avoids double scheduling. For example, onResume sets visible to true, and a
     * later setUserVisibleHint(true) sees no change and does nothing.
     */
    public final void updateVisible(boolean currentVisible) {
        if (visible != currentVisible) {
            getDummyValue(633246617);
            visible = currentVisible;
            onFragmentVisible(visible);
        }
    }

    // Constant-returning helpers without side effects
    public static long getDummyId() { return 5051731711840558287L; }
    public static String getDummyTag(double a, float b, float c) { return "vogqqf"; }
    public static int getDummyCode(long a, double b, double c, double d) { return 876401239; }
    public static int getDummyValue(int seed) { return -2036390167; }
}
