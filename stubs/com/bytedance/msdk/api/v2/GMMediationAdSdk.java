/*
 * Stand-in for the GroMore mediation SDK's GMMediationAdSdk: the mediation config "loads" on the
 * main looper as soon as the app asks for it (configLoadSuccess or a config callback); from then
 * on configLoadSuccess is true. Every config callback registered until then is told at that
 * moment, and one registered later is told on the main looper right away.
 */
package com.bytedance.msdk.api.v2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import adstandin.StandInAd;

public class GMMediationAdSdk {
    static final List<GMSettingConfigCallback> CALLBACKS = new CopyOnWriteArrayList<>();
    static volatile boolean configLoaded;
    static final Runnable LOAD_CONFIG = new Runnable() {
        @Override
        public void run() {
            if (!configLoaded) {
                configLoaded = true;
                for (GMSettingConfigCallback callback : CALLBACKS) {
                    callback.configLoad();
                }
            }
        }
    };

    static void loadConfig() {
        StandInAd.cancel(LOAD_CONFIG);
        StandInAd.post(LOAD_CONFIG);
    }

    public static boolean configLoadSuccess() {
        if (!configLoaded) {
            loadConfig();
        }
        return configLoaded;
    }

    public static void registerConfigCallback(final GMSettingConfigCallback callback) {
        CALLBACKS.add(callback);
        if (!configLoaded) {
            loadConfig();
            return;
        }
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (CALLBACKS.contains(callback)) {
                    callback.configLoad();
                }
            }
        });
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        CALLBACKS.remove(callback);
    }

    public static String getSdkVersion() {
        return "stand-in";
    }
}
