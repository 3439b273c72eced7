package ads;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ad.sdk.FeedAd;
import app.ad.listener.AdClickListener;
import app.sdk.core.splash.ServiceHub;
import backend.BackendServer;
import host.feature.ads.facade.AdFacade;
import lib.base.common.splash.SplashCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * One test per ad kind, each asked for through the app's own ad facades (ServiceHub, host
 * AdFacade) and answered by the stand-in SDK; the user's taps go to the stand-in
 * ad's buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdKindsTest {

    /** A listener of the facade's video calls: shown, clicked (skipped), and the final response. */
    static AdClickListener videoListener(AdTestSupport ads) {
        return new AdClickListener() {
            @Override
            public void onVideoShow() {
                ads.add("shown");
            }

            @Override
            public void onClick() {
                ads.add("skipped");
            }

            @Override
            public void onResponse(boolean ok, String message) {
                ads.add("closed " + ok);
            }
        };
    }

    @Test
    public void splashShowsInTheContainerUntilSkipped() throws Exception {
        AdTestSupport ads = AdTestSupport.start("csj");
        Activity activity = AdTestSupport.activity();
        FrameLayout container = AdTestSupport.container(activity);
        ServiceHub.getInstance().addCallback(new SplashCallback() {
            @Override
            public void onSplashFinish(int code) {
                ads.add("closed " + code);
            }

            @Override
            public void onSplashShow(String splashCode, String platform, String adCode) {
                ads.add("shown " + splashCode);
            }
        });
        ServiceHub.getInstance().showSplash(activity, container, "splash", false);
        ads.await(() -> ads.events.contains("shown splash"));
        AdTestSupport.find(container, "Skip").performClick();
        AdTestSupport.idle();
        assertEquals("[init, shown splash, closed 0]", ads.events.toString());
    }

    @Test
    public void vivoRewardVideoOnAVivoDevice() throws Exception {
        org.robolectric.shadows.ShadowBuild.setManufacturer("vivo");
        AdTestSupport ads = AdTestSupport.start("vivo");
        Activity activity = AdTestSupport.activity();
        try {
            AdFacade.loadRewardedVideoById(activity, "reward", videoListener(ads));
            ads.await(() -> AdTestSupport.hasStarted(activity));
            Activity screen = AdTestSupport.openStarted(activity);
            // The vivo SDK's ad screen, not Pangle's.
            assertEquals(adstandin.StandInAdActivity.class, screen.getClass());
            AdTestSupport.advance(3000);
            screen.onBackPressed();
            AdTestSupport.idle();
            assertEquals("[init, shown, closed true]", ads.events.toString());
        } finally {
            // The vivo slots stay in the shared initializer otherwise.
            app.adsdk.init.AdSdkInitializer.getInstance().vivoConfig = null;
        }
    }

    @Test
    public void fullScreenVideoShowsAndCloses() throws Exception {
        AdTestSupport ads = AdTestSupport.start("csj");
        Activity activity = AdTestSupport.activity();
        AdFacade.loadFullScreenVideoById(activity, "fullscreen", videoListener(ads));
        ads.await(() -> AdTestSupport.hasStarted(activity));
        Activity screen = AdTestSupport.openStarted(activity);
        AdTestSupport.advance(3000);
        screen.onBackPressed();
        AdTestSupport.idle();
        assertEquals("[init, shown, closed true]", ads.events.toString());
    }

    /** The union switch's (csj_un) reward video comes from the mediation SDK. */
    @Test
    public void csjUnRewardVideoShowsAndCloses() throws Exception {
        AdTestSupport ads = AdTestSupport.start("csj_un");
        Activity activity = AdTestSupport.activity();
        AdFacade.loadRewardedVideoById(activity, "reward", videoListener(ads));
        ads.await(() -> AdTestSupport.hasStarted(activity));
        Activity screen = AdTestSupport.openStarted(activity);
        AdTestSupport.advance(3000);
        screen.onBackPressed();
        AdTestSupport.idle();
        assertEquals("[init, shown, closed true]", ads.events.toString());
    }

    @Test
    public void interstitialShowsAndIsDismissed() throws Exception {
        AdTestSupport ads = AdTestSupport.start("top_un");
        Activity activity = AdTestSupport.activity();
        AdFacade.loadInteractionAd(activity, 1, "interaction", false, new FeedAd.FeedAdListener() {
            @Override
            public void onAdShow() {
                ads.add("shown");
            }

            @Override
            public void onAdClicked() {
                ads.add("clicked");
            }

            @Override
            public void onError(int errCode, String msg) {
                ads.add("error " + msg);
            }

            @Override
            public void onDismiss() {
                ads.add("closed");
            }
        });
        ads.await(() -> AdTestSupport.hasStarted(activity));
        Activity screen = AdTestSupport.openStarted(activity);
        screen.onBackPressed();
        AdTestSupport.idle();
        assertEquals("[init, shown, closed]", ads.events.toString());
    }

    @Test
    public void feedAdIsPutIntoTheContainer() throws Exception {
        AdTestSupport ads = AdTestSupport.start("csj");
        Activity activity = AdTestSupport.activity();
        FrameLayout container = AdTestSupport.container(activity);
        AdFacade.loadFeedAd(activity, container, "feed", ads.feedListener());
        ads.await(() -> ads.events.contains("shown"));
        assertEquals("[init, shown]", ads.events.toString());
        assertTrue(container.getChildCount() > 0);
        // The show is reported to the server ("eventreport").
        ads.await(() -> BackendServer.LOG.stream().anyMatch(r -> r.path.endsWith("eventreport")));
        assertTrue(BackendServer.LOG.stream().anyMatch(r -> r.path.endsWith("eventreport")));
    }
}
