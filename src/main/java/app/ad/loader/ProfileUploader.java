/*
 * Uploads a device profile (distinct ID, Android ID, OS level, OAID and the "mac" field) to the
 * "SaveSensorsProperties" endpoint. It also holds analytics events queued with enqueue until that
 * upload succeeds. The uploading flag blocks a second request while one is in flight. The ready
 * flag, set on success, blocks every later upload. After success the callback sets ready and calls
 * flush, which sends each queued event through SensorsAnalytics.trackEvent2.
 */
package app.ad.loader;

import android.os.Build;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.SensorsAnalytics;
import app.adsdk.init.AdSdkInitializer;
import app.api.NbApiClient;
import app.device.DeviceUtils;
import app.http.HttpCallbacks;
import app.http.HttpError;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileUploader {

    /**
     * True from just before the request until its success, its error or a JSON failure, so a call
     * made in between returns early.
     */
    public static AtomicBoolean uploading = new AtomicBoolean(false);
    public static AtomicBoolean ready = new AtomicBoolean(false);
    /**
     * Filled by enqueue and cleared by sendPending after a full pass; events keep insertion order
     * and duplicates are kept.
     */
    public static List<PendingEvent> pending = new ArrayList<>();

    public static class PendingEvent {
        public PendingEvent(String eventName, JSONObject properties) {
            this.eventName = eventName;
            this.properties = properties;
        }
        public String eventName;
        public JSONObject properties;
    }

    public static AtomicBoolean getReady() {
        return ready;
    }

    public static AtomicBoolean getUploading() {
        return uploading;
    }

    public static void flush() {
        ProfileUploader.sendPending();
    }
    public static synchronized void enqueue(String eventName, JSONObject properties) {
        pending.add(new PendingEvent(eventName, properties));
    }

    /**
     * Sends queued events in insertion order and then clears them. A null or empty list returns at
     * once. An exception from any send stops the loop and skips the clear, so the whole list stays
     * queued.
     */
    public static synchronized void sendPending() {
        if (pending == null || pending.size() == 0) {
            return;
        }
        try {
            for (PendingEvent e : pending) {
                SensorsAnalytics.trackEvent2(e.eventName, e.properties);
            }
            pending.clear();
        } catch (Exception e) {
            return;
        }
    }

    public static AtomicBoolean getReadyState() {
        return ready;
    }

    public static synchronized void uploadProfile() {
        if (uploading.get() || ready.get() ) {
            return;
        }
        try {
            uploading.set(true);
            JSONObject profileMap = new JSONObject();
            profileMap.put("distinctId", SensorsDataAPI.sharedInstance().getDistinctId());
            profileMap.put("mac", DeviceUtils.getEmptyValue(AdSdkInitializer.getInstance().getContext()));
            profileMap.put("androidId", DeviceUtils.getAndroidId(AdSdkInitializer.getInstance().getContext()));
            profileMap.put("osVersion", Build.VERSION.SDK_INT + "");
            profileMap.put("oaid", AdSdkInitializer.getInstance().getOaid());

            // On error only uploading is reset, leaving ready false so the next uploadProfile call
            // tries the upload again.
            NbApiClient.getInstance().sendPost(null, "SaveSensorsProperties", profileMap,
                    new HttpCallbacks.SuccessCallback<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject er) {
                            uploading.set(false);
                            ProfileUploader.getReady().set(true);
                            ProfileUploader.flush();
                        }
                    },
                    new HttpCallbacks.ErrorCallback() {
                        @Override
                        public void onError(HttpError er) {
                            uploading.set(false);
                        }
                    }
            );

        } catch (JSONException e) {
            uploading.set(false);
        }

    }
}
