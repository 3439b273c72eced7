/*
 * Receives the result of an express feed request started by FeedAdLoader.loadExpressAd and
 * prepares the ad for rendering into container. The dislike, interaction and download callbacks
 * created here reach the loader, the caller's listener and the container through this object.
 */
package ad.banner;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ad.sdk.ExpressAd;

public class ExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    public final FeedAdLoader loader;
    public final ExpressAd.ExpressAdListener adListener;
    public final ViewGroup container;

    public ExpressLoadListener(FeedAdLoader loader, ExpressAd.ExpressAdListener adListener, ViewGroup container) {
        this.loader = loader;
        this.adListener = adListener;
        this.container = container;
    }

    @Override
    public void onError(int code, String message) {
        loader.reportEvent("QFQFeedAd", "onError", message);
        // The SDK's own code is dropped: the caller always gets 2000 with a fixed message, and the
        // SDK's message goes only into the report.
        adListener.onError(2000, "信息流异常");
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads != null && ads.size() > 0) {
            // Stored on the loader so destroy() can release it; only the first ad is used.
            loader.expressAd = ads.get(0);
            Context context = container.getContext();
            // The dislike callback is given an Activity, so it is set only when container's
            // context is one.
            if (context instanceof Activity) {
                loader.expressAd.setDislikeCallback((Activity) context, new DislikeCallback(this));
            }
            loader.expressAd.setExpressInteractionListener(new ExpressInteractionListener(this));
            if (loader.expressAd.getInteractionType() == 4) {
                loader.expressAd.setDownloadListener(new ExpressDownloadListener(this));
            }
            // render() is called only after every listener is attached; its outcome arrives in
            // ExpressInteractionListener.
            loader.expressAd.render();
        } else {
            loader.reportEvent("QFQFeedAd", "onError", "信息流异常");
            adListener.onError(2000, "信息流异常");
        }
    }
}
