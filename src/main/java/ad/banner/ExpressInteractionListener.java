/*
 * Handles click and render events of an express ad and puts the rendered view into the container.
 * The view is added at once, or after a delay read from the container's tag.
 */
package ad.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.ad.sdk.core.common.config.DelayConfig;

public class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final ExpressLoadListener loadListener;

    public ExpressInteractionListener(ExpressLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        loadListener.loader.reportEvent("QFQFeedAd", "onAdClicked", "");
        loadListener.adListener.onAdClicked();
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        loadListener.loader.reportEvent("QFQFeedAd", "onRenderFail", "填充成功，展示失败");
        loadListener.adListener.onError(2000, "信息流异常");
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // The container's tag must be null or a DelayConfig, because it is cast; null means the
        // view is shown at once.
        DelayConfig mConfig = (DelayConfig) loadListener.container.getTag();
        if (mConfig != null) {
            // delay is multiplied by 1000 before it goes to postDelayed, so 3 becomes 3000;
            // RenderRunnable then repeats the steps of the else branch.
            loadListener.loader.helper.postDelayed(new RenderRunnable(this, view), mConfig.delay * 1000);
        } else {
            // Clearing first leaves the rendered view as the container's only child.
            loadListener.container.removeAllViews();
            loadListener.container.addView(view);
            loadListener.loader.reportEvent("QFQFeedAd", "onAdShow", "");
            loadListener.adListener.onAdShow();
            loadListener.loader.applyMode(loadListener.loader.getAdSlot().getChannel(), 0);
        }
    }

    @Override
    public void onAdShow(View view, int type) {

    }
}
