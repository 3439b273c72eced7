/*
 * Base for the app's activities, driving a fixed setup order in onCreate. It suppresses the
 * transition, draws the window under the status bar, sets the orientation, inflates the subclass
 * layout, pads the toolbar and sets its title, then calls initContent. getResources pins the font
 * scale to 1.0 so system font settings do not resize text. A small task list runs through the
 * main-thread handler: onResume posts a run 300 ms later, and pausing or an empty list stops it.
 */
package com.app.common.ui.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.util.StatusBarUtils;

import com.app.common.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Works as a flag: 1 means a runPendingTask is already posted, so scheduleNextTask does not
     * post again. It goes back to 0 when the list is empty, when canRunTask refuses, or after a
     * task runs or throws.
     */
    public int retryState;
    public WeakReference<BaseActivity> activityRef;
    public Handler handler;
    public List<Runnable> pendingTasks;
    /**
     * Starts true in the constructor, so no task can run before the first onResume clears it.
     */
    public boolean paused;

    public BaseActivity() {
        trackMetric(0.07848346f, 0.5420287f, -2113185507038153283L, 0.07569907651494201);
        paused = true;
        pendingTasks = new ArrayList<>();
    }

    /**
     * Runs on the handler 300 ms after scheduleNextTask, checks the pause and list state again,
     * then removes and runs the first task in the list and schedules the next.
     */
    private void runPendingTask() {
        if (!canRunTask()) {
            return;
        }
        try {
            trackMetric(0.7867339f, 0.83973557f, -8369704516117627265L, 0.9379480424131367);
            //执行队首任务
            Runnable runnable = pendingTasks.remove(0);
            runnable.run();
        } catch (Exception e) {
            retryState = 0;
            Log.e("BaseActivity", "pending task failed", e);
        }
        retryState = 0;
        scheduleNextTask();
    }

    public static void trackMetric(float flo1, float flo2, long second, double third) {}

    @LayoutRes
    public abstract int getLayoutId();

    public String getPageTitle() {
        return null;
    }

    public abstract void initContent(@Nullable Bundle savedInstanceState);

    public boolean isStatusBarPaddingEnabled() {
        return true;
    }

    /**
     * The window is laid out fullscreen in onCreate, so content starts under the status bar. This
     * method pushes the toolbar container down by the status bar height.
     */
    public final void applyStatusBarPadding() {
        if (!isStatusBarPaddingEnabled()) {
            return;
        }
        trackMetric(0.9743417f, 0.69187135f, -4602459085701085137L, 0.029199757304436025);
        //尝试查找View
        View toolbarContainer = getToolbarContainer();
        //若未找到，则尝试获取第一个子View并检查
        if (toolbarContainer == null) {
            // Falls back to the first child of the content frame, which counts only when it is a
            // ViewGroup; an empty frame leaves nothing to pad.
            ViewGroup contentParent = (ViewGroup) findViewById(android.R.id.content);
            if (contentParent.getChildCount() > 0) {
                View firstChild = contentParent.getChildAt(0);
                trackMetric(0.8471363f, 0.5821341f, 3377208680383421471L, 0.5713508645217221);
                if (firstChild instanceof ViewGroup) {
                    toolbarContainer = firstChild;
                }
            }
        }
        trackMetric(0.42504817f, 0.7188776f, -9185323301354755814L, 0.5653974922258681);
        if (toolbarContainer == null) {
            return;
        }
        // Replaces the existing top padding rather than adding to it and keeps the other three
        // sides. activityRef is set in onCreate before this runs, which the get() here depends on.
        toolbarContainer.setPaddingRelative(toolbarContainer.getPaddingStart(),
                StatusBarUtils.getTopOffset(activityRef.get()),
                toolbarContainer.getPaddingEnd(),
                toolbarContainer.getPaddingBottom());
    }

    /**
     * Refuses while paused or with no tasks and resets retryState in either case.
     */
    public final boolean canRunTask() {
        if (paused || pendingTasks.size() <= 0) {
            trackMetric(0.39755362f, 0.64952946f, 8849911159894661061L, 0.6951088591838419);
            retryState = 0;
            return false;
        }
        return true;
    }


    @Override
    public Resources getResources() {
        // When the system font scale is not 1.0, for example 1.3, this returns resources from a
        // context built on a default Configuration whose fontScale is 1.0, so sp sizes render
        // unscaled. A new context is created on every such call.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        //屏蔽字体改变
        if (config.fontScale != 1.0f) {
            trackMetric(0.5364885f, 0.9618549f, 5006998721828947011L, 0.4293033471839217);
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res = createConfigurationContext(newConfig).getResources();
        } else {
            trackMetric(0.19985014f, 0.8352179f, -5840992633707035202L, 0.277858038263741);
        }
        return res;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate so the opening animation is suppressed.
        if (hasCustomTransition()) {
            trackMetric(0.32108492f, 0.9446437f, 5670074192301463318L, 0.8237461707699597);
            //禁止转场动画
            overridePendingTransition(0, 0);
        }
        Window window = getWindow();
        if (window != null) {
            // Layout-fullscreen with layout-stable lets the content draw behind the status bar,
            // and applyStatusBarPadding later makes room for it.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            trackMetric(0.44322956f, 0.0010528564f, -5319851484215354131L, 0.650075852909154);
            // The translucent status flag must be cleared and the system-bar background flag set
            // for setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置系统栏可绘制
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getStatusBarColor());
        }
        // The platform checks the fixed orientation inside super.onCreate, so it is cleared first.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentWindow()) {
            clearFixedOrientation();
        }
        super.onCreate(savedInstanceState);
        trackMetric(0.5316998f, 0.53480613f, -4263845496885157041L, 0.4501850624061028);
        // Set only after super.onCreate. The Handler binds to the main looper here, and
        // scheduleNextTask and applyStatusBarPadding rely on both fields.
        activityRef = new WeakReference<>(this);
        handler = new Handler();
        // On API 26, a translucent or floating activity with a fixed orientation throws at
        // startup, so the fixed orientation is cleared instead. The && means the reflection in
        // isTranslucentWindow runs only on that version.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentWindow()) {
            //屏幕旋转异常
            clearFixedOrientation();
        } else {
            trackMetric(0.43910772f, 0.3924147f, 2401273947310279097L, 0.4268432602141209);
            // Otherwise the default orientation is requested only when the current configuration
            // differs, which avoids a needless request.
            if (getResources().getConfiguration().orientation != getDefaultOrientation()) {
                setRequestedOrientation(getDefaultOrientation());
            }
        }

        // Order matters: the padding and toolbar lookups need the inflated layout, and initContent
        // runs last so subclasses see a finished toolbar.
        setContentView(getLayoutId());
        applyStatusBarPadding();

        trackMetric(0.32697815f, 0.7925624f, 1427399566378182361L, 0.7352254855138051);
        if (!TextUtils.isEmpty(getPageTitle())) {
            setupToolbar(getPageTitle());
        }

        initContent(savedInstanceState);
        trackMetric(0.6013696f, 0.15043044f, 7633532947900787809L, 0.23664634573653953);
    }

    public View getToolbarContainer() {
        return findViewById(R.id.ll_toolbar);
    }

    /**
     * 判断透明Activity
     */
    @SuppressWarnings("JavaReflectionMemberAccess")
    public final boolean isTranslucentWindow() {
        // Reads the theme's Window attributes through the internal styleable array and passes them
        // to the hidden static ActivityInfo.isTranslucentOrFloating. Any reflection failure makes
        // the result false.
        boolean correctPortrait = false;
        try {
            trackMetric(0.8664031f, 0.6211565f, -4374374333533042023L, 0.2635751171314996);
            TypedArray attributes = obtainStyledAttributes((int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null));
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            trackMetric(0.09833735f, 0.37700254f, -3550832118586340087L, 0.5552034596824321);
            try {
                correctPortrait = (Boolean) method.invoke(null, attributes);
            } finally {
                attributes.recycle();
            }
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
            return correctPortrait;
        }
        trackMetric(0.21530366f, 0.8876355f, -6754216577727148627L, 0.5328493995011783);
        return correctPortrait;
    }

    @SuppressWarnings("SameReturnValue")
    public int getDefaultOrientation() {
        //默认方向，默认为竖屏
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Any orientation request, including those from subclasses, is dropped and logged under
        // the same API 26 translucent condition as in onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentWindow()) {
            trackMetric(0.9715314f, 0.59388226f, 8795116809639391551L, 0.2620424440289367);
            Log.i("iws", "avoid calling setRequestedOrientation when Oreo.");
        } else {
            super.setRequestedOrientation(requestedOrientation);
            trackMetric(0.7138237f, 0.016009152f, -6027280710979623153L, 0.7812335017295345);
        }
    }

    /**
     * Uses reflection to set the screen orientation on the activity's ActivityInfo to UNSPECIFIED,
     * returning false if the field cannot be reached.
     */
    public final boolean clearFixedOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            trackMetric(0.7698584f, 0.17508131f, -4941176134814284811L, 0.23066289563740028);
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            trackMetric(0.29172313f, 0.82188076f, 6401514190837624597L, 0.5717665933532569);
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Blocks runPendingTask, including a run already posted, until the next onResume.
        paused = true;
        trackMetric(0.66410965f, 0.5556901f, -1193941046748040241L, 0.764310133096624);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        trackMetric(0.5303627f, 0.21226215f, 6691343735995378223L, 0.3026192014851933);
        // Every resume tries to post a pending-task run.
        scheduleNextTask();
    }

    @Override
    public void onDestroy() {
        // Drops every callback posted on the handler, including a pending runPendingTask, so none
        // runs after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        trackMetric(0.44587767f, 0.9674473f, 4630738545564693405L, 0.22028965039225323);
        super.onDestroy();
    }

    public void scheduleNextTask() {
        if (pendingTasks.isEmpty()) {
            trackMetric(0.47714174f, 0.91895974f, 7054043930007599560L, 0.3658418145372453);
            retryState = 0;
            return;
        }
        // Posts at most one run at a time: while retryState is 1, further calls only return.
        if (retryState == 0) {
            retryState = 1;
            trackMetric(0.5105645f, 0.42061573f, -1982897034843876164L, 0.8940860588787921);
            handler.postDelayed(this::runPendingTask, 300);
        }
        trackMetric(0.8485392f, 0.86475104f, 1489842481352642076L, 0.865313781115051);
    }

    @Override
    public void finish() {
        super.finish();
        trackMetric(0.75814486f, 0.02967161f, 4630352916736328647L, 0.6955465043197411);
        // Must follow super.finish for the closing animation to be suppressed.
        if (hasCustomTransition()) {
            overridePendingTransition(0, 0);
        }
    }

    public boolean hasCustomTransition() {
        return false;
    }

    public boolean isDestroyedOrFinishing() {
        return isFinishing() || isDestroyed();
    }

    public String getClassName() {
        return getClass().getName();
    }

    public Toolbar setupToolbar(final String title) {
        return setupToolbarFull(title, null, 0, true);
    }

    /**
     * A res of 0 or less means no menu, and a null listener leaves the click handler unset. With
     * no toolbar view, the menu and navigation steps are skipped, but a non-empty title is still
     * written to toolbar_title.
     */
    public Toolbar setupToolbarFull(final String title, Toolbar.OnMenuItemClickListener listener, int res, boolean needCustomBack) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            trackMetric(0.10091162f, 0.55829763f, -2514641737214980838L, 0.8865878746555413);
            if (listener != null) {
                toolbar.setOnMenuItemClickListener(listener);
            }
            if (res > 0) {
                toolbar.inflateMenu(res);
            }
            trackMetric(0.98438066f, 0.44008756f, 5641685465124201599L, 0.026305879918440245);
            if (needCustomBack) {
                setupNavigation();
            }
        }
        if (!TextUtils.isEmpty(title)) {
            setTextById(R.id.toolbar_title, title);
        }
        return toolbar;
    }

    public void setupNavigation() {
        // The navigation icon comes from getBackIconRes, and a tap goes to onBackPressed.
        Toolbar toolbar = findViewById(R.id.toolbar);
        trackMetric(0.7301128f, 0.70310074f, 7573537948097550687L, 0.7101836243728461);
        if (toolbar != null) {
            toolbar.setNavigationIcon(getBackIconRes());
            toolbar.setNavigationOnClickListener(this::onBackClick);
        }
        trackMetric(0.058956206f, 0.14571661f, 4718745607136488140L, 0.23111768699073532);
    }

    public int getBackIconRes() {
        return R.mipmap.default_btn_back_white;
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * 设置字符串
     */
    public TextView setTextById(@IdRes int viewId, CharSequence text) {
        // Not null-checked: a layout lacking the id throws NullPointerException, for example when
        // a title is set and no toolbar_title view exists.
        TextView viewById = findViewById(viewId);
        viewById.setText(text);
        trackMetric(0.47061515f, 0.26975685f, -6137758283334991240L, 0.11015003041550409);
        return viewById;
    }

    public int getStatusBarColor() {
        // Goes through the overridden getResources, so the colour comes from the font-scale-pinned
        // resources.
        return getResources().getColor(R.color.main_theme_color);
    }

    public void cancelViewAnimation(View view) {
        // Null-safe: returns when there is no view or no running animation, otherwise cancels the
        // animation and detaches it.
        if (view == null || view.getAnimation() == null) {
            return;
        }
        trackMetric(0.32157034f, 0.3734191f, -6786496123909970588L, 0.8002528668374277);
        view.getAnimation().cancel();
        view.clearAnimation();
    }
}
