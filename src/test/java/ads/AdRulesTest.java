package ads;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ad.banner.AdCacheManager;
import ad.cache.AdCacheUtil;
import ad.sdk.AdSdk;
import backend.AdEndpoints;
import backend.BackendServer;
import host.feature.ads.facade.AdFacade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the ads rest on: the 50-minute preload cache, the one backup retry, the security check's mark. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdRulesTest {

    @After
    public void resetServer() {
        AdEndpoints.alsoPlatforms = new String[0];
        AdEndpoints.defenceRisk = false;
    }

    @Test
    public void preloadedAdIsCachedForFiftyMinutes() throws Exception {
        AdTestSupport ads = AdTestSupport.start("top_un");
        Activity activity = AdTestSupport.activity();
        assertFalse(AdCacheUtil.isVideoCached(activity, "np_reward"));
        AdCacheUtil.loadVideo(activity, "np_reward");
        ads.await(() -> AdCacheUtil.isVideoCached(activity, "np_reward"));
        assertTrue(AdCacheUtil.isVideoCached(activity, "np_reward"));
        // The cached reward video (type 4 of the top_un slot) was loaded 50 minutes ago.
        AdCacheManager.CacheEntry entry = AdCacheManager.entries.get("top_un_4_top_un_reward");
        entry.setTimestamp(System.currentTimeMillis() - 50 * 60 * 1000L);
        assertFalse(AdCacheUtil.isVideoCached(activity, "np_reward"));
    }

    @Test
    public void feedWithoutAnAdIsRetriedOnceFromTheBackupPlatform() throws Exception {
        // The config's priority picks gdt, which has no feed loader here: the facade retries once
        // with the backup platform (AnyThink).
        AdTestSupport ads = AdTestSupport.start("gdt");
        Activity activity = AdTestSupport.activity();
        FrameLayout container = AdTestSupport.container(activity);
        AdFacade.loadFeedAd(activity, container, "feed", ads.feedListener());
        ads.await(() -> ads.events.contains("shown"));
        assertEquals("[init, error 404, shown]", ads.events.toString());
        assertTrue(container.getChildAt(0) instanceof com.anythink.nativead.api.ATNativeAdView);
    }

    @Test
    public void deviceMarkedByTheSecurityCheckStaysMarked() throws Exception {
        AdEndpoints.defenceRisk = true;
        AdTestSupport ads = AdTestSupport.start("csj");
        List<Integer> results = new ArrayList<>();
        AdSdk.getPlatformFactory().showAd(activityContext(), "aliyun", results::add);
        AdTestSupport.advance(2000);
        ads.await(() -> !results.isEmpty());
        long checks = BackendServer.LOG.stream().filter(r -> r.path.endsWith("DefenceBrushIsRisk")).count();
        // Asked again, the stored mark answers at once, without a new check.
        AdSdk.getPlatformFactory().showAd(activityContext(), "aliyun", results::add);
        assertEquals("[1, 1]", results.toString());
        assertEquals(checks, BackendServer.LOG.stream().filter(r -> r.path.endsWith("DefenceBrushIsRisk")).count());
    }

    static android.content.Context activityContext() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
