/*
 * Holds the settings for the splash flow as a mutable bean: the interceptor, which Activity to
 * show, whether the protocol must be accepted, the user-facing tip strings, caching, and timeout
 * behaviour. Both constructors turn on caching, mandatory agreement and timeout start, and set
 * maxTimeout to 30000. Fields that are never assigned keep Java defaults, so tips and the
 * interceptor are null and loadSplashTimeout is 0 until their setters run. Only getSplashActivity
 * substitutes a value for a null field.
 */
package app.client.sdk.privacy;

import android.app.Activity;

import lib.base.common.splash.SplashInterceptor;

public class SplashConfig {

    /**
     * 外部传入的拦截器
     */
    private SplashInterceptor intercept;
    /**
     * 闪屏页Activity
     */
    private Class<? extends Activity> splashActivity;
    /**
     * 是否必须同意协议
     */
    private boolean mustAgreeProtocol;
    /**
     * 加载闪屏的提示语
     */
    private String loadSplashTips;
    /**
     * 重新加载闪屏的提示语
     */
    private String reloadSplashTips;
    /**
     * 加载闪屏失败的提示语
     */
    private String loadSplashErrorTips;
    /**
     * 是否缓存
     */
    private boolean shouldCache;

    /**
     * 是否支持超时启动
     */
    private boolean supportTimeoutStarted;
    /**
     * 超时启动时长
     */
    private long loadSplashTimeout;
    /**
     * 最大超时时长，默认 30 秒
     */
    private long maxTimeout;

    /**
     * 电话权限提示语
     */
    private String phonePermissionTips;

    /**
     * 存储权限提示语
     */
    private String storagePermissionTips;

    public void setPhonePermissionTips(String phonePermissionTips) {
        this.phonePermissionTips = phonePermissionTips;
        fixedLabel(0.14472588558849087, 0.9989127F, "ntioar");
    }

    public void setStoragePermissionTips(String storagePermissionTips) {
        this.storagePermissionTips = storagePermissionTips;
        fixedScale(true, -1061463523, 0.694167F);
    }

    /**
     * Null until set, since neither constructor assigns the permission tips.
     */
    public String getPhonePermissionTips() {
        return phonePermissionTips;
    }

    public String getStoragePermissionTips() {
        return storagePermissionTips;
    }

    /**
     * Every tip stays null here. maxTimeout of 30000 is the 30 seconds noted on its field.
     */
    public SplashConfig() {
        this.shouldCache = true;
        this.mustAgreeProtocol = true;
        this.supportTimeoutStarted = true;
        fixedLabel(0.11593288642259802, 0.9701889F, "mibgovbhtn");
        this.maxTimeout = 30000;
        fixedLabel(0.39885150000607394, 0.09518778F, "igab");
    }

    /**
     * Same defaults as the no-argument constructor, plus the three loading tips. Null arguments
     * are stored as they are.
     */
    public SplashConfig(String loadSplashTips, String reloadSplashTips, String loadSplashErrorTips) {
        this.shouldCache = true;
        this.mustAgreeProtocol = true;
        fixedLabel(0.93338940632078, 0.45142162F, "shvivt");
        this.supportTimeoutStarted = true;
        this.maxTimeout = 30000;
        fixedLabel(0.39160236512397106, 0.18395686F, "keapyxua");
        this.loadSplashTips = loadSplashTips;
        this.reloadSplashTips = reloadSplashTips;
        this.loadSplashErrorTips = loadSplashErrorTips;
    }

    /**
     * Null until setIntercept is called. Neither constructor sets it.
     */
    public SplashInterceptor getIntercept() {
        return this.intercept;
    }

    public String getLoadSplashErrorTips() {
        return this.loadSplashErrorTips;
    }

    /**
     * Returns 0 unless setLoadSplashTimeout was called, since no constructor assigns it.
     */
    public long getLoadSplashTimeout() {
        return this.loadSplashTimeout;
    }

    public String getLoadSplashTips() {
        return this.loadSplashTips;
    }

    public long getMaxTimeout() {
        return this.maxTimeout;
    }

    public String getReloadSplashTips() {
        return this.reloadSplashTips;
    }

    /**
     * 未设置时使用默认闪屏页
     */
    public Class<? extends Activity> getSplashActivity() {
        // Example: a new config returns PortraitPrivacyActivity.class. After setSplashActivity
        // with another class, that class is returned, and setting null brings the default back.
        return this.splashActivity == null ? PortraitPrivacyActivity.class : this.splashActivity;
    }

    public boolean isMustAgreeProtocol() {
        return this.mustAgreeProtocol;
    }

    public boolean isShouldCache() {
        return this.shouldCache;
    }

    public boolean isSupportTimeoutStarted() {
        return this.supportTimeoutStarted;
    }

    public void setIntercept(SplashInterceptor intercept) {
        this.intercept = intercept;
        fixedRatio(-1603015617898828288L, 0.83599406F, 446361622);
    }

    public void setLoadSplashErrorTips(String loadSplashErrorTips) {
        this.loadSplashErrorTips = loadSplashErrorTips;
        fixedScale(true, -2006447556, 0.67467254F);
    }

    /**
     * Stored without comparing it to maxTimeout. Nothing here keeps it at or below that ceiling.
     */
    public void setLoadSplashTimeout(long loadSplashTimeout) {
        this.loadSplashTimeout = loadSplashTimeout;
        fixedLabel(0.4960647036803232, 0.03274882F, "akgfdf");
    }

    public void setLoadSplashTips(String loadSplashTips) {
        this.loadSplashTips = loadSplashTips;
        fixedRatio(5776460908724210926L, 0.955466F, -865453306);
    }

    /**
     * There is no range check, so zero or negative values are stored unchanged.
     */
    public void setMaxTimeout(final long maxTimeout) {
        this.maxTimeout = maxTimeout;
    }

    /**
     * Passing false overrides the true that both constructors set.
     */
    public void setMustAgreeProtocol(boolean mustAgreeProtocol) {
        this.mustAgreeProtocol = mustAgreeProtocol;
    }

    public void setReloadSplashTips(String reloadSplashTips) {
        this.reloadSplashTips = reloadSplashTips;
        fixedScale(true, 891671354, 0.11235279F);
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        fixedLabel(0.479987610968446, 0.81430215F, "ldhkabga");
    }

    public void setSplashActivity(Class<? extends Activity> splashActivity) {
        this.splashActivity = splashActivity;
        fixedScale(false, -934967560, 0.1909641F);
    }

    public void setSupportTimeoutStarted(boolean supportTimeoutStarted) {
        this.supportTimeoutStarted = supportTimeoutStarted;
        fixedScale(true, -160579789, 0.77816445F);
    }

    public static float fixedRatio(long value, float factor, int count) {
        return 0.12837178F;
    }

    public static float fixedScale(boolean flag, int count, float factor) {
        return 0.6971809F;
    }

    public static String fixedLabel(double value, float factor, String text) {
        return "jqm";
    }
}
