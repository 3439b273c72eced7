/*
 * Shows a BaseActivity page locked to portrait. Skipping finishes it through finishPage(true),
 * while retry and visibility changes are ignored.
 */
package app.client.sdk.privacy;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;

import lib.common.base.ui.page.BaseActivity;

public class PortraitPrivacyActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        label(-3806576730802644482L, "bnm");
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onSkip() {
        finishPage(true);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    /**
     * 固定竖屏
     */
    @Override
    public int getRequestedOrientation() {
        // Returning the portrait constant keeps the page upright regardless of device rotation.
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public static String label(long stamp, String text) {
        return "jnnx";
    }

}
