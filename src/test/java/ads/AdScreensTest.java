package ads;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import ad.sdk.AdSdk;
import app.ad.sdk.core.common.listener.AdActionListener;
import app.sdk.ad.data.bean.AdParams;
import app.webbridge.AdListener;
import app.webbridge.ListenerHolder;
import app.webview.bridge.WebJsBridge;
import backend.AdEndpoints;
import backend.BackendServer;
import com.adsdk.video.module.activity.RewardVideoActivity;
import com.gzwch.xlxxl.vivo.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ad screens: the popup ad, the self-served reward video, and a video asked for by a page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdScreensTest {

    @After
    public void resetServer() {
        AdEndpoints.positions = new String[0];
    }

    @Test
    public void popupAdShowsItsAdAndClosesAfterTheCountdown() throws Exception {
        AdTestSupport ads = AdTestSupport.start("csj");
        Activity activity = AdTestSupport.activity();
        AdSdk.getDownloader().download(activity, "popup", true);
        Activity popup = AdTestSupport.openStarted(activity);
        ViewGroup container = popup.findViewById(R.id.qfq_pop_ad_container);
        ads.await(() -> container.getChildCount() > 0);
        AdTestSupport.advance(4000);
        View close = popup.findViewById(R.id.qfq_pop_ad_close_rl);
        assertTrue(close.isEnabled());
        close.performClick();
        assertTrue(popup.isFinishing());
    }

    @Test
    public void jumpScreenShowsAnInterstitialAndClosesWithIt() throws Exception {
        AdTestSupport.start("top_un");
        Activity activity = AdTestSupport.activity();
        host.feature.ads.facade.AdFacade.loadInteractionAd(activity, 1, "interaction", true, null);
        Activity jump = AdTestSupport.openStarted(activity);
        AdTestSupport.idle();
        Activity ad = AdTestSupport.openStarted(jump);
        ad.onBackPressed();
        AdTestSupport.idle();
        assertTrue(jump.isFinishing());
    }

    @Test
    public void positionOfTheCodeLetsTheJumpScreenShowTheCsjInterstitial() throws Exception {
        // Only a position entry gives the csj interstitial the render type it accepts.
        AdEndpoints.positions = new String[]{"interaction"};
        AdTestSupport.start("csj");
        Activity activity = AdTestSupport.activity();
        host.feature.ads.facade.AdFacade.loadInteractionAd(activity, 1, "interaction", true, null);
        Activity jump = AdTestSupport.openStarted(activity);
        AdTestSupport.idle();
        Activity ad = AdTestSupport.openStarted(jump);
        ad.onBackPressed();
        AdTestSupport.idle();
        assertTrue(jump.isFinishing());
    }

    @Test
    public void selfServedRewardVideoShowsTheServersAd() throws Exception {
        AdTestSupport ads = AdTestSupport.start("csj");
        List<String> events = new ArrayList<>();
        ListenerHolder.listener = new AdListener() {
            public void onLoaded(String msg) { events.add("loaded"); }
            public void onAdShow() { events.add("shown"); }
            public void onAdClicked() { events.add("clicked"); }
            public void onAdClose() { events.add("closed"); }
            public void onVideoComplete() { events.add("complete"); }
            public void onError(int code, String msg) { events.add("error " + code); }
            public void onFailed(String msg) { events.add("failed"); }
        };
        Intent intent = new Intent().putExtra("code", "self_reward")
                .putExtra("adInfo", new AdParams("official_reward", "official", 0));
        Activity screen = Robolectric.buildActivity(RewardVideoActivity.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.qfq_self_video_webView);
        ads.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(BackendServer.LOG.stream().anyMatch(r -> r.path.endsWith("Ads/List")
                && "official_reward".equals(r.params.get("codeId"))));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("official_reward"));
        screen.findViewById(R.id.qfq_self_close_Rl).performClick();
        assertEquals("[closed]", events.toString());
        assertTrue(screen.isFinishing());
    }

    /** Close stays off while the video's countdown runs; then it ends the screen, with no listener waiting too. */
    @Test
    public void selfServedRewardVideoClosesAfterItsCountdown() throws Exception {
        AdTestSupport ads = AdTestSupport.start("csj");
        ListenerHolder.listener = null;
        Intent intent = new Intent().putExtra("code", "self_reward")
                .putExtra("adInfo", new AdParams("official_reward", "official", 0));
        Activity screen = Robolectric.buildActivity(RewardVideoActivity.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.qfq_self_video_webView);
        ads.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        Object page = shadowOf(web).getJavascriptInterface("QFQAd");
        Method videoInfo = page.getClass().getMethod("onAdVideoInfo", String.class);
        videoInfo.setAccessible(true);
        videoInfo.invoke(page, "{\"time\":5}");
        View close = screen.findViewById(R.id.qfq_self_close_Rl);
        assertFalse(close.isEnabled());
        AdTestSupport.advance(6000);
        assertTrue(close.isEnabled());
        close.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pageAsksForARewardVideoThroughTheJsBridge() throws Exception {
        AdTestSupport ads = AdTestSupport.start("csj");
        Activity activity = AdTestSupport.activity();
        // The page (the bridge holds it weakly, so the test keeps it).
        AdActionListener page = new AdActionListener() {
            public void onAdClosed() { ads.add("page closed"); }
            public void onAdFailed(String str) { ads.add("failed"); }
            public void onAdEvent(String closed, String shown) { ads.add("closed after " + shown); }
            public Activity getActivity3() { return activity; }
            public void onAdRewarded() { ads.add("rewarded"); }
            public void onAdError(int i, String str) { ads.add("error"); }
            public void onAdShown() { ads.add("no ad"); }
        };
        WebJsBridge bridge = new WebJsBridge(page);
        // js QFQ.showVideoAdWithType(4, "reward", "{}")
        bridge.showVideoAdWithType(4, "reward", "{}");
        ads.await(() -> AdTestSupport.hasStarted(activity));
        Activity screen = AdTestSupport.openStarted(activity);
        AdTestSupport.advance(3000);
        screen.onBackPressed();
        AdTestSupport.idle();
        assertTrue(ads.events.toString(), ads.events.get(ads.events.size() - 1).startsWith("closed after"));
    }
}
