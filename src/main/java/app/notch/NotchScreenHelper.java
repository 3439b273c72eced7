/*
 * Chooses one notch-handling strategy per process from the Android version and manufacturer
 * checks, and answers status-bar height and notch questions through it. initImpl returns at once
 * when a strategy is already set, and getStatusBarHeight and checkNotch call it lazily, so no
 * separate setup call is needed. checkNotch records a missing strategy in notSupported and
 * short-circuits on it later. getStatusBarHeightFromContext skips the strategy and reads the
 * resource-based height from StatusBarHeights.
 */
package app.notch;

import android.os.Build;
import android.view.Window;

import app.notch.rom.RomDetector;
import app.notch.rom.StatusBarHeights;

import app.notch.core.NotchImpl;
import app.notch.impl.DefaultNotchImpl;
import app.notch.impl.HuaweiNotchImpl;
import app.notch.impl.MiuiNotchImpl;
import app.notch.impl.OppoNotchImpl;
import app.notch.impl.PieHuaweiNotchImpl;
import app.notch.impl.PieNotchImpl;
import app.notch.impl.SamsungNotchImpl;
import app.notch.impl.VivoNotchImpl;

public class NotchScreenHelper {
    /**
     * Read once when the class loads; the version does not change while the process runs.
     */
    public static final int sdkInt = Build.VERSION.SDK_INT;
    public static NotchScreenHelper instance = null;
    public NotchImpl notchImpl;
    public boolean hasNotch;
    public boolean notSupported;

    public NotchScreenHelper() {
        notchImpl = null;
    }

    public static NotchScreenHelper getInstance() {
        if (instance == null) {
            synchronized (NotchScreenHelper.class) {
                if (instance == null) {
                    instance = new NotchScreenHelper();
                }
            }
        }
        // Set on every getInstance call, including calls that reuse the existing instance.
        StatusBarHeights.initialized = true;
        return instance;
    }

    /**
     * 初始化屏幕刘海特征 API 策略类
     */
    public final void initImpl(Window window) {
        // The window argument plays no part in the choice, which depends only on the version and
        // manufacturer checks.
        if (notchImpl != null)
            return;

        if (sdkInt < Build.VERSION_CODES.O) {    //8.0以下的版本
            notchImpl = new DefaultNotchImpl();
        } else {
            RomDetector romDetector = RomDetector.getInstance();
            // On 8.x the first matching manufacturer check wins, in this order, with the default
            // as fallback; from 9.0 on only one manufacturer gets its own variant.
            if (sdkInt < Build.VERSION_CODES.P) {   //8.x 版本使用 ROM 厂商特有的 API

                if (romDetector.isHuawei()) {   //华为
                    notchImpl = new HuaweiNotchImpl();
                } else if (romDetector.isMiui()) {
                    notchImpl = new MiuiNotchImpl();
                } else if (romDetector.isVivo()) {
                    notchImpl = new VivoNotchImpl();
                } else if (romDetector.isOppo()) {
                    notchImpl = new OppoNotchImpl();
                } else if (romDetector.isSamsung()) {   //三星
                    notchImpl = new SamsungNotchImpl();
                } else {
                    notchImpl = new DefaultNotchImpl();
                }

            } else {    //9.0 及以上版本

                if (romDetector.isHuawei()) {
                    notchImpl = new PieHuaweiNotchImpl();
                } else {
                    notchImpl = new PieNotchImpl();
                }


            }
        }

    }

    /**
     * 获取 status bar 高度
     *
     * @param window Window
     * @return status bar height
     */
    @SuppressWarnings("WeakerAccess")
    public int getStatusBarHeight(Window window) {
        if (notchImpl == null) {
            initImpl(window);
        }
        return notchImpl == null ? 0 : notchImpl.getStatusBarHeight(window);
    }

    /**
     * 获取 status bar 高度
     *
     * @param window Window
     * @return status bar height
     */
    public int getStatusBarHeightFromContext(Window window) {
        return StatusBarHeights.getStatusBarHeight(window.getContext());
    }

    // 判断是否存在刘海
    public boolean checkNotch(Window window) {
        // Once marked unsupported, later calls return false without asking any strategy.
        if (notSupported)
            return false;
        if (notchImpl == null) {
            initImpl(window);
        }
        if (notchImpl == null) {
            hasNotch = false;
            notSupported = true;
        } else {
            // Recomputed on each call, so the result reflects the window passed this time.
            this.hasNotch = notchImpl.hasNotch(window);
        }
        return hasNotch;
    }
}
