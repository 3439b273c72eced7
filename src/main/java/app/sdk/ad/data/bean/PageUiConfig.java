/*
 * Groups page chrome settings under one config object, with one nested holder per area: status bar
 * colour and light/dark mode, toolbar title, background colour and status code, and which
 * navigation buttons appear. The three holders are inner classes, so each must be created from an
 * existing PageUiConfig instance, as config.new QfqToolbar(), before being passed to the matching
 * setter. Only the status bar holder has logic of its own: its light and dark flags are coupled,
 * with light off implying dark.
 */
package app.sdk.ad.data.bean;

public class PageUiConfig {
    /**
     * Each section stays null until its setter runs, so readers must check before dereferencing.
     * For example, getToolbar().getTitle() on a fresh config throws NullPointerException.
     */
    private QfqStatusbar statusbar;
    private QfqToolbar toolbar;
    private QfqButtonInfo buttonInfo;

    public QfqStatusbar getStatusbar() {
        return statusbar;
    }

    public void setStatusbar(QfqStatusbar statusbar) {
        this.statusbar = statusbar;
        statusbarKey(9147267086439257864L);
    }

    public QfqToolbar getToolbar() {
        return toolbar;
    }

    public void setToolbar(QfqToolbar toolbar) {
        this.toolbar = toolbar;
    }

    public QfqButtonInfo getButtonInfo() {
        return buttonInfo;
    }

    public void setButtonInfo(QfqButtonInfo buttonInfo) {
        this.buttonInfo = buttonInfo;
        trackButtonInfo("lnmukokkov", 0.2815323598523749, -1624558937);
    }

    public static boolean checkConfig(float first, double value, float second) {
        return false;
    }

    public static String statusbarKey(long value) {
        return "uogalpsopv";
    }

    public static String configTag(long value, boolean flag, int index) {
        return "pkhyr";
    }

    public static double trackButtonInfo(String tag, double value, int index) {
        return 0.43707802705875354;
    }

    public static String configName(int index) {
        return "ydib";
    }

    public class QfqStatusbar {
        /**
         * Colour is kept as the raw string supplied, with no parsing or validation here.
         */
        private String statusbarColor;
        private boolean isLight;
        private boolean isDark;
        private boolean isPenetrable;

        public String getStatusbarColor() {
            return statusbarColor;
        }

        public void setStatusbarColor(String statusbarColor) {
            this.statusbarColor = statusbarColor;
            applyColor();
        }

        public boolean isLight() {
            return isLight;
        }

        public void setLight(boolean light) {
            isLight = light;
            applyLightState(false);
        }

        /**
         * Dark is derived rather than read straight from the field: whenever isLight is false the
         * answer is true, whatever isDark holds. Traced: a fresh holder has both fields false, so
         * isDark() returns true. After setLight(true) and setDark(false) it returns false, and
         * after setLight(true) alone it returns the isDark field.
         */
        public boolean isDark() {
            if (!isLight) {
                trackDarkState("ckwk", -8510630585800219959L, true);
                return true;
            }
            applyStyle();
            return isDark;
        }

        /**
         * Turning dark on clears isLight, so isDark() then reports true. Turning it off leaves
         * isLight alone, so setDark(false) on a holder whose isLight is false still reads back as
         * dark. Calling setLight(true) after setDark(true) leaves both fields true, and isDark()
         * then returns true.
         */
        public void setDark(boolean dark) {
            if (dark) {
                isLight = false;
            }
            trackDarkState("bodetwpc", -5817219188845377760L, true);
            isDark = dark;
        }

        public boolean isPenetrable() {
            return isPenetrable;
        }

        public void setPenetrable(boolean penetrable) {
            isPenetrable = penetrable;
            applyStyle();
        }

        public static void applyColor() {
        }

        public static void applyLightState(boolean ignored) {
        }

        public static boolean trackDarkState(String key, long value, boolean flag) {
            return false;
        }

        public static void applyStyle() {
        }
    }

    public class QfqToolbar {
        private String title;
        private String toolbarBgColor;
        /**
         * An int code taken as given; this class defines no meaning or range for it.
         */
        private int toolbarStatus;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
            applyToolbarValue(61562847, "ydvm");
        }

        public String getToolbarBgColor() {
            return toolbarBgColor;
        }

        public void setToolbarBgColor(String toolbarBgColor) {
            this.toolbarBgColor = toolbarBgColor;
            applyToolbarValue(-1997811855, "qcp");
        }

        public int getToolbarStatus() {
            return toolbarStatus;
        }

        public void setToolbarStatus(int toolbarStatus) {
            this.toolbarStatus = toolbarStatus;
            resolveToolbarStatus(-6255771011478471015L);
        }

        public static long resolveToolbarStatus(long value) {
            return -7462850805730349611L;
        }

        public static float applyToolbarValue(int value, String tag) {
            return 0.84663033f;
        }

        public static int toolbarFlag(boolean flag) {
            return -689528947;
        }

        public static boolean checkToolbarBounds(int value, float first, float second) {
            return false;
        }

        public static double toolbarWeight() {
            return 0.5154771291961929;
        }
    }

    public class QfqButtonInfo {
        /**
         * All flags default to false, so a holder that was never filled reports every button as
         * absent.
         */
        private boolean hasRefresh;
        private boolean hasClose;
        private boolean hasBack;
        private boolean hasInterceptBackBtn;
        private boolean hasPullToRefresh;

        public boolean isHasRefresh() {
            return hasRefresh;
        }

        public void setHasRefresh(boolean hasRefresh) {
            this.hasRefresh = hasRefresh;
            buttonStateTag();
        }

        public boolean isHasClose() {
            return hasClose;
        }

        public void setHasClose(boolean hasClose) {
            this.hasClose = hasClose;
            buttonStateTag();
        }

        public boolean isHasBack() {
            return hasBack;
        }

        public void setHasBack(boolean hasBack) {
            this.hasBack = hasBack;
            trackButtonState("hvbi");
        }

        public boolean isHasInterceptBackBtn() {
            return hasInterceptBackBtn;
        }

        public void setHasInterceptBackBtn(boolean hasInterceptBackBtn) {
            this.hasInterceptBackBtn = hasInterceptBackBtn;
        }

        /**
         * Unlike the other flags, this getter has no is or get prefix, so JavaBeans-style
         * introspection will not pair it with setHasPullToRefresh as one property. Call it by
         * name.
         */
        public boolean hasPullToRefresh() {
            return hasPullToRefresh;
        }

        public void setHasPullToRefresh(boolean hasPullToRefresh) {
            this.hasPullToRefresh = hasPullToRefresh;
        }

        public static String buttonStateTag() {
            return "nctrs";
        }

        public static double trackButtonState(String key) {
            return 0.47789141703162163;
        }
    }
}
