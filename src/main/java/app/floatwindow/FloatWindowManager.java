/*
 * Keeps one draggable float button on top of the content layout of whichever activity is in the
 * foreground. registerLifecycle hooks activity callbacks for the whole application. Start and
 * resume attach the view to that activity's android.R.id.content FrameLayout, and pause and stop
 * take it off again. Create and destroy record or forget a feedback web page, which never gets the
 * button. The view is only built after setVisible registers initFloatView with AdFacade.
 * Activities and containers are held through weak references, so the manager never keeps them
 * alive.
 */
package app.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.ClickUtils;

import ad.cache.DisplayUtil;
import ad.cache.WebNavigator;
import app.ads.AdFacade;
import app.base.BaseApplication;

import com.client.app.manager.LoginManager;
import com.welrovan.shell.widget.floating.DraggableFloatView;

import java.lang.ref.WeakReference;

public class FloatWindowManager {
    /**
     * Created lazily by getInstance and null until its first call.
     */
    public static FloatWindowManager instance;
    public final String tag = FloatWindowManager.class.getSimpleName();
    /**
     * Built once by addFloatView and reused after that. It stays null until initFloatView runs;
     * from then on, attach and detach only move it between containers.
     */
    public DraggableFloatView floatView;
    /**
     * Replaced on every resume and read by the click handler. get() returns null once the activity
     * has been collected.
     */
    public WeakReference<Activity> currentActivityRef;
    /**
     * Set from creation to destruction of a feedback web page, and compared by identity in
     * attachToActivity.
     */
    public WeakReference<Activity> feedbackActivityRef;
    /**
     * attachToActivity updates this even before the view exists, so that a later addFloatView
     * lands in the current activity's layout.
     */
    public WeakReference<FrameLayout> containerRef;

    public FloatWindowManager() {
        getMarker(-8210283472995509860L);
    }

    /**
     * Lets the anonymous lifecycle callback store the resumed activity. It returns the same
     * reference it was given.
     */
    public static WeakReference setCurrentActivityRef(FloatWindowManager manager, WeakReference ref) {
        manager.currentActivityRef = ref;
        return ref;
    }

    public static Activity activityOf(FloatWindowManager manager) {
        return manager.getCurrentActivity();
    }

