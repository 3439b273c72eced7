/*
 * Stand-in full-screen ad screen shared by the ad network SDK stand-ins in stubs/: shows the plain
 * ad, a close button (and the back key) that close it, a skip button for skippable kinds, and, for
 * video kinds, a "video" that ends after StandInAd.VIDEO_MS. It reports show, click, skip, video
 * end and close to the Events that StandInAd.showFullScreen passed. Not part of any real SDK.
 */
package adstandin;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class StandInAdActivity extends Activity {
    static final String EXTRA_SESSION = "adstandin.session";
    static final String EXTRA_VIDEO = "adstandin.video";
    static final String EXTRA_SKIPPABLE = "adstandin.skippable";

    StandInAd.Events events;
    boolean closed;
    View skipButton;
    final Runnable videoEnd = new Runnable() {
        @Override
        public void run() {
            if (skipButton != null) {
                skipButton.setVisibility(View.GONE);
            }
            events.onVideoEnd();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        events = StandInAd.takeSession(getIntent().getIntExtra(EXTRA_SESSION, 0));
        if (events == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        root.addView(StandInAd.adView(this, new Runnable() {
            @Override
            public void run() {
                events.onClick();
            }
        }, null, null));
        root.addView(StandInAd.button(this, "×", new Runnable() {
            @Override
            public void run() {
                close();
            }
        }), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        boolean video = getIntent().getBooleanExtra(EXTRA_VIDEO, false);
        if (video && getIntent().getBooleanExtra(EXTRA_SKIPPABLE, false)) {
            skipButton = StandInAd.button(this, "Skip", new Runnable() {
                @Override
                public void run() {
                    StandInAd.cancel(videoEnd);
                    events.onSkip();
                    close();
                }
            });
            root.addView(skipButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        }
        setContentView(root);
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                events.onShow();
            }
        });
        if (video) {
            StandInAd.postDelayed(videoEnd, StandInAd.VIDEO_MS);
        }
    }

    @Override
    public void onBackPressed() {
        close();
    }

    void close() {
        if (closed) {
            return;
        }
        closed = true;
        StandInAd.cancel(videoEnd);
        events.onClose();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Finished without the close button (for example by the app): the ad is closed all the same.
        if (events != null && isFinishing()) {
            close();
        }
        super.onDestroy();
    }
}
