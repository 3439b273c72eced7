/* Stand-in for the AnyThink SDK's ATSDK: keeps the app id, key and custom map the app starts it with. */
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class ATSDK {
    static String appId;
    static String appKey;
    static Map<String, String> customMap;

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }

    public static void initCustomMap(Map<String, String> map) {
        customMap = map;
    }

    public static void integrationChecking(Context context) {
        Log.i("anythink", "stand-in AnyThink SDK: no ad networks integrated");
    }
}
