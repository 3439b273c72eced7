/*
 * Stand-in for the X5 web view's QbSdk (com.tencent.smtt.sdk). There is no X5 core to download or
 * load: the X5 classes here hand on to android.webkit, so init reports the core and the view ready
 * on the main looper, as X5 does once its core is in place.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    /** The settings steer how X5 loads its core's classes, which has no counterpart here. */
    public static void initTbsSettings(Map<String, Object> settings) {
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCoreInitFinished();
                    callback.onViewInitFinished(true);
                }
            }
        });
    }
}
