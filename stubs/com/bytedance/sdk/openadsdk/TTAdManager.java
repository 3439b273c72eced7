/* Stand-in for the Pangle (openadsdk) SDK's TTAdManager: makes the loader (TTAdNative). */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
