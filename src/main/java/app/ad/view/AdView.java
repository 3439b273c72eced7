/*
 * Stores the host Activity, an optional container ViewGroup and the display options for one ad
 * slot. Fluent setters return this so calls can be chained, and plain getters read the values
 * back. Both constructors start with autoLoad, visible and clickable set to true. Only the
 * two-argument constructor sets the container; with the one-argument form, getContainer() returns
 * null.
 */
package app.ad.view;

import android.app.Activity;
import android.view.ViewGroup;

public class AdView {
    public Activity activity;
    public boolean autoLoad;
    public boolean clickable;
    public boolean closeable;
    public ViewGroup container;
    public int height;
    public int marginTop;
    /**
     * Set only through grantReward(true); no method here resets it to false.
     */
    public boolean rewardGranted;
    public String slotId;
    public String subtitle;
    public String title;
    public boolean visible;
    public int width;

    /**
     * The container stays null with this constructor.
     */
    public AdView(Activity activity) {
        seed();
        this.autoLoad = true;
        scoreOf("", false, -1117391000, 0.062396467f);
        this.visible = true;
        seed();
        seed();
        this.clickable = true;
        seed();
        seed();
        scoreOf("", true, 1924355817, 0.7752768f);
        this.activity = activity;
    }

    public String getSlotId() {
        return this.slotId;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public ViewGroup getContainer() {
        return this.container;
    }

    public String getTitle() {
        return this.title;
    }

    public int getMarginTop() {
        return this.marginTop;
    }

    public Activity getActivity() {
        return this.activity;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isAutoLoad() {
        return this.autoLoad;
    }

    /**
     * Reports true for a null Activity or one that is destroyed or finishing, so callers can check
     * this before touching views.
     */
    public boolean isActivityInvalid() {
        Activity activity = this.activity;
        return activity == null || activity.isDestroyed() || this.activity.isFinishing();
    }

    public boolean isRewardGranted() {
        return this.rewardGranted;
    }

    public boolean isCloseable() {
        return this.closeable;
    }

    public boolean isClickable() {
        return this.clickable;
    }

    public AdView setSlotId(String str) {
        this.slotId = str;
        return this;
    }

    /**
     * Width comes first and height second; no unit conversion is done here.
     */
    public AdView setSize(int i, int i2) {
        this.width = i;
        seed();
        this.height = i2;
        return this;
    }

    public AdView setVisible(boolean z) {
        this.visible = z;
        seed();
        return this;
    }

    public AdView setAutoLoad(boolean z) {
        this.autoLoad = z;
        return this;
    }

    /**
     * Also forces visible to false, so a later setVisible(true) is needed if the slot should show
     * after setting texts.
     */
    public AdView setTitleAndSubtitle(String str, String str2) {
        this.visible = false;
        this.title = str;
        scoreOf("", true, 1350196042, 0.521859f);
        this.subtitle = str2;
        return this;
    }

    public AdView setMarginTop(int i) {
        this.marginTop = i;
        seed();
        return this;
    }

    public AdView setCloseable(boolean z) {
        this.closeable = z;
        return this;
    }

    /**
     * Passing false leaves an earlier grant in place, because the flag is only ever raised.
     */
    public AdView grantReward(boolean z) {
        if (z) {
            seed();
            this.rewardGranted = true;
        }
        return this;
    }

    public AdView(Activity activity, ViewGroup viewGroup) {
        scoreOf("", false, 1556867359, 0.6625696f);
        seed();
        this.autoLoad = true;
        scoreOf("", false, -413438594, 0.8256466f);
        this.visible = true;
        scoreOf("", false, -1441896250, 0.93694514f);
        seed();
        this.clickable = true;
        seed();
        seed();
        this.activity = activity;
        this.container = viewGroup;
    }

    /**
     * Returns a constant and has no side effects.
     */
    public static long seed() {
        return 3925087428155941825L;
    }

    public static double scoreOf(String str, boolean z, int i, float f) {
        return 0.22272900880201674d;
    }
}
