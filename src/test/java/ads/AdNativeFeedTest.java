package ads;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.AdEndpoints;
import host.feature.ads.facade.AdFacade;
import vch.qqf.common.loader.QfqAdLoader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The native feed (GroMore's self-rendered ad) bound into the app's own feed layouts. */
@RunWith(RobolectricTestRunner.class)
public class AdNativeFeedTest {

    @After
    public void resetServer() {
        AdEndpoints.positions = new String[0];
    }

    @Test
    public void nativeFeedIsBoundIntoTheContainer() throws Exception {
        AdEndpoints.positions = new String[]{"native_feed:6"};
        AdTestSupport ads = AdTestSupport.start("csj_un");
        Activity activity = AdTestSupport.activity();
        FrameLayout container = AdTestSupport.container(activity);
        AdFacade.loadFeedAdInto(activity, 0, container, true, 0, 0, "native_feed", new QfqAdLoader.QfqFeedCallback() {
            @Override
            public void onAdShow() {
                ads.add("shown");
            }

            @Override
            public void onAdError(int code, String msg) {
                ads.add("error " + msg);
            }
        });
        ads.await(() -> ads.events.contains("shown"));
        assertTrue(ads.events.toString(), ads.events.contains("shown"));
        assertTrue(container.getChildCount() > 0);
    }
}
