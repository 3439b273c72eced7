/*
 * Receives the outcome of the request started in OaidHelper.fetchOaid, cancels the helper's
 * pending fallback, and posts the answer to the callback through the helper's main-thread handler.
 */
package app.device;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import c.h.a.a.b_2;

public class OaidFetcher implements b_2 {

    public final OaidHelper.OaidCallback callback;
    public final OaidHelper helper;

    public OaidFetcher(OaidHelper helper, OaidHelper.OaidCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onOAIDGetComplete(String oaid) {
        // Clears every pending message on the shared handler, including the 2000 ms fallback.
        helper.handler.removeCallbacksAndMessages(null);
        // Only non-empty values are stored, so an empty result never overwrites a cached OAID.
        if (!TextUtils.isEmpty(oaid)) {
            MMKV.defaultMMKV().putString("qfq_oaid", oaid);
        }
        helper.handler.post(new OaidResultTask(this, oaid));
    }

    @Override
    public void onOAIDGetError(Exception e) {
        helper.handler.removeCallbacksAndMessages(null);
        helper.handler.post(new OaidErrorTask(this));
    }
}
