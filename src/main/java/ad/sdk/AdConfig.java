/*
 * Holds the SDK settings as public mutable fields, built up through the nested Builder. Builder
 * setters store one value each and return the same builder so calls can be chained. build()
 * creates a new AdConfig and copies every builder field into it, using the static setX helpers for
 * most fields and direct assignment for appKey, appSecret and appName. Getters read the fields
 * back; region, logEnabled and keywords have no getter and are read through the fields directly.
 */
package ad.sdk;

import java.util.Set;

/**
 * 广告配置类
 */
public class AdConfig {
    // 广告超时时间
    public String timeout;
    // 广告渠道
    public String channel;
    // 是否开启日志
    public boolean logEnabled;

    // 广告请求地区
    public String region;

    // 标签
    public String tag;
    // 开发者id
    public String appId;
    // 应用key、密钥、名称
    public String appKey;
    public String appSecret;
    public String appName;

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getAppName() {
        return appName;
    }

    public String getChannel() {
        return channel;
    }

    // userid
    public String userId;

    public String getTimeout() {
        return timeout;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    public String getTag() {
        return tag;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    // 是否开启调试模式
    public boolean debugMode;

    public Set<String> keywords;

    public AdConfig() {}

    /**
     * Each static setter writes one field of the given config and returns the value it wrote; a
     * null adConfig makes the field write throw NullPointerException.
     */
    public static String setAppId(AdConfig adConfig, String a) {
        adConfig.appId = a;
        return a;
    }

    public static String setTimeout(AdConfig adConfig, String a) {
        adConfig.timeout = a;
        return a;
    }

    public static String setUserId(AdConfig adConfig, String a) {
        adConfig.userId = a;
        return a;
    }

    public static boolean setDebugMode(AdConfig adConfig, boolean a) {
        adConfig.debugMode = a;
        return a;
    }

    public static String setChannel(AdConfig adConfig, String a) {
        adConfig.channel = a;
        return a;
    }

    public static String setRegion(AdConfig adConfig, String a) {
        adConfig.region = a;
        return a;
    }

    public static String setTag(AdConfig adConfig, String a) {
        adConfig.tag = a;
        return a;
    }

    public static boolean setLogEnabled(AdConfig adConfig, boolean a) {
        adConfig.logEnabled = a;
        return a;
    }

    /**
     * Uses the raw Set type and stores the passed set itself, so later changes made through the
     * caller's reference show up in the config.
     */
    public static Set setKeywords(AdConfig adConfig, Set a) {
        adConfig.keywords = a;
        return a;
    }

    // Builder 是 public 静态内部类
    public static class Builder {
        // appId 开发者id
        public String appId;
        /**
         * These three are copied by build() straight into the config fields rather than through
         * the static setters.
         */
        public String appKey;
        public String appSecret;
        public String appName;
        public String userId;
        // 广告超时时间
        public String timeout;
        // 广告渠道
        public String channel;
        // 是否开启日志
        public boolean logEnabled;

        public boolean debugMode;
        // 广告请求地区
        public String region;
        // 标签
        public String tag;

        /**
         * Stored by reference, and build() hands this same set to each AdConfig, so configs built
         * from one builder all share one keywords set.
         */
        public Set<String> keywords;

        /**
         * Every field except timeout starts at its Java default, null or false. timeout starts at
         * "10000", so a config built without calling timeout() still carries a value.
         */
        public Builder() {
            emptyString();
            // 默认超时时间
            timeout = "10000";
            noOp();
        }

        public Builder appId(String appId) {
            this.appId = appId;
            emptyString();
            return this;
        }


        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder appSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            noOp();
            return this;
        }
        /**
         * Replaces the default outright, even with null; the string's format is not checked.
         */
        public Builder timeout(String timeout) {
            this.timeout = timeout;
            emptyString();
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            emptyString();
            return this;
        }

        public Builder region(String region) {
            this.region = region;
            noOp();
            return this;
        }

        public Builder keywords(Set<String> keys) {
            this.keywords = keys;
            return this;
        }
        public Builder tag(String tag) {
            this.tag = tag;
            emptyString();
            return this;
        }
        public Builder logEnabled(boolean enable) {
            this.logEnabled = enable;
            emptyString();
            return this;
        }

        public Builder debugMode(boolean enable) {
            this.debugMode = enable;
            return this;
        }
        /**
         * Each call makes a fresh AdConfig from the builder's current values, so the builder can
         * be changed and built again. For example, new Builder().appId("x").build() yields appId
         * "x", timeout "10000", debugMode and logEnabled false, and null for every other field.
         */
        public AdConfig build() {

            AdConfig adConfig = new AdConfig();
            emptyString();

            setAppId(adConfig, appId);
            setTimeout(adConfig, timeout);
            setUserId(adConfig, userId);
            setDebugMode(adConfig, debugMode);
            emptyString();
            setChannel(adConfig, channel);
            setRegion(adConfig, region);
            setTag(adConfig, tag);
            setLogEnabled(adConfig, logEnabled);
            emptyString();
            setKeywords(adConfig, keywords);
            adConfig.appKey = appKey;
            adConfig.appSecret = appSecret;
            adConfig.appName = appName;


            return adConfig;
        }

        public static String emptyString() {
            return "";
        }

        public static void noOp() {}
    }
}
