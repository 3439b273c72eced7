/*
 * Colors the status bar of an Activity. On API 21 and up it sets the window's status bar color
 * directly. On API 19–20 it makes the bar translucent, places a colored view of status bar height
 * in the decor view and sets the content's child layouts to fit system windows so they sit below
 * that view. Both paths take their color from applyAlpha, and the added view carries
 * FAKE_STATUS_BAR_VIEW_ID so repeat calls reuse it. Older versions are left unchanged.
 */
package app.device;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;

import lib.ads.sdk.R;

/**
 * 沉浸状态栏工具类
 **/
public class StatusBarUtil {
    public static final int FAKE_STATUS_BAR_VIEW_ID = R.id.qfq_statusbarutil_fake_status_bar_view;

    /**
     * 为当前Activity设置状态栏颜色与透明度
     *
     * @param activity 需要设置的 activity
     * @param color    状态栏颜色值
     * @param duration 状态栏透明度,0透明-255不透明
     */
    public static void setTranslucentStatusBar(Activity activity, @ColorInt int color, @IntRange(from = 0, to = 255) int duration) {
        // Android 5.0 及以上系统
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 添加Flag把状态栏设为可绘制模式
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 取消状态栏透明
            activity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 设置状态栏目标透明度
            activity.getWindow().setStatusBarColor(applyAlpha(color, duration));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Android 4.4 及以上系统
            // 首先使用window.addFlags()，来定制状态栏
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 生成一个状态栏大小的矩形
            // 添加 statusView 到布局中
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            // Reusing the view found by id keeps repeated calls from stacking several bars in the
            // decor view.
            View statusBarView = decorView.findViewById(FAKE_STATUS_BAR_VIEW_ID);
            if (statusBarView != null) {
                if (statusBarView.getVisibility() == View.GONE) {
                    statusBarView.setVisibility(View.VISIBLE);
                }
                statusBarView.setBackgroundColor(applyAlpha(color, duration));
            } else {
                decorView.addView(createStatusBarView(activity, color, duration));
            }

            // 设置根布局的参数
            fitSystemWindows(activity);
        }
    }

    /**
     * 创建状态栏布局View
     */
    public static View createStatusBarView(Activity activity, @ColorInt int color, int alpha) {
        // 绘制一个和状态栏一样高的矩形
        View statusBarView = new View(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(activity));
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(applyAlpha(color, alpha));
        statusBarView.setId(FAKE_STATUS_BAR_VIEW_ID);
        return statusBarView;
    }

    /**
     * 调整根布局参数
     */
    public static void fitSystemWindows(Activity activity) {
        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        int count = rootView.getChildCount();
        // Only direct ViewGroup children of the content frame are changed; plain views and deeper
        // levels keep their settings.
        for (int i = 0; i < count; i++) {
            View childView = rootView.getChildAt(i);
            if (childView instanceof ViewGroup) {
                childView.setFitsSystemWindows(true);
                ((ViewGroup) childView).setClipToPadding(true);
            }
        }
    }

    /**
     * 获取当前状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // The height comes from the platform's android:dimen/status_bar_height resource, which is
        // looked up by name.
        return context.getResources().getDimensionPixelSize(
                context.getResources().getIdentifier("status_bar_height", "dimen", "android")
        );
    }

    /**
     * 为颜色加上指定的透明度
     *
     * @param color 原色值
     * @param alpha 透明度
     */
    public static int applyAlpha(@ColorInt int color, int alpha) {
        // An alpha of zero returns the color untouched, keeping its own alpha byte.
        if (alpha == 0) {
            return color;
        }
        // Each channel is scaled by 1 - alpha/255 and rounded, and the result is made fully
        // opaque: color 0xFF8040 with alpha 51 gives a factor of 0.8 and returns 0xFFCC6633.
        float alphaPercent = 1 - alpha / 255f;
        int red = (int) (((color & 0x00FF0000) >> 16) * alphaPercent + 0.5);
        int green = (int) (((color & 0x0000FF00) >> 8) * alphaPercent + 0.5);
        int blue = (int) (((color & 0x000000FF)) * alphaPercent + 0.5);
        int alphaFinal = 0xFF;
        return alphaFinal << 24 | (red << 16) | (green << 8) | blue;
    }
}
