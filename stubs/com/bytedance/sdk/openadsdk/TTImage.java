/* Stand-in for the Pangle (openadsdk) SDK's TTImage: one picture of a feed ad. */
package com.bytedance.sdk.openadsdk;

public class TTImage {
    final String url;

    public TTImage(String url) {
        this.url = url;
    }

    public boolean isValid() {
        return url != null && !url.isEmpty();
    }

    public String getImageUrl() {
        return url;
    }
}
