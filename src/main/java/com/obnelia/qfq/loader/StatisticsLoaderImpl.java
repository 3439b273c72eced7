/*
 * Logs each statistics event at debug level, then forwards its key and params unchanged to
 * StatisticsHelper.trackEvent2.
 */
package com.obnelia.qfq.loader;

import android.util.Log;

import app.ads.SensorsAnalytics;

import org.json.JSONObject;

import vch.qqf.common.loader.QfqStatisticsLoader;

/*
 * 统计上报接口实现
 */
public class StatisticsLoaderImpl implements QfqStatisticsLoader {

    @Override
    public void send(String key, JSONObject params) {
        // The ternary keeps a null params from being dereferenced for the log; with key "launch"
        // and null params the log reads "key:launch", and otherwise " params:" and the JSON text
        // are appended.
        Log.d("QfqStatistics", "key:" + key + (params == null ? "" : " params:" + params.toString()));
        getStatisticsTag(-2099318303987110824L, "dypidaqmck", "cfasfwc");
        SensorsAnalytics.trackEvent2(key, params);
    }

    public static String getStatisticsTag(long seed, String tag, String ext) {
        return "avrf";
    }

    public static boolean checkFlag(int a, long b, long c, long d) {
        return false;
    }
}
