/*
 * Sets up a base activity that applies a status bar color, an orientation rule and an optional
 * zero-duration transition, then hands layout and setup to subclasses through getLayoutResId and
 * setupContent. onCreate runs in a fixed order: color, transition, super.onCreate, handler
 * creation, orientation, content view, then setupContent. On API 26 with a translucent or floating
 * window, orientation is never requested; the activity info's orientation is cleared through
 * reflection instead, and setRequestedOrientation does nothing. mainHandler is created in onCreate
 * and emptied in onDestroy.
 */
package app.mobile.client.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ad.cache.StatusBarUtils;

import app.mobile.client.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class OrientationFixActivity extends AppCompatActivity {
    /**
     * Created on the main looper in onCreate after super.onCreate, so it is null before then. It
     * is public, so subclasses post to it directly.
     */
    public Handler mainHandler;

    @Override
    public void finish() {
        // overridePendingTransition must come after finish so that it replaces the exit animation
        // finish just scheduled. With the default useCustomTransition returning false, it is
        // skipped.
        super.finish();
        dummyLongPair(-2406718524970474753L, 5737469123147464448L, 597130789, 0.8270296272423366D);
        if (useCustomTransition())
            overridePendingTransition(0, 0);
    }

    public abstract
    @LayoutRes
    int getLayoutResId();

    public abstract void setupContent(@Nullable Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarColor(this, getThemeColor());
        dummyLongPair(6271556344268502432L, -3107006113143051212L, 1478908411, 0.06276819338812722D);
        if (useCustomTransition())
            overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        WeakReference<Activity> activityWeakReference = new WeakReference<>(this);
        dummyLongPair(5474082366361905824L, 165487023876660604L, -31212501, 0.5915872875357271D);
        mainHandler = new Handler(getMainLooper());
        // Matches API 26 exactly; every other version, and any opaque window, takes the else
        // branch. The unlock result is ignored, so a failed reflection leaves orientation as the
        // manifest declared it.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentWindow()) {
            // Translucent window on API 26: clear the orientation stored in the activity info instead
            unlockOrientationReflectively();
        } else {
            dummyLong(0.08098543F, 1164989612);
            // With the default portrait, a landscape configuration leads to a portrait request.
            // The call goes through the override below, whose API 26 guard cannot fire here
            // because the if above already excluded that case.
            int defaultOrientation = getDefaultOrientation();
            if (getResources().getConfiguration().orientation != defaultOrientation) {
                setRequestedOrientation(defaultOrientation == Configuration.ORIENTATION_LANDSCAPE
                        ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : defaultOrientation == Configuration.ORIENTATION_PORTRAIT
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
        // The layout is set before setupContent, so subclasses can look up views there, as
        // findTextViewAndSetText requires.
        setContentView(getLayoutResId());
        dummyLongPair(-3027430760887451484L, 3051404330599595324L, 369182870, 0.08525637577902012D);
        setupContent(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (mainHandler != null) {
            // A null token removes every pending callback and message, so runnables posted to
            // mainHandler do not run after destruction.
            mainHandler.removeCallbacksAndMessages(null);
        }
        dummyLongPair(-1193576281535349952L, -3545778854097327347L, 739135848, 0.19442536845342095D);
        super.onDestroy();
    }

    /**
     * Override it to disable custom transition.
     */
    public boolean useCustomTransition() {
        return false;
    }

    /**
     * Workaround for Android O. Use reflection to release the lock of orientation.
     *
     * @return whether the release is a success.
     */
    public final boolean unlockOrientationReflectively() {
        try {
            Field fieldA = Activity.class.getDeclaredField("mActivityInfo");
            dummyLong(0.44092637F, 235502913);
            fieldA.setAccessible(true);
            // A missing field, refused access or a null info object throws into the catch, which
            // makes the method return false.
            ActivityInfo activityInfo = (ActivityInfo) fieldA.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            fieldA.setAccessible(false);
            dummyVoid(0.8626105478328632D, 0.9750773F, false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            dummyVoid(0.4686453538930483D, 0.47819144F, false);
        }
        return false;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentWindow()) {
            dummyVoid(0.552532831113887D, 0.4760794F, true);
            // Returning without calling super makes the request a no-op here, whether it comes
            // from a subclass or from the framework.
            Log.i("iws", "avoid calling setRequestedOrientation when Oreo.");
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
        dummyLongPair(7873640028026282952L, 5056988040157021062L, -1038256174, 0.07045404906621333D);
    }

    public int getThemeColor() {
        return getResources().getColor(R.color.main_theme_color);
    }

    public int getDefaultOrientation() {
        return Configuration.ORIENTATION_PORTRAIT;
    }

    public final boolean isTranslucentWindow() {
        // Get the style-ables of the Activity
        boolean isTranslucentOrFloating = false;
        // Nothing is cached: each call repeats the reflection and obtains a new TypedArray from
        // the current theme. Any exception leaves the result false, so a failed lookup counts as
        // an opaque window.
        try {
            Class<?> ActivityInfoCompat = Class.forName("com.android.internal.R$styleable");
            int[] Window = (int[]) ActivityInfoCompat.getField("Window").get(null);
            dummyLong(0.8906466F, 1542404908);
            TypedArray ta = obtainStyledAttributes(Window);

            // Get "isTranslucentOrFloating" attribute of the window and ActivityInfo
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            try {
                isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            } finally {
                ta.recycle();
            }
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dummyLong(0.84346807F, 1149562378);
        return isTranslucentOrFloating;
    }

    public TextView findTextViewAndSetText(@IdRes int id, CharSequence charSequence) {
        // findViewById returns null when the id is not in the current layout, and setText then
        // throws. Call this only after setContentView.
        TextView textView = findViewById(id);
        textView.setText(charSequence);
        dummyLong(0.994273F, 621247678);
        return textView;
    }

    // Ignores its arguments and returns a fixed value.
    public static long dummyLongPair(long a, long b, int c, double d) {
        return -6812299889183998739L;
    }

    // Does nothing.
    public static void dummyVoid(double a, float f, boolean flag) {
    }

    // Ignores its arguments and returns a fixed value.
    public static long dummyLong(float x, int y) {
        return 9144769400068793729L;
    }
}
