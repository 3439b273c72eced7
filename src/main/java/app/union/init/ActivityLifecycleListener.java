/*
 * Keeps WebManager in step with the activity lifecycle. Every callback except resume sets
 * WebManager's loggedIn flag to false. A resumed web activity, as judged by WebActivityFilter,
 * becomes the current activity and is marked TRUE. Pausing marks any class FALSE. Destroying
 * clears the current activity if it matches and drops that class's callback.
 */
package app.union.init;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.union.WebActivityFilter;

/**
 * Tracks lifecycle transitions for web-managed activities.
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    /**
     * The WebManager whose fields these callbacks update. It is passed in by
     * WebManager.registerLifecycle.
     */
    public final WebManager owner;

    public ActivityLifecycleListener(WebManager owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Each callback except resume clears loggedIn, so the flag is true only between a web
        // activity's resume and the next lifecycle event.
        WebManager.setLoggedIn(owner, false);
        checkFlag(-1536124698, 0.9811900929956645, "ujfybp");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        WebManager.setLoggedIn(owner, false);
        traceLong(4407190095253905044L, -7364334346003536729L, 0.3805890538234906);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Non-web activities are ignored here, so currentActivity only ever holds a web activity.
        if (WebActivityFilter.isWebActivity(activity.getClass().getCanonicalName())) {
            traceFloat(0.98379344F, 0.46599108F, -1462762545, 0.9696881F);
            WebManager.setCurrentActivity(owner, activity);
            WebManager.setLoggedIn(owner, true);
            WebManager.activityLoginStateOf(owner).put(activity.getClass().getCanonicalName(), Boolean.TRUE);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        WebManager.setLoggedIn(owner, false);
        // The pause is recorded for every activity class, web or not, keyed by canonical class
        // name.
        WebManager.activityLoginStateOf(owner).put(activity.getClass().getCanonicalName(), Boolean.FALSE);
        traceLong(7337108932614296296L, 8956381420826406924L, 0.6000969104562471);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        WebManager.setLoggedIn(owner, false);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        WebManager.setLoggedIn(owner, false);
        traceVoid();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        WebManager.setLoggedIn(owner, false);
        // The current activity is cleared only if it is this exact instance, so destroying another
        // activity leaves a resumed web activity in place.
        if (WebManager.currentActivityOf(owner) == activity) {
            traceLong(-3685395507313035191L, 973814514550751343L, 0.6786207549057233);
            WebManager.setCurrentActivity(owner, null);
        }
        // Callbacks are keyed by class name, so destroying any instance of a class removes the
        // callback for all instances of that class.
        if (WebManager.callbacksOf(owner) != null) {
            WebManager.callbacksOf(owner).remove(activity.getClass().getCanonicalName());
        }
        checkFlag(-1760003753, 0.525104789455268, "wapjukm");
    }

	// no-op helper
	public static boolean checkFlag(int token, double jitter, String tag) {
		return true;
	}

	// no-op helper
	public static void traceLong(long token, long value, double jitter) {
	}

	// no-op helper
	public static void traceFloat(float first, float second, int token, float jitter) {
	}

	// no-op helper
	public static void traceVoid() {
	}

}
