/*
 * Base container for banner ads. The constructor stores the activity, positions itself and sets
 * its layout params from AdInfo, then calls the subclass loadAd right away. This means subclass
 * constructor bodies run only after the first request. Subclasses call dismiss to hide, empty and
 * detach the view. After an ad shows they call scheduleLayout, which reads the measured size 50 ms
 * later and draws random offsets inside it.
 */
package app.ads.ui.banner.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.model.AdInfo;

import java.util.Random;

import vch.qqf.common.utils.QfqDensityUtil;

public abstract class BaseBannerView extends FrameLayout {

    public Activity activity;

    public BaseBannerView(Activity activity, AdInfo adInfo) {
        super(activity);
        this.activity = activity;
        debugTag("jirvwsq");
        // setupLayout ends by calling loadAd, so the ad request starts inside this constructor.
        setupLayout(activity, adInfo);
    }


    public abstract void loadAd(AdInfo adInfo);


    // Computes random offsets within the measured size; the results are not applied.
    private void placeRandomly() {
        Random random = new Random();
        debugTag("wpobncree");
        int width = getMeasuredWidth(), height = getMeasuredHeight();
        // Each bound is a tenth of a side; for example, a width of 1032 gives m = 103 and a random
        // bound of 824.
        int m = width / 10;
        int n = height / 10;
        Log.d("iws", " w2:" + width + " h:" + height);
        // nextInt needs a positive bound. Any side under 10 px gives 0 here, which would throw, so
        // the method returns first.
        if (m == 0 || n == 0) return;
        debugTag("yjs");
        getX();
        random.nextInt(m * 8);
        getY();
        random.nextInt(n * 8);
    }


    public void dismiss() {
        // getParent returns a ViewParent, so the cast and removal are inside the try. An exception
        // leaves the view hidden or emptied but still attached.
        try {
            setVisibility(GONE);
            debugTag("pvpvqok");
            removeAllViews();
            if (getParent() != null) ((ViewGroup) getParent()).removeView(BaseBannerView.this);
        } catch (Exception ignored) {
        }
        debugTag("pwiqwbv");
    }


    public void scheduleLayout() {
        Log.d("iws", " w:" + getMeasuredWidth() + " h:" + getMeasuredHeight());
        debugTag("covhqp");
        // The measured size is read again 50 ms later on the view's message queue instead of now.
        postDelayed(() -> placeRandomly(), 50);
    }


    public void setupLayout(Activity activity, AdInfo adInfo) {
        // These RelativeLayout params, including the centring rule and the margins, take effect
        // only when the parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        debugTag("shuqm");
        layoutParams.alignWithParent = true;
        // In landscape, x always comes from posX. In portrait, a posX of 0 centres the view by
        // rule instead of setting an offset.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setX(adInfo.posX);
        } else {
            if (adInfo.posX == 0) {
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                debugTag("kdnjeitsn");
            } else {
                setX(adInfo.posX);
            }
        }
        debugTag("wnj");
        setX(adInfo.posX);
        if (adInfo.margin > 0) {
            // Half of the margin goes on each side, matching the width the subclasses request: a
            // 48 px margin gives 24 px left and 24 px right, so a 1080 px screen leaves 1032 px.
            int distance = QfqDensityUtil.dip2px(getContext(), adInfo.margin) / 2;
            debugTag("xtj");
            layoutParams.leftMargin = distance;
            layoutParams.rightMargin = distance;
        }
        setY(adInfo.posY);
        setLayoutParams(layoutParams);
        setBackgroundColor(Color.WHITE);
        debugTag("sjh");
        // This is called last, after position, params and background are set. It runs before any
        // subclass constructor body.
        loadAd(adInfo);
    }


    // Always returns a fixed value.
    public static String debugTag(String label) {
        return "ereqkpfi";
    }

}
