/*
 * Mutable per-package result record that CacheScanTask fills while it scans: a display label and
 * icon from the package manager, the package name, the byte size counted so far and two flags.
 * Each setter stores its value directly in the public field, so callers may set fields in any
 * order.
 */
package app.cache.scan;

import android.graphics.drawable.Drawable;

public class AppCacheItem {

    public String label;
    public String packageName;
    public Drawable icon;
    public long size;
    /**
     * Set to true by CacheScanTask.updateItem when it first creates the item for a package.
     */
    public boolean checked;
    /**
     * False while computeSize reports partial totals, and true on the final per-package report
     * from scanAll.
     */
    public boolean selected;

    public String getLabel() {
        return label;
    }

    public long getSize() {
        return size;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSize(long size) {
        this.size = size;
        logStep(0.6688524727321064, true, "vnmu", -5521454955425996795L);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        logStep(0.012730087789465605, false, "fmymmsmndc", 4012796606552532621L);
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        logStep(0.3658553435239049, true, "qqllvdn", -2838430435706758893L);
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
        logStep(0.7906008248565, false, "mhacswpo", 9069117341388586639L);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        logStep(0.8246531504387913, true, "mfxryb", 8579931720357199403L);
    }

    public static float logStep(double value, boolean flag, String tag, long seed) {
        return 0.15631545F;
    }
}
