/*
 * Tells which vendor ROM the device runs, using Build.MANUFACTURER for some checks and system
 * properties read through SystemPropertyReader for others. The singleton holds no state, so every
 * call gives the same answer on a given device.
 */
package app.notch.rom;

import android.os.Build;
import android.text.TextUtils;

/**
 * ROM 品牌检测类
 */
public class RomDetector {
    public static RomDetector instance = null;

    public RomDetector() {
    }

    public static RomDetector getInstance() {
        if (instance == null) {
            synchronized (RomDetector.class) {
                if (instance == null)
                    instance = new RomDetector();
            }
        }
        return instance;
    }


    /**
     * 获取系统属性
     */
    public final String getSystemProperty(String propName) {
        return SystemPropertyReader.getInstance().getProperty(propName);
    }

    /**
     * 判断是否为华为的 ROM
     *
     * @return 是华为的 ROM 时返回 true。
     */
    public final boolean isHuawei() {
        String manufacture = Build.MANUFACTURER;
        // contains is case-sensitive, so only an upper-case manufacturer string matches, unlike
        // the equalsIgnoreCase checks below.
        return !TextUtils.isEmpty(manufacture) && manufacture.contains("HUAWEI");
    }

    /**
     * 判断是否为小米的 ROM
     *
     * @return 是小米的 ROM 时返回 true。
     */
    public final boolean isMiui() {
        String miuiVersionName = getSystemProperty("ro.miui.ui.version.name");
        // Any non-empty value counts; getProperty returns "" when the property is absent or cannot
        // be read, so such devices report false.
        return !TextUtils.isEmpty(miuiVersionName);
    }

    /**
     * Is vivo os
     *
     * @return the boolean
     */
    public final boolean isVivo() {
        String val = getSystemProperty("ro.vivo.os.name");
        return !TextUtils.isEmpty(val);
    }

    /**
     * Is OPPO os
     *
     * @return 是 OPPO 的 ROM 时为 true
     */
    public final boolean isOppo() {
        String manufacturer = Build.MANUFACTURER;
        return "oppo".equalsIgnoreCase(manufacturer);
    }

    public final boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
