/*
 * Shows a BaseSplashActivity page locked to portrait. Skipping finishes it through finishSplash(true),
 * while retry and visibility changes are ignored.
 */
package app.client.sdk.privacy;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.core.common.ui.splash.BaseSplashActivity;

public class PortraitPrivacyActivity extends BaseSplashActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        label(-3806576730802644482L, "bnm");
    }

    @Override
    public void onSplashTimeout() {

    }

    @Override
    public void onSkipped() {
        finishSplash(true);
    }

    @Override
    public void onAgeCheckResult(boolean visible) {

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
