/* Stand-in for the Baidu ad SDK's CPUWebAdRequestParam: the content-feed request settings. */
package com.baidu.mobads.sdk.api;

public class CPUWebAdRequestParam {
    CpuLpFontSize lpFontSize;
    String customUserId;

    public static class Builder {
        final CPUWebAdRequestParam param = new CPUWebAdRequestParam();

        public Builder setLpFontSize(CpuLpFontSize size) {
            param.lpFontSize = size;
            return this;
        }

        public Builder setCustomUserId(String userId) {
            param.customUserId = userId;
            return this;
        }

        public CPUWebAdRequestParam build() {
            return param;
        }
    }
}
