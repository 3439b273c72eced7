/*
 * Shows the delayed express view: it clears the container, adds the view, reports and announces
 * the show, and calls applyMode. These are the same steps ExpressInteractionListener takes when no
 * delay is set. It must run on the UI thread, which RenderRunnable ensures.
 */
package ad.banner;

public class ShowRunnable implements Runnable {
    public final RenderRunnable renderRunnable;

    public ShowRunnable(RenderRunnable renderRunnable) {
        this.renderRunnable = renderRunnable;
    }

    @Override
    public void run() {
        renderRunnable.interactionListener.loadListener.container.removeAllViews();
        renderRunnable.interactionListener.loadListener.container.addView(renderRunnable.view);
        renderRunnable.interactionListener.loadListener.loader.reportEvent("QFQFeedAd", "onAdShow", "");
        renderRunnable.interactionListener.loadListener.adListener.onAdShow();
        renderRunnable.interactionListener.loadListener.loader.applyMode(renderRunnable.interactionListener.loadListener.loader.getAdSlot().getChannel(), 0);
    }
}
