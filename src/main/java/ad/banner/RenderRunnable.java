/*
 * Runs when the delay posted by ExpressInteractionListener ends. It hands the display work to the
 * activity's UI thread through ShowRunnable, so the container is changed on that thread whichever
 * thread the scheduler uses.
 */
package ad.banner;

import android.app.Activity;
import android.view.View;

public class RenderRunnable implements Runnable {
    public final ExpressInteractionListener interactionListener;
    public final View view;

    public RenderRunnable(ExpressInteractionListener interactionListener, View view) {
        this.interactionListener = interactionListener;
        this.view = view;
    }

    @Override
    public void run() {
        Activity activity = interactionListener.loadListener.loader.getActivity();
        activity.runOnUiThread(new ShowRunnable(this));
    }
}
