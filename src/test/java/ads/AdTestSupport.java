package ads;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ad.sdk.AdConfig;
import ad.sdk.AdResultCallback;
import ad.sdk.AdSdk;
import app.ad.listener.BaseAdListener;
import backend.AdEndpoints;
import backend.BackendServer;
import launch.Driver;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app's ad stack (AdSdk.init with the backend stand-in) and runs the main looper. */
final class AdTestSupport {
    final List<String> events = new ArrayList<>();

    private AdTestSupport() {
    }

    /** AdSdk.init as LoginManager calls it, answered by the stand-in server for the given network. */
    static AdTestSupport start(String network) throws Exception {
        BackendServer.install();
        Driver.forgetSensorsListeners();
        AdEndpoints.channel = network;
        AdTestSupport support = new AdTestSupport();
        Application app = RuntimeEnvironment.getApplication();
        AdConfig config = new AdConfig.Builder().appKey("20002").appName("app").appSecret("vivo")
                .tag("5.3.2").region(app.getPackageName()).build();
        AdSdk.init(app, config, new AdResultCallback() {
            @Override
            public void onResult(String result) {
                support.events.add("init failed " + result);
            }

            @Override
            public void onCancel() {
                support.events.add("init");
            }
        });
        support.await(() -> !support.events.isEmpty());
        return support;
    }

    /** An activity whose content view is a container the ads are put into. */
    static Activity activity() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container, new FrameLayout.LayoutParams(1080, 1920));
        idle();
        return activity;
    }

    static FrameLayout container(Activity activity) {
        return (FrameLayout) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Runs the main looper (and the HTTP threads) until the condition holds, at most 10 s. */
    void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void add(String event) {
        events.add(event);
    }

    /** A feed listener that records "shown" and "error <code>". */
    BaseAdListener feedListener() {
        return new BaseAdListener() {
            @Override
            public void onAdShow() {
                add("shown");
            }

            @Override
            public void onError(int code, String msg) {
                add("error " + code);
            }
        };
    }

    static boolean hasStarted(Activity from) {
        return shadowOf(from).peekNextStartedActivity() != null;
    }

    /** Opens the full-screen screen the ad started over the activity (the stand-in SDK's ad screen). */
    @SuppressWarnings("unchecked")
    static Activity openStarted(Activity from) throws ClassNotFoundException {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return screen;
    }

    /** The view showing the given text under root (the stand-in ads' "Skip" and "×" buttons). */
    static android.view.View find(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
