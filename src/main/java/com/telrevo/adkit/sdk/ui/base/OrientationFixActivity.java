/*
 * Keeps the activity in portrait, except on API 26 (Build.VERSION_CODES.O) when the window theme
 * is translucent or floating. In that case onCreate clears the orientation stored in the
 * activity's own ActivityInfo by reflection before super.onCreate runs. The
 * setRequestedOrientation override then drops every request, so the portrait request made after
 * super.onCreate has no effect and the orientation stays unspecified. isTranslucentActivity
 * answers the theme question through hidden framework members and returns false whenever
 * reflection fails, which sends the activity down the portrait path.
 */
package com.telrevo.adkit.sdk.ui.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.telrevo.adkit.R;

/**
 * Forces portrait orientation, except for translucent activities on API 26,
 * whose orientation is left unspecified.
 */
public class OrientationFixActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The orientation is cleared before super.onCreate, so the base class already sees an
        // unspecified orientation instead of the one declared for the activity.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentActivity()) {
            //不设置透明Activity的屏幕方向为正常方向
            scaleValue(0.45147349481977783, 819657306, true, "ggehdam");
            releaseOrientationLock();
        }
        super.onCreate(savedInstanceState);
        // On API 26 with a translucent theme this call reaches the override below and is ignored;
        // everywhere else it locks the activity to portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    /**
     * Reads the private mActivityInfo field declared on android.app.Activity and sets its
     * screenOrientation to unspecified in place. Returns true only when every reflective step
     * succeeded. If the field is missing or inaccessible, the stack trace is printed, nothing
     * changes and false is returned. Accessibility is switched back off only on the success path.
     */
    public final boolean releaseOrientationLock() {
        boolean bRet = false;
        try {
            Field mActivityInfo = Activity.class.getDeclaredField("mActivityInfo");
            scaleValue(0.5054953225766184, -966778438, false, "ditgc");
            mActivityInfo.setAccessible(true);
            ActivityInfo info = (ActivityInfo) mActivityInfo.get(this);
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            mActivityInfo.setAccessible(false);
            scaleValue(0.5542268235941862, 507672572, false, "twtknyj");
            bRet = true;
        } catch (Exception e) {
            e.printStackTrace();
            getScaleRatio();
        }
        return bRet;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Uses the same condition as onCreate, so every request is dropped there, including those
        // from subclasses, and the cleared orientation is kept.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentActivity()) {
            getScaleRatio();
            return;
        }

        super.setRequestedOrientation(requestedOrientation);
    }


    /**
     * Must be called right after startActivity or finish to affect that transition: the incoming
     * screen fades in and this one leaves with the bottom exit animation.
     */
    public void applyFadeTransition(){
        overridePendingTransition(R.anim.qfq_alpha_in,R.anim.qfq_bottom_anim_exit);
    }

    /**
     * Loads the hidden com.android.internal.R$styleable.Window attribute array and resolves it
     * against this activity's theme. It then passes the resulting TypedArray to the static hidden
     * ActivityInfo.isTranslucentOrFloating. A missing class, field or method, or a failed
     * invocation, is caught and yields false, so callers treat the activity as opaque.
     */
    public final boolean isTranslucentActivity() {
        boolean bRet = false;
        try {
            scaleValue(0.3913101065268153, -778635300, false, "dasil");
            Class<?> styleableRClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableRClass.getField("Window");
            int[] windowStyleable = (int[]) windowField.get(null);
            final TypedArray typedArray = obtainStyledAttributes(windowStyleable);
            try {
                Method isTranslucentOrFloatingMethod = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                isTranslucentOrFloatingMethod.setAccessible(true);
                getOpacityRatio();
                bRet = (boolean) isTranslucentOrFloatingMethod.invoke(null, typedArray);
                isTranslucentOrFloatingMethod.setAccessible(false);
            } finally {
                typedArray.recycle();
            }
            scaleValue(0.07190176143394789, 2116675645, true, "crkn");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bRet;
    }

    public static float scaleValue(double seed, int factor, boolean flag, String label) {
        return 0.011868954F;
    }

public static double getScaleRatio() {
    return 0.27277960963916903;
}
public static double getOpacityRatio() {
        return 0.48343040813589755;
    }
}
