/*
 * Stand-in for the SensorsData analytics SDK's SensorsDataAPI (com.sensorsdata.analytics). Nothing
 * is sent to a SensorsData server: each tracked event (with the preset and super properties) is
 * kept in a local in-memory queue, written to the log and handed to the event listeners. The
 * distinct id (an anonymous id until identify) and the install flag are kept in the app's
 * preferences, so they survive restarts. Before startWithConfigOptions the distinct id is null.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class SensorsDataAPI {
    private static final String TAG = "SA.SensorsDataAPI";
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private Context context;
    private SAConfigOptions options;
    private SharedPreferences prefs;
    private final JSONObject superProperties = new JSONObject();
    private final JSONObject profile = new JSONObject();
    private final List<JSONObject> eventQueue = new ArrayList<>();
    private final List<SAEventListener> listeners = new CopyOnWriteArrayList<>();

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        INSTANCE.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        INSTANCE.options = options;
        INSTANCE.prefs = INSTANCE.context.getSharedPreferences("com.sensorsdata.analytics.android.sdk", Context.MODE_PRIVATE);
        if (INSTANCE.prefs.getString("distinct_id", null) == null) {
            INSTANCE.prefs.edit().putString("distinct_id", UUID.randomUUID().toString()).apply();
        }
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public String getDistinctId() {
        return prefs == null ? null : prefs.getString("distinct_id", null);
    }

    public void identify(String distinctId) {
        if (prefs == null) {
            return;
        }
        prefs.edit().putString("distinct_id", distinctId).apply();
        for (SAEventListener listener : listeners) {
            listener.identify();
        }
    }

    public void addEventListener(SAEventListener listener) {
        listeners.add(listener);
    }

    /** Sets each profile property that is not set yet. */
    public synchronized void profileSetOnce(JSONObject properties) {
        try {
            for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!profile.has(key)) {
                    profile.put(key, properties.get(key));
                }
            }
        } catch (JSONException e) {
            Log.w(TAG, "profileSetOnce", e);
        }
    }

    /** Properties added to every event tracked from now on. */
    public synchronized void registerSuperProperties(JSONObject properties) {
        try {
            for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                superProperties.put(key, properties.get(key));
            }
        } catch (JSONException e) {
            Log.w(TAG, "registerSuperProperties", e);
        }
    }

    /** Tracks the install once per installation of the app. */
    public void trackAppInstall(JSONObject properties) {
        if (prefs == null || prefs.getBoolean("app_install_tracked", false)) {
            return;
        }
        prefs.edit().putBoolean("app_install_tracked", true).apply();
        track("$AppInstall", properties);
    }

    /** Turns on page views of fragments, which the SDK's build plug-in inserts; it has no counterpart here. */
    public void trackFragmentAppViewScreen() {
    }

    public JSONObject getPresetProperties() {
        JSONObject preset = new JSONObject();
        try {
            preset.put("$lib", "Android");
            preset.put("$os", "Android");
            preset.put("$os_version", Build.VERSION.RELEASE);
            preset.put("$manufacturer", Build.MANUFACTURER);
            preset.put("$brand", Build.BRAND);
            preset.put("$model", Build.MODEL);
            if (context != null) {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                preset.put("$screen_width", metrics.widthPixels);
                preset.put("$screen_height", metrics.heightPixels);
                preset.put("$app_id", context.getPackageName());
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                preset.put("$app_version", info.versionName);
            }
        } catch (Exception e) {
            Log.w(TAG, "getPresetProperties", e);
        }
        return preset;
    }

    private synchronized void track(String eventName, JSONObject properties) {
        try {
            JSONObject allProperties = getPresetProperties();
            for (JSONObject source : new JSONObject[]{superProperties, properties}) {
                for (Iterator<String> keys = source.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    allProperties.put(key, source.get(key));
                }
            }
            JSONObject event = new JSONObject();
            event.put("event", eventName);
            event.put("distinct_id", getDistinctId());
            event.put("time", System.currentTimeMillis());
            event.put("properties", allProperties);
            eventQueue.add(event);
            if (options != null && options.logEnabled) {
                Log.i(TAG, "track: " + event);
            }
            for (SAEventListener listener : listeners) {
                listener.trackEvent(event);
            }
        } catch (JSONException e) {
            Log.w(TAG, "track " + eventName, e);
        }
    }
}
