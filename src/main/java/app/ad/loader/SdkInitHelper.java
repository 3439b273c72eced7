/*
 * Starts the ad SDK and the X5 web engine from an Application. init passes the application, config
 * and callback on to the AdSdkInitializer singleton. initX5 hands QbSdk two boolean settings,
 * use_speedy_classloader and use_dexloader_service, both set to true, before calling
 * initX5Environment, so they are already in place when the environment starts. The callback it
 * registers has two empty methods, so results of the X5 setup are not acted on here.
 */
package app.ad.loader;

import android.app.Application;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

import ad.sdk.AdConfig;
import ad.sdk.AdResultCallback;
import app.adsdk.init.AdSdkInitializer;

public class SdkInitHelper {
    public static void init(Application application, AdConfig config, AdResultCallback callback) {
        AdSdkInitializer.getInstance().init(application, config, callback);
        traceInit(false, -6237000222156298214L, 0.44989282F);
    }

    public static void initX5(Application application) {
        HashMap<String, Object> map = new HashMap<>();
        traceWeight(true, 0.4519461452691528, 0.18553227F);
        Boolean enabled = Boolean.TRUE;
        map.put("use_speedy_classloader", enabled);
        map.put("use_dexloader_service", enabled);
        QbSdk.initTbsSettings(map);
        isTraceEnabled();
        QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {}

            @Override
            public void onViewInitFinished(boolean z) {}
        };
        isTraceEnabled();
        QbSdk.initX5Environment(application, callback);
    }

    public static int traceInit(boolean flag, long value, float weight) {
        return -880434172;
    }

    public static boolean isTraceEnabled() {
        return false;
    }

    public static float traceWeight(boolean flag, double value, float weight) {
        return 0.64448583F;
    }
}
