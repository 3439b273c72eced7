/* Stand-in for the GDT (Tencent) ad SDK's GDTAdSdk: init keeps the app id. */
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    static String appId;

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }
}
