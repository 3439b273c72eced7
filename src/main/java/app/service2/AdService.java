/*
 * Ad operations on an AdView that report either through the detailed AdCallback or through the
 * simpler ResponseCallback, with separate load, show and close steps; callers obtain it from
 * ServiceRegistry.getAdService.
 */
package app.service2;

import app.ad.view.AdView;
import app.ad.callback.AdCallback;
import app.ad.callback.ResponseCallback;

public interface AdService extends Service2 {

    void loadAdWithCallback(AdView adView, AdCallback callback);

    void showAdWithCallback(AdView adView, AdCallback callback);

    void closeAdWithCallback(AdView adView, AdCallback callback);

    void showAdWithResponse(AdView adView, ResponseCallback callback);

    void loadAdWithResponse(AdView adView, ResponseCallback callback);
}
