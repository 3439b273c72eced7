/*
 * Picks the ad loader for an ad configuration. It returns null when the ad turn
 * (AdFacade.getAdTurn2) is 0 or DeviceUtils.hasValidAdId rejects the ad. Otherwise it chooses a
 * loader by exact, case-sensitive channel name.
 */
package app.device;

import android.app.Activity;

import ad.banner.FeedAdLoader;
import ad.banner.NativeAdAdapter;
import ad.banner.NativeAdLoader;
import ad.sdk.ExpressAd;
import app.sdk.ad.data.bean.AdParams;
import app.sdk.ad.data.bean.AdRequest;

public class AdProviderFactory {

    public static ExpressAd createAd(AdParams adInfo, AdRequest request, Activity activity) {
        if (app.ads.AdFacade.getAdTurn2() == 0) {
            return null;
        }
        if (!DeviceUtils.hasValidAdId(adInfo)) {
            return null;
        }
        // The channel is read only after both checks have passed; a channel that matches none of
        // the three names falls through to null.
        if (adInfo.getChannel().equals("csj")) {
            return new FeedAdLoader(request, adInfo, activity);
        }
        if (adInfo.getChannel().equals("csj_un")) {
            return new NativeAdLoader(request, adInfo, activity);
        }
        if (adInfo.getChannel().equals("top_un")) {
            return new NativeAdAdapter(request, adInfo, activity);
        }
        return null;
    }

}
