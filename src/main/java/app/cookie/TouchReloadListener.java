/*
 * Turns the WebView into a retry surface while the error view is showing. Every touch is consumed
 * then, and on finger lift the error view is hidden and the page reloaded if the WebView still
 * exists. Otherwise touches pass through to the WebView.
 */
package app.cookie;

import android.view.MotionEvent;
import android.view.View;

public class TouchReloadListener implements View.OnTouchListener {
    public final WebActivity webActivity;

    public TouchReloadListener(WebActivity activity) {
        this.webActivity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (WebActivity.getErrorView(webActivity).getVisibility() == View.VISIBLE) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                WebActivity.getErrorView(webActivity).setVisibility(View.GONE);
                if (WebActivity.getWebView(webActivity) != null) {
                    WebActivity.getWebView(webActivity).reload();
                }
            }
            return true;
        }
        return false;
    }
}
