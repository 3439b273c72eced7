/* Stand-in for the Kuaishou ad SDK's SdkConfig: the init settings; the stand-in keeps the app id. */
package com.kwad.sdk.api;

public class SdkConfig {
    String appId;
    boolean showNotification;

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder showNotification(boolean show) {
            config.showNotification = show;
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