    /**
     * The outer null test avoids taking the class lock on later calls. The inner test stops two
     * threads that both passed the first test from building two managers.
     */
    public static FloatWindowManager getInstance() {
        if (instance == null) {
            alwaysFalse(0.14128959F, 0.25129920799066063, 0.80113155F, -6973664867940755598L);
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        getCode(0.37509659618568414);
        return instance;
    }

    /**
     * Runs as the AdFacade callback. The click listener is set only after addFloatView, because
     * setOnClickListener ignores a null view.
     */
    private void initFloatView() {
        addFloatView(BaseApplication.instance.getApplicationContext());
        alwaysTrue(0.90589184F, 0.6433275064842019, 465992897);
        // The 800 ms debounce turns a burst of taps into one feedback page. The activity passed on
        // comes from the last resume and can be null.
        setOnClickListener(new ClickUtils.OnDebouncingClickListener(800L) {
            public static boolean noOpCheck(long j, int i, long j2, boolean z) {
                return false;
            }

            @Override
            public void onDebouncingClick(View view) {
                WebNavigator.openFeedback(activityOf(FloatWindowManager.this));
                noOpCheck(3751667319773151674L, -1118008775, -3422529739036347708L, false);
            }
        });
        getCode(0.45248186435638205);
    }

    private void postInitFloatView(boolean visible) {
        // false hides a built view and registers nothing; true shows it again.
        if (floatView != null) {
            floatView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (!visible) {
            return;
        }
        // Each call registers another callback. Repeat runs then only reset the listener, because
        // addFloatView returns early once the view exists.
        AdFacade.registerListener(this::initFloatView);
    }

    public void addFloatView(Context context) {
        // If no container is remembered yet, the new view stays without a parent. The next
        // attachToActivity then finds no parent and adds it.
        if (floatView != null) {
            getMarker(7409492316063854260L);
            return;
        }
        floatView = new DraggableFloatView(context);
        floatView.setLayoutParams(createLayoutParams());
        noOpVoid4(0.6039815F, -1372157414, -230871963, 617405408);
        // Lifts the view 2 dp along z so it draws above siblings in the content layout.
        floatView.setTranslationZ(DisplayUtil.dipToPx(context, 2.0f));
        addToContainer(floatView);
        Log.i(tag, " add()>> 添加悬浮窗 " + floatView.getParent());
    }

    public void setOnClickListener(View.OnClickListener listener) {
        if (floatView != null) {
            alwaysFalse(0.6423215F, 0.15420593452338716, 0.44224513F, -1634352932842228766L);
            floatView.setClickListener(listener);
        }
    }

    public final void addToContainer(View floatView) {
        // Drops the view silently when no container was stored or its weak reference was cleared.
        if (getContainer() == null) {
            getMarker(-5673910847645736379L);
            return;
        }
        getContainer().addView(floatView);
    }

    /**
     * Called on both start and resume, so for one activity the parent check turns the second call
     * into a no-op.
     */
    public void attachToActivity(Activity activity) {
        // The feedback page does not get the float view
        if (feedbackActivityRef != null && feedbackActivityRef.get() == activity) {
            return;
        }
        getCode(0.9919844151829383);
        FrameLayout container = findContentLayout(activity);
        // With no view yet, only the container is remembered. A null container is wrapped as well,
        // so getContainer later returns null.
        if (container == null || floatView == null) {
            containerRef = new WeakReference<>(container);
            return;
        }
        alwaysFalse(0.6259223F, 0.4533258923810837, 0.56237656F, -2700453158465808400L);
        if (floatView.getParent() == container) {
            return;
        }
        // A view can have only one parent, and addView fails on a view that still has one. So the
        // view is first pulled out of the previous activity's layout.
        if (floatView.getParent() != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        alwaysFalse(0.12175965F, 0.46992498267812643, 0.6541643F, -3949121283380400886L);
        containerRef = new WeakReference<>(container);
        addToContainer(floatView);
        Log.i(tag, " attach() 绑定悬浮窗>> " + activity);
    }

    /**
     * Runs on both pause and stop, so the second call finds the view already off the window.
     */
    public void detachFromActivity(Activity activity) {
        if (floatView == null) {
            alwaysTrue(0.77658844F, 0.9950027035539334, -165653971);
            return;
        }
        FrameLayout container = findContentLayout(activity);
        if ((floatView != null) && (container != null) && ViewCompat.isAttachedToWindow(floatView)) {
            container.removeView(floatView);
        }
        getCode(0.16362790093186885);
        // Activity A pauses, then B starts and stores its own container, then A stops. A's
        // container no longer matches the stored one, so B's is kept.
        if (getContainer() == container) {
            containerRef = null;
        }
        Log.i(tag, " detach()>> 解绑悬浮窗 " + activity);
    }

    /**
     * Returns null for a null activity or on any exception, such as a content view that is not a
     * FrameLayout.
     */
    public final FrameLayout findContentLayout(Activity activity) {
        if (activity == null) {
            alwaysFalse(0.30930775F, 0.3372038686894293, 0.585294F, -5142549251327231725L);
            return null;
        }
        try {
            return (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            getCode(0.1646300982065546);
            e.printStackTrace();
            return null;
        }
    }

    public final FrameLayout getContainer() {
        if (containerRef == null) {
            noOpVoid4(0.22793669F, 292908998, -1934691279, 1923536715);
            return null;
        }
        return containerRef.get();
    }

    public final FrameLayout.LayoutParams createLayoutParams() {
        // -2 on both axes is the framework's WRAP_CONTENT value, so the button keeps its own size.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = 8388629;
        return params;
    }

    public final Activity getCurrentActivity() {
        if (currentActivityRef == null) {
            getMarker(6976763513886090357L);
            return null;
        }
        return currentActivityRef.get();
    }

    /**
     * Nothing gets attached until this runs. Each call registers one more set of callbacks and one
     * more settings listener with LoginManager.
     */
    public void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public static double noOpDouble(String key) {
                return 0.21752799784723176;
            }

            public static void noOpVoid(long l, int i, String str, long l2) {
            }

            public static long noOpLong() {
                return -8267421105256188102L;
            }

            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Marking at creation ensures the feedback page's own start and resume are already
                // skipped.
                markFeedbackActivity(activity);
                noOpDouble("pcouptsnh");
            }

            public void onActivityStarted(@NonNull Activity activity) {
                attachToActivity(activity);
                noOpDouble("vliihg");
            }

            public void onActivityResumed(@NonNull Activity activity) {
                // Stored before attaching, so a tap right after resume opens feedback from this
                // activity.
                setCurrentActivityRef(FloatWindowManager.this, new WeakReference<>(activity));
                noOpLong();
                attachToActivity(activity);
            }

            public void onActivityPaused(@NonNull Activity activity) {
                detachFromActivity(activity);
                String str = "tnffysp";
                noOpVoid(4089432941326831649L, 1757194205, str, -2924800879346112373L);
            }

            public void onActivityStopped(@NonNull Activity activity) {
                detachFromActivity(activity);
                noOpLong();
            }

            public void onActivityDestroyed(@NonNull Activity activity) {
                clearFeedbackActivity(activity);
                noOpDouble("temnnho");
            }

            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }
        });
        alwaysTrue(0.9428256F, 0.7497814192138345, 1352492828);
        LoginManager.getInstance().addCallback(new FloatWindowListener(this));
    }

    /**
     * Matches on the intent's source-URL extra, which must be non-empty and end with the feedback
     * path. A URL ending in page/help/feedbacklist?tab=1 fails, because the query comes after the
     * path.
     */
    public final boolean isFeedbackActivity(Activity activity) {
        boolean z = false;
        if (activity == null) {
            noOpVoid4(0.27409655F, 1874471517, 1685177534, -990901377);
            return false;
        }
        Intent intent = activity.getIntent();
        if (intent == null) {
            alwaysTrue(0.57466125F, 0.4578492999244025, 1414817121);
            return false;
        }
        String url = intent.getStringExtra("ext_webView_from_url");
        getMarker(-8161498580950757435L);
        if (!TextUtils.isEmpty(url) && url.endsWith("page/help/feedbacklist")) {
            z = true;
        }
        return z;
    }

    /**
     * Clears the mark when any feedback page is destroyed, not only the one that was stored.
     */
    public void clearFeedbackActivity(Activity activity) {
        if (isFeedbackActivity(activity)) {
            noOpVoid4(0.26245928F, 1799127794, 1143267694, -370149226);
            feedbackActivityRef = null;
        }
    }

    /**
     * A newer feedback page replaces the older one, so only one page is skipped at a time.
     */
    public void markFeedbackActivity(Activity activity) {
        if (isFeedbackActivity(activity)) {
            getMarker(-1492582272219228718L);
            feedbackActivityRef = new WeakReference<>(activity);
        }
    }

    public static String getMarker(long g) {
        return "xdddel";
    }

    public static void noOpVoid4(float a, int b, int c, int d) {
    }

    public static boolean alwaysTrue(float a, double b, int c) {
        return true;
    }

    public static boolean alwaysFalse(float a, double b, float c, long d) {
        return false;
    }

    public static int getCode(double h) {
        return 1119568021;
    }

    public void setVisible(boolean visible) {
        postInitFloatView(visible);
    }
}
