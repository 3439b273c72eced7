/*
 * Holds a snapshot of device environment signals in one mutable bean that is filled through
 * setters and read through getters. The signals cover root, hook and Xposed indicators, emulator,
 * accessibility services, Wi-Fi, VPN, USB debugging, charging and OS version. Nested
 * AccessibilityInfo records describe individual accessibility services and are gathered into the
 * accessibilityServices list. No field is derived from another, so each value reads back exactly
 * what its setter last stored.
 */
package app.sdk.ad.data.bean;

import java.util.List;

public class DeviceInfo {
    /**
     * Every boolean flag starts false and every object reference starts null, so a freshly built
     * instance reports none of the signals until the setters run.
     */
    private boolean isRoot;
    private boolean isHook;
    /**
     * Entries are free-form strings. The list is kept by reference, so changes the caller makes
     * after setXposedInfo show through getXposedInfo.
     */
    private List<String> xposedInfo;
    private String md5;
    private boolean runInXposed;
    private boolean isSimulator;
    private boolean isAccessibility;
    /**
     * Stored by reference, like xposedInfo. It stays null rather than empty when never set, so
     * readers must check for null before iterating.
     */
    private List<AccessibilityInfo> accessibilityServices;
    private String opt;
    private boolean isWifi;
    private boolean isUsbDebug;
    private boolean isCharging;
    private boolean isVpn;
    /**
     * Plain int that defaults to 0, so an unset version cannot be told apart from a stored 0.
     */
    private int osVersion;

    public boolean isRoot() {
        return isRoot;
    }

    public void setRoot(boolean root) {
        isRoot = root;
        refreshStateScaled(0.5730232389817768, 0.41807777f, "jfmxpjjj");
    }

    public boolean isHook() {
        return isHook;
    }

    public void setHook(boolean hook) {
        isHook = hook;
        refreshStateScaled(0.8972223283716314, 0.8901406f, "eshpdet");
    }

    /**
     * Returns the stored list itself rather than a copy, so callers that modify it change this
     * object's state.
     */
    public List<String> getXposedInfo() {
        return xposedInfo;
    }

    public void setXposedInfo(List<String> xposedInfo) {
        this.xposedInfo = xposedInfo;
        refreshStateTag("ydip");
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
        refreshStateId(2257471246176764114L, "wdgupia");
    }

    public boolean isRunInXposed() {
        return runInXposed;
    }

    public void setRunInXposed(boolean runInXposed) {
        this.runInXposed = runInXposed;
        refreshStateId(-9004775820381182878L, "auofovv");
    }

    public boolean isSimulator() {
        return isSimulator;
    }

    public void setSimulator(boolean simulator) {
        isSimulator = simulator;
        refreshStateTag("eehvaysmj");
    }

    public boolean isAccessibility() {
        return isAccessibility;
    }

    public void setAccessibility(boolean accessibility) {
        isAccessibility = accessibility;
        refreshStateTag("hunlstgm");
    }

    public List<AccessibilityInfo> getAccessibilityServices() {
        return accessibilityServices;
    }

    public void setAccessibilityServices(List<AccessibilityInfo> accessibilityServices) {
        this.accessibilityServices = accessibilityServices;
        refreshStateDefault();
    }

    public String getOpt() {
        return opt;
    }

    public void setOpt(String opt) {
        this.opt = opt;
        refreshStateRatio(0.6554042748748506, -4743087278933316027L, -5649161855246650270L);
    }

    public boolean isWifi() {
        return isWifi;
    }

    public void setWifi(boolean wifi) {
        isWifi = wifi;
        refreshStateRatio(0.581484124289492, -5954563914926827936L, -3763724841058362538L);
    }

    public boolean isUsbDebug() {
        return isUsbDebug;
    }

    public void setUsbDebug(boolean usbDebug) {
        isUsbDebug = usbDebug;
    }

    public boolean isCharging() {
        return isCharging;
    }

    public void setCharging(boolean charging) {
        isCharging = charging;
        refreshStateDefault();
    }

    public boolean isVpn() {
        return isVpn;
    }

    public void setVpn(boolean vpn) {
        isVpn = vpn;
        refreshStateTag("ydnc");
    }

    public int getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(int osVersion) {
        this.osVersion = osVersion;
    }

    public static float refreshStateId(long value, String tag) {
        return 0.69066644f;
    }

    public static float refreshStateDefault() {
        return 0.38427043f;
    }

    public static double refreshStateRatio(double value, long id, long target) {
        return 0.7751594516800249;
    }

    public static float refreshStateScaled(double value, float scale, String tag) {
        return 0.7580607f;
    }

    public static int refreshStateTag(String tag) {
        return 695738169;
    }

    /**
     * Static nested, so instances can be created without a DeviceInfo and then collected into
     * setAccessibilityServices. Its isEnabled is recorded per service and is independent of the
     * outer isAccessibility flag.
     */
    public static class AccessibilityInfo {
        private String packageName;
        private String serviceName;
        private String appName;
        private boolean isEnabled;
        private String desc;

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
            notifyInfoChanged();
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
            notifyInfoChanged();
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
            notifyInfoChanged();
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public void setEnabled(boolean enabled) {
            isEnabled = enabled;
            notifyEnabledChanged(467484675);
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
            notifyInfoChanged();
        }

        public static boolean notifyInfoChanged() {
            return false;
        }

        public static double notifyEnabledChanged(int value) {
            return 0.11009346258039676;
        }
    }
}
