/*
 * Stand-in helper shared by the ad network SDK stand-ins in stubs/ (Pangle, GroMore, AnyThink,
 * Baidu, PDD, vivo): answers on the main looper, the plain "Ad" view that inline kinds put into
 * the app's container, the splash view with its skip button and countdown, and the start of the
 * full-screen stand-in activity (StandInAdActivity) for reward video, full-screen video and
 * interstitial kinds. Not part of any real SDK.
 */
package adstandin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public final class StandInAd {
    /** Length of a stand-in "video" (reward and full-screen video kinds). */
    public static final long VIDEO_MS = 3000;
    /** Countdown of a stand-in splash before it reports its time is over. */
    public static final long SPLASH_MS = 5000;
    /** Error code the stand-ins answer with when a request has no usable slot id. */
    public static final int ERROR_NO_SLOT = 1001;
    public static final String ERROR_NO_SLOT_MSG = "stand-in: empty slot id";

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final Map<Integer, Events> SESSIONS = new HashMap<>();
    static int nextSession;

    private StandInAd() {
    }

    /** What a full-screen stand-in ad reports while the user watches it. */
    public abstract static class Events {
        public void onShow() {
        }

        public void onClick() {
        }

        public void onSkip() {
        }

        /** The "video" has played to its end (reward kinds give their reward here). */
        public void onVideoEnd() {
        }

        public void onClose() {
        }
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }

    public static void cancel(Runnable r) {
        MAIN.removeCallbacks(r);
    }

    public static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The plain ad: the word "Ad" on a coloured background. A tap runs onClick; onClose, when not
     * null, gets a small close mark in the corner; onShown runs (posted) the first time the view
     * is attached to a window, that is when the user can see it.
     */
    public static View adView(Context context, final Runnable onClick, final Runnable onClose, final Runnable onShown) {
        FrameLayout frame = new FrameLayout(context);
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setTextColor(Color.WHITE);
        ad.setTextSize(24);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(0x3F, 0x7F, 0xBF));
        ad.setMinHeight(dp(context, 100));
        frame.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (onClick != null) {
            ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClick.run();
                }
            });
        }
        if (onClose != null) {
            frame.addView(button(context, "×", onClose), new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        if (onShown != null) {
            onFirstAttach(frame, onShown);
        }
        return frame;
    }

    /**
     * The splash: the plain ad with a "Skip" button; after SPLASH_MS on screen it runs onTimeOver,
     * unless the user skipped first.
     */
    public static View splashView(Context context, Runnable onClick, final Runnable onSkip, final Runnable onTimeOver, final Runnable onShown) {
        final boolean[] done = new boolean[1];
        final Runnable timeOver = new Runnable() {
            @Override
            public void run() {
                if (!done[0]) {
                    done[0] = true;
                    onTimeOver.run();
                }
            }
        };
        FrameLayout frame = (FrameLayout) adView(context, onClick, null, new Runnable() {
            @Override
            public void run() {
                if (onShown != null) {
                    onShown.run();
                }
                postDelayed(timeOver, SPLASH_MS);
            }
        });
        frame.addView(button(context, "Skip", new Runnable() {
            @Override
            public void run() {
                if (!done[0]) {
                    done[0] = true;
                    cancel(timeOver);
                    onSkip.run();
                }
            }
        }), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return frame;
    }

    /**
     * Starts the full-screen stand-in activity (or the given subclass of it) over the activity, with
     * a "video" of VIDEO_MS when video is set and a skip button when skippable is set. targetPlugin,
     * when not null, goes into the launch intent's "targetPlugin" extra.
     */
    public static void showFullScreen(Context context, Class<? extends StandInAdActivity> activityClass, String targetPlugin,
                                      boolean video, boolean skippable, Events events) {
        int id;
        synchronized (SESSIONS) {
            id = ++nextSession;
            SESSIONS.put(id, events);
        }
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(StandInAdActivity.EXTRA_SESSION, id);
        intent.putExtra(StandInAdActivity.EXTRA_VIDEO, video);
        intent.putExtra(StandInAdActivity.EXTRA_SKIPPABLE, skippable);
        if (targetPlugin != null) {
            intent.putExtra("targetPlugin", targetPlugin);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static Events takeSession(int id) {
        synchronized (SESSIONS) {
            return SESSIONS.remove(id);
        }
    }

    static TextView button(Context context, String text, final Runnable action) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(16);
        int pad = dp(context, 8);
        button.setPadding(pad, pad, pad, pad);
        button.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.run();
            }
        });
        return button;
    }

    static void onFirstAttach(final View view, final Runnable action) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                view.removeOnAttachStateChangeListener(this);
                post(action);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
